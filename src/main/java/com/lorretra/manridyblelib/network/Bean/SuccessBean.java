package com.lorretra.manridyblelib.network.Bean;

import com.lorretra.manridyblelib.network.PathsEnum;

/**
 * A successful reply: the path it answers, the parsed response bean (cast by the caller) and, for
 * downloads, the local file path as message.
 */
public class SuccessBean {
    private PathsEnum pathsEnum;
    private Object dataBean;
    private String message;

    public PathsEnum getPathsEnum() {
        return pathsEnum;
    }

    public void setPathsEnum(PathsEnum pathsEnum) {
        this.pathsEnum = pathsEnum;
    }

    public Object getDataBean() {
        return dataBean;
    }

    public void setDataBean(Object dataBean) {
        this.dataBean = dataBean;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
