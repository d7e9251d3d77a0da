package com.lorretra.manridyblelib.network.Bean;

/**
 * Why a request failed. The codes of Ok and noMoreRequests are the HeWeather status strings they
 * are compared with.
 */
public enum ErrorCode {
    /** Transport failure or unreadable reply. */
    Network("network"),
    /** The server answered with a failure status. */
    Other("other"),
    Ok("ok"),
    /** HeWeather: the key's request quota is used up. */
    noMoreRequests("no more requests");

    private final String code;

    ErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
