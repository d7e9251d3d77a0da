/*
 * Drives a step-by-step data sync with a connected BLE device. syncNum walks the step constants in
 * ascending order, and send() writes the command for the current step. Parser callbacks registered
 * in the constructor store record counts, save history records and call nextIf() to move on once
 * their step is done. A one-second timer skips to the next step whenever five seconds pass without
 * a send or a packet for the current step, so a silent device cannot stall the run. When the steps
 * run out, send() stops the timer, hands over to SyncSysData, posts a final progress of 100 and
 * writes the stored female-health settings; nextIf(), next() and the timer task share one lock on
 * this object.
 */
package com.lorretra.manridyblelib.Data;

import android.util.Log;

import com.google.gson.Gson;
import com.lorretra.manridyblelib.Adapter.BleItem;
import com.lorretra.manridyblelib.Bean.bean.FemaleHealthBean;
import com.lorretra.manridyblelib.Bean.bean.Sleep;
import com.lorretra.manridyblelib.Bean.bean.Sport;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.BluetoothLeService;
import com.lorretra.manridyblelib.msql.DataBean.BoModel;
import com.lorretra.manridyblelib.msql.DataBean.BpModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgHeartModel;
import com.lorretra.manridyblelib.msql.DataBean.GluModel;
import com.lorretra.manridyblelib.msql.DataBean.HeartModel;
import com.lorretra.manridyblelib.msql.DataBean.MicrocirculationModel;
import com.lorretra.manridyblelib.msql.DataBean.SleepModel;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.StressModel;
import com.lorretra.manridyblelib.msql.DataBean.TempModel;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 同步数据
 */
public class SyncData {
    private String TAG = SyncData.class.getName();
    /**
     * Second sync stage, started from send()'s default branch only when a run ends without OTA or
     * stopPush.
     */
    private SyncSysData syncSysData;
    /**
     * Device handle that supplies the context, the parser whose listener is set here,
     * sendCommand() for writes and the shared changesData event that carries sync state and
     * progress.
     */
    private BleItem item;
    /**
     * Index of the current step; send() switches on it, and next() increments it, so it only moves
     * forward within a run until sync() resets it to 0.
     */
    private int syncNum = 0;
    /**
     * Record counts the device reports in the count steps; a zero count makes send() skip the
     * matching history step, and their total is the divisor for progress.
     */
    private int stepSum,runSum,sleepSum,hrSum,boSum,bpSum,microSum,tempSum,ecgHrSum,gluSum,stressSum;
    /**
     * Records received per kind, stored as the record index plus one, so each reaches its sum when
     * the last record arrives; their total is the dividend for progress.
     */
    private int stepSync,runSync,sleepSync,hrSync,boSync,bpSync,microSync,tempSync,ecgHrSync,gluSync,stressSync;
    private Timer timer;                   //同步计时器
    /**
     * Set on every send and on each packet that belongs to the current step; volatile because the
     * timer thread reads it while callback threads write it.
     */
    private volatile long firstTime = 0;   //超时时间
    /**
     * Guards sync() against a second concurrent run and gates progress updates; cleared only in
     * send()'s default branch.
     */
    private boolean isSync = false;        //是否正在同步
    /**
     * Used for a JSON round trip that copies parser beans (Sport, Sleep) into the database models
     * by matching field names.
     */
    private Gson gson;
    /**
     * Preference store read by sendFemaleHealth() for the user's female-health settings.
     */
    private Ble2SPTool ble2SPTool;

    /**
     * Step indices held in syncNum; a run starts at 0x00 with the firmware version, then battery
     * level and clock setting.
     */
    public static final int Sync_Version = 0x00;

    public static final int Sync_Battery = 0x01;

    public static final int Sync_set_Time = 0x02;

    /**
     * Steps 0x03 to 0x0d ask the device how many records of each kind it holds, each command built
     * with argument 2; onSuccess stores the answer in the matching sum field.
     */
    public static final int Sync_StepSectionNum = 0x03;

    public static final int Sync_RunNum = 0x04;

    public static final int Sync_SleepNum = 0x05;

