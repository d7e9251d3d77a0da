package com.lorretra.net.dataclass;

/**
 * Common part of every dial-server reply; MrdHttpCore hands each parsed reply over as this type.
 */
public class ResultResponse {
    private int code;
    private int error_code;
    private boolean status;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
