/*
 * Pairs each watch purse payment type with a fixed numeric code, read through getCode.
 */
package com.lorretra.manridyblelib.Bean.type;

public enum WatchPurseType {
    WeChat(0),
    Alipay(1),
    UnionPay(2);

    private int code;

    WatchPurseType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