    public static final int Sync_HeartRateNum = 0x06;
    public static final int Sync_BoRateNum = 0x07;
    public static final int Sync_BpRateNum = 0x08;
    public static final int Sync_MicroNum = 0x09;
    public static final int Sync_TempNum = 0x0a;
    public static final int Sync_EcgHrNum = 0x0b;
    public static final int Sync_gluNum = 0x0c;
    public static final int Sync_stressNum = 0x0d;

    /**
     * Steps 0x0e and 0x0f query the current sport and sleep status between the count steps and the
     * history steps.
     */
    public static final int Sync_SportTest = 0x0e;

    public static final int Sync_SleepTest = 0x0f;

    /**
     * Steps 0x10 to 0x1a fetch the records themselves, built with argument 1 where a count command
     * used 2; each sits 0x0d above its count step, e.g. heart rate count 0x06 and heart rate
     * records 0x13.
     */
    public static final int Sync_StepSectionHistroy = 0x10;

    public static final int Sync_RunHistroy = 0x11;

    public static final int Sync_SleepInfo = 0x12;

    public static final int Sync_HeartRateInfo = 0x13;
    public static final int Sync_BoRateInfo = 0x14;
    public static final int Sync_BpRateInfo = 0x15;
    public static final int Sync_MicroInfo = 0x16;
    public static final int Sync_TempInfo = 0x17;
    public static final int Sync_EcgHrInfo = 0x18;
    public static final int Sync_gluInfo = 0x19;
    public static final int Sync_stressInfo = 0x1a;

