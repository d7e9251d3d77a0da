package com.lorretra.manridyblelib.msql.DataBean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DeviceSignalData_Bean;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Server information of one device type (LitePal), keyed by device_id (the firmware type).
 * pic_data is the JSON of a PicDatas, the dials built into that device type.
 */
public class DeviceInfoBean extends DataSupport {
    private int id;
    private String device_id = "";
    private String pic_data = "{}";

    public int getId() {
        return id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getPic_data() {
        return pic_data;
    }

    /**
     * Takes device_id and pic_data from the server's signal data and stores this row. pic_data may
     * come as a JSON string, a JSON object or the list of dials; each is kept as the JSON text of a PicDatas.
     */
    public void setSwDevice(Gson gson, DeviceSignalData_Bean bean) {
        this.device_id = bean.getDevice_id() == null ? "" : bean.getDevice_id();
        JsonElement tree = gson.toJsonTree(bean);
        if (tree != null && tree.isJsonObject()) {
            JsonElement pic = ((JsonObject) tree).get("pic_data");
            if (pic != null && pic.isJsonArray()) {
                // the dial list as the device list sends it: wrapped as a PicDatas
                JsonObject picDatas = new JsonObject();
                picDatas.add("picData", pic);
                this.pic_data = picDatas.toString();
            } else if (pic != null && !pic.isJsonNull()) {
                this.pic_data = pic.isJsonPrimitive() ? pic.getAsString() : pic.toString();
            }
        }
        save();
    }

    /** Gson bean of pic_data. */
    public static class PicDatas {
        private List<DeviceList.picData> picData = new ArrayList<>();

        /** Never null. */
        public List<DeviceList.picData> getPicData() {
            if (picData == null) picData = new ArrayList<>();
            return picData;
        }
    }
}
