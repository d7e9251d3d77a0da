/*
 * Wraps the phone's Bluetooth manager and adapter, both looked up once in the constructor, and
 * adds static byte helpers for the BLE code. Most adapter methods check for a null adapter and
 * catch SecurityException, so a missing adapter or permission gives false, an empty set or an
 * empty list instead of an exception. getUUID walks an advertising record's length-type-data
 * structures and collects service UUIDs and the appearance into a ScanRecordBean.
 */
package com.lorretra.manridyblelib.BleTool;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lorretra.manridyblelib.Adapter.BleItem;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.bean.ScanAppearance;
import com.lorretra.manridyblelib.BleTool.bean.ScanRecordBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bluetooth adapter access plus the byte helpers used by the BLE code.
 */
public class BleTool {
    private final Context context;
    private BluetoothManager manager;
    private BluetoothAdapter adapter;

    public BleTool(Context context) {
        // Keeping the application context means a long-lived BleTool holds no activity; the given
        // context is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) adapter = manager.getAdapter();
        } catch (Exception ignored) {
        }
        // The default adapter is the fallback when the system service or its adapter is
        // unavailable; adapter can still be null, and GetAdapter returns it as is, so callers of
        // GetAdapter must handle null.
        if (adapter == null) adapter = BluetoothAdapter.getDefaultAdapter();
    }

    //region adapter
    /** True when Bluetooth is switched on. */
    public boolean isBleOpen() {
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** True when the phone has a Bluetooth LE adapter. */
    public boolean hasBle() {
        // Starting at true means a failing PackageManager lookup leaves the answer to the adapter
        // null check alone.
        boolean feature = true;
        try {
            feature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        } catch (Exception ignored) {
        }
        return adapter != null && feature;
    }

    /** Asks the user to switch Bluetooth on when it is off (the system's enable request; apps may not switch it themselves). */
    public void openBLE() {
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the stored context is normally the
            // application context, not an activity.
            if (adapter != null && !adapter.isEnabled())
                context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (SecurityException ignored) {
        }
    }

    public BluetoothAdapter GetAdapter() {
        return adapter;
    }

    public Set<BluetoothDevice> getBondedDevices() {
        try {
            if (adapter != null) {
                Set<BluetoothDevice> set = adapter.getBondedDevices();
                if (set != null) return set;
            }
        } catch (SecurityException ignored) {
        }
        // The empty set is immutable, so callers must not add to the result; it is returned for a
        // null adapter, a null bonded set or a denied permission.
        return Collections.emptySet();
    }

    /** Devices connected over GATT. */
    public List<BluetoothDevice> getConnectedDevices() {
        try {
            if (manager != null) {
                List<BluetoothDevice> list = manager.getConnectedDevices(BluetoothProfile.GATT);
                if (list != null) return list;
            }
        } catch (Exception ignored) {
        }
        // Unlike getBondedDevices, the fallback here is a new, mutable list.
        return new ArrayList<>();
    }

    /** Starts bonding with the device (classic BT / HID); false when it cannot start. */
    public boolean createBond(String mac) {
        try {
            // checkBluetoothAddress accepts only upper-case colon form such as
            // "AA:BB:CC:DD:EE:FF", so other input returns false before getRemoteDevice could
            // throw.
            if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) return false;
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            // An existing bond counts as success and no new bonding is started.
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) return true;
            return device.createBond();
        } catch (Exception e) {
            return false;
        }
    }

    /** Removes the bond through the hidden removeBond method. */
    public boolean removeBond(String mac) {
        try {
            if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) return false;
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            // Any failure, such as a missing method or a denied call, ends in false; only a
            // Boolean true result counts as removed.
            Method m = device.getClass().getMethod("removeBond");
            Object r = m.invoke(device);
            return r instanceof Boolean && (Boolean) r;
        } catch (Exception e) {
            return false;
        }
    }
    //endregion

    //region bytes
    /** Hex pairs separated by spaces, for logs; null gives "". */
    public static String ByteToString(byte[] bytes) {
        return HexUtil.byteToString(bytes);
    }

    /** One char per byte (ISO-8859-1), so UTF-16BE digits read as "\0" "1" "\0" "2". */
    public static String ByteToString2(byte[] bytes) {
        if (bytes == null) return "";
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) chars[i] = (char) (bytes[i] & 0xff);
        return new String(chars);
    }

    /** Six bytes as "AA:BB:CC:DD:EE:FF". */
    public static String ByteToMAC(byte[] mac) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mac.length; i++) {
            if (i > 0) sb.append(':');
            sb.append(String.format(Locale.US, "%02X", mac[i] & 0xff));
        }
        return sb.toString();
    }

    /** Unsigned values of the bytes. */
    public static int[] b_or_int(byte[] bytes) {
        int[] out = new int[bytes == null ? 0 : bytes.length];
        for (int i = 0; i < out.length; i++) out[i] = bytes[i] & 0xff;
        return out;
    }

    /** 16-bit value, low byte first. */
    public static byte[] intToBytes(int value) {
        // Example: 0x1234 gives {0x34, 0x12}; bits above the low 16 are dropped.
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    /** len bytes of value, low byte first. */
    public static byte[] longToBytes(long value, int len) {
        byte[] out = new byte[len];
        // Example: longToBytes(0x010203, 4) gives {0x03, 0x02, 0x01, 0x00}.
        for (int i = 0; i < len; i++) out[i] = (byte) (value >> (8 * i));
        return out;
    }

    /** Index of the item tracking the device's address, or -1. */
    public static int hasBleItem(CopyOnWriteArrayList<BleItem> list, BleBase base) {
        // A null list, a null device or a device without an address gives -1.
        if (list == null || base == null || base.getAddress() == null) return -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isDevice(base.getAddress())) return i;
        }
        return -1;
    }

    /**
     * Sixteen- and 32-bit UUIDs become full UUIDs by padding to eight hex digits and appending
     * this Bluetooth base suffix.
     */
    private static final String BASE_UUID = "-0000-1000-8000-00805f9b34fb";

    /** Service UUIDs (AD types 0x02-0x07) and appearance (0x19) of an advertising record. */
    public static ScanRecordBean getUUID(byte[] scanRecord) {
        ScanRecordBean bean = new ScanRecordBean();
        if (scanRecord == null) return bean;
        int i = 0;
        while (i < scanRecord.length) {
            // Each structure is one length byte followed by len bytes: the type byte and len - 1
            // data bytes.
            int len = scanRecord[i] & 0xff;
            // a zero length ends the data; a structure running past the record is ignored
            if (len == 0 || i + len >= scanRecord.length) break;
            int type = scanRecord[i + 1] & 0xff;
            int start = i + 2;
            int end = i + 1 + len; // exclusive
            switch (type) {
                case 0x02:
                case 0x03:
                    // Example: structure {03, 03, 0D, 18} has len 3 and type 0x03; data bytes 0D
                    // 18 read low byte first give 0x180D, formatted as "0000180d" plus the suffix,
                    // and i then moves on by 4.
                    for (int p = start; p + 1 < end; p += 2) {
                        int v = (scanRecord[p] & 0xff) | ((scanRecord[p + 1] & 0xff) << 8);
                        bean.getUuids().add(UUID.fromString(String.format(Locale.US, "%08x", v) + BASE_UUID));
                    }
                    break;
                case 0x04:
                case 0x05:
                    // Four bytes per UUID, low byte first; a trailing group shorter than four
                    // bytes is skipped.
                    for (int p = start; p + 3 < end; p += 4) {
                        long v = (scanRecord[p] & 0xffL) | ((scanRecord[p + 1] & 0xffL) << 8)
                                | ((scanRecord[p + 2] & 0xffL) << 16) | ((scanRecord[p + 3] & 0xffL) << 24);
                        bean.getUuids().add(UUID.fromString(String.format(Locale.US, "%08x", v) + BASE_UUID));
                    }
                    break;
                case 0x06:
                case 0x07:
                    for (int p = start; p + 15 < end; p += 16) {
                        long lsb = 0, msb = 0;
                        // 128-bit UUIDs arrive least significant byte first, so bytes p..p+7 read
                        // backwards form the low half and bytes p+8..p+15 the high half.
                        for (int k = 7; k >= 0; k--) lsb = (lsb << 8) | (scanRecord[p + k] & 0xff);
                        for (int k = 15; k >= 8; k--) msb = (msb << 8) | (scanRecord[p + k] & 0xff);
                        bean.getUuids().add(new UUID(msb, lsb));
                    }
                    break;
                case 0x19:
                    if (start + 1 < end) {
                        // The appearance is a 16-bit code sent low byte first and mapped through
                        // ScanAppearance.valueCode; a structure with fewer than two data bytes
                        // leaves the appearance unset.
                        int code = (scanRecord[start] & 0xff) | ((scanRecord[start + 1] & 0xff) << 8);
                        bean.setAppearance(ScanAppearance.valueCode(code));
                    }
                    break;
                default:
                    break;
            }
            // Skips the length byte plus len bytes to reach the next structure; unknown types take
            // this path too.
            i += len + 1;
        }
        return bean;
    }
    //endregion
}