    /**
     * 同步数据
     */
    public SyncData(BleItem item) {
        this.item = item;
        ble2SPTool = new Ble2SPTool(item.context);
        syncSysData = new SyncSysData(item);
        gson = new Gson();
        // This one listener receives every kind of reply the sync needs, not only heart rate; its
        // SyncData() callback lets the parser start a run through sync().
        this.item.bleParse.setHrHistoryListener(new BleHistoryListener() {
            @Override
            public void SyncData() {
                sync();
            }
            @Override
            public void onSuccess(int type,int num) {
                // A count reply stores its number only for types 0x03 to 0x0d; any other type only
                // tries to advance.
                Log.e(TAG,"onSuccess type="+type+"----num="+num);
                switch (type){
                    case Sync_StepSectionNum:
                        stepSum = num;
                        break;
                    case Sync_RunNum:
                        runSum = num;
                        break;
                    case Sync_SleepNum:
                        sleepSum = num;
                        break;
                    case Sync_HeartRateNum:
                        hrSum = num;
                        break;
                    case Sync_BoRateNum:
                        boSum = num;
                        break;
                    case Sync_BpRateNum:
                        bpSum = num;
                        break;
                    case Sync_MicroNum:
                        microSum = num;
                        break;
                    case Sync_TempNum:
                        tempSum = num;
                        break;
                    case Sync_EcgHrNum:
                        ecgHrSum = num;
                        break;
                    case Sync_gluNum:
                        gluSum = num;
                        break;
                    case Sync_stressNum:
                        stressSum = num;
                        break;
                }
                // Advances only if this reply belongs to the step now in progress, so late replies
                // from earlier steps do not skip ahead.
                nextIf(type);
            }

            @Override
            public void onFailure(int type) {
                Log.e(TAG,"onFailure type="+type+"----num="+syncNum);
                // A failed count leaves its sum at 0, so the matching history step is skipped
                // later.
                nextIf(type);
            }

            @Override
            public void onHistory(int type,Sport sport) {
                // Only packets for the current step extend the timeout; stray packets from other
                // steps are still processed but do not delay the timer.
                if(syncNum == type)
                    firstTime = System.currentTimeMillis();//接收到有效包更新超时时间
                boolean issuccess = false;
                switch (type){
                    case Sync_StepSectionHistroy:
                        StepModel stepModel = gson.fromJson(gson.toJson(sport),StepModel.class);
                        boolean have_error = false;
                        // A step record of type 1 with more than 99999 steps is not saved but
                        // still counts toward progress and completion.
                        if(stepModel.getStepType() == 1 && stepModel.getStepNum() > 99999){
                            have_error = true;
                        }
                        if(stepModel.getHisLength() != 0 && !have_error)
                            stepModel.saveToDate();
                        // getHisCount() acts as a zero-based index: with a length of 8, the record
                        // at index 7 gives stepSync 8, which equals the length and completes the
                        // step.
                        stepSync = stepModel.getHisCount()+1;
                        if(isSync)upNum();
                        if(stepModel.getHisLength() == stepSync)
                            issuccess = true;

                        // A length of 0 means the device has no records, so the step ends at once
                        // instead of waiting for the timeout.
                        if(issuccess || stepModel.getHisLength() == 0) {
                            if (item != null)
                                EventTool.post(new DeviceActionEvent(BleParseType.DB_Step_TESTED, "", item.changesData));
                            nextIf(type);
                        }
                        break;
                    case Sync_RunHistroy:
                        // Run history uses the same StepModel and completion rule as step history
                        // but without the step-count limit.
                        StepModel sports = gson.fromJson(gson.toJson(sport),StepModel.class);
                        if(sports.getHisLength() != 0)
                            sports.saveToDate();
                        runSync = sports.getHisCount()+1;
                        if(isSync)upNum();
                        if(sports.getHisLength() == runSync)
                            issuccess = true;

                        if(issuccess ||sports.getHisLength()==0) {
                            if (item != null)
                                EventTool.post(new DeviceActionEvent(BleParseType.DB_Run_TESTED, "", item.changesData));
                            nextIf(type);
                        }
                        break;
                }
            }

            @Override
            public void onHistory(Sleep sleep) {
                if(syncNum == Sync_SleepInfo)
                    firstTime = System.currentTimeMillis();//接收到有效包更新超时时间
                boolean issuccess = false;
                SleepModel sleepModel = gson.fromJson(gson.toJson(sleep),SleepModel.class);
                Log.i("Sleep_sync","sleep length is "+sleepModel.getSleepLength());
                // Zero-length sleep replies are not saved, but they still set sleepSync to index
                // plus one and end the step.
                if(sleepModel.getSleepLength() != 0)
                    sleepModel.saveToDate();
                sleepSync = sleepModel.getSleepNum()+1;
                if(isSync)upNum();
                if(sleepModel.getSleepLength() == sleepSync)
                    issuccess = true;

                if(issuccess ||sleepModel.getSleepLength()==0){
                    if(item != null)
                        EventTool.post(new DeviceActionEvent(BleParseType.DB_Sleep_TESTED,"",item.changesData));
                    nextIf(Sync_SleepInfo);
                }

            }

            @Override
            public void onHistory(HeartModel heartModel) {
                if(syncNum == Sync_HeartRateInfo)
                    firstTime = System.currentTimeMillis();//接收到有效包更新超时时间
                boolean issuccess = false;
                // Heart rate dates are compared as strings with the current time from TimeUtil;
                // records dated later than now are not saved but still count toward completion.
                if(heartModel.getHeartLength() != 0 && heartModel.getHeartDate().compareTo(TimeUtil.getNowYMDHMSTime()) <= 0)
                    heartModel.saveToDate();
                hrSync = heartModel.getHeartNum()+1;
                if(isSync)upNum();
                if(heartModel.getHeartLength() == hrSync)
                    issuccess = true;

                if(issuccess ||heartModel.getHeartLength()==0){
                    if(item != null){
                        EventTool.post(new DeviceActionEvent(BleParseType.DB_HR_TESTED,"",item.changesData));
                    }
                    nextIf(Sync_HeartRateInfo);
                }
            }

            @Override
            public void onHistory(BoModel boModel) {
                if(syncNum == Sync_BoRateInfo)
                    firstTime = System.currentTimeMillis();//接收到有效包更新超时时间
                boolean issuccess = false;
                // Here the save, the counter and the completion check all sit inside the date
                // test, so a zero-length or later-dated oxygen record changes nothing and the step
                // then ends only through the five-second timeout.
                if(boModel.getboLength() != 0 && boModel.getboDate().compareTo(TimeUtil.getNowYMDHMSTime()) <= 0) {
                    boModel.saveToDate();
                    boSync = boModel.getboNum()+1;
                    if(isSync)upNum();
                    if(boModel.getboLength() == boSync)
                        issuccess = true;

                    if(issuccess ||boModel.getboLength()==0){
                        if(item != null){
                            EventTool.post(new DeviceActionEvent(BleParseType.DB_BO_TESTED,"",item.changesData));
                        }
                        nextIf(Sync_BoRateInfo);
                    }
                }
            }

            @Override
            public void onHistory(BpModel bpModel) {
                if(syncNum == Sync_BpRateInfo)
                    firstTime = System.currentTimeMillis();//接收到有效包更新超时时间
                boolean issuccess = false;
                // Blood pressure uses the same nested rule as oxygen: only a record with a length
                // and a date not after now is saved, counted and can finish the step.
                if(bpModel.getBpLength() != 0 && bpModel.getBpDate().compareTo(TimeUtil.getNowYMDHMSTime()) <= 0) {
                    bpModel.saveToDate();
                    bpSync = bpModel.getBpNum()+1;
                    if(isSync)upNum();
                    if(bpModel.getBpLength() == bpSync)
                        issuccess = true;

                    if(issuccess ||bpModel.getBpLength()==0){
                        if(item != null){
                            EventTool.post(new DeviceActionEvent(BleParseType.DB_BP_TESTED,"",item.changesData));
                        }
                        nextIf(Sync_BpRateInfo);
                    }
                }

            }

            @Override
            public void onHistory(MicrocirculationModel model) {
                if(syncNum == Sync_MicroInfo)
                    firstTime = System.currentTimeMillis();//接收到有效包更新超时时间
                boolean issuccess = false;
                // Microcirculation follows the nested rule as well; records that fail the length
                // or date test leave the step to the timer.
                if(model.getMicroLength() != 0 && model.getDate().compareTo(TimeUtil.getNowYMDHMSTime()) <= 0) {
                    model.saveToDate();
                    microSync = model.getMicroNum()+1;
                    if(isSync)upNum();
                    if(model.getMicroLength() == microSync)
                        issuccess = true;

                    if(issuccess ||model.getMicroLength()==0){
                        if(item != null){
                            EventTool.post(new DeviceActionEvent(BleParseType.DB_Micro_TESTED,"",item.changesData));
                        }
                        nextIf(Sync_MicroInfo);
                    }
                }

            }

            @Override
            public void onHistory(TempModel model) {
                if(syncNum == Sync_TempInfo)
                    firstTime = System.currentTimeMillis();//接收到有效包更新超时时间
                boolean issuccess = false;
                // Temperature dates are epoch milliseconds compared with
                // System.currentTimeMillis() rather than date strings; the same nested rule
                // applies.
                if(model.getTempLength() != 0 && model.getTempDate() <= System.currentTimeMillis()) {
                    model.saveToDate();
                    tempSync = model.getTempNum()+1;
                    if(isSync)upNum();
                    if(model.getTempLength() == tempSync)
                        issuccess = true;

                    if(issuccess ||model.getTempLength()==0){
                        if(item != null){
                            EventTool.post(new DeviceActionEvent(BleParseType.DB_Temp_TESTED,"",item.changesData));
                        }
                        nextIf(Sync_TempInfo);
                    }
                }

            }

            @Override
            public void onHistory(EcgHeartModel model) {
                if(syncNum == Sync_EcgHrInfo)
                    firstTime = System.currentTimeMillis();//接收到有效包更新超时时间
                boolean issuccess = false;
                // ECG heart dates are also compared in milliseconds, but as with heart rate the
                // counter and completion check run even when the record is not saved.
                if(model.getHeartLength() != 0 && model.getHeartDate() <= System.currentTimeMillis())
                    model.saveToDate();
                ecgHrSync = model.getHeartNum()+1;
                if(isSync)upNum();
                if(model.getHeartLength() == ecgHrSync)
                    issuccess = true;

                if(issuccess ||model.getHeartLength()==0){
                    if(item != null){
                        EventTool.post(new DeviceActionEvent(BleParseType.DB_EcgHR_TESTED,"",item.changesData));
                    }
                    nextIf(Sync_EcgHrInfo);
                }
            }

            @Override
            public void onHistory(GluModel model) {
                if(syncNum == Sync_gluInfo)
                    firstTime = System.currentTimeMillis();//接收到有效包更新超时时间
                boolean issuccess = false;
                // Glucose saves only dated-in-the-past records with a length, then counts every
                // reply toward completion.
                if(model.getGluLength() != 0 && model.getGluDate().compareTo(TimeUtil.getNowYMDHMSTime()) <= 0)
                    model.saveToDate();
                Log.i("glu_sync","glu length is "+model.getGluLength());
                gluSync = model.getGluNum()+1;
                if(isSync)upNum();
                if(model.getGluLength() == gluSync)
                    issuccess = true;

                if(issuccess ||model.getGluLength()==0){
                    if(item != null){
                        EventTool.post(new DeviceActionEvent(BleParseType.DB_GLU_TESTED,"",item.changesData));
                    }
                    nextIf(Sync_gluInfo);
                }

            }

            @Override
            public void onHistory(StressModel model) {
                if(syncNum == Sync_stressInfo)
                    firstTime = System.currentTimeMillis();//接收到有效包更新超时时间
                boolean issuccess = false;
                // Stress follows the glucose rule: the date filter only decides saving, while
                // every reply advances the counter.
                if(model.getStressLength() != 0 && model.getStressDate().compareTo(TimeUtil.getNowYMDHMSTime()) <= 0)
                    model.saveToDate();
                Log.i("Stress_sync","Stress length is "+model.getStressLength());
                stressSync = model.getStressNum()+1;
                if(isSync)upNum();
                if(model.getStressLength() == stressSync)
                    issuccess = true;

                if(issuccess ||model.getStressLength()==0){
                    if(item != null){
                        EventTool.post(new DeviceActionEvent(BleParseType.DB_Stress_TESTED,"",item.changesData));
                    }
                    nextIf(Sync_stressInfo);
                }


            }
        });
    }

