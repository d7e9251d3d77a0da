// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (com.baidu.lbsyun, not served; plain stand-in).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    /** No Context is needed here: the resource is decoded when the map first draws it. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
