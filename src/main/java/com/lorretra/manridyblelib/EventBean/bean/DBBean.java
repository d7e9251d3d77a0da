/*
 * Carries database query results as an event payload. An EventEnum array given at construction
 * travels with the bean, next to lists of StepModel, SleepModel, BpModel, BoModel and EcgModel
 * records and monthly temperature and heart summaries. Each list getter creates an empty ArrayList
 * the first time it is read while its field is null, so callers can add to the returned list and
 * the additions stay in the bean. Setters replace the stored reference outright; passing null to a
 * list setter makes the next getter call create a fresh empty list. Non-list objects such as
 * monthTemp, monthHeart, lastsHeart and ecgGroupModel have no such default and stay null until
 * set.
 */
package com.lorretra.manridyblelib.EventBean.bean;

import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.msql.DataBean.BoModel;
import com.lorretra.manridyblelib.msql.DataBean.BpModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgGroupModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgHeartModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgModel;
import com.lorretra.manridyblelib.msql.DataBean.SleepModel;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.TempModel;
import com.lorretra.manridyblelib.msql.DataBean.WavesBean;

import java.util.ArrayList;
import java.util.List;

public class DBBean extends EventBean {

    /**
     * Starts at 0 and changes only through setCount; nothing in this class derives it from the
     * sizes of the lists.
     */
    private int count = 0;
    /**
     * Assigned by the constructor and kept by reference; this class never reads its elements.
     */
    private EventEnum[] eventEnums;
    private List<StepModel> stepModels;
    private List<SleepModel> sleepModels;
    private List<BpModel> bpModels;
    private List<BoModel> boModels;
    private MonthTemp monthTemp;//最近一个月历史数据
    private MonthHeart monthHeart;//最近一个月历史数据
    private EcgHeartModel lastsHeart;//ecg app 列表对象
    private EcgGroupModel ecgGroupModel;//ecg 数据
    private List<EcgModel> ecgModels;//ecg 数据
    private List<EcgGroupModel> ecgGroupModels;//ecg 列表数据
    private ArrayList<WavesBean.WaveData> waveData;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public EcgHeartModel getLastsHeart() {
        return lastsHeart;
    }

    public void setLastsHeart(EcgHeartModel lastsHeart) {
        this.lastsHeart = lastsHeart;
    }

    public MonthTemp getMonthTemp() {
        return monthTemp;
    }

    public void setMonthTemp(MonthTemp monthTemp) {
        this.monthTemp = monthTemp;
    }

    public MonthHeart getMonthHeart() {
        return monthHeart;
    }

    public void setMonthHeart(MonthHeart monthHeart) {
        this.monthHeart = monthHeart;
    }

    /**
     * Same lazy default as the other lists, but typed as ArrayList, so setWaveData accepts only an
     * ArrayList.
     */
    public ArrayList<WavesBean.WaveData> getWaveData() {
        if (waveData== null ){ waveData = new ArrayList<>(); }
        return waveData;
    }

    public void setWaveData(ArrayList<WavesBean.WaveData> waveData) {
        this.waveData = waveData;
    }

    public EcgGroupModel getEcgGroupModel() {
        return ecgGroupModel;
    }

    public void setEcgGroupModel(EcgGroupModel ecgGroupModel) {
        this.ecgGroupModel = ecgGroupModel;
    }

    public List<EcgModel> getEcgModels() {
        if (ecgModels==null){ecgModels = new ArrayList<>();}
        return ecgModels;
    }

    public void setEcgModels(List<EcgModel> ecgModels) {
        this.ecgModels = ecgModels;
    }

    public List<EcgGroupModel> getEcgGroupModels() {
        if (ecgGroupModels==null){ecgGroupModels = new ArrayList<>();}
        return ecgGroupModels;
    }

    public void setEcgGroupModels(List<EcgGroupModel> ecgGroupModels) {
        this.ecgGroupModels = ecgGroupModels;
    }

    /**
     * The only constructor, so every DBBean is built with an EventEnum array; a null array is
     * stored as given.
     */
    public DBBean(EventEnum[] eventEnums) {
        this.eventEnums = eventEnums;
    }

    public EventEnum[] getEventEnums() {
        return eventEnums;
    }

    public void setEventEnums(EventEnum[] eventEnums) {
        this.eventEnums = eventEnums;
    }