    /**
     * 主要定时数据更新
     */
    public void sync(){
        Log.e(TAG,"sync");
        // While pushes are stopped no run starts at all.
        if(BluetoothLeService.stopPush)return;
        // During OTA only the firmware version is queried and no steps run.
        if(item.isOta()){
            LostWriteData(BleCmd.getFirmware());
            return;
        }
        // A run already in progress keeps its state; a repeated request is ignored instead of
        // restarting.
        if(isSync)  {
            return;
        }
        isSync = true;
        // Counters are reset before the first send so progress from an earlier run cannot leak
        // into this one; step 0 is Sync_Version.
        syncNum = 0;
        stepSum = 0;
        runSum = 0;
        sleepSum = 0;
        hrSum = 0;
        boSum = 0;
        bpSum = 0;
        microSum = 0;
        tempSum = 0;
        ecgHrSum = 0;
        gluSum = 0;
        stressSum=0;
        stepSync =0;
        runSync =0;
        sleepSync =0;
        hrSync =0;
        boSync =0;
        bpSync =0;
        microSync =0;
        tempSync =0;
        ecgHrSync =0;
        gluSync =0;
        stressSync =0;

        // send() sets firstTime before the timer starts, so the first tick after one second does
        // not treat the new step as timed out.
        send();
        startTimer();

    }

