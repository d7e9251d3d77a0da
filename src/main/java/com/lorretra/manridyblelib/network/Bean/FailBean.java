package com.lorretra.manridyblelib.network.Bean;

import com.lorretra.manridyblelib.network.PathsEnum;

/**
 * A failed request: its path and why it failed.
 */
public class FailBean {
    private PathsEnum pathsEnum;
    private ErrorCode errorCode;
    private String message;

    public PathsEnum getPathsEnum() {
        return pathsEnum;
    }

    public void setPathsEnum(PathsEnum pathsEnum) {
        this.pathsEnum = pathsEnum;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * Also sets the message to the code's text unless one was set.
     */
    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
        if (message == null && errorCode != null) message = errorCode.getCode();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
