// Stand-in for the Baidu map SDK's TextureMapView (com.baidu.lbsyun, not served; plain stand-in): draws the map's overlays, no tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * A plain view for a BaiduMap. There are no map tiles: it paints a blank background and the
 * overlays (polylines, then markers) projected with Web Mercator around the map status. The map
 * counts as loaded once the view first has a size; the loaded callback is then posted.
 */
public class TextureMapView extends View {
    private static final String STATE_LAT = "com.baidu.mapapi.map.TextureMapView.lat";
    private static final String STATE_LNG = "com.baidu.mapapi.map.TextureMapView.lng";
    private static final String STATE_ZOOM = "com.baidu.mapapi.map.TextureMapView.zoom";

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mPinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIconRect = new RectF();
    private boolean mLoaded = false;
    private boolean mDestroyed = false;
    private boolean mShowZoomControls = true;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mPinPaint.setStyle(Paint.Style.FILL);
        mPinPaint.setColor(Color.RED);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** Restores the centre and zoom saved by onSaveInstanceState. */
    public void onCreate(Context context, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            mMap.setStatus(new MapStatus(new LatLng(savedInstanceState.getDouble(STATE_LAT),
                    savedInstanceState.getDouble(STATE_LNG)), savedInstanceState.getFloat(STATE_ZOOM)));
        }
    }

    public void onResume() {
        invalidate();
    }

    /**
     * The body is empty in this stub; in the Baidu SDK, onPause pauses the map's rendering until
     * onResume.
     */
    public void onPause() {
    }

    public void onDestroy() {
        mDestroyed = true;
        mMap.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        MapStatus status = mMap.getStatus();
        outState.putDouble(STATE_LAT, status.target.latitude);
        outState.putDouble(STATE_LNG, status.target.longitude);
        outState.putFloat(STATE_ZOOM, status.zoom);
    }

    /** No zoom buttons are drawn by this stand-in; the choice is kept. */
    public void showZoomControls(boolean show) {
        mShowZoomControls = show;
    }

    /** 300dp high unless the layout fixes the height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = Math.round(300 * getResources().getDisplayMetrics().density);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mLoaded && w > 0 && h > 0) {
            mLoaded = true;
            post(() -> {
                if (!mDestroyed) mMap.notifyLoaded();
            });
        }
    }

    private float toX(LatLng p, MapStatus s, double world) {
        return (float) ((MapStatus.mercatorX(p.longitude) - MapStatus.mercatorX(s.target.longitude)) * world + getWidth() / 2.0);
    }

    private float toY(LatLng p, MapStatus s, double world) {
        return (float) ((MapStatus.mercatorY(p.latitude) - MapStatus.mercatorY(s.target.latitude)) * world + getHeight() / 2.0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(245, 243, 240));
        if (mDestroyed) return;
        MapStatus status = mMap.getStatus();
        double world = MapStatus.worldSize(status.zoom);
        for (Overlay overlay : mMap.getOverlays()) {
            if (overlay instanceof Polyline) drawPolyline(canvas, (Polyline) overlay, status, world);
        }
        for (Overlay overlay : mMap.getOverlays()) {
            if (overlay instanceof Marker) drawMarker(canvas, (Marker) overlay, status, world);
        }
    }

    private void drawPolyline(Canvas canvas, Polyline line, MapStatus status, double world) {
        List<LatLng> points = line.mPoints;
        List<Integer> colors = line.mColors;
        mLinePaint.setStrokeWidth(line.mWidth);
        mLinePaint.setStrokeJoin(line.mJoinType == PolylineOptions.LineJoinType.LineJoinRound ? Paint.Join.ROUND
                : line.mJoinType == PolylineOptions.LineJoinType.LineJoinMiter ? Paint.Join.MITER : Paint.Join.BEVEL);
        for (int i = 0; i + 1 < points.size(); i++) {
            float x1 = toX(points.get(i), status, world);
            float y1 = toY(points.get(i), status, world);
            float x2 = toX(points.get(i + 1), status, world);
            float y2 = toY(points.get(i + 1), status, world);
            int c1 = colorAt(colors, i);
            if (line.mGradient && (x1 != x2 || y1 != y2)) {
                mLinePaint.setShader(new LinearGradient(x1, y1, x2, y2, c1, colorAt(colors, i + 1), Shader.TileMode.CLAMP));
            } else {
                mLinePaint.setShader(null);
                mLinePaint.setColor(c1);
            }
            canvas.drawLine(x1, y1, x2, y2, mLinePaint);
        }
        mLinePaint.setShader(null);
    }

    private static int colorAt(List<Integer> colors, int index) {
        if (colors.isEmpty()) return Color.rgb(0x3A, 0x8B, 0xF5);
        return colors.get(Math.min(index, colors.size() - 1));
    }

    private void drawMarker(Canvas canvas, Marker marker, MapStatus status, double world) {
        float x = toX(marker.mPosition, status, world);
        float y = toY(marker.mPosition, status, world);
        Bitmap icon = marker.mIcon != null ? marker.mIcon.getBitmap(getContext()) : null;
        if (icon == null) {
            float r = 6 * getResources().getDisplayMetrics().density * Math.max(0f, marker.mScaleX);
            canvas.drawCircle(x, y, r, mPinPaint);
            return;
        }
        float w = icon.getWidth() * marker.mScaleX;
        float h = icon.getHeight() * marker.mScaleY;
        mIconRect.set(x - w * marker.mAnchorX, y - h * marker.mAnchorY, x - w * marker.mAnchorX + w, y - h * marker.mAnchorY + h);
        canvas.drawBitmap(icon, null, mIconRect, mIconPaint);
    }
}
