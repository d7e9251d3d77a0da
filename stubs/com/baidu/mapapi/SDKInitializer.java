// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.lbsyun, not served; plain stand-in): records consent and coordinate type.
package com.baidu.mapapi;

import android.content.Context;

/** No native engine to start: the consent flag and the coordinate type are only recorded. */
public class SDKInitializer {
    private static boolean sAgreePrivacy = false;
    private static boolean sInitialized = false;
    private static CoordType sCoordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) {
        sAgreePrivacy = agree;
    }

    public static void initialize(Context context) {
        sInitialized = true;
    }

    public static void setCoordType(CoordType coordType) {
        sCoordType = coordType;
    }
}