    public List<BoModel> getBoModels() {
        if (boModels==null){boModels = new ArrayList<>();}
        return boModels;
    }

    public void setBoModels(List<BoModel> boModels) {
        this.boModels = boModels;
    }

    public List<BpModel> getBpModels() {
        if (bpModels==null){bpModels = new ArrayList<>();}
        return bpModels;
    }

    public void setBpModels(List<BpModel> bpModels) {
        this.bpModels = bpModels;
    }

    public List<SleepModel> getSleepModels() {
        if (sleepModels==null){sleepModels = new ArrayList<>();}
        return sleepModels;
    }

    public void setSleepModels(List<SleepModel> sleepModels) {
        this.sleepModels = sleepModels;
    }

    public List<StepModel> getStepModels() {
        if (stepModels==null){stepModels = new ArrayList<>();}
        return stepModels;
    }

    public void setStepModels(List<StepModel> stepModels) {
        this.stepModels = stepModels;
    }


    /**
     * Holds temperature records with a stored maximum, minimum and average. Nothing here computes
     * those three from tempModels, so they start at 0 and match the list only if the caller sets
     * all of them.
     */
    public static class MonthTemp{
        private List<TempModel> tempModels;
        private float maxTemp;
        private float  minTemp;
        /**
         * A double, while the maximum and minimum are floats, so an average such as 36.55 keeps
         * full precision.
         */
        private double averageTemp;

        public List<TempModel> getTempModels() {
            if (tempModels==null){tempModels = new ArrayList<>();}
            return tempModels;
        }

        public void setTempModels(List<TempModel> tempModels) {
            this.tempModels = tempModels;
        }

        public float getMaxTemp() {
            return maxTemp;
        }

        public void setMaxTemp(float maxTemp) {
            this.maxTemp = maxTemp;
        }

        public float getMinTemp() {
            return minTemp;
        }

        public void setMinTemp(float minTemp) {
            this.minTemp = minTemp;
        }

        public double getAverageTemp() {
            return averageTemp;
        }

        public void setAverageTemp(double averageTemp) {
            this.averageTemp = averageTemp;
        }
    }

    /**
     * Same pattern as MonthTemp for EcgHeartModel records: the int maximum, the int minimum and
     * the double average start at 0 and are only what the caller sets.
     */
    public static class MonthHeart{
        /**
         * The field name starts with a capital letter, so the setter below assigns it without this
         * and still reaches the field, not its parameter.
         */
        private List<EcgHeartModel> EcgHeartModels;
        private int maxHeartRate;
        private int minHeartRate;
        private double averageHeartRate;

        public List<EcgHeartModel> getEcgHeartModels() {
            if (EcgHeartModels==null){EcgHeartModels = new ArrayList<>();}
            return EcgHeartModels;
        }

        public void setEcgHeartModels(List<EcgHeartModel> ecgHeartModels) {
            EcgHeartModels = ecgHeartModels;
        }

        public int getMaxHeartRate() {
            return maxHeartRate;
        }

        public void setMaxHeartRate(int maxHeartRate) {
            this.maxHeartRate = maxHeartRate;
        }

        public int getMinHeartRate() {
            return minHeartRate;
        }

        public void setMinHeartRate(int minHeartRate) {
            this.minHeartRate = minHeartRate;
        }

        public double getAverageHeartRate() {
            return averageHeartRate;
        }

        public void setAverageHeartRate(double averageHeartRate) {
            this.averageHeartRate = averageHeartRate;
        }
    }


    /**
     * Four int counters that all start at 0, with no list and no lazy defaults; no field of DBBean
     * holds a MonthStep.
     */
    public static class MonthStep{
        private int stepNum = 0;
        private int stepMi = 0;
        private int stepKa = 0 ;
        private int stepCount = 0;

        public int getStepNum() {
            return stepNum;
        }

        public void setStepNum(int stepNum) {
            this.stepNum = stepNum;
        }

        public int getStepMi() {
            return stepMi;
        }

        public void setStepMi(int stepMi) {
            this.stepMi = stepMi;
        }

        public int getStepKa() {
            return stepKa;
        }

        public void setStepKa(int stepKa) {
            this.stepKa = stepKa;
        }

        public int getStepCount() {
            return stepCount;
        }

        public void setStepCount(int stepCount) {
            this.stepCount = stepCount;
        }
    }

}
