// Stand-in for the CodeUtils helper (bundled with the app's BGAQRCode copy, not served): QR code with a centred logo, via zxing.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/** QR code bitmaps with an optional logo in the middle. */
public class CodeUtils {

    /**
     * The QR code for the text, width x height pixels, with the logo scaled to a fifth of the
     * code's width and drawn in its centre. The high error-correction level keeps the code
     * readable under the logo. A null logo gives the plain code; empty text gives null.
     */
    public static Bitmap createImage(String text, int width, int height, Bitmap logo) {
        Bitmap code = ZXingUtils.render(text, width, height, ErrorCorrectionLevel.H);
        if (code == null || logo == null || logo.isRecycled() || logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return code;
        }
        float logoWidth = code.getWidth() / 5f;
        float logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
        float left = (code.getWidth() - logoWidth) / 2f;
        float top = (code.getHeight() - logoHeight) / 2f;
        Canvas canvas = new Canvas(code);
        canvas.drawBitmap(logo, null, new RectF(left, top, left + logoWidth, top + logoHeight),
                new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return code;
    }
}
