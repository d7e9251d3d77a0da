package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

/**
 * A firmware file to download (HttpTool.downBin): DeviceBin builds url/id/file unless urlData is
 * a complete URL; NewDeviceBin appends file to its base URL. least is the version, checkSum its
 * CRC.
 */
public class DeviceBinBean extends Bean {
    private String file;
    private String id;
    private String least;
    private String checkSum;
    private String urlData;

    public DeviceBinBean() {
        super(PathsEnum.DeviceBin);
    }

    public DeviceBinBean(PathsEnum pathsEnum) {
        super(pathsEnum);
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeast() {
        return least;
    }

    public void setLeast(String least) {
        this.least = least;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public String getUrlData() {
        return urlData;
    }

    public void setUrlData(String urlData) {
        this.urlData = urlData;
    }
}
