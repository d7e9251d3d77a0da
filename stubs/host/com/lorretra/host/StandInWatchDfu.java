// Part of the plain stand-in for the watch device: a Nordic watch's Secure DFU service, which takes an image from Nordic's DFU library.
package com.lorretra.host;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * A second BluetoothGatt the phone opens to a Nordic watch (type 0203) while the app's link is up (the
 * DFU library's) finds the Secure DFU service 0xFE59 of nRF5 SDK's "DFU transport: BLE": a control point
 * 8ec90001 (write, notify) and a packet characteristic 8ec90002 (write without response). Each request
 * on the control point is answered [60][op code][result, 01 success][...], numbers little-endian:
 * 06 select TYPE (max object size, offset, CRC-32), 01 create TYPE SIZE (1 the command object, 2 a data
 * object), 02 N (a packet receipt notification, a checksum answer, every N data packets; 0 none),
 * 03 checksum (offset, CRC-32), 04 execute. The objects come on the packet characteristic. The command
 * object is the init packet, which says the image's size; a data object's offset and CRC-32 run over the
 * image from its start. The watch's ATT MTU stays 23: packets of 20 bytes. The last data object executed,
 * the watch installs the image as the other paths do (StandInWatchProtocol.install) and restarts.
 * push.stop=N: the watch drops the link after N data packets.
 */
class StandInWatchDfu extends StandInWatchLink {
    static final UUID SERVICE = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb");
    static final UUID CONTROL = UUID.fromString("8ec90001-f315-4f60-9fb8-838830daea50");
    static final UUID PACKET = UUID.fromString("8ec90002-f315-4f60-9fb8-838830daea50");
    private static final int MTU = 23, COMMAND_MAX = 256, DATA_MAX = 4096;

    private BluetoothGattCharacteristic control;
    private int type, prn, sincePrn, packets;
    /** The command object and its created size. */
    private ByteArrayOutputStream command = new ByteArrayOutputStream();
    private int commandSize;
    /** The image: its size from the executed init packet (-1 none yet), how much came, where the data object ends, how much is executed. */
    private byte[] image;
    private int size = -1, offset, end, executed;

    StandInWatchDfu(StandInWatch watch) {
        super(watch, "DFU service");
    }

    @Override
    BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        control = new BluetoothGattCharacteristic(CONTROL,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        control.addDescriptor(new BluetoothGattDescriptor(StandInWatch.CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic packet = new BluetoothGattCharacteristic(PACKET,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(control);
        service.addCharacteristic(packet);
        return service;
    }

    @Override
    int mtu(int asked) {
        return Math.min(asked, MTU);
    }

    @Override
    void written(UUID ch, byte[] frame) {
        if (CONTROL.equals(ch)) request(frame);
        else packet(frame);
    }

    private void request(byte[] f) {
        if (!linked || f.length == 0) return;
        int op = f[0] & 0xff;
        String name = op < 7 ? new String[]{"dfu?", "dfuCreate", "dfuPrn", "dfuChecksum", "dfuExecute", "dfu?", "dfuSelect"}[op] : "dfu?";
        watch.received().add(name);
        System.out.println("watch <- " + name + " " + StandInWatch.hex(f, f.length)); // the whole frame: its zeros are values
        switch (op) {
            case 0x06: // select [type]
                type = f[1];
                if (type == 1) answer(op, 1, COMMAND_MAX, command.size(), crc(command.toByteArray(), command.size()));
                else if (type == 2) answer(op, 1, DATA_MAX, offset, crc(image, offset));
                else answer(op, 0x07); // unsupported type
                break;
            case 0x01: { // create [type][size 4]
                int n = (int) number(f, 2, 4);
                if (f[1] == 1) {
                    if (n > COMMAND_MAX) {
                        answer(op, 0x04); // insufficient resources
                        break;
                    }
                    type = 1;
                    command = new ByteArrayOutputStream();
                    commandSize = n;
                    answer(op, 1);
                } else if (f[1] == 2) {
                    if (size < 0 || n > DATA_MAX || executed + n > size) {
                        answer(op, size < 0 ? 0x08 : 0x04); // operation not permitted without an init packet
                        break;
                    }
                    type = 2;
                    offset = executed; // what came of an object not executed is dropped
                    end = executed + n;
                    answer(op, 1);
                } else {
                    answer(op, 0x07);
                }
                break;
            }
            case 0x02: // packet receipt notifications [N 2]
                prn = (int) number(f, 1, 2);
                sincePrn = 0;
                answer(op, 1);
                break;
            case 0x03:
                if (type == 1) answer(op, 1, command.size(), crc(command.toByteArray(), command.size()));
                else answer(op, 1, offset, crc(image, offset));
                break;
            case 0x04:
                execute();
                break;
            default:
                answer(op, 0x02); // op code not supported
                break;
        }
    }

    /** The command object: the init packet gives the image's size. The last data object: the image is installed. */
    private void execute() {
        if (type == 1) {
            Matcher m = Pattern.compile("(\\d+) bytes").matcher(new String(command.toByteArray(), StandardCharsets.ISO_8859_1));
            if (command.size() != commandSize || !m.find()) {
                answer(4, 0x05); // invalid object
                return;
            }
            size = Integer.parseInt(m.group(1));
            image = new byte[size];
            offset = end = executed = packets = 0;
            System.out.println("watch: firmware image of " + size + " bytes coming");
            answer(4, 1);
        } else if (offset != end || size < 0) {
            answer(4, 0x08); // not all of the object came
        } else {
            executed = offset;
            if (executed < size) answer(4, 1);
            else answer(4, watch.protocol().install(image, size, crc(image, size)) ? 1 : 0x0A); // operation failed
        }
    }

    private void packet(byte[] p) {
        if (!linked) return;
        if (type == 1) {
            if (command.size() + p.length <= commandSize) command.write(p, 0, p.length);
            return;
        }
        if (size < 0 || offset + p.length > end) return;
        System.arraycopy(p, 0, image, offset, p.length);
        offset += p.length;
        watch.received().add("dfuPacket");
        if (++packets == Integer.parseInt(watch.prop("push.stop", "-1"))) {
            System.out.println("watch: stops the firmware transfer after " + packets + " packets");
            drop();
        } else if (prn > 0 && ++sincePrn == prn) {
            sincePrn = 0;
            answer(3, 1, offset, crc(image, offset));
        }
    }

    /** Notifies [60][op][result][each value as 4 bytes little-endian] on the control point 20 ms later, if the link is still up then. */
    private void answer(int op, int result, long... values) {
        byte[] frame = new byte[3 + 4 * values.length];
        frame[0] = 0x60;
        frame[1] = (byte) op;
        frame[2] = (byte) result;
        for (int i = 0; i < values.length; i++) {
            for (int b = 0; b < 4; b++) frame[3 + 4 * i + b] = (byte) (values[i] >> (8 * b));
        }
        notify(control, frame);
    }

    private static long crc(byte[] b, int n) {
        CRC32 c = new CRC32();
        if (b != null) c.update(b, 0, n);
        return c.getValue();
    }

    private static long number(byte[] f, int off, int len) {
        long v = 0;
        for (int i = len - 1; i >= 0; i--) v = (v << 8) | (f[off + i] & 0xff);
        return v;
    }
}
