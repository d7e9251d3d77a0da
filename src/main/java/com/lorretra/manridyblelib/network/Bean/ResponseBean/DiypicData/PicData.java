package com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData;

/**
 * One picture of a DIY dial resource list: its file name (paths) and number (num, the dial or
 * element index). getPathsPic prepends the upload base URL.
 */
public class PicData {
    private String paths;
    private String num;

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPathsPic() {
        return "http://files.example/product/Data/UploadFiles/" + paths;
    }
}
