/*
 * Maps fixed numeric codes to touch modes, and valueCode falls back to Music (code 0) for any code
 * that matches none.
 */
package com.lorretra.manridyblelib.Bean.type;

public enum HidTouchType {
    /**
     * The codes do not follow declaration order, so look them up by getCode and not by ordinal.
     */
    Live(2),
    Camera(1),
    Music(0),
    Book(3),
    Video(4);

    private int code;

    HidTouchType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static HidTouchType valueCode(int code){
        for (HidTouchType value : HidTouchType.values()) {
            if(value.getCode()==code){
                return value;
            }
        }
        return  Music;
    }

}
