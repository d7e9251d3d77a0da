// Stand-in for BGAQRCode's ZXingView (cn.bingoogolapple:bga-qrcode-zxing, not served); plain stand-in: no camera, state only.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** The scanner view placed in layouts; all behaviour is in QRCodeView. */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
