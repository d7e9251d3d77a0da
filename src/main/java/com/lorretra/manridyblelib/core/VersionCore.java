/*
 * Platform codes 0 to 2; S_APP_PLATFORM is mutable and defaults to GOOGLE.
 */
package com.lorretra.manridyblelib.core;

public class VersionCore {
    public static int S_APP_PLATFORM = 2;
    public static final int BETA = 0;
    public static final int TENCENT = 1;
    public static final int GOOGLE = 2;
}
