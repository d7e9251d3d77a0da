// Part of the plain stand-in for the watch device: what the watch holds and how it answers each frame the app writes.
package com.lorretra.host;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Requests are {@code [0xFC][cmd][body 18]}; the watch answers {@code [cmd][body]} (BleParse reads body
 * from byte 1), and starts notifications of its own with 0xFC. It keeps the body of every command it
 * was sent (user, target, units, alarms, ...) and sends the kept settings back when asked; its
 * history (steps, run, sleep, heart rate, oxygen, pressure, temperature, ECG, glucose, stress,
 * microcirculation) comes from the watch's properties and grows with each measurement.
 */
public class StandInWatchProtocol {
    private final StandInWatch watch;
    /** Last body (18 bytes after head and command) of each command, by command name. */
    private final Map<String, byte[]> held = new LinkedHashMap<>();
    /** History records by kind: a time (ms) and the values. */
    private final Map<String, List<Rec>> history = new LinkedHashMap<>();
    /** How many records of each kind were already handed to the phone (a watch sends each record once). */
    private final Map<String, Integer> synced = new LinkedHashMap<>();
    private final Map<Integer, List<byte[]>> cards = new LinkedHashMap<>();
    private final List<byte[]> contacts = new ArrayList<>();
    private int measureRun;

    static final String[] KINDS = {"steps", "run", "sleep", "hr", "bo", "bp", "temp", "ecg", "glu", "stress", "micro"};

    static class Rec {
        final long at;
        final double[] v;

        Rec(long at, double... v) {
            this.at = at;
            this.v = v;
        }
    }

