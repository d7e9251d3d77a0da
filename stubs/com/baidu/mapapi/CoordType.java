// Stand-in for the Baidu map SDK's CoordType (com.baidu.lbsyun, not served; plain stand-in).
package com.baidu.mapapi;

/** Coordinate system the app's map coordinates are given in. */
public enum CoordType {
    BD09LL,
    GCJ02
}
