/*
 * Exports stored health records into an Excel workbook on a background thread. doInBackground
 * reads step, sleep, temperature, heart-rate, blood-pressure and SpO2 lists from IbandDB. One
 * builder per sheet turns each list into rows of strings. saveData then takes the rows, sheet
 * names and header rows, creates eight sheets, writes the workbook and closes it. The three
 * parallel lists of sheet names, titles and row data are matched by index, so their order must
 * stay aligned. When the task ends, its result code is passed to the optional listener.
 */
package com.lorretra.iband_new.tool;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.BoModel;
import com.lorretra.manridyblelib.msql.DataBean.BpModel;
import com.lorretra.manridyblelib.msql.DataBean.HeartModel;
import com.lorretra.manridyblelib.msql.DataBean.SleepModel;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.TempModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class DataExportTool extends AsyncTask<WritableWorkbook, Integer,Integer> {
    /**
     * Used only for the step detail timestamps, and only from the background step.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String[] stepTitles = new String[]{"Date","Step","Calorie","Mileage"};
    private String[] sleepTitles = new String[]{"Date","D-Sleep","L-Sleep","Sum"};
    private String[] sleepDetailTitles = new String[]{"StartTime","SleepEndTime","TotalTime","Sleep Mode"};
    private String[] hrTitles = new String[]{"Time","HR"};
    private String[] bpTitles = new String[]{"Time","SBP","DBP"};
    private String[] boTitles = new String[]{"Time","SpO2"};
    private String[] tempTitles = new String[]{"Time","Temp"};
    /**
     * Sheet names in tab order. Position i must match entry i of loadTitleData and entry i of the
     * row lists added in doInBackground.
     */
    private String[] sheets = new String[]{"Step","Sleep","HR","BP","SpO2","Step detail","Sleep detail","Temp"};

    private Gson gson = new Gson();

    /**
     * May be null; onPostExecute checks it before calling.
     */
    private DataExportToolListener listener;

    public DataExportTool(Context context, DataExportToolListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the task with the caller's workbook. The task writes and closes that workbook, so the
     * caller must not write to it or close it afterwards.
     */
    public void execute(WritableWorkbook workbook){
        super.execute(workbook);
    }



    @Override
    protected Integer doInBackground(WritableWorkbook... workbooks) {
        // The step and sleep lists are each read once and reused for both the daily summary sheet
        // and the detail sheet.
        List<StepModel> stepList = IbandDB.getInstance().getStepSectionList();
        List<SleepModel> sleepList = IbandDB.getInstance().getSleepList();
        List<TempModel> tempList = IbandDB.getInstance().getTempList();
        List<HeartModel> heartList = IbandDB.getInstance().getHrList();
        List<BpModel> bpList = IbandDB.getInstance().getBpList();
        List<BoModel> boList = IbandDB.getInstance().getBoList();
        List<List<List<String>>> datas = new ArrayList<>();

        LogUtils.e("stepList="+stepList);
        LogUtils.e("sleepList="+sleepList);

        // The order of these adds decides which sheet each row list lands on, matching sheets and
        // loadTitleData.
        datas.add(getStepList(stepList));
        datas.add(getSleepList(sleepList));
        datas.add(getHrList(heartList));
        datas.add(getBpList(bpList));
        datas.add(getBoList(boList));
        datas.add(getStepDetailList(stepList));
        datas.add(getSleepDetailList(sleepList));
        datas.add(getTempDetailList(tempList));


        saveData(workbooks[0],sheets,loadTitleData(),datas);

        // Always 0. Write errors inside saveData are only printed and are not reported through
        // this value.
        return 0;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // Runs on the main thread after doInBackground and forwards its result.
        if (listener!=null) listener.onPostExecute(integer);
    }

    private List<String[]> loadTitleData(){
        List<String[]> datas = new ArrayList<>();
        datas.add(stepTitles);
        datas.add(sleepTitles);
        datas.add(hrTitles);
        datas.add(bpTitles);
        datas.add(boTitles);
        // The step detail sheet reuses the daily step headers, so its first column is titled Date
        // even though it holds a full timestamp.
        datas.add(stepTitles);
        datas.add(sleepDetailTitles);
        datas.add(tempTitles);
        return datas;
    }

    /**
     * Collapses consecutive entries with the same day into one row of day, steps, calorie and
     * mileage, summing the three numbers. Only neighbouring entries merge: input A 100 steps, A
     * 50, B 30 gives rows A 150 and B 30, while A, B, A gives three rows.
     */
    private List<List<String>> getStepList(List<StepModel> list){
        List<List<String>> stepList = new ArrayList<>();
        StepModel model = new StepModel();
        for (StepModel m:list){
            if (model.getStepDay() == null){
                model.setStepDay(m.getStepDay());
                model.setStepNum(m.getStepNum());
                model.setStepMileage(m.getStepMileage());
                model.setStepCalorie(m.getStepCalorie());
            }else if (model.getStepDay().equals(m.getStepDay())){
                model.setStepNum(model.getStepNum()+m.getStepNum());
                model.setStepMileage(model.getStepMileage()+m.getStepMileage());
                model.setStepCalorie(model.getStepCalorie()+m.getStepCalorie());
            }else {
                // A new day has started, so the finished day is emitted first and the running
                // total then restarts from the current entry.
                List<String> data = new ArrayList<>();
                data.add(model.getStepDay());
                data.add(model.getStepNum()+"");
                data.add(model.getStepCalorie()+"");
                data.add(model.getStepMileage()+"");
                stepList.add(data);
                model = new StepModel();
                model.setStepDay(m.getStepDay());
                model.setStepNum(m.getStepNum());
                model.setStepMileage(m.getStepMileage());
                model.setStepCalorie(m.getStepCalorie());
            }

        }
        // Emits the last day, which the loop itself never flushes. If no day was ever set, for
        // example on an empty list, no row is added.
        if (!TextUtils.isEmpty(model.getStepDay())){
            List<String> data = new ArrayList<>();
            data.add(model.getStepDay());
            data.add(model.getStepNum()+"");
            data.add(model.getStepCalorie()+"");
            data.add(model.getStepMileage()+"");
            stepList.add(data);
        }

        return stepList;
    }
    private List<List<String>> getStepDetailList(List<StepModel> list){
        List<List<String>> stepDetailList = new ArrayList<>();
        for (StepModel m:list){
            List<String> data = new ArrayList<>();
            Date date;
            try {
                // If building the Date directly throws, TimeUtil.getDate is tried instead. A null
                // from either path falls back to the current time, so each entry still gets a row.
                date = new Date(m.getStepDate());
            }catch (Exception e){
                date = TimeUtil.getDate(m.getStepDate());
            }
            if (date == null){
                date=new Date();
            }
            data.add(mDateFormat.format(date));
            data.add(m.getStepNum()+"");
            data.add(m.getStepCalorie()+"");
            data.add(m.getStepMileage()+"");
            stepDetailList.add(data);
        }
        return stepDetailList;
    }
    /**
     * Uses the same consecutive-day grouping as getStepList but sums deep and light sleep. The Sum
     * column is deep plus light, so 120 and 200 give 320.
     */
    private List<List<String>> getSleepList(List<SleepModel> list){
        List<List<String>> stepList = new ArrayList<>();
        SleepModel model = new SleepModel();
        for (SleepModel m:list){
            if (model.getSleepDay() == null){
                model.setSleepDay(m.getSleepDay());
                model.setSleepNum(m.getSleepNum());
                model.setSleepDeep(m.getSleepDeep());
                model.setSleepLight(m.getSleepLight());
            }else if (model.getSleepDay().equals(m.getSleepDay())){
                model.setSleepDeep(model.getSleepDeep()+m.getSleepDeep());
                model.setSleepLight(model.getSleepLight()+m.getSleepLight());
            }else {
                List<String> data = new ArrayList<>();
                data.add(model.getSleepDay());
                data.add(model.getSleepDeep()+"");
                data.add(model.getSleepLight()+"");
                data.add((model.getSleepDeep()+model.getSleepLight())+"");
                stepList.add(data);
                model = new SleepModel();
                model.setSleepDay(m.getSleepDay());
                model.setSleepNum(m.getSleepNum());
                model.setSleepDeep(m.getSleepDeep());
                model.setSleepLight(m.getSleepLight());
            }

        }
        if (!TextUtils.isEmpty(model.getSleepDay())){
            List<String> data = new ArrayList<>();
            data.add(model.getSleepDay());
            data.add(model.getSleepDeep()+"");
            data.add(model.getSleepLight()+"");
            data.add((model.getSleepDeep()+model.getSleepLight())+"");
            stepList.add(data);
        }
        return stepList;
    }

    private List<List<String>> getSleepDetailList(List<SleepModel> list){
        List<List<String>> stepDetailList = new ArrayList<>();
        for (SleepModel m:list){
            List<String> data = new ArrayList<>();
            data.add(m.getSleepStartTime());
            data.add(m.getSleepEndTime());
            data.add((m.getSleepDeep()+m.getSleepLight())+"");
            // The mode is picked by precedence: any deep time gives Deep sleep, otherwise any
            // light time gives light sleep, otherwise awake. For example, deep 0 and light 45
            // gives light sleep.
            if (m.getSleepDeep()!=0){
                data.add("Deep sleep");
            }else if (m.getSleepLight()!=0){
                data.add("light sleep");
            }else {
                data.add("awake");
            }
            stepDetailList.add(data);
        }
        return stepDetailList;
    }

    private List<List<String>> getTempDetailList(List<TempModel> list){
        List<List<String>> stepDetailList = new ArrayList<>();
        for (TempModel m:list){
            List<String> data = new ArrayList<>();

            data.add(TimeUtil.longToTime(m.getTempDate()));
            // Formats to one decimal in the default locale, so 36.54 becomes 36.5 and the
            // separator may be a comma.
            data.add(String.format("%.1f",m.getUserTemp()));
            stepDetailList.add(data);
        }
        return stepDetailList;
    }

    private List<List<String>> getHrList(List<HeartModel> list){
        List<List<String>> hrList = new ArrayList<>();
        for (HeartModel model:list){
            List<String> data = new ArrayList<>();
            data.add(model.getHeartDate());
            data.add(model.getHeartRate()+"");
            hrList.add(data);
        }
        return hrList;
    }

    private List<List<String>> getBpList(List<BpModel> list){
        List<List<String>> bpList = new ArrayList<>();
        for (BpModel model:list){
            List<String> data = new ArrayList<>();
            data.add(model.getBpDate());
            data.add(model.getBpHp()+"");
            data.add(model.getBpLp()+"");
            bpList.add(data);
        }
        return bpList;
    }

    private List<List<String>> getBoList(List<BoModel> list){
        List<List<String>> boList = new ArrayList<>();
        for (BoModel model:list){
            List<String> data = new ArrayList<>();
            data.add(model.getboDate());
            data.add(model.getboRate()+"");
            boList.add(data);
        }
        return boList;
    }

    /**
     * titles and datas need at least sheets.length entries, or get(i) throws. Every sheet is
     * filled before the workbook is written.
     */
    private void saveData(WritableWorkbook workbook,String[] sheets,List<String[]> titles, List<List<List<String>>> datas){
        for (int i = 0; i < sheets.length; i++) {
            saveSheetData(workbook,sheets[i],i,titles.get(i),datas.get(i));
        }
        try {
            // The workbook must be written before it is closed. Close still runs if write throws.
            try {
                workbook.write();
            } finally {
                workbook.close();
            }
        } catch (IOException e) {
            // Failures are only logged here and the workbook is not retried.
            e.printStackTrace();
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }


    /**
     * The header goes in row 0 and each data row i goes in row i+1, one cell per string. For
     * example, the first day of steps fills cells (0,1) to (3,1). A WriteException stops filling
     * this sheet only, and saveData still goes on to the remaining sheets.
     */
    private void saveSheetData(WritableWorkbook workbook, String sheetsName, int pageIndex, String[] titles, List<List<String>> datas){

        try {

            WritableSheet sheet = workbook.createSheet(sheetsName, pageIndex);

            for (int i = 0; i < titles.length; i++) {
                sheet.addCell( new Label(i,0,titles[i])); // column, row
            }

            for (int i = 0; i < datas.size(); i++) {
                List<String> data = datas.get(i);
                for (int j = 0; j < data.size(); j++) {
                    String str = data.get(j);
                    sheet.addCell( new Label(j,i+1,str)); // column, row
                }
            }


        } catch (WriteException e) {
            e.printStackTrace();
        }


    }

    /**
     * Receives the task's result on the main thread once the export finishes.
     */
    public interface DataExportToolListener {
        void onPostExecute(Integer result);
    }


}
