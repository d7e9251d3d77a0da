// Stand-in for the QWeather SDK (com.qweather.sdk, not served): the account configuration.
package com.qweather.sdk.view;

/** Keeps the public id and key the weather requests are signed with. */
public class HeConfig {

    private static String publicId;
    private static String key;

    private HeConfig() {
    }

    public static void init(String publicId, String key) {
        HeConfig.publicId = publicId;
        HeConfig.key = key;
    }
}
