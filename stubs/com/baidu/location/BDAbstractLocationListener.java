// Stand-in for the Baidu location SDK's BDAbstractLocationListener (com.baidu.lbsyun, not served; plain stand-in).
package com.baidu.location;

/** Receives each fix of a LocationClient on the main thread. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
