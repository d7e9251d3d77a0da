// Stand-in for the Baidu map SDK's BaiduMapSDKException (com.baidu.lbsyun, not served; plain stand-in).
package com.baidu.mapapi.common;

/** Failure of the map SDK set-up. */
public class BaiduMapSDKException extends RuntimeException {
    public BaiduMapSDKException(String message) {
        super(message);
    }
}
