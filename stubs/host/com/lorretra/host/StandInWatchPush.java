// Part of the plain stand-in for the watch device: receives pictures and dial files the app pushes to it.
package com.lorretra.host;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Two block protocols, the same in shape: a prepare frame (block count and a 16-bit sum of all
 * bytes), then for each 4 KB block a start frame (offset and the block's sum) and 256 data packets of
 * [head][index 2B][16 bytes], then the final frame. Pictures (BleSendImage) come as B0 requests and
 * are answered B1; dial files (MrdPushParse) come as C0 requests answered C1, after the app asks for
 * the watch's push info with FC 0F 68. Answers: 80 prepare ok, 81 block may come, 84 block taken,
 * 85 final (00 00 when every sum holds); 86 is the watch stopping the push. Several packets may come
 * in one write when the app raised the MTU. The key push.stop=N makes the watch stop after N data
 * packets.
 */
class StandInWatchPush {
    private final StandInWatch watch;
    private ByteArrayOutputStream file;
    private final byte[] block = new byte[4096];
    private int head, blocks, sum, blockSum, blockLength, packets, total;
    private long size;
    private boolean stopped;
    /** The last push that arrived whole: its head (0xB0 picture, 0xC0 dial file) and bytes. */
    int lastHead;
    byte[] last;

    StandInWatchPush(StandInWatch watch) {
        this.watch = watch;
    }

    /** FC 0F 68: [0F 68][sub product][1 = dial][product][ble version][project][block size][pro2]. */
    byte[] info() {
        return StandInWatchProtocol.reply(0x0F, 0x68, 0, 1, 1, 1, 0, 0x10, 0);
    }

    void answer(byte[] f, List<byte[]> out) {
        for (int at = 0; at + 4 <= f.length; at += 20) {
            byte[] p = Arrays.copyOfRange(f, at, Math.min(f.length, at + 20));
            if (p[0] != f[0]) break;
            packet(p, out);
            if (p[1] != 0x02) break; // only data packets come several in one write
        }
    }

    private void packet(byte[] p, List<byte[]> out) {
        int answer = (p[0] & 0xff) + 1;
        switch (p[1]) {
            case 0x00: // prepare: pictures [0 0][w h][size 4][blocks][sum 2]; dial files [7 info][1 0][blocks][sum 2]
                head = p[0] & 0xff;
                boolean picture = head == 0xB0;
                size = picture ? number(p, 6, 4) : -1;
                blocks = p[picture ? 10 : 11] & 0xff;
                sum = (int) number(p, picture ? 11 : 12, 2);
                file = new ByteArrayOutputStream();
                packets = 0;
                stopped = false;
                System.out.println("watch: " + (picture ? "picture of " + size + " bytes" : "dial file") + " coming, " + blocks + " blocks");
                out.add(StandInWatch.frame(answer, 0x80, 0));
                break;
            case 0x01: // block start: [offset 4][0 1 0][0][sum 2]
                if (file == null || stopped) return;
                long offset = number(p, 2, 4);
                blockSum = (int) number(p, 10, 2);
                blockLength = size < 0 ? 4096 : (int) Math.min(4096, size - offset);
                Arrays.fill(block, (byte) 0);
                total = 0;
                out.add(StandInWatch.frame(answer, 0x81, offset == file.size() ? 0 : 1));
                break;
            case 0x02: { // data [index 2][16 bytes]
                if (file == null || stopped) return;
                int index = (int) number(p, 2, 2);
                System.arraycopy(p, 4, block, index * 16, Math.min(16, p.length - 4));
                total++;
                if (++packets == Integer.parseInt(watch.prop("push.stop", "-1"))) {
                    stopped = true;
                    System.out.println("watch: stops the push after " + packets + " packets");
                    out.add(StandInWatch.frame(answer, 0x86));
                    return;
                }
                if (index != 255) return;
                file.write(block, 0, Math.max(0, blockLength));
                boolean ok = total == 256 && sum(Arrays.copyOf(block, Math.max(0, blockLength))) == blockSum;
                if (!ok) System.out.println("watch: block " + (file.size() + 4095) / 4096 + " of " + blocks + " broken");
                out.add(StandInWatch.frame(answer, 0x84, ok ? 0 : 1));
                break;
            }
            case 0x05: { // final
                if (file == null || stopped) return;
                byte[] got = file.toByteArray();
                boolean ok = (got.length + 4095) / 4096 == blocks && (sum(got) & 0xffff) == sum && (size < 0 || got.length == size);
                System.out.println("watch: " + (head == 0xB0 ? "picture" : "dial file") + " of " + got.length + " bytes " + (ok ? "received" : "broken"));
                if (ok) {
                    lastHead = head;
                    last = got;
                }
                file = null;
                out.add(StandInWatch.frame(answer, 0x85, ok ? 0 : 1, 0));
                break;
            }
            case 0x03: // the app gives up
                file = null;
                System.out.println("watch: push ended by the phone");
                break;
            default:
                break;
        }
    }

    private static long number(byte[] f, int off, int len) {
        long v = 0;
        for (int i = 0; i < len; i++) v = (v << 8) | (f[off + i] & 0xff);
        return v;
    }

    private static int sum(byte[] b) {
        int s = 0;
        for (byte x : b) s += x & 0xff;
        return s & 0xffff;
    }
}
