// Part of the stand-in for the vendor's servers: reads its plain data files (read on each request, so edits show at once).
package com.lorretra.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * devices.txt (capability list), firmware.txt, access-codes.txt, apps.txt, weather.txt, dials.txt,
 * keys.txt, and files/ (what /product/Data/UploadFiles/ serves). Each file says its columns at its top.
 */
public class VendorData {
    private final Path dir;

    public VendorData(Path dir) {
        this.dir = dir;
    }

    /** The rows of a table file: whitespace-separated columns; blank lines and # comments skipped. */
    public List<String[]> rows(String name) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(dir.resolve(name), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.add(line.split("\\s+"));
        }
        return out;
    }

    /** A JSON data file; lines starting with # before the JSON are its header. */
    public com.google.gson.JsonElement json(String name) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String line : Files.readAllLines(dir.resolve(name), StandardCharsets.UTF_8)) {
            if (!line.trim().startsWith("#")) sb.append(line).append('\n');
        }
        return com.google.gson.JsonParser.parseString(sb.toString());
    }

    /**
     * devices.txt as the app's device-list records, in file order: "[id]" opens a device, name=value
     * lines set its flags, "dial=number picture group" lines are its built-in dials (pic_data).
     */
    public Map<String, JsonObject> devices() throws IOException {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        JsonObject device = null;
        for (String line : Files.readAllLines(dir.resolve("devices.txt"), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                device = new JsonObject();
                String id = line.substring(1, line.length() - 1).trim();
                device.addProperty("device_id", id);
                device.add("pic_data", new JsonArray());
                out.put(id, device);
                continue;
            }
            if (device == null) throw new IOException("devices.txt: a line before the first [device_id]: " + line);
            int eq = line.indexOf('=');
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            if (key.equals("dial")) {
                String[] d = value.split("\\s+");
                JsonObject pic = new JsonObject();
                pic.addProperty("pic_num", d[0]);
                pic.addProperty("iband_pic", d[1]);
                pic.addProperty("group_num", d[2]);
                device.getAsJsonArray("pic_data").add(pic);
            } else {
                device.addProperty(key, value);
            }
        }
        return out;
    }

    /** A file under files/, or null when there is none (or the name leaves that folder). */
    public Path file(String relative) {
        Path files = dir.resolve("files").toAbsolutePath().normalize();
        Path f = files.resolve(relative).normalize();
        return f.startsWith(files) && Files.isRegularFile(f) ? f : null;
    }

    public String key(String name) throws IOException {
        for (String[] r : rows("keys.txt")) if (r[0].equals(name)) return r[1];
        throw new IOException("keys.txt has no " + name);
    }
}
