/*
 * Prepares a file for block-wise transfer with 0xC0 commands. init loads the whole file into
 * memory and sets final_cmd; getPrepare then counts 4096-byte blocks and sums the bytes. Each
 * getStart call moves to the next block, copies it into the shared outputStream that get4kStream
 * exposes, and returns a header with the block's offset and byte sum; once every block has been
 * handed out, it returns final_cmd instead. getData and getEND build the data and end packets.
 * init must come before getPrepare, which reads the loaded file and resets the counters getStart
 * uses.
 */
package com.lorretra.manridyblelib.BleTool.install;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MrdCmdTool {
    /**
     * Count of blocks getStart has already handed out; getPrepare resets it to 0.
     */
    public int sendLength = 0;
    /**
     * Number of 4096-byte blocks in the file, rounded up.
     */
    public int maxLength = 0;
    public byte[] prepare_cmd = new byte[]{(byte) 0xc0, 0x00}; // 准备包
    public byte[] start_cmd = new byte[]{(byte) 0xc0, 0x01}; // 开始发送
    public byte[] data_cmd = new byte[]{(byte) 0xc0, 0x02}; // 数据包
    public byte[] end_cmd = new byte[]{(byte) 0xc0, 0x03};  // 结束包
    /**
     * init fills the first four bytes; bytes 4 to 19 stay zero.
     */
    public byte[] final_cmd = new byte[20];
    /**
     * Reused for each block, so get4kStream holds only the block from the latest getStart.
     */
    private ByteArrayOutputStream outputStream;

    private byte[] buff;
    private long c1c0All = 0;


    public MrdCmdTool() {
        outputStream = new ByteArrayOutputStream();
    }

    public ByteArrayOutputStream get4kStream(){
        return outputStream;
    }

    public void init(InputStream inputStream, int crcHigh) throws IOException {
        c1c0All = 0;
        buff = null;
        buff = toBuff(inputStream);
        final_cmd[0] = (byte) 0xc0;
        final_cmd[1] = (byte) 0x05;
        // Splits crcHigh into decimal hundreds and remainder, so 1234 gives 12 and 34; the casts
        // keep only the low 8 bits of each.
        final_cmd[2] = (byte) (crcHigh / 100);
        final_cmd[3] = (byte) (crcHigh % 100);
    }

    public void init(String filePath, int crcHigh) throws IOException {
        c1c0All = 0;
        buff = null;
        buff = toBuff(filePath);
        final_cmd[0] = (byte) 0xc0;
        final_cmd[1] = (byte) 0x05;
        final_cmd[2] = (byte) (crcHigh / 100);
        final_cmd[3] = (byte) (crcHigh % 100);
    }

    /**
     * Returns 15 bytes without padding: the header, the low byte of each of the seven arguments, a
     * fixed 1 and 0, the block count, the 16-bit byte sum, and a fixed 1.
     */
    public ByteArrayOutputStream getPrepare(int bleVersion, int projectID, int blockSize,
                                            int pro2, int product_id, int sub_product_id, int ota_dial_addresss) {
        outputStream.reset();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        sendLength = 0;
        maxLength = 0;
        stream.write(prepare_cmd, 0, prepare_cmd.length);
        stream.write(bleVersion & 0xff);//ble_version
        stream.write(projectID & 0xff);//project id
        stream.write(blockSize & 0xff);//PackLength
        stream.write(pro2 & 0xff);
        stream.write(product_id & 0xff);//product_id
        stream.write(sub_product_id & 0xff);//sub_product_id
        stream.write(ota_dial_addresss & 0xff);//OTA or DIAL
        stream.write(1);
        stream.write(0);
        // init must have run first, or buff is null and this throws.
        int buffLength = buff.length;
        // A 10000-byte file gives 2 full blocks plus 1808 bytes, so maxLength is 3; an empty file
        // gives 0, and the first getStart returns final_cmd at once.
        if (buffLength % 4096 == 0){
            maxLength = buffLength / 4096;
        }else{
            maxLength = buffLength / 4096 + 1;
        }

        // Only the low byte is sent, so a count above 255 blocks wraps.
        stream.write(maxLength & 0xff);//number of 4k packets
        long c1c0crc = 0;
        for (byte b: buff){
            c1c0crc += (b &0xff);
        }
        // Sends the low 16 bits of the unsigned byte sum, high byte first: a sum of 70000
        // (0x11170) is sent as 0x11 0x70.
        stream.write((int) (((0xff00 &c1c0crc)/256)));
        stream.write((int) (0xff & c1c0crc));
        stream.write(1);
        return stream;
    }

    /**
     * Always 20 bytes: the 0xC0 0x03 header and 18 zeros; the try exists only because
     * OutputStream.write(byte[]) declares IOException.
     */
    public ByteArrayOutputStream getEND(){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(end_cmd, 0, end_cmd.length);
        try {
            stream.write(new byte[18]);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return stream;
    }

    public ByteArrayOutputStream getStart(){
        ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
        if (sendLength == maxLength){
            dataStream.write(final_cmd, 0, final_cmd.length);
        }else{
            dataStream.write(start_cmd, 0, start_cmd.length);
            // This is the block's offset in the file; sendLength is advanced before the block is
            // read, so each call covers the next 4096 bytes.
            int index = sendLength * 1024 * 4; //每次发送一包
            sendLength++;
            // Offset 8192 is sent as 00 00 20 00, most significant byte first.
            dataStream.write(((~0xffffff & index) / 0x1000000));  // 取高8位
            dataStream.write(((0xff0000 & index) / 0x10000)); // 取中间8位
            dataStream.write(((0xff00 & index) / 0x100)); // 取中间8位
            dataStream.write((0xff & index));  // 取低8位

            dataStream.write(0);
            dataStream.write(1);
            dataStream.write(0);
            //写入一包
            outputStream.reset();
            // Copies a full block unless fewer than 4096 bytes remain; an exact 4096-byte
            // remainder takes the else branch but copies the same amount.
            if(buff.length > index + 4096){
                outputStream.write(buff, index, 4 * 1024);
            }else{
                outputStream.write(buff, index, buff.length - index);
            }
            byte[] bytes = outputStream.toByteArray();
            // A full block can sum to more than 65535, so only the low 16 bits go into the packet.
            int c1c0 = 0;
            for (byte b:bytes){
                c1c0 += ((b & 0xff));
            }
            c1c0All += c1c0;

            dataStream.write(0);
            dataStream.write(c1c0 >> 8 & 0xff);
            dataStream.write(c1c0 & 0xff);
        }
        return dataStream;
    }

    /**
     * The packet is the header, the index as two bytes, and the data unchanged; nothing limits the
     * data's length.
     */
    public ByteArrayOutputStream getData(int index,byte[] data){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(data_cmd, 0, data_cmd.length);
        stream.write((0xff00 & index) / 0x100);
        stream.write(0xff & index);
        //16byte write
        byte[] temp = new byte[16];
        for (int i = 0; i < 16; i++) {
            if (data.length > 15 - i) {//数组长度大于15-i
                temp[i] = data[15 - i];
            }
        }
        stream.write(data,0,data.length);
        return stream;
    }
    /**
     * Reads the file in 1 KiB chunks until end of stream.
     */
    private byte[] toBuff(String filePath) throws IOException {
        File file = new File(filePath);
        FileInputStream fps = new FileInputStream(file);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead = 0;
        while ((bytesRead = fps.read(buffer)) != -1) {
            outputStream.write(buffer,0,bytesRead);
        }
        fps.close();
        outputStream.close();
        return outputStream.toByteArray();
    }

    /**
     * Sizes the buffer from available() and fills it with one read call.
     */
    private byte[] toBuff(InputStream inputStream) throws IOException {
        byte[] bytes = new byte[inputStream.available()];
        inputStream.read(bytes);
        return bytes;
    }



}
