// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple:bga-qrcode-core, not served); its camera part is a plain stand-in that only keeps state.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The scanner view. There is no camera here: startCamera/stopCamera, spotting and the flashlight
 * only change state, and the view draws a dark preview area with the scan box while spotting.
 * Nothing is ever recognised, so the delegate's success callback is never called from here.
 */
public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    private boolean mCameraOpen = false;
    private boolean mSpotting = false;
    private boolean mFlashlightOn = false;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setColor(Color.WHITE);
        mBoxPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** "Opens" the back camera: the preview area turns dark. */
    public void startCamera() {
        mCameraOpen = true;
        invalidate();
    }

    /** Shows the scan box and starts spotting (opens the camera first if needed). */
    public void startSpotAndShowRect() {
        if (!mCameraOpen) startCamera();
        mSpotting = true;
        invalidate();
    }

    /** Closes the camera: spotting stops, the box hides and the flashlight goes off. */
    public void stopCamera() {
        mSpotting = false;
        mFlashlightOn = false;
        mCameraOpen = false;
        invalidate();
    }

    public void openFlashlight() {
        if (mCameraOpen) mFlashlightOn = true;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Square by default when the layout does not fix the height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int side = MeasureSpec.getSize(widthMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                side = Math.min(side, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mCameraOpen) return;
        canvas.drawColor(Color.BLACK);
        if (!mSpotting) return;
        float side = Math.min(getWidth(), getHeight()) * 0.65f;
        mBox.set((getWidth() - side) / 2f, (getHeight() - side) / 2f, (getWidth() + side) / 2f, (getHeight() + side) / 2f);
        canvas.drawRect(mBox, mBoxPaint);
    }
}
