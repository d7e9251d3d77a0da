// Stand-in for the ZXingFile helper (bundled with the app's BGAQRCode copy, not served): decodes a QR code from a picked image with zxing.
package cn.bingoogolapple.qrcode.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * getPicFromAlbm opens the system image picker. execute(image, code) decodes the image (a Uri, a
 * file path or a File) off the main thread and then calls result(...) on the main thread with
 * result_code = String.valueOf(code) and result_qrcode = the decoded text, or null when the image
 * could not be read or holds no code.
 */
public abstract class ZXingFile {
    public static final int result_code = 0;
    public static final int result_qrcode = 1;

    /** Large photos are decoded at most this wide/high; QR codes stay readable. */
    private static final int MAX_DECODE_SIZE = 1600;

    protected final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ZXingFile(Activity activity) {
        this.activity = activity;
    }

    public abstract void result(HashMap<Integer, String> result);

    public void getPicFromAlbm(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public void execute(final Object image, final Object code) {
        new Thread(() -> {
            String text = null;
            try {
                Bitmap bitmap = loadBitmap(image);
                if (bitmap != null) {
                    text = decode(bitmap);
                    bitmap.recycle();
                }
            } catch (IOException | RuntimeException | OutOfMemoryError ignored) {
                // unreadable image: reported as no code
            }
            final HashMap<Integer, String> map = new HashMap<>();
            map.put(result_code, String.valueOf(code));
            map.put(result_qrcode, text);
            mainHandler.post(() -> result(map));
        }, "ZXingFile-decode").start();
    }

    private Bitmap loadBitmap(Object image) throws IOException {
        Uri uri;
        if (image instanceof Uri) uri = (Uri) image;
        else if (image instanceof File) uri = Uri.fromFile((File) image);
        else if (image instanceof String) {
            String s = (String) image;
            uri = s.contains("://") ? Uri.parse(s) : Uri.fromFile(new File(s));
        } else return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** Tries the hybrid binarizer first, then the global histogram one (better for flat images). */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (NotFoundException e) {
            try {
                Result result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
                return result.getText();
            } catch (NotFoundException e2) {
                return null;
            }
        }
    }
}
