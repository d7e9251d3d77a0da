// Part of the stand-in for the vendor's servers: each endpoint the app calls, answered from the request and the data files.
package com.lorretra.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Paths are matched by controller/action (case ignored, any host): ".../index.php/{module}/{controller}/{action}",
 * with "/name/value" segments after it read as parameters; "/product/Data/UploadFiles/..." serves data/files/.
 * Replies use the field names of the app's beans.
 */
public class VendorApi {
    private static final String FILES = "/product/data/uploadfiles/";
    private final VendorData data;
    private final VendorStore store;

    public VendorApi(VendorData data, VendorStore store) {
        this.data = data;
        this.store = store;
    }

    public VendorStore store() {
        return store;
    }

    public Reply answer(String method, String host, String path, Map<String, String> form) throws Exception {
        if (path.toLowerCase().startsWith(FILES)) return file(path.substring(FILES.length()));
        int at = path.indexOf("/index.php/");
        if (at < 0) return notFound("no such path");
        String[] seg = path.substring(at + "/index.php/".length()).split("/");
        if (seg.length < 3) return notFound("no such path");
        for (int i = 3; i + 1 < seg.length; i += 2) form.putIfAbsent(seg[i], seg[i + 1]);
        switch ((seg[1] + "/" + seg[2]).toLowerCase()) {
            case "index/device_list": return deviceList();
            case "index/device_signal_data": return deviceConfig(form);
            case "weather/getweather": return weather(form);
            case "devicelist/firmwarequery": return firmwareQuery(form);
            case "devicelist/gettropackageurl": return accessCodePackage(host, form);
            case "goods/getbluetoothgoodsdata": return goodsFirmware(host, form);
            case "app/appquery": return appQuery(form);
            case "user/savelogindata": return saveLogin(form);
            case "survey/getsurveydata": return feedback(form);
            case "wechat/wechatregist": return wechatRegister(form);
            case "wechat/wechatquery": return wechatQuery(form);
            case "dialplate/getdialplate": return dialSorts(form);
            case "dialplate/get": return dialList(form);
            case "devicelist/getthumbnail": return thumbnail(form);
            case "dialplate/getdiyibandpicdata": return diyPictures(form);
            case "dialplate/getdiypicdatabyedition": return diyEditor(form);
            default: return notFound("no such api: " + seg[1] + "/" + seg[2]);
        }
    }

    // ---- device list and per-device configuration