    /**
     * 更新数据计时器任务
     */
    private void startTimer(){
        // Cancels any earlier timer first so only one timeout loop drives the steps.
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //距上次发送或收包超过5s,则进入下一步
                synchronized (SyncData.this) {
                    // E.g. last activity at 10000 ms and a tick at 15001 ms: 15000 < 15001, so the
                    // step is abandoned and the next one starts.
                    if(firstTime + 5000 < System.currentTimeMillis()){
                        next();
                    }
                }
            }
        },1000,1000);
    }

    /**
     * 关闭更新数据计时器
     */
    private void cancelTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 下一步骤
     */
    private synchronized void nextIf(int type){
        // Replies whose type differs from syncNum are ignored for advancing, which keeps one step
        // from being finished twice.
        if(syncNum == type)
            next();
    }

    private synchronized void next(){
        // Jumping to 100 makes the increment land on 101, which no case matches, so send() goes to
        // its default branch and ends the run at once.
        if(item.isOta() || BluetoothLeService.stopPush){
            syncNum = 100;
        }
        Log.e(TAG,"next");
        // Every path that advances goes through this increment followed by send(), under the same
        // lock as the timer.
        syncNum ++;
        send();
    }

    /**
     * 判断步骤发送指令
     */
    private void send(){
        Log.e(TAG,"send="+syncNum);
        // Resets the five-second timeout window for the step about to be sent.
        firstTime = System.currentTimeMillis();//发送时更新一次时间
        switch (syncNum){
            case Sync_Version://获取版本
                LostWriteData(BleCmd.getFirmware());
                break;
            case Sync_Battery://获取电量
                LostWriteData(BleCmd.getBattery());
                break;

            case Sync_set_Time://设置时间
                LostWriteData(BleCmd.setTime());
                break;

            case Sync_StepSectionNum://历史计步数量
                LostWriteData(BleCmd.getStepSectionNum());
                break;

            case Sync_RunNum://历史运动数量
                LostWriteData(BleCmd.getRunHistoryNum());
                break;
            case Sync_SleepNum://睡眠数量
                LostWriteData(BleCmd.getSleep(2));
                break;
            case Sync_HeartRateNum://心率数量
                LostWriteData(BleCmd.getHrData(2));
                break;
            case Sync_BoRateNum://血氧数量
                LostWriteData(BleCmd.getBloodOxygen(2));
                break;
            case Sync_BpRateNum://血压数量
                LostWriteData(BleCmd.getBloodpPressure(2));
                break;
            case Sync_MicroNum://微循环
                LostWriteData(BleCmd.getMicroData(2));
                break;
            case Sync_TempNum://体温
                LostWriteData(BleCmd.getTempData(2));
                break;
            case Sync_EcgHrNum://心电
                LostWriteData(BleCmd.getEcgHrData(2));
                break;
            case Sync_gluNum://血糖
                LostWriteData(BleCmd.getGluData(2));
                break;
            case Sync_stressNum:
                LostWriteData(BleCmd.getStressData(2));
                break;
            case Sync_SportTest://获取运动状态
                LostWriteData(BleCmd.getSport(0x03));
                break;
            case Sync_SleepTest://获取睡眠状态
                LostWriteData(BleCmd.getSleepStats());
                break;
            case Sync_StepSectionHistroy://历史计步数据
                // With a zero count the step is skipped by calling next() directly; this recursion
                // can chain through several empty history steps in one call.
                if(stepSum != 0)LostWriteData(BleCmd.getStepSectionHistroy());
                else
                    next();
                break;
            case Sync_RunHistroy://历史运动数据
                if(runSum != 0)LostWriteData(BleCmd.getRunHistoryData());
                else
                    next();
                break;
            case Sync_SleepInfo://历史睡眠数据
                if(sleepSum != 0)LostWriteData(BleCmd.getSleep(1));
                else
                    next();
                break;
            case Sync_HeartRateInfo://历史心率数据
                if(hrSum != 0)LostWriteData(BleCmd.getHrData(1));
                else
                    next();
                break;
            case Sync_BoRateInfo://历史血氧数据
                if(boSum != 0)LostWriteData(BleCmd.getBloodOxygen(1));
                else
                    next();
                break;
            case Sync_BpRateInfo://历史血压数据
                if(bpSum != 0)LostWriteData(BleCmd.getBloodpPressure(1));
                else
                    next();
                break;
            case Sync_MicroInfo://微循环数据
                if(microSum != 0)LostWriteData(BleCmd.getMicroData(1));
                else
                    next();
                break;
            case Sync_TempInfo://体温数据
                if(tempSum != 0)LostWriteData(BleCmd.getTempData(1));
                else
                    next();
                break;
            case Sync_EcgHrInfo://心电数据
                if(ecgHrSum != 0)LostWriteData(BleCmd.getEcgHrData(1));
                else
                    next();
                break;
            case Sync_gluInfo:
                if(gluSum != 0) LostWriteData(BleCmd.getGluData(1));
                else
                    next();
                break;
            case Sync_stressInfo:
                if(stressSum != 0) LostWriteData(BleCmd.getStressData(1));
                else
                    next();
                break;
            // Any syncNum past 0x1a, including the 101 set by next(), ends the run.
            default://同步完成
                cancelTimer();
                // SyncSysData only runs when the run was not ended by OTA or stopPush.
                if(!item.isOta() && !BluetoothLeService.stopPush){
                    syncSysData.sync();
                }
                Log.e(TAG,"同步完成");
                isSync = false;
                // Final status: not syncing, progress 100, posted before the female-health writes.
                item.changesData.getBleStatus().setSync(isSync);
                item.changesData.getBleStatus().setSyncNum(100);
                post(item.changesData);
                // Female-health settings are written after every finished run that was not cut
                // short by OTA or stopPush.
                if(!item.isOta() && !BluetoothLeService.stopPush)
                    sendFemaleHealth();
                break;
        }
        // After the default branch isSync is false, so the final 100 is not overwritten by a
        // recomputed value.
        if(isSync)upNum();
    }

    private void upNum(){
        // Sums all announced counts and all received counters across the eleven record kinds.
        int sum = stepSum+runSum+sleepSum+hrSum+boSum+bpSum+microSum+tempSum+ecgHrSum+gluSum+stressSum;
        int sync = stepSync+runSync+sleepSync+hrSync+boSync+bpSync+microSync+tempSync+ecgHrSync+gluSync+stressSync;
        Log.e(TAG,"stepSum="+stepSum+"--runSum="+runSum+"--sleepSum="+sleepSum+"--hrSum="+hrSum);
        Log.e(TAG,"stepSync="+stepSync+"--runSync="+runSync+"--sleepSync="+sleepSync+"--hrSync="+hrSync);
        item.changesData.getBleStatus().setSync(isSync);
        // E.g. sums of 10 steps and 10 heart records (20) with 10 and 5 received (15) give 15 *
        // 100 / 20 = 75; with nothing received or counts exceeded, progress reads 0.
        if(sum >= sync && sync > 0)
            item.changesData.getBleStatus().setSyncNum(sync * 100 /sum);
        else
            item.changesData.getBleStatus().setSyncNum(0);
        post(item.changesData);
    }

    /**
     * 发送
     * @param data
     */
    private void LostWriteData(byte[] data){
        // Every step command goes through the device handle's sendCommand().
        item.sendCommand(data);
    }

    public void onDestroy(){
        // Stops the timeout loop; isSync and the step counters are left as they are.
        cancelTimer();
    }

    public boolean isSync() {
        return isSync;
    }

    private void post(ChangesDeviceEvent changesData){
        // Posts only for an authenticated device; it checks the given event but sets state 6 on
        // and posts item.changesData, the same object every caller passes.
        if(changesData.getBleStatus().isAuthenticated()){
            item.changesData.getBleStatus().setState(6);
            Log.e("test","state_Sync");
            EventTool.post(item.changesData);
        }
    }

    /**
     * 发送女性健康
     */
    private void sendFemaleHealth(){
        // Settings come from local preferences, not from the device.
        FemaleHealthBean bean = ble2SPTool.getFemaleHealth();
        // Only when settings exist and reminders are on is the feature enabled; otherwise it is
        // switched off on the device.
        if(bean.isInit() && bean.isReminder()){
            LostWriteData(BleCmd.enableFemaleHealth(true));
            if(bean.isPregnancy()){
                //怀孕提醒
                long time  = bean.getPregnancyData();
                // The pregnancy timestamp is split into year, month and day through TimeUtil and
                // StringUtil.orInt before being sent as the due date.
                LostWriteData(BleCmd.setDueDate(StringUtil.orInt(TimeUtil.long2Y(time)),StringUtil.orInt(TimeUtil.long2M(time)),StringUtil.orInt(TimeUtil.long2D(time))));
            }else{
                long time  = bean.getLastTime();
                // Otherwise the last period date is split the same way and sent with the
                // menstruation and period lengths.
                LostWriteData(BleCmd.setMpInfo(StringUtil.orInt(TimeUtil.long2Y(time)),StringUtil.orInt(TimeUtil.long2M(time)),StringUtil.orInt(TimeUtil.long2D(time)),bean.getMenstruationLength(),bean.getPeriodLength()));
            }
        }else
            LostWriteData(BleCmd.enableFemaleHealth(false));
    }
}
