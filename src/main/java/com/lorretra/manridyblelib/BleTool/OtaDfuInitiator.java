package com.lorretra.manridyblelib.BleTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * Firmware update over the app's own BLE link (20-byte packets, request head 0xFA, watch head 0xFB):
 * <pre>
 * FA 00 [size 4B][crc32 4B][pack total 2B]   start (otaDfuCmd)
 * FB 80                                      watch: send the next batch of up to 256 packs
 * FA 01 [pack index 2B][16 data bytes]       one pack (last one zero padded)
 * FA 02 [pack total 2B][crc32 4B]            end, after the last pack
 * FB 81 [status]                             watch: 0 = image verified and installed
 * </pre>
 * The CRC32 covers the image without its 16-byte trailer, as OTACore checks it.
 */
public class OtaDfuInitiator {
    public static final byte HEAD = (byte) 0xFA;
    public static final int PACK_DATA = 16;
    public static final int TRAILER = 16;
    public static final int BATCH = 256;

    private final String binPath;
    private long crc32 = -1;
    private byte[] image;
    private int packTotal = 0;
    private int packIndex = 0;
    private int packCnt = 0;
    private boolean endSent = false;

    /** crc32Hex is the expected CRC32 in hex; empty or "0" means it is computed from the file. */
    public OtaDfuInitiator(String binPath, String crc32Hex) {
        this.binPath = binPath;
        if (crc32Hex != null && !crc32Hex.trim().isEmpty()) {
            try {
                long v = Long.parseLong(crc32Hex.trim(), 16);
                if (v != 0) crc32 = v & 0xFFFFFFFFL;
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public OtaDfuInitiator(String binPath) {
        this(binPath, null);
    }

    /** Reads the image; false when it is missing, too short or too large for 16-bit pack numbers. */
    public boolean loadImageFile() {
        try {
            if (binPath == null) return false;
            File file = new File(binPath);
            if (!file.isFile()) return false;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = new FileInputStream(file)) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            }
            byte[] data = out.toByteArray();
            if (data.length <= TRAILER) return false;
            int total = (data.length + PACK_DATA - 1) / PACK_DATA;
            if (total > 0xFFFF) return false;
            image = data;
            packTotal = total;
            packIndex = 0;
            packCnt = 0;
            endSent = false;
            if (crc32 < 0) {
                CRC32 crc = new CRC32();
                crc.update(data, 0, data.length - TRAILER);
                crc32 = crc.getValue();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** FA 00 start packet: [size][crc32][pack total]. */
    public byte[] otaDfuCmd() {
        byte[] f = new byte[20];
        f[0] = HEAD;
        f[1] = 0x00;
        int size = image == null ? 0 : image.length;
        put(f, 2, size, 4);
        put(f, 6, crc32 < 0 ? 0 : crc32, 4);
        put(f, 10, packTotal, 2);
        return f;
    }

    /** Starts a new batch (after FB 80). */
    public void resetPackCnt() {
        packCnt = 0;
    }

    /** Counts one confirmed pack of the batch and returns the count. */
    public int otaPackCntAccumulate() {
        return ++packCnt;
    }

    /** The next FA 01 pack, then the FA 02 end packet once, then null. */
    public byte[] getOtaNextPack() {
        if (image == null) return null;
        byte[] f = new byte[20];
        f[0] = HEAD;
        if (packIndex < packTotal) {
            f[1] = 0x01;
            put(f, 2, packIndex, 2);
            int off = packIndex * PACK_DATA;
            System.arraycopy(image, off, f, 4, Math.min(PACK_DATA, image.length - off));
            packIndex++;
            return f;
        }
        if (endSent) return null;
        endSent = true;
        f[1] = 0x02;
        put(f, 2, packTotal, 2);
        put(f, 4, crc32, 4);
        return f;
    }

    /** Packs sent so far. */
    public int progress() {
        return packIndex;
    }

    public int getOtaFilePackTotalNum() {
        return packTotal;
    }

    private static void put(byte[] f, int off, long v, int len) {
        for (int i = 0; i < len; i++) f[off + i] = (byte) (v >> (8 * (len - 1 - i)));
    }
}
