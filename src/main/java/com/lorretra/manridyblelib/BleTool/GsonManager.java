package com.lorretra.manridyblelib.BleTool;

import com.google.gson.Gson;

/**
 * One shared Gson instance.
 */
public class GsonManager {
    private static volatile Gson gson;

    public static Gson getInstance() {
        if (gson == null) {
            synchronized (GsonManager.class) {
                if (gson == null) gson = new Gson();
            }
        }
        return gson;
    }
}
