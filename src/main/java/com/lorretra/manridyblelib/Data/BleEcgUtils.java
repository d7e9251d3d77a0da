/*
 * Collects ECG wave packets into a group record, saves the samples as JSON chunks and posts each
 * batch and each group change on EventBus. upData parses each packet and restarts a 3-second
 * timer. When no packet arrives for 3 seconds, the Handler calls endData, which flushes leftover
 * samples, marks the group finished and posts the device state. A new packet id ends the current
 * group at once.
 */
package com.lorretra.manridyblelib.Data;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.msql.DataBean.EcgGroupModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgModel;
import com.lorretra.manridyblelib.msql.DataBean.WavesBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BleEcgUtils {

    /**
     * -1 never matches a parsed id, which lies in 0 to 15, so the first packet always opens a new
     * group.
     */
    private int id = -1; // ecg id
    private EcgGroupModel ecgGroupModel; // ecg 组数据
    private WavesBean wavesBean = new WavesBean();
    private ChangesDeviceEvent changesData;
    private Gson gson = new Gson();

    public BleEcgUtils(ChangesDeviceEvent changesData) {
        this.changesData = changesData;
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so endData runs on
     * that thread, and constructing on a thread without a Looper throws.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            endData();
        }
    };

    public void upHr(int hr, int hrMax, int hrMin, int hrAvg) {
        if (ecgGroupModel == null) {
            ecgGroupModel = new EcgGroupModel();
        }
        // A zero argument leaves the stored value unchanged.
        if (hr != 0) ecgGroupModel.setHeartRate(hr);
        if (hrMax != 0) ecgGroupModel.setMaxHeartrate(hrMax);
        if (hrMin != 0) ecgGroupModel.setMinHeartrate(hrMin);
        if (hrAvg != 0) ecgGroupModel.setAvgHeartrate(hrAvg);
        ecgGroupModel.save();
        EventBus.getDefault().post(ecgGroupModel);
    }

    public void upData(byte[] array) {
        if (array.length < 18) return;
        // This is the upper 4 bits of byte 0; for example, 0x35 gives 53 / 16 = 3.
        int id = (array[0]&0xff)/16; // 获取大id
        if (this.id!=id){
            if (handler.hasMessages(0)){
                handler.removeMessages(0);
                endData();
            }
            this.id = id;
            ecgGroupModel = new EcgGroupModel();
        }
        // After endData clears the group, packets with the same id are ignored until a different
        // id arrives.
        if (ecgGroupModel!=null){
            List<WavesBean.WaveData> arrays = new ArrayList<>();
            // Samples are big-endian 16-bit pairs starting at byte 1; an 18-byte packet gives 8
            // samples, bytes 1–2 through 15–16, leaving byte 17 unused, and 0x01, 0x2C gives 300.
            for (int i = 1; i < array.length-1; i=i+2) { // 0 为id
                int x = (array[i]&0xff)*256 +(array[i+1]&0xff);
                WavesBean.WaveData waveData = new WavesBean.WaveData();
                waveData.setX(x);
                arrays.add(waveData);
            }
            wavesBean.getSave_waves().addAll(arrays);
            // Once 450 or more samples are buffered, they are stored as one chunk under the
            // group's start time and the buffer is emptied.
            if (wavesBean.getSave_waves().size()>=450){
                String wavesString = gson.toJson(wavesBean);
                new EcgModel("0",changesData.getBleBase().getAddress(),ecgGroupModel.getStart_time(),wavesString).saveToDate();
                wavesBean.getSave_waves().clear();
                BleBase ble = changesData.getBleBase();
                ecgGroupModel.saveModel("0",ble.getName(),ble.getFirmwareType(),ble.getAddress(),ble.getFirmwareVersion()); // 保存ecg group 到本地
            }
            EventBus.getDefault().post(arrays);
            if (handler.hasMessages(0)) handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0,3000);
        }
    }

    private void endData(){
        if (ecgGroupModel!=null){
            if (wavesBean.getSave_waves().size() > 0){
                String wavesString = gson.toJson(wavesBean);
                new EcgModel("0",changesData.getBleBase().getAddress(),ecgGroupModel.getStart_time(),wavesString).saveToDate();
                wavesBean.getSave_waves().clear();
            }
            BleBase ble = changesData.getBleBase();
            ecgGroupModel.setStatus_connection(0);
            ecgGroupModel.saveModel("0",ble.getName(),ble.getFirmwareType(),ble.getAddress(),ble.getFirmwareVersion()); // 保存ecg group 到本地
            EventBus.getDefault().post(ecgGroupModel);
            ecgGroupModel = null;
            changesData.getBleStatus().setState(4);
            changesData.getBleStatus().setEcg(false);
            EventTool.post(changesData);
        }
    }

    public void onDestroy(){
        // Cancelling the timer means endData does not run, so buffered samples are left unsaved.
        if (handler.hasMessages(0)) handler.removeMessages(0);
    }

    public int getId(){
        return id;
    }
}