    private Reply deviceList() throws IOException {
        JsonObject r = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject d : data.devices().values()) list.add(d);
        r.add("result", list);
        return Reply.json(200, r);
    }

    private Reply deviceConfig(Map<String, String> form) throws IOException {
        JsonObject device = device(form.get("device_id"));
        if (device == null) return status0("unknown device " + form.get("device_id"));
        JsonObject r = ok();
        r.add("data", device);
        return Reply.json(200, r);
    }

    private JsonObject device(String id) throws IOException {
        if (id == null) return null;
        for (Map.Entry<String, JsonObject> e : data.devices().entrySet()) if (sameId(e.getKey(), id)) return e.getValue();
        return null;
    }

    /** Device ids are compared as numbers when both are ("0105" = 105, as the dial calls send them). */
    private static boolean sameId(String a, String b) {
        a = a.trim();
        b = b.trim();
        if (a.matches("\\d+") && b.matches("\\d+")) return Long.parseLong(a) == Long.parseLong(b);
        return a.equalsIgnoreCase(b);
    }

    // ---- weather: signed request, nearest place, the next 7 days from the place's weekly table

    private Reply weather(Map<String, String> form) throws Exception {
        String sign = form.getOrDefault("sign", "");
        // the app signs upper(md5(sha1(randomStr + timeStamp + salt))) with lower-case hex in between
        String expected = hex("MD5", hex("SHA1", form.getOrDefault("randomStr", "") + form.getOrDefault("timeStamp", "")
                + data.key("weather_salt"))).toUpperCase();
        if (!sign.equals(expected)) return status0("bad sign");
        String[] lonLat = form.getOrDefault("location", "").split(",");
        if (lonLat.length != 2) return status0("location must be lon,lat");
        double lon = Double.parseDouble(lonLat[0]), lat = Double.parseDouble(lonLat[1]);
        // columns: city country lat lon weekday iconDay iconNight tempMin tempMax
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] r : data.rows("weather.txt")) {
            double km = km(lat, lon, Double.parseDouble(r[2]), Double.parseDouble(r[3]));
            if (km < best) {
                best = km;
                nearest = r;
            }
        }
        if (nearest == null || best > 100) return status0("no weather for " + form.get("location"));
        JsonObject city = new JsonObject();
        city.addProperty("country", nearest[1]);
        city.addProperty("city", nearest[0]);
        JsonArray days = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 7; i++) {
            LocalDate day = today.plusDays(i);
            String weekday = day.getDayOfWeek().name().substring(0, 3);
            for (String[] r : data.rows("weather.txt")) {
                if (!r[0].equals(nearest[0]) || !r[4].equalsIgnoreCase(weekday)) continue;
                JsonObject w = new JsonObject();
                w.addProperty("fxDate", day.toString());
                w.addProperty("iconDay", r[5]);
                w.addProperty("iconNight", r[6]);
                w.addProperty("tempMin", r[7]);
                w.addProperty("tempMax", r[8]);
                days.add(w);
            }
        }
        JsonObject d = new JsonObject();
        d.add("city", city);
        d.add("weather", days);
        JsonObject r = ok();
        r.add("data", d);
        return Reply.json(200, r);
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String hex(String algorithm, String text) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // ---- firmware

    /** The newest firmware of the device (the app compares it with fw_version); empty fw_info for an unknown device. */
    private Reply firmwareQuery(Map<String, String> form) throws IOException {
        String fwId = form.getOrDefault("fw_id", "");
        String[] latest = null;
        for (String[] r : data.rows("firmware.txt")) {  // fw_id version file
            if (sameId(r[0], fwId) && (latest == null || compareVersions(r[1], latest[1]) > 0)) latest = r;
        }
        JsonObject r = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("version", "");
        info.addProperty("iband_package", "");
        info.addProperty("crc_code", "");
        if (latest == null) {
            r.addProperty("msg", "no firmware for fw_id " + fwId);
            r.addProperty("error_code", 1);
        } else {
            r.addProperty("msg", "ok");
            r.addProperty("error_code", 0);
            info.addProperty("version", latest[1]);
            info.addProperty("iband_package", latest[2]);
            info.addProperty("crc_code", crc(latest[2]));
        }
        r.add("fw_info", info);
        return Reply.json(200, r);
    }

    /** The firmware releases of the device types with a Bluetooth name (or of one firmware id), newest last. */
    private Reply goodsFirmware(String host, Map<String, String> form) throws IOException {
        String id = form.getOrDefault("goods_firmware_id", "");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> d : data.devices().entrySet()) {
            String name = d.getValue().get("device_name").getAsString();
            if (!name.equalsIgnoreCase(form.getOrDefault("bluetooth_name", "")) || !id.isEmpty() && !sameId(id, d.getKey())) continue;
            for (String[] r : data.rows("firmware.txt")) {  // fw_id version file
                if (!sameId(r[0], d.getKey())) continue;
                JsonObject f = new JsonObject();
                f.addProperty("bluetooth_name", name);
                f.addProperty("firmware_id", r[0]);
                f.addProperty("edition_name", r[1]);
                f.addProperty("edition_desc", r[2]);
                f.addProperty("downLoadUrl", "http://" + host + "/product/Data/UploadFiles/" + r[2]);
                f.addProperty("downLoadUrl_", "http://" + host + "/product/Data/UploadFiles/" + r[2]);
                list.add(f);
            }
        }
        JsonObject r = new JsonObject();
        r.add("data", list);
        return Reply.json(200, r);
    }

    /** The package an access code unlocks for a device (and a watch address, or * for any). */
    private Reply accessCodePackage(String host, Map<String, String> form) throws IOException {
        String mac = plainMac(form.getOrDefault("mac_url", ""));
        for (String[] r : data.rows("access-codes.txt")) {  // fw_id mac code file
            if (sameId(r[0], form.getOrDefault("firmware_id", "")) && (r[1].equals("*") || plainMac(r[1]).equals(mac))
                    && r[2].equals(form.get("yz_code"))) {
                JsonObject d = new JsonObject();
                d.addProperty("tro_packageData", "http://" + host + "/product/Data/UploadFiles/" + r[3]);
                d.addProperty("crc_code", crc(r[3]));
                JsonObject ok = ok();
                ok.add("data", d);
                return Reply.json(200, ok);
            }
        }
        return status0("wrong access code");
    }

    /** What OTACore checks: CRC-32 of the file less its last 16 bytes, 8 upper-case hex digits. */
    private String crc(String file) throws IOException {
        Path f = data.file(file);
        if (f == null) throw new IOException("no file " + file);
        byte[] b = Files.readAllBytes(f);
        CRC32 crc = new CRC32();
        crc.update(b, 0, Math.max(0, b.length - 16));
        return String.format("%08X", crc.getValue());
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static String plainMac(String mac) {
        return mac.replace(":", "").replace("-", "").toUpperCase();
    }

    // ---- app version

    private Reply appQuery(Map<String, String> form) throws IOException {
        for (String[] r : data.rows("apps.txt")) {  // app channel version_code version_name
            if (r[0].equals(form.get("app_identification")) && r[1].equalsIgnoreCase(form.getOrDefault("channel", ""))) {
                JsonObject v = new JsonObject();
                v.addProperty("app_version", Integer.parseInt(r[2]));
                v.addProperty("version_name", r[3]);
                JsonObject d = new JsonObject();
                d.add("version_info", v);
                JsonObject ok = ok();
                ok.add("data", d);
                return Reply.json(200, ok);
            }
        }
        return status0("unknown app " + form.get("app_identification") + " on " + form.get("channel"));
    }

    // ---- what the app posts

    private Reply saveLogin(Map<String, String> form) throws IOException {
        if (form.getOrDefault("logintime", "").isEmpty()) return status0("logintime is required");
        JsonObject r = ok();
        r.addProperty("msg", "login record " + store.add("logins", form) + " stored");
        return Reply.json(200, r);
    }

    private Reply feedback(Map<String, String> form) throws IOException {
        if (form.getOrDefault("question_desc", "").trim().isEmpty()) return status0("question_desc is required");
        if (!form.getOrDefault("email", "").contains("@")) return status0("a valid email is required");
        JsonObject r = ok();
        r.addProperty("msg", "feedback " + store.add("feedback", form) + " stored");
        return Reply.json(200, r);
    }

    /** Registers a watch for WeChat sport; the same product and address keep their first QR code. */
    private Reply wechatRegister(Map<String, String> form) throws Exception {
        String mac = plainMac(form.getOrDefault("device_mac", ""));
        String product = form.getOrDefault("product_id", "");
        JsonObject r = new JsonObject();
        if (!mac.matches("[0-9A-F]{12}") || !product.matches("\\d+")) {
            r.addProperty("status", 0);
            r.addProperty("msg", "product_id and a 12-digit device_mac are required");
            r.addProperty("device_qr", "");
            return Reply.json(200, r);
        }
        JsonObject known = registration(mac);
        String qr;
        if (known != null && known.get("product_id").getAsString().equals(product)) {
            qr = known.get("device_qr").getAsString();
        } else {
            qr = "http://wechat.example/d/" + product + "/" + mac + "/" + hex("SHA1", product + mac).substring(0, 12);
            Map<String, String> rec = new LinkedHashMap<>();
            rec.put("product_id", product);
            rec.put("device_name", form.getOrDefault("device_name", ""));
            rec.put("device_mac", mac);
            rec.put("device_qr", qr);
            store.add("wechat", rec);
        }
        r.addProperty("status", 1);
        r.addProperty("device_qr", qr);
        return Reply.json(200, r);
    }

    private Reply wechatQuery(Map<String, String> form) throws IOException {
        JsonObject known = registration(plainMac(form.getOrDefault("device mac", "")));
        if (known == null) return status0("not registered");
        JsonObject r = ok();
        r.addProperty("device_qr", known.get("device_qr").getAsString());
        return Reply.json(200, r);
    }

    private JsonObject registration(String mac) throws IOException {
        JsonObject found = null;
        for (JsonObject rec : store.all("wechat")) if (rec.get("device_mac").getAsString().equals(mac)) found = rec;
        return found;
    }

    // ---- dials: dials.txt columns id fw_id library sort_id sort_name name bin preview thumbnail lcd_type

    /** The dials a device can run: its own, built for this dial library or an older one. */
    private List<String[]> dials(Map<String, String> form) throws IOException {
        double library = Double.parseDouble(form.getOrDefault("library", "0"));
        List<String[]> out = new ArrayList<>();
        for (String[] r : data.rows("dials.txt")) {
            if (sameId(r[1], form.getOrDefault("fw_id", "")) && Double.parseDouble(r[2]) <= library) out.add(r);
        }
        return out;
    }

    private Reply dialSorts(Map<String, String> form) throws IOException {
        Map<String, JsonObject> sorts = new LinkedHashMap<>();
        for (String[] r : dials(form)) {
            JsonObject sort = sorts.get(r[3]);
            if (sort == null) {
                sort = new JsonObject();
                sort.addProperty("id", r[3]);
                sort.addProperty("name", r[4]);
                sort.addProperty("sort", String.valueOf(sorts.size() + 1));
                sort.add("child", new JsonArray());
                sorts.put(r[3], sort);
            }
            JsonObject c = dial(r);
            c.remove("library");
            c.remove("allow");
            c.addProperty("lcd_type", r[9]);
            sort.getAsJsonArray("child").add(c);
        }
        return Reply.json(200, dialPage(new ArrayList<>(sorts.values()), form));
    }

    private Reply dialList(Map<String, String> form) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        for (String[] r : dials(form)) if (r[3].equals(form.getOrDefault("type_id", ""))) items.add(dial(r));
        return Reply.json(200, dialPage(items, form));
    }

    private static JsonObject dial(String[] r) {
        JsonObject c = new JsonObject();
        c.addProperty("id", r[0]);
        c.addProperty("name", r[5]);
        c.addProperty("library", r[2]);
        c.addProperty("allow", true);
        c.addProperty("bin_path", "product/Data/UploadFiles/" + r[6]);
        c.addProperty("image_path", "product/Data/UploadFiles/" + r[7]);
        c.addProperty("watch_type", r[3]);
        c.addProperty("watch_strap", "");
        return c;
    }

    /** Page "page" (from 1) of "limit" items, in the dial servers' envelope. */
    private static JsonObject dialPage(List<JsonObject> all, Map<String, String> form) {
        int page = Integer.parseInt(form.getOrDefault("page", "1")), limit = Integer.parseInt(form.getOrDefault("limit", "20"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) items.add(all.get(i));
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        r.addProperty("error_code", 0);
        r.addProperty("status", true);
        r.addProperty("msg", all.isEmpty() ? "no dials for fw_id " + form.get("fw_id") : "ok");
        r.add("data", items);
        return r;
    }

    /**
     * A dial's thumbnail: dial ids from 100 are market dials (a path from the root), lower ones the
     * device's built-in dials (a file name in UploadFiles).
     */
    private Reply thumbnail(Map<String, String> form) throws IOException {
        int dialId = Integer.parseInt(form.getOrDefault("dial_id", "-1"));
        String path = "";
        if (dialId >= 100) {
            for (String[] r : data.rows("dials.txt")) if (Integer.parseInt(r[0]) == dialId) path = "product/Data/UploadFiles/" + r[8];
        } else {
            JsonObject device = device(form.get("device_id"));
            if (device != null) {
                for (com.google.gson.JsonElement p : device.getAsJsonArray("pic_data")) {
                    if (p.getAsJsonObject().get("pic_num").getAsString().equals(String.valueOf(dialId))) path = p.getAsJsonObject().get("iband_pic").getAsString();
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("code", path.isEmpty() ? 404 : 200);
        r.addProperty("status", !path.isEmpty());
        r.addProperty("msg", path.isEmpty() ? "no thumbnail" : "ok");
        r.addProperty("image_path", path);
        return Reply.json(200, r);
    }

    // ---- DIY dials: diy.txt (pictures of the old protocol's custom background) and diy-dials.json (the DIY editor)

    private Reply diyPictures(Map<String, String> form) throws IOException {
        String[] keys = {"device_id", "width", "height", "background_pic", "date_pic", "time_pic", "step_pic", "heartrate_pic",
                "date_pic_color", "time_pic_color", "step_pic_color", "heartrate_pic_color"};
        for (String[] r : data.rows("diy.txt")) {
            if (!sameId(r[0], form.getOrDefault("device_id", ""))) continue;
            JsonObject d = new JsonObject();
            for (int i = 0; i < keys.length; i++) d.addProperty(keys[i], r[i]);
            d.addProperty("device_id", form.get("device_id")); // the app keeps it only for its own firmware type
            JsonObject ok = ok();
            ok.add("data", d);
            return Reply.json(200, ok);
        }
        return status0("no DIY pictures for device " + form.get("device_id"));
    }

    private Reply diyEditor(Map<String, String> form) throws IOException {
        String edition = form.getOrDefault("edition", "");
        for (com.google.gson.JsonElement e : data.json("diy-dials.json").getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            String ed = d.get("edition").getAsString();
            if (!sameId(d.get("device_id").getAsString(), form.getOrDefault("device_id", "")) || !ed.equals("*") && !ed.equals(edition)) continue;
            // the app reuses its copy only for the same device_id and edition it asked for
            d.addProperty("device_id", form.get("device_id"));
            d.addProperty("edition", edition);
            JsonObject ok = ok();
            ok.add("data", d);
            return Reply.json(200, ok);
        }
        return status0("no DIY dial for device " + form.get("device_id") + " edition " + edition);
    }

    // ---- files and envelopes

    private Reply file(String relative) throws IOException {
        Path f = data.file(relative);
        if (f == null) return notFound("no file " + relative);
        String name = f.getFileName().toString().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        return Reply.file(type, Files.readAllBytes(f));
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("status", 1);
        return r;
    }

    private static Reply status0(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("msg", msg);
        return Reply.json(200, r);
    }

    private static Reply notFound(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("msg", msg);
        return Reply.json(404, r);
    }
}
