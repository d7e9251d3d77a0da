// Stand-in for the QWeather SDK (com.qweather.sdk, not served): the weather request languages and their codes.
package com.qweather.sdk.bean.base;

public enum Lang {
    ZH_HANS("zh"), EN("en"), NL("nl"), ES("es"), FR("fr"), IT("it"), DE("de"), PT("pt"), KO("ko"), JA("ja"), RU("ru");

    private final String code;

    Lang(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
