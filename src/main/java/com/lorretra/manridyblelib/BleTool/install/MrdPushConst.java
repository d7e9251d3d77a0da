package com.lorretra.manridyblelib.BleTool.install;

public class MrdPushConst {

    public static final int CALL_PREPARE_SUCCESS = 101;//prepare success
    public static final int CALL_PREPARE_FAILURE = 102;//prepare fail

    public static final int CALL_START_SUCCESS = 111;//start success
    public static final int CALL_START_FAILURE = 112;//start fail

    public static final int CALL_DATA_SUCCESS = 121;//data success
    public static final int CALL_DATA_FAILURE = 122;//data fail

    public static final int CALL_FINAL_SUCCESS = 131;//final success
    public static final int CALL_FINAL_FAILURE = 132;//final fail

    public static final int CALL_WATCH_SCREEN_INFO = 99;

    public static final int CALL_TIME_OUT = 199;//time out

}
