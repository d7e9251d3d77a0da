/*
 * Reads a whole stream into memory in 512-byte chunks. It can take an OkHttp Response, which is
 * returned as a fresh re-readable ByteArrayInputStream. It can take a ResponseBody, which is
 * returned as bytes. It can take an asset file name, which is returned as bytes with the asset
 * stream closed afterwards. The Response and ResponseBody versions print any IOException and
 * return null. The InputStream and asset versions throw it to the caller.
 */
package com.lorretra.iband_new.activity.setting.watchtype.tool;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class StreamUtil {
    public static InputStream convert(Response response) {
        try {
            InputStream inputStream = response.body().byteStream();
            try {
                // Streams that do not support reset throw here. The error is ignored, and reading
                // continues from the current position.
                inputStream.reset();
            }catch (Exception e){
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] data = new byte[512];

            int count = -1;
            // read returns -1 at the end of the stream, and only count bytes are copied from each
            // read. A body of 1100 bytes is copied as chunks of 512, 512 and 76.
            while((count = inputStream.read(data)) != -1){
                outputStream.write(data, 0, count);
            }
            outputStream.flush();
            // Wrapping the buffered bytes lets the caller read the data again after the network
            // body has been consumed.
            inputStream = new ByteArrayInputStream(outputStream.toByteArray());
            return inputStream;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] convert(ResponseBody body) {
        try {
            InputStream inputStream = body.byteStream();
            try {
                inputStream.reset();
            }catch (Exception e){
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] data = new byte[512];

            int count = -1;
            while((count = inputStream.read(data)) != -1){outputStream.write(data, 0, count);}
            outputStream.flush();
            return outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] getWatchApi(Context context, String name) throws IOException {
        InputStream inStr = context.getAssets().open(name);
        try {
            return convert(inStr);
        } finally {
            // The asset stream is closed even when convert throws.
            inStr.close();
        }
    }

    public static byte[] convert(InputStream inputStream) throws IOException{
        // Here reset is not guarded, so an IOException from it propagates to the caller through
        // the throws clause.
        inputStream.reset();

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] data = new byte[512];

        int count = -1;
        while((count = inputStream.read(data)) != -1){outputStream.write(data, 0, count);}
        outputStream.flush();
        return outputStream.toByteArray();
    }

}
