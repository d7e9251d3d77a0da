/*
 * Holds a snapshot of a connected BLE device: an int connection state taken from the state_
 * constants, battery values, a support flag per measurement type, the latest measurement models,
 * and a growing list of ECG readings. isAuthenticated() groups the states, and clone() gives a
 * shallow copy whose model objects and ECG list are shared with the original.
 */
package com.lorretra.manridyblelib.Bean;

import com.lorretra.manridyblelib.msql.DataBean.BoModel;
import com.lorretra.manridyblelib.msql.DataBean.BpModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgHeartModel;
import com.lorretra.manridyblelib.msql.DataBean.GluModel;
import com.lorretra.manridyblelib.msql.DataBean.HeartModel;
import com.lorretra.manridyblelib.msql.DataBean.MicrocirculationModel;
import com.lorretra.manridyblelib.msql.DataBean.TempModel;

import java.util.ArrayList;
import java.util.List;

public class BleStatus implements Cloneable {
    //下列是调用的界面状态  -1表示断开，0表示正在连接，1表示连接，2表示发现服务，3已认证，4正在数据同步， 5同步数据并设置

    public static final int state_Unbind          =  -2;
    public static final int state_disconnect      =  -1;
    public static final int state_connecting      =   0;
    public static final int state_connected       =   1;
    public static final int state_ServicesDiscovered  =   2;
    public static final int state_authenticated =   3;

    public static final int state_authenticated_fail =   -3;
    public static final int state_DataUp          =   4;
    public static final int state_DataBLE         =   5;
    public static final int state_Sync            =   6;
    private int state = state_Unbind;     //  当前的状态
    private int battery = 0;
    private int batteryState = 0;
    /**
     * Each is* flag defaults to false and changes only through its setter; nothing in this class
     * ties a flag to whether the matching model field is set.
     */
    private boolean isHR = false;   //  是否有心率
    private boolean isBO = false;   //  是否有血氧
    private boolean isBP = false;//是否有血压
    private boolean isMicro = false;//是否有微循环
    private boolean isTemp = false;//是否有体温
    private boolean isEcg = false;//是否有心电图
    private boolean isGlu = false;//是否有血糖
    private boolean isStress = false;//是否有压力

    /**
     * isSync and syncNum are plain stored values with no range checks.
     */
    private boolean isSync = false;
    private int syncNum = 0;

    public int getSyncNum() {
        return syncNum;
    }

    public void setSyncNum(int syncNum) {
        this.syncNum = syncNum;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    private HeartModel heart;
    private TempModel tempModel;// 体温
    private EcgHeartModel ecgHeartModel;// 心电图数据
    private MicrocirculationModel micro;
    private GluModel gluModel;


    /**
     * Returns null until setEcgHeartModelList has been called at least once.
     */
    public List<EcgHeartModel> getEcgHeartModelList() {
        return ecgHeartModelList;
    }

    /**
     * Appends one model to the list and creates the list on first use; this class never clears it,
     * so it grows with each call.
     */
    public void setEcgHeartModelList(EcgHeartModel ecgHeartModel) {
        if (ecgHeartModelList == null) {
            ecgHeartModelList = new ArrayList<>();
        }
        this.ecgHeartModelList .add(ecgHeartModel);
    }

    private List<EcgHeartModel> ecgHeartModelList ; //实时数据

    private BoModel bo;
    private BpModel bp;



    @Override
    public BleStatus clone() {
        BleStatus o = null;
        try {
            o = (BleStatus)super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return o;
    }

    /**
     * True for states 2 through 6: services discovered, authenticated, data-up, BLE data and sync.
     * Connected (1), connecting (0) and every negative state give false, so state 1 returns false
     * while state 2 returns true.
     */
    public boolean isAuthenticated(){
        return state==state_ServicesDiscovered
                ||state ==state_authenticated
                ||state ==state_DataUp
                ||state ==state_DataBLE
                ||state ==state_Sync;
    }

    public boolean isMicro() {
        return isMicro;
    }

    /**
     * Overloaded with setMicro(MicrocirculationModel): this boolean version sets only the isMicro
     * flag, and the other sets only the micro model.
     */
    public void setMicro(boolean micro) {
        isMicro = micro;
    }

    public MicrocirculationModel getMicro() {
        return micro;
    }

    public void setMicro(MicrocirculationModel micro) {
        this.micro = micro;
    }

    public boolean isBP() {
        return isBP;
    }

    public void setBP(boolean BP) {
        isBP = BP;
    }

    public BpModel getBp() {
        return bp;
    }

    public void setBp(BpModel bp) {
        this.bp = bp;
    }

    public BoModel getBo() {
        return bo;
    }

    public void setBo(BoModel bo) {
        this.bo = bo;
    }

    public boolean isBO() {
        return isBO;
    }

    public void setBO(boolean BO) {
        isBO = BO;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getBatteryState() {
        return batteryState;
    }

    public void setBatteryState(int batteryState) {
        this.batteryState = batteryState;
    }

    public boolean isHR() {
        return isHR;
    }

    public void setHR(boolean HR) {
        isHR = HR;
    }

    public HeartModel getHeart() {
        return heart;
    }

    public void setHeart(HeartModel heart) {
        this.heart = heart;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public boolean isEcg() {
        return isEcg;
    }

    public void setEcg(boolean ecg) {
        isEcg = ecg;
    }

    public TempModel getTempModel() {
        return tempModel;
    }

    public void setTempModel(TempModel tempModel) {
        this.tempModel = tempModel;
    }

    public EcgHeartModel getEcgHeartModel() {
        return ecgHeartModel;
    }

    public void setEcgHeartModel(EcgHeartModel ecgHeartModel) {
        this.ecgHeartModel = ecgHeartModel;
    }

    public boolean isGlu() {
        return isGlu;
    }

    public void setGlu(boolean glu) {
        isGlu = glu;
    }


    public boolean isStress() {
        return isStress;
    }

    public void setStress(boolean stress) {
        isStress = stress;
    }

    public GluModel getGluModel() {
        return gluModel;
    }

    public void setGluModel(GluModel gluModel) {
        this.gluModel = gluModel;
    }
}
