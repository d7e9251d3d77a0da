/*
 * Steps of the dial upload machine; End marks the idle state.
 */
package com.lorretra.manridyblelib.BleTool.dial;

public enum DialPushType {
    Start,
    GetInfo,
    Ready,
    Start4K,
    End4K,
    Successful,
    Error,
    End
}
