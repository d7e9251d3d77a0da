package com.lorretra.iband_new.map.step;

/**
 * 
 * 静态变量定义
 *
 */
public class ConstantDef {

    /**
     * handler处理标志 测试JLogger效率
     */
    public static final int HANDLER_WHAT_TEST_JLOGGER = 0;
    /**
     * 每隔5分钟测试一次JLogger效率
     */
    public static final int WHAT_TEST_JLOGGER_DURATION = 5 * 60 * 1000;
}
