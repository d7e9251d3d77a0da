/*
 * Pairs each watch card app with a fixed numeric code, read through getCode; the codes are not the
 * ordinals.
 */
package com.lorretra.manridyblelib.Bean.type;

public enum WatchCardType {
    WeChat(1),
    QQ(0),
    FaceBook(2),
    WhatsApp(3),
    Twitter(5);

    private int code;

    WatchCardType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
