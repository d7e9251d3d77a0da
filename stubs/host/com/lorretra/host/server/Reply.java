// Part of the stand-in for the vendor's servers: one HTTP answer.
package com.lorretra.host.server;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

public class Reply {
    public final int code;
    public final String type;
    public final byte[] body;

    private Reply(int code, String type, byte[] body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    public static Reply json(int code, JsonElement json) {
        return new Reply(code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Reply file(String type, byte[] bytes) {
        return new Reply(200, type, bytes);
    }

    /** What the log shows: the JSON (cut short), or the file's type and size. */
    public String summary() {
        if (!type.startsWith("application/json")) return "(" + type + ", " + body.length + " bytes)";
        String s = new String(body, StandardCharsets.UTF_8);
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }
}
