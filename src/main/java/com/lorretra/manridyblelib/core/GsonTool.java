/*
 * Lazily created singleton that reindents JSON text for log output and hands back unchanged any
 * text it cannot parse.
 */
package com.lorretra.manridyblelib.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * Gson helpers for logging.
 */
public class GsonTool {

    private static GsonTool instance;
    private final Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();

    public static GsonTool instance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both passed the outer check from each building an instance.
        if (instance == null) {
            synchronized (GsonTool.class) {
                if (instance == null) {
                    instance = new GsonTool();
                }
            }
        }
        return instance;
    }

    /**
     * Pretty-prints JSON text; text that is not JSON is returned unchanged.
     */
    public String formatJson(String json) {
        // Parsing and then serialising again adds the indentation: {"a":1} comes back as a block
        // with "a" on its own indented line.
        try {
            return prettyGson.toJson(JsonParser.parseString(json));
        } catch (Exception e) {
            return json;
        }
    }
}
