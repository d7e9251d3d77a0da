// Part of the stand-in for the vendor's servers: keeps what the app posted, one JSON record a line in <kind>.jsonl.
package com.lorretra.host.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Kinds: feedback, logins (daily login statistics), wechat (WeChat sport registrations). */
public class VendorStore {
    private final Path dir;

    public VendorStore(Path dir) {
        this.dir = dir;
    }

    /** Stores the fields with the time they came; returns the record's number (1 = first ever). */
    public synchronized int add(String kind, Map<String, String> fields) throws IOException {
        JsonObject r = new JsonObject();
        r.addProperty("received", java.time.LocalDateTime.now().withNano(0).toString());
        for (Map.Entry<String, String> e : fields.entrySet()) r.addProperty(e.getKey(), e.getValue());
        Files.createDirectories(dir);
        Files.write(dir.resolve(kind + ".jsonl"), (r + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return all(kind).size();
    }

    public synchronized List<JsonObject> all(String kind) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        Path f = dir.resolve(kind + ".jsonl");
        if (!Files.exists(f)) return out;
        for (String line : Files.readAllLines(f, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) out.add(JsonParser.parseString(line).getAsJsonObject());
        }
        return out;
    }

    /** The newest record of a kind, or null. */
    public JsonObject last(String kind) throws IOException {
        List<JsonObject> all = all(kind);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