    StandInWatchProtocol(StandInWatch watch) {
        this.watch = watch;
        push = new StandInWatchPush(watch);
        long now = System.currentTimeMillis();
        for (String kind : KINDS) history.put(kind, new ArrayList<>());
        String[] defaults = {"1200,800,650", "2400:30", "2:120,1:90,3:15,2:95", "68,72,75", "98.5,97.0", "120/80/72,118/78/70",
                "36.5,36.7", "70", "5.6", "30,35", "1.2"};
        for (int k = 0; k < KINDS.length; k++) {
            String spec = watch.prop(KINDS[k], defaults[k]);
            if (spec.isEmpty()) continue;
            String[] items = spec.split(",");
            if (KINDS[k].equals("sleep")) {
                // contiguous segments from 23:00 last night
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -1);
                c.set(Calendar.HOUR_OF_DAY, 23);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                long t = c.getTimeInMillis();
                for (String it : items) {
                    String[] p = it.split(":");
                    int minutes = Integer.parseInt(p[1].trim());
                    history.get("sleep").add(new Rec(t, Integer.parseInt(p[0].trim()), minutes));
                    t += minutes * 60000L;
                }
                continue;
            }
            // every 10 minutes up to now (step sections, the watch's hourly sums: every hour), but
            // today (today's steps make the day's total)
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            for (int i = 0; i < items.length; i++) {
                double[] v = values(items[i]);
                long gap = KINDS[k].equals("steps") ? 3600000L : 600000L;
                long at = Math.max(now - (items.length - i) * gap, midnight.getTimeInMillis() + i * 1000L);
                history.get(KINDS[k]).add(new Rec(at, v));
            }
        }
    }

    private final StandInWatchPush push;

    /** The last picture (BleSendImage) or dial file (MrdPushParse) that arrived whole, or null. */
    public byte[] pushed() {
        return push.last;
    }

    /** The body the watch was last sent with this command (e.g. "setUserInfo"), or null. */
    public byte[] held(String command) {
        return held.get(command);
    }

    /** The records of a kind not yet synced (steps, run, sleep, hr, bo, bp, temp, ecg, glu, stress, micro). */
    public int count(String kind) {
        return pending(kind).size();
    }

    private List<Rec> pending(String kind) {
        List<Rec> all = history.get(kind);
        return all.subList(Math.min(synced.getOrDefault(kind, 0), all.size()), all.size());
    }

    /** The pending records of a kind, now counted as synced. */
    private List<Rec> handOver(String kind) {
        List<Rec> l = new ArrayList<>(pending(kind));
        synced.put(kind, history.get(kind).size());
        return l;
    }

    /** A new record of a kind, taken now (values as in the watch's properties, e.g. 80 or 120, 80, 72). */
    public void record(String kind, double... values) {
        history.get(kind).add(new Rec(System.currentTimeMillis(), values));
    }

    /** One value of a -Dwatch. key: its numbers, "/" or ":" between them (130/85/70, 2400:30). */
    static double[] values(String text) {
        String[] p = text.split("[/:]");
        double[] v = new double[p.length];
        for (int i = 0; i < p.length; i++) v[i] = Double.parseDouble(p[i].trim());
        return v;
    }

    public double last(String kind) {
        List<Rec> l = history.get(kind);
        return l.isEmpty() ? 0 : l.get(l.size() - 1).v[0];
    }

    //region answers

    List<byte[]> answer(byte[] f) {
        List<byte[]> out = new ArrayList<>();
        if (f.length >= 2 && f[0] == (byte) 0xFA) {
            ota(f, out);
            return out;
        }
        if (f.length >= 2 && (f[0] == (byte) 0xB0 || f[0] == (byte) 0xC0)) {
            push.answer(f, out);
            return out;
        }
        if (f.length < 2 || f[0] != (byte) 0xFC) return out;
        int cmd = f[1] & 0xff;
        byte[] body = new byte[18];
        System.arraycopy(f, 2, body, 0, Math.min(18, f.length - 2));
        int sub = body[0] & 0xff;
        held.put(name(f), body);
        switch (cmd) {
            case 0x0F: firmwareTools(sub, body, out); break;
            case 0x03: out.add(sport()); break;
            case 0x1A: if (sub == 2) { int[] p = packed(count("steps"), 0); out.add(reply(0x1A, 0x02, p[0], p[1], p[2])); } else steps(out); break;
            case 0x1B: if (sub == 2) { int[] p = packed(count("run"), 0); out.add(reply(0x1B, 0x02, 0, p[0], p[1], p[2])); } else runs(out); break;
            case 0x0C: if (sub == 2) out.add(reply(0x0C, 0x02, count("sleep"))); else sleep(out); break;
            case 0x23: out.add(sleepStats()); break;
            case 0x0A: values(0x0A, "hr", sub, out); break;
            case 0x12: values(0x12, "bo", sub, out); break;
            case 0x11: values(0x11, "bp", sub, out); break;
            case 0x40: values(0x40, "temp", sub, out); break;
            case 0x45: values(0x45, "ecg", sub, out); break;
            case 0x0B: values(0x0B, "glu", sub, out); break;
            case 0x5D: values(0x5D, "stress", sub, out); break;
            case 0x33: micro(sub, out); break;
            case 0x09: measure(sub, out); break;
            case 0x32: microTest(sub, out); break;
            case 0x31: out.add(reply(0x31, 0x00, Integer.parseInt(watch.prop("fatigue", "30")))); break;
            case 0x10:
                if (sub == 1) System.out.println(body[1] == 0 ? "watch: stops ringing" : "watch: rings");
                out.add(echo(cmd, body));
                break;
            case 0x22: // timing heart rate: [0][0 set / 1 read][on][interval 2B]
                if (body[1] == 1) {
                    byte[] s = held.getOrDefault("setTimingHrTest", new byte[]{0, 0, 1, 0, 30});
                    out.add(reply(0x22, 0x00, 0x01, s[2], s[3], s[4]));
                } else out.add(echo(cmd, body));
                break;
            case 0x41: // timed temperature: [0 set / 1 read][on][interval 2B]
                if (sub == 1) {
                    byte[] s = held.getOrDefault("setTempTiming", new byte[]{0, 0, 0, 60});
                    out.add(reply(0x41, 0x01, s[1], s[2], s[3]));
                } else out.add(echo(cmd, body));
                break;
            case 0x38: // blood pressure calibration: [1 set / 0 read][high][low][enable]
                if (sub == 0) {
                    byte[] s = held.getOrDefault("setBPValue", new byte[]{1, 120, 80, 0});
                    out.add(reply(0x38, 0x00, s[1], s[2], s[3]));
                } else out.add(echo(cmd, body));
                break;
            case 0x58: // glucose calibration: [1 set / 2 read][enable][low][high]
                if (sub == 2) {
                    byte[] s = held.getOrDefault("setGluValue", new byte[]{1, 0, 39, 61});
                    out.add(reply(0x58, 0x02, s[1], s[2], s[3]));
                } else out.add(echo(cmd, body));
                break;
            case 0x50: // female health: read gives [3][status][yy MM dd][period][cycle]
                if (sub == 3) {
                    byte[] mp = held.getOrDefault("setMpInfo", new byte[]{2, 0, 0, 0, 5, 28});
                    byte[] en = held.getOrDefault("enableFemaleHealth", new byte[]{4, 0});
                    out.add(reply(0x50, 0x03, en[1], mp[1], mp[2], mp[3], mp[4], mp[5]));
                } else out.add(echo(cmd, body));
                break;
            case 0x1C: // windows: a read answers what was set, in the set layout
                if (sub == 2) out.add(windows(held.get("setWindowInfo"), 0x02));
                else if (sub == 4) out.add(windows(held.get("getWindowsSet"), 0x04));
                else out.add(echo(cmd, body));
                break;
            case 0x35: // dials: read gives [3][dial][0][info hi][info lo]
                if (sub == 3) {
                    byte[] s = held.getOrDefault("setWatchType", new byte[2]);
                    out.add(reply(0x35, 0x03, s[1], 0, 1, 0));
                } else out.add(echo(cmd, body));
                break;
            case 0x44: out.add(reply(0x44, 0x00, Integer.parseInt(watch.prop("group", "0")))); break;
            case 0x48: addressBook(sub, body, out); break;
            case 0x5B: card(sub, body, out); break;
            case 0x5A: out.add(btAddress()); break;
            default: out.add(echo(cmd, body)); break;
        }
        return out;
    }

    private void firmwareTools(int sub, byte[] body, List<byte[]> out) {
        switch (sub) {
            case 0x05: { // [5][yy MM dd][0 0][version a b c][0x55][type BCD 2B]
                String[] v = watch.prop("version", "1.1.0").split("\\.");
                String type = watch.prop("type", "0001");
                int t = Integer.parseInt(type, 16);
                Calendar c = Calendar.getInstance();
                out.add(reply(0x0F, 0x05, bcd(c.get(Calendar.YEAR) % 100), bcd(c.get(Calendar.MONTH) + 1),
                        bcd(c.get(Calendar.DAY_OF_MONTH)), 0, 0, Integer.parseInt(v[0]), Integer.parseInt(v[1]),
                        Integer.parseInt(v[2]), 0x55, t >> 8, t & 0xff));
                break;
            }
            case 0x06: { // [6][counter 6][level][state][0 0 0][charging]
                boolean charging = Boolean.parseBoolean(watch.prop("charging", "false"));
                out.add(reply(0x0F, 0x06, 0, 0, 0, 0, 0, 0, Integer.parseInt(watch.prop("battery", "80")),
                        charging ? 1 : 0, 0, 0, 0, charging ? 1 : 0));
                break;
            }
            case 0x04: // [4][level][0 set / 1 read]
                if (body[2] == 1) {
                    byte[] s = held.getOrDefault("setLight", new byte[]{4, 1, 0});
                    out.add(reply(0x0F, 0x04, s[1], 0x01));
                } else out.add(echo(0x0F, body));
                break;
            case 0x0B: // clean: the history is gone
                for (List<Rec> l : history.values()) l.clear();
                synced.clear();
                System.out.println("watch: data cleared");
                out.add(echo(0x0F, body));
                break;
            case 0x02: // power off
                out.add(echo(0x0F, body));
                new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(watch::goAway, 200);
                break;
            case 0x68: out.add(push.info()); break; // a dial push is coming: the watch's push info
            default: out.add(echo(0x0F, body)); break;
        }
    }

    /** [3][steps 3][mileage m 3][calorie 3] of today. */
    private byte[] sport() {
        int steps = 0;
        Calendar today = Calendar.getInstance();
        for (Rec r : history.get("steps")) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(r.at);
            if (c.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) steps += (int) r.v[0];
        }
        int mileage = steps * 7 / 10, calorie = steps / 25;
        return reply(0x03, 0x03, steps >> 16, steps >> 8, steps, mileage >> 16, mileage >> 8, mileage,
                calorie >> 16, calorie >> 8, calorie);
    }

    /** Step sections: [4][len 12b, index 12b][steps 3][calorie 3][mileage 3][time 4][status]. */
    private void steps(List<byte[]> out) {
        List<Rec> l = handOver("steps");
        for (int i = 0; i < l.size(); i++) {
            int s = (int) l.get(i).v[0], cal = s / 25, mil = s * 7 / 10;
            long t = local(l.get(i).at);
            int[] p = packed(l.size(), i);
            out.add(reply(0x1A, 0x04, p[0], p[1], p[2], s >> 16, s >> 8, s, cal >> 16, cal >> 8, cal,
                    mil >> 16, mil >> 8, mil, (int) (t >> 24), (int) (t >> 16), (int) (t >> 8), (int) t, 60));
        }
    }

    /** Runs: [mode | en 1][tz][len 12b, index 12b][5 bits 0, steps 17b, calorie 17b, mileage 17b][time 4][minutes 2B]. */
    private void runs(List<byte[]> out) {
        List<Rec> l = handOver("run");
        for (int i = 0; i < l.size(); i++) {
            Rec r = l.get(i);
            long s = (long) r.v[0], cal = s / 25, mil = s * 8 / 10;
            long bits = (s << 34) | (cal << 17) | mil; // 51 bits after 5 zero bits: 56 bits in 7 bytes
            int[] p = packed(l.size(), i);
            long t = local(r.at);
            int minutes = r.v.length > 1 ? (int) r.v[1] : 0;
            out.add(reply(0x1B, 0x01, 0, p[0], p[1], p[2], (int) (bits >> 48), (int) (bits >> 40), (int) (bits >> 32),
                    (int) (bits >> 24), (int) (bits >> 16), (int) (bits >> 8), (int) bits,
                    (int) (t >> 24), (int) (t >> 16), (int) (t >> 8), (int) t, minutes >> 8, minutes));
        }
    }

    /** Sleep segments: [1][len][index][start yy MM dd HH mm][end ...][minutes 2B][status 1 deep, 2 light, 3 awake]. */
    private void sleep(List<byte[]> out) {
        List<Rec> l = handOver("sleep");
        for (int i = 0; i < l.size(); i++) {
            Rec r = l.get(i);
            int minutes = (int) r.v[1];
            int[] s = date(r.at), e = date(r.at + minutes * 60000L);
            out.add(reply(0x0C, 0x01, l.size(), i, s[0], s[1], s[2], s[3], s[4], e[0], e[1], e[2], e[3], e[4],
                    minutes >> 8, minutes, (int) r.v[0]));
        }
    }

    /** Last night (all its sleep records, synced or not): [0][start 4][end 4][total 2][deep 2][light 2][awake 2]. */
    private byte[] sleepStats() {
        List<Rec> l = history.get("sleep");
        if (l.isEmpty()) return reply(0x23, 0x00);
        int deep = 0, light = 0, awake = 0;
        for (Rec r : l) {
            if (r.v[0] == 1) deep += (int) r.v[1];
            else if (r.v[0] == 2) light += (int) r.v[1];
            else awake += (int) r.v[1];
        }
        Rec last = l.get(l.size() - 1);
        long s = local(l.get(0).at), e = local(last.at + (long) last.v[1] * 60000L);
        int total = deep + light;
        return reply(0x23, 0x00, (int) (s >> 24), (int) (s >> 16), (int) (s >> 8), (int) s,
                (int) (e >> 24), (int) (e >> 16), (int) (e >> 8), (int) e,
                total >> 8, total, deep >> 8, deep, light >> 8, light, awake >> 8, awake);
    }

    /** [type][len 2B][index 2B][yy MM dd HH mm ss][values]: count (2), records (1) or a live value (3). */
    private void values(int cmd, String kind, int sub, List<byte[]> out) {
        if (sub == 2) {
            out.add(reply(cmd, 0x02, count(kind) >> 8, count(kind)));
            return;
        }
        List<Rec> l = handOver(kind);
        for (int i = 0; i < l.size(); i++) out.add(value(cmd, kind, 0x01, l.size(), i, l.get(i)));
    }

    private byte[] value(int cmd, String kind, int type, int len, int index, Rec r) {
        int[] d = date(r.at);
        int[] v = valueBytes(kind, r.v);
        int[] f = new int[11 + v.length];
        int[] head = {type, len >> 8, len, index >> 8, index, d[0], d[1], d[2], d[3], d[4], d[5]};
        System.arraycopy(head, 0, f, 0, 11);
        System.arraycopy(v, 0, f, 11, v.length);
        return reply(cmd, f);
    }

    private static int[] valueBytes(String kind, double[] v) {
        switch (kind) {
            case "bo": return new int[]{(int) v[0], (int) Math.round((v[0] - (int) v[0]) * 10)};
            case "bp": return new int[]{(int) v[0], (int) v[1], v.length > 2 ? (int) v[2] : 70};
            case "temp": { int t = (int) Math.round(v[0] * 10); return new int[]{t >> 8, t, 0}; }
            case "glu": return new int[]{(int) v[0], (int) Math.round((v[0] - (int) v[0]) * 10)};
            case "ecg": { int hr = (int) v[0]; return new int[]{hr, 0, hr, hr + 6, hr - 6}; }
            default: return new int[]{(int) v[0]};
        }
    }

    /** Microcirculation: [type][len 2B][index 2B][time 4][value float, little-endian]. */
    private void micro(int sub, List<byte[]> out) {
        if (sub == 2) {
            out.add(reply(0x33, 0x02, count("micro") >> 8, count("micro")));
            return;
        }
        List<Rec> l = handOver("micro");
        for (int i = 0; i < l.size(); i++) out.add(microFrame(0x01, l.size(), i, l.get(i)));
    }

    private byte[] microFrame(int type, int len, int index, Rec r) {
        long t = local(r.at);
        int bits = Float.floatToIntBits((float) r.v[0]);
        return reply(0x33, type, len >> 8, len, index >> 8, index, (int) (t >> 24), (int) (t >> 16), (int) (t >> 8), (int) t,
                bits, bits >> 8, bits >> 16, bits >> 24);
    }
    //endregion

    //region measuring

    /** Kinds by measure type (startMeasuring) and their bit in the end notice (BleParse.getHealthTypes). */
    private static String kindOf(int type) {
        switch (type) {
            case 2: return "hr";
            case 4: return "ecg";
            case 5: return "bp";
            case 6: return "bo";
            case 7: return "temp";
            case 8: return "glu";
            case 9: return "stress";
            default: return null;
        }
    }

    private static int endBit(String kind) {
        switch (kind) {
            case "bp": return 0x01;
            case "bo": return 0x02;
            case "micro": return 0x04;
            case "temp": return 0x08;
            case "ecg": return 0x10;
            case "glu": return 0x20;
            case "stress": return 0x40;
            default: return 0x80; // hr
        }
    }

    private static int cmdOf(String kind) {
        switch (kind) {
            case "hr": return 0x0A;
            case "ecg": return 0x45;
            case "bp": return 0x11;
            case "bo": return 0x12;
            case "temp": return 0x40;
            case "glu": return 0x0B;
            default: return 0x5D;
        }
    }

    private void measure(int type, List<byte[]> out) {
        cancelMeasuring();
        out.add(reply(0x09, type));
        String kind = kindOf(type);
        if (kind == null) return; // 0 stops
        double[] v = values(watch.prop("measure." + kind, measured(kind)));
        boolean error = kind.equals(watch.prop("measure.error", ""));
        // an ECG goes on until the app stops it or measure.ecg.seconds from the start (the app's clock, the wall clock)
        boolean ecg = kind.equals("ecg") && !error;
        long until = System.currentTimeMillis() + Long.parseLong(watch.prop("measure.ecg.seconds", "32")) * 1000;
        schedule(kind, v, error, () -> {
            Rec r = new Rec(System.currentTimeMillis(), v);
            if (ecg) ecgWaves(measureRun, ecgId++ % 15 + 1, 0, until);
            if (!kind.equals("stress")) watch.send(value(cmdOf(kind), kind, 0x03, 0, 0, r), 40);
            history.get(kind).add(r);
        }, ecg ? null : endFrame(kind, error));
    }

    private int ecgId;

    /** The wave of measurement run, a packet each 250 ms from the first, while it goes on; then the end notice. */
    private void ecgWaves(int run, int id, int seq, long until) {
        if (run != measureRun) return;
        if (seq > 0 && System.currentTimeMillis() >= until) {
            watch.sendOwn("measureEnd ecg", endFrame("ecg", false));
            return;
        }
        watch.send(ecgWave(id, seq), 0);
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> ecgWaves(run, id, seq + 1, until), 250);
    }

    /** What a measurement gives unless measure.KIND says otherwise. */
    private static String measured(String kind) {
        switch (kind) {
            case "hr": return "76";
            case "ecg": return "74";
            case "bp": return "121/79/75";
            case "bo": return "98.0";
            case "temp": return "36.6";
            case "glu": return "5.8";
            default: return "32";
        }
    }

    private void microTest(int on, List<byte[]> out) {
        cancelMeasuring();
        out.add(reply(0x32, on));
        if (on != 1) return;
        double v = Double.parseDouble(watch.prop("measure.micro", "1.5"));
        boolean error = "micro".equals(watch.prop("measure.error", ""));
        schedule("micro", new double[]{v}, error, () -> {
            Rec r = new Rec(System.currentTimeMillis(), v);
            watch.send(microFrame(0x00, 0, 0, r), 0);
            history.get("micro").add(r);
        }, error ? endFrame("micro", true) : reply(0x32, 0x03));
    }

    /** The result 1 s after the start, then the end notice (if any) 1 s later (an error ends without a result). */
    private void schedule(String kind, double[] v, boolean error, Runnable result, byte[] end) {
        android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
        int run = ++measureRun;
        h.postDelayed(() -> {
            if (run != measureRun) return;
            if (!error) {
                System.out.println("watch: measured " + kind + " " + java.util.Arrays.toString(v));
                result.run();
            }
            h.postDelayed(() -> {
                if (run == measureRun && end != null) watch.sendOwn(error ? "measureError " + kind : "measureEnd " + kind, end);
            }, 1000);
        }, 1000);
    }

    /** A stop (or a new start) drops the measurement in progress. */
    private void cancelMeasuring() {
        measureRun++;
    }

    /** [0xFC][0x09][0][bits][0 0][0xAA 0 level 1 = error]. */
    private static byte[] endFrame(String kind, boolean error) {
        return StandInWatch.frame(0xFC, 0x09, 0x00, endBit(kind), 0, 0, error ? 0xAA : 0, 0, error ? 1 : 0);
    }

    /**
     * ECG wave packet: [0x46][id << 4 | seq][9 samples of 2 bytes] (the app takes a new id as a new recording).
     * The samples swing about the app's baseline, 10000 (EcgUtils.center_wave), by 40: one of its 5 mm
     * boxes each way, so the wave fills the ECG tab's two-box strip and sits inside the report's grid.
     */
    private static byte[] ecgWave(int id, int seq) {
        int[] f = new int[19];
        f[0] = id << 4 | (seq & 0x0F);
        for (int i = 0; i < 9; i++) {
            int x = 10000 + (int) (40 * Math.sin((seq * 9 + i) / 3.0));
            f[1 + 2 * i] = x >> 8;
            f[2 + 2 * i] = x;
        }
        return reply(0x46, f);
    }
    //endregion

    //region firmware update (OtaDfuInitiator: FA requests, FB answers)

    private java.io.ByteArrayOutputStream image;
    private long imageSize, imageCrc;
    private int packs;

    /** FA 00 start, FA 01 packs (FB 80 asks for each batch of 256), FA 02 end: FB 81 0 when the CRC holds, else FB 81 1. */
    private void ota(byte[] f, List<byte[]> out) {
        switch (f[1]) {
            case 0x00:
                imageSize = number(f, 2, 4);
                imageCrc = number(f, 6, 4);
                image = new java.io.ByteArrayOutputStream();
                packs = 0;
                out.add(StandInWatch.frame(0xFB, 0x80));
                break;
            case 0x01:
                if (image == null) return;
                image.write(f, 4, 16);
                if (++packs % 256 == 0) out.add(StandInWatch.frame(0xFB, 0x80));
                break;
            case 0x02: {
                if (image == null) return;
                byte[] data = java.util.Arrays.copyOf(image.toByteArray(), (int) imageSize);
                image = null;
                out.add(StandInWatch.frame(0xFB, 0x81, install(data, data.length - 16, imageCrc) ? 0 : 1));
                break;
            }
            default:
                break;
        }
    }

    /**
     * A firmware image taken whole (SYD here, Realtek and Bluetrum in StandInWatchOta, Nordic in
     * StandInWatchDfu): installed when the CRC-32 of its first covered bytes is crc. ota.error=crc: the
     * first pack came with a bit flipped on the air, so the image fails its CRC.
     */
    boolean install(byte[] data, int covered, long crc) {
        if (data.length > 0 && watch.prop("ota.error", "").equals("crc")) data[0] ^= 0x01;
        java.util.zip.CRC32 c = new java.util.zip.CRC32();
        c.update(data, 0, Math.max(0, covered));
        boolean ok = c.getValue() == crc;
        if (ok) installed(new String(data, 0, Math.min(64, data.length), java.nio.charset.StandardCharsets.ISO_8859_1));
        else System.out.println("watch: firmware image of " + data.length + " bytes fails its CRC check, not installed");
        return ok;
    }

    /** The new firmware's version (its header says "firmware X.Y.Z"); the watch restarts with it. */
    private void installed(String header) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("firmware (\\d+\\.\\d+\\.\\d+)").matcher(header);
        if (m.find()) watch.set("version", m.group(1));
        System.out.println("watch: firmware " + watch.prop("version", "") + " installed, restarting");
        android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
        h.postDelayed(watch::goAway, 300);
        h.postDelayed(watch::comeBack, 3000);
    }

    private static long number(byte[] f, int off, int len) {
        long v = 0;
        for (int i = 0; i < len; i++) v = (v << 8) | (f[off + i] & 0xff);
        return v;
    }
    //endregion

    //region kept things

    /** A read answers the body last set, in the set layout (or six windows, all on). */
    private static byte[] windows(byte[] set, int sub) {
        byte[] ids = {(byte) 0x80, (byte) 0x81, (byte) 0x82, (byte) 0x83, (byte) 0x84, (byte) 0x85};
        if (set == null) {
            set = new byte[18];
            int off = sub == 2 ? 1 : 2; // [1][count][bits 2B][ids] or [3][0][count][bits 2B][ids]
            set[off] = 6;
            set[off + 2] = 0x3F;
            System.arraycopy(ids, 0, set, off + 3, ids.length);
        }
        byte[] f = new byte[20];
        f[0] = 0x1C;
        System.arraycopy(set, 0, f, 1, Math.min(18, set.length));
        f[1] = (byte) sub;
        return f;
    }

    private void addressBook(int sub, byte[] body, List<byte[]> out) {
        if (sub == 0) {
            contacts.clear();
            out.add(reply(0x48, 0x00));
        } else if (sub == 2) {
            if (body[2] == 0 && (body[3] & 0x80) == 0 && isFirstSegment(body)) contacts.clear();
            contacts.add(body.clone());
            out.add(echo(0x48, body));
        } else if (contacts.isEmpty()) {
            out.add(reply(0x48, 0x01, 0x00));
        } else {
            for (byte[] c : contacts) {
                byte[] b = c.clone();
                b[0] = 0x01;
                out.add(echo(0x48, b));
            }
        }
    }

    private boolean isFirstSegment(byte[] body) {
        for (byte[] c : contacts) if (c[2] == 0 && (c[3] & 0x80) == 0) return true;
        return contacts.isEmpty();
    }

    private void card(int op, byte[] body, List<byte[]> out) {
        int slot = op & 0x1F; // purse bit + slot
        switch (op & 0xE0) {
            case 0xC0: // write segment: title (field 1) or code (field 0)
                if ((body[2] & 0x20) != 0 && (body[1] & 0xE0) == 0x20) cards.put(slot, new ArrayList<>());
                cards.computeIfAbsent(slot, k -> new ArrayList<>()).add(body.clone());
                out.add(echo(0x5B, body));
                break;
            case 0xA0: { // count of cards (0xA0) or purses (0xB0)
                int n = 0;
                for (int k : cards.keySet()) if ((k & 0x10) == (slot & 0x10)) n++;
                out.add(reply(0x5B, op, 0, 0, n));
                break;
            }
            case 0x80: { // read: the code segments
                List<byte[]> segs = cards.getOrDefault(slot, new ArrayList<>());
                boolean any = false;
                for (byte[] s : segs) {
                    if ((s[1] & 0xE0) != 0) continue;
                    byte[] b = s.clone();
                    b[0] = (byte) op;
                    out.add(echo(0x5B, b));
                    any = true;
                }
                if (!any) out.add(reply(0x5B, op, 0, 0xA0));
                break;
            }
            default: out.add(echo(0x5B, body)); break;
        }
    }

    /** [1][bond 0][classic BT address 6]. */
    private byte[] btAddress() {
        String[] mac = watch.prop("btAddress", "C0:FF:EE:00:00:02").split(":");
        int[] f = new int[8];
        f[0] = 0x01;
        for (int i = 0; i < 6; i++) f[2 + i] = Integer.parseInt(mac[i], 16);
        return reply(0x5A, f);
    }
    //endregion

    //region frame helpers

    static byte[] reply(int cmd, int... body) {
        int[] f = new int[1 + body.length];
        f[0] = cmd;
        System.arraycopy(body, 0, f, 1, body.length);
        return StandInWatch.frame(f);
    }

    private static byte[] echo(int cmd, byte[] body) {
        byte[] f = new byte[20];
        f[0] = (byte) cmd;
        System.arraycopy(body, 0, f, 1, Math.min(18, body.length));
        return f;
    }

    /** A 12-bit length and a 12-bit index in 3 bytes. */
    private static int[] packed(int len, int index) {
        return new int[]{len >> 4, ((len & 0xF) << 4) | ((index >> 8) & 0xF), index};
    }

    private static int bcd(int v) {
        return ((v / 10) << 4) | (v % 10);
    }

    /** yy MM dd HH mm ss as BCD bytes. */
    private static int[] date(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return new int[]{bcd(c.get(Calendar.YEAR) % 100), bcd(c.get(Calendar.MONTH) + 1), bcd(c.get(Calendar.DAY_OF_MONTH)),
                bcd(c.get(Calendar.HOUR_OF_DAY)), bcd(c.get(Calendar.MINUTE)), bcd(c.get(Calendar.SECOND))};
    }

    /** The watch's clock: local wall time in seconds (the app removes the raw zone offset). */
    private static long local(long ms) {
        return (ms + TimeZone.getDefault().getRawOffset()) / 1000;
    }
    //endregion

    //region names

    /** The BleCmd name of a request frame. */
    static String name(byte[] f) {
        if (f.length < 2) return "?";
        if (f[0] == (byte) 0xFA) return new String[]{"otaDfuCmd", "otaPack", "otaEnd"}[Math.min(f[1] & 0xff, 2)];
        if (f[0] == (byte) 0xB0 || f[0] == (byte) 0xC0) { // picture / dial file push
            String[] step = {"Prepare", "Start", "Data", "End", "?", "Final"};
            return (f[0] == (byte) 0xB0 ? "image" : "push") + step[Math.min(f[1] & 0xff, 5)];
        }
        if (f[0] != (byte) 0xFC) return "unknown";
        int sub = f.length > 2 ? f[2] & 0xff : 0;
        int b1 = f.length > 3 ? f[3] & 0xff : 0;
        switch (f[1] & 0xff) {
            case 0x00: return "setTime";
            case 0x01: return sub >= 0x80 ? "set15Alarm" : allZero(f) ? "cleanAlarm" : "setAlarm";
            case 0x03: return "getSport";
            case 0x06: return "setUserInfo";
            case 0x07: return "setSportTarget";
            case 0x08: return new String[]{"setInfoAlert", "setPhoneAlert", "setSmsAlertName", "setSmsAlertContext",
                    "setAppAlertName", "setAppAlertContext"}[Math.min(sub, 5)];
            case 0x09: return sub == 7 && b1 != 0 ? "startTempMeasuring" : "startMeasuring";
            case 0x0A: return "getHrData";
            case 0x0B: return "getGluData";
            case 0x0C: return "getSleep";
            case 0x0F:
                switch (sub) {
                    case 0x05: return "getFirmware";
                    case 0x06: return "getBattery";
                    case 0x04: return (f[4] == 1) ? "getLight" : "setLight";
                    case 0x50: return "setHrCorrecting";
                    case 0x68: return "pushInfo";
                    case 0x0B: return "deviceClean";
                    case 0x01: return "deviceRestart";
                    case 0x02: return "Shutdown";
                    default: return "firmwareTool";
                }
            case 0x10: return new String[]{"setLostDeviceAlert", "findDevice", "affirmFind"}[Math.min(sub, 2)];
            case 0x11: return "getBloodpPressure";
            case 0x12: return "getBloodOxygen";
            case 0x15: return "setWristOnOff";
            case 0x16: return "setSedentaryAlert";
            case 0x17: return "setUnit";
            case 0x18: return "setHourSelect";
            case 0x19: return sub == 0x82 ? "setCameraNotify" : "setCameraViewOnOff";
            case 0x1A: return sub == 2 ? "getStepSectionNum" : "getStepSectionHistroy";
            case 0x1B: return sub == 2 ? "getRunHistoryNum" : "getRunHistoryData";
            case 0x1C: return new String[]{"windows", "setWindowInfo", "getWindowInfo", "getWindowsSet", "getWindowsChild"}[Math.min(sub, 4)];
            case 0x22: return b1 == 1 ? "getTimingHrTestInfo" : "setTimingHrTest";
            case 0x23: return "getSleepStats";
            case 0x26: return "setLightTime";
            case 0x27: return sub == 1 ? "setScreenSaverLight" : "setScreenSaver";
            case 0x29: return "setWeather";
            case 0x2E: return "setDoNotDisturbCmd";
            case 0x30: return "setHeartBloodAlert";
            case 0x31: return "getFatigueCmd";
            case 0x32: return "setMcroTest";
            case 0x33: return "getMicroData";
            case 0x34: return "setlanguage";
            case 0x35: return new String[]{"setWatchType", "setWatchTypeXY", "setWatchTypeColor", "getWatchType",
                    "setWatchTypeNum", "getEndWatchType"}[Math.min(sub, 5)];
            case 0x36: return "setEventClockList";
            case 0x37: return new String[]{"setTime2", "setTime2", "setTimeCity", "cleanTimeCity", "setTimeLatLng"}[Math.min(sub, 4)];
            case 0x38: return sub == 1 ? "setBPValue" : "getBPValue";
            case 0x40: return "getTempData";
            case 0x41: return sub == 1 ? "getTempTiming" : "setTempTiming";
            case 0x43: return "setTempAlert";
            case 0x44: return "getWatchGroup";
            case 0x45: return "getEcgHrData";
            case 0x47: return "setHidTouch";
            case 0x48: return new String[]{"cleanAddressBook", "getAddressBook", "sendAddressBook"}[Math.min(sub, 2)];
            case 0x50: return new String[]{"female", "setDueDate", "setMpInfo", "getMenstruationInfo", "enableFemaleHealth"}[Math.min(sub, 4)];
            case 0x58: return sub == 2 ? "getGluValue" : "setGluValue";
            case 0x5A: return "openBT";
            case 0x5B:
                switch (sub & 0xF0) {
                    case 0x80: return "getCard";
                    case 0x90: return "getPurse";
                    case 0xA0: return "getCardSize";
                    case 0xB0: return "getPurseSize";
                    case 0xC0: return "setCard";
                    case 0xD0: return "setPurse";
                    default: return "card";
                }
            case 0x5D: return "getStressData";
            default: return String.format("cmd%02X", f[1] & 0xff);
        }
    }

    private static boolean allZero(byte[] f) {
        for (int i = 2; i < f.length; i++) if (f[i] != 0) return false;
        return true;
    }
    //endregion
}
