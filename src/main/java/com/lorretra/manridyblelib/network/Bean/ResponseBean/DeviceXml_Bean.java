package com.lorretra.manridyblelib.network.Bean.ResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Firmware list (DeviceXml): per firmware type (id) the latest version (least) and its file.
 */
public class DeviceXml_Bean {
    private List<Image> list = new ArrayList<>();

    public List<Image> getList() {
        return list;
    }

    public void setList(List<Image> list) {
        this.list = list;
    }

    public static class Image {
        public String id;
        public String least;
        public String file;
    }
}
