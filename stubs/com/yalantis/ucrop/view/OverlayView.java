// Stand-in for uCrop's OverlayView (com.yalantis:ucrop fork; the served 2.2.0 does not fit): dims around the crop frame and draws frame, grid and shape.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws over the crop image: the dimmed layer outside the crop frame (a rectangle, or a circle),
 * an optional shape bitmap stretched over the frame, the grid with its corner marks, and the
 * frame line. In free-style mode a corner can be dragged to resize the frame; the new frame is
 * passed to the change listener when the finger lifts.
 */
public class OverlayView extends View {

    /** Told when the user has resized the frame in free-style mode. */
    interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    private final RectF mCropViewRect = new RectF();
    private final Path mDimPath = new Path();
    private final Paint mDimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private Bitmap mShapeBitmap;
    private boolean mFreestyleCropEnabled = false;
    private boolean mCircleDimmedLayer = false;
    private boolean mShowCropFrame = true;
    private boolean mShowCropGrid = true;
    private int mCropGridRowCount = 2;
    private int mCropGridColumnCount = 2;
    private OverlayViewChangeListener mChangeListener;
    private int mDraggedCorner = -1;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mDimPath.setFillType(Path.FillType.EVEN_ODD);
        mDimmedPaint.setStyle(Paint.Style.FILL);
        mDimmedPaint.setColor(0x8C000000);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(mDensity);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(0x80FFFFFF);
        mGridPaint.setStrokeWidth(mDensity);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setStrokeWidth(3 * mDensity);
    }

    void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        mChangeListener = listener;
    }

    /** The frame as the crop image view computed it. */
    void setCropViewRect(RectF cropViewRect) {
        mCropViewRect.set(cropViewRect);
        invalidate();
    }

    /** A shape (e.g. a dial outline) drawn stretched over the crop frame; null removes it. */
    public void setBitmap(Bitmap bitmap) {
        mShapeBitmap = bitmap;
        invalidate();
    }

    public void setFreestyleCropEnabled(boolean freestyleCropEnabled) {
        mFreestyleCropEnabled = freestyleCropEnabled;
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        mCircleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        mShowCropFrame = showCropFrame;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        mShowCropGrid = showCropGrid;
        invalidate();
    }

    public void setDimmedColor(int dimmedColor) {
        mDimmedPaint.setColor(dimmedColor);
        invalidate();
    }

    public void setCropFrameColor(int color) {
        mFramePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        mFramePaint.setStrokeWidth(width);
        invalidate();
    }

    /** Number of inner horizontal grid lines. */
    public void setCropGridRowCount(int rowCount) {
        mCropGridRowCount = Math.max(0, rowCount);
        invalidate();
    }

    /** Number of inner vertical grid lines. */
    public void setCropGridColumnCount(int columnCount) {
        mCropGridColumnCount = Math.max(0, columnCount);
        invalidate();
    }

    public void setCropGridColor(int color) {
        mGridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridCornerColor(int color) {
        mCornerPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        mGridPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropViewRect.isEmpty()) return;
        RectF r = mCropViewRect;
        mDimPath.reset();
        mDimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mCircleDimmedLayer) {
            mDimPath.addCircle(r.centerX(), r.centerY(), Math.min(r.width(), r.height()) / 2f, Path.Direction.CW);
        } else {
            mDimPath.addRect(r, Path.Direction.CW);
        }
        canvas.drawPath(mDimPath, mDimmedPaint);
        if (mShapeBitmap != null && !mShapeBitmap.isRecycled()) {
            canvas.drawBitmap(mShapeBitmap, null, r, mBitmapPaint);
        }
        if (mShowCropGrid) {
            for (int i = 1; i <= mCropGridRowCount; i++) {
                float y = r.top + r.height() * i / (mCropGridRowCount + 1);
                canvas.drawLine(r.left, y, r.right, y, mGridPaint);
            }
            for (int i = 1; i <= mCropGridColumnCount; i++) {
                float x = r.left + r.width() * i / (mCropGridColumnCount + 1);
                canvas.drawLine(x, r.top, x, r.bottom, mGridPaint);
            }
            float len = Math.min(16 * mDensity, Math.min(r.width(), r.height()) / 4f);
            drawCorner(canvas, r.left, r.top, len, len);
            drawCorner(canvas, r.right, r.top, -len, len);
            drawCorner(canvas, r.left, r.bottom, len, -len);
            drawCorner(canvas, r.right, r.bottom, -len, -len);
        }
        if (mShowCropFrame) {
            canvas.drawRect(r, mFramePaint);
        }
    }

    private void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
        canvas.drawLine(x, y, x + dx, y, mCornerPaint);
        canvas.drawLine(x, y, x, y + dy, mCornerPaint);
    }

    /** In free-style mode, a touch near a frame corner drags that corner; other touches pass on. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mFreestyleCropEnabled || mCropViewRect.isEmpty()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch within 30 dp of a corner starts a drag here. A touch inside the
                // frame away from the corners is not taken, so in this stub the frame cannot be
                // moved as a whole. uCrop's free-style mode, by contrast, drags the whole frame
                // when the touch lands inside it.
                mDraggedCorner = findCorner(x, y);
                return mDraggedCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (mDraggedCorner < 0) return false;
                moveCorner(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDraggedCorner < 0) return false;
                mDraggedCorner = -1;
                if (mChangeListener != null) mChangeListener.onCropRectUpdated(new RectF(mCropViewRect));
                return true;
            default:
                return mDraggedCorner >= 0;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none within reach. */
    private int findCorner(float x, float y) {
        float reach = 30 * mDensity;
        float[][] corners = {
                {mCropViewRect.left, mCropViewRect.top}, {mCropViewRect.right, mCropViewRect.top},
                {mCropViewRect.right, mCropViewRect.bottom}, {mCropViewRect.left, mCropViewRect.bottom}};
        int best = -1;
        double bestDistance = reach;
        for (int i = 0; i < corners.length; i++) {
            double d = Math.hypot(x - corners[i][0], y - corners[i][1]);
            if (d <= bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }

    private void moveCorner(float x, float y) {
        float minSize = 50 * mDensity;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        RectF r = mCropViewRect;
        if (mDraggedCorner == 0 || mDraggedCorner == 3) r.left = clamp(x, left, r.right - minSize);
        else r.right = clamp(x, r.left + minSize, right);
        if (mDraggedCorner == 0 || mDraggedCorner == 1) r.top = clamp(y, top, r.bottom - minSize);
        else r.bottom = clamp(y, r.top + minSize, bottom);
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
