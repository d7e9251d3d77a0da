/*
 * Draws a battery gauge at all times: a shell bitmap chosen by level is scaled to the whole view,
 * and a rounded fill bar proportional to the level sits inside it. In the middle it shows either a
 * charging icon or, when text is enabled, the level as a whole number. Level, text flag and
 * charging state are set from outside, and each change triggers a redraw; onMeasure sizes the text
 * to the view height.
 */
package com.lorretra.iband_new.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lorretra.iband_new.R;

public class BatteryView extends View {

    private final int color1 = Color.rgb(0x48, 0xDF, 0x62);// 大于百分之二十的颜色
    private final int color2 = Color.parseColor("#FFFFDF3E");// 百分之十至二十之间的颜色
    private final int color3 = Color.parseColor("#FFFF1414");// 小于百分之10的颜色
    /**
     * Full scale of the fill bar; setBattery clamps to it.
     */
    private final float batteryMax = 100;
    private Paint paint;

    private float battery = 0;
    /**
     * When false the number is not drawn; it is replaced on every setBattery call.
     */
    private boolean showText = true;
    private Bitmap batteryBitmap1;
    private Bitmap batteryBitmap2;
    private Bitmap batteryBitmap3;
    private Rect srcBattery;

    private Paint paintText;
    private final Rect mTextBounds = new Rect();

    private boolean charging = false;
    private Bitmap batteryChargingBitmap;
    private Rect srcBatteryCharging;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initBitmap();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        paintText = new Paint();
        paintText.setAntiAlias(true);
        paintText.setColor(Color.BLACK);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setFakeBoldText(true);
        paintText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getContext().getResources().getDisplayMetrics()));
        // The bounds of "100" give the text height used to center the digits; onMeasure measures
        // them again once the height is known.
        paintText.getTextBounds("100", 0, 3, mTextBounds);
    }

    private void initBitmap() {
        batteryBitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_battery1);
        batteryBitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_battery2);
        batteryBitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_battery3);
        // The source rect is taken from the first shell bitmap and used for all three.
        srcBattery = new Rect(0, 0, batteryBitmap1.getWidth(), batteryBitmap1.getHeight());

        batteryChargingBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_battery_charging);
        srcBatteryCharging = new Rect(0, 0, batteryChargingBitmap.getWidth(), batteryChargingBitmap.getHeight());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthResult = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightResult = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Text height becomes 70% of the view height, skipped while a dimension is 0.
        if (widthResult != 0 && heightResult != 0) {
            paintText.setTextSize(heightResult * 7 / 10f);
            paintText.getTextBounds("100", 0, 3, mTextBounds);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /** 画背景壳 */
        RectF rectFBattery = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(getBitmap(battery), srcBattery, rectFBattery, null);
        /** 画电池余量 */
        float paddingLeft = getWidth() * 9 / 100f;
        float paddingRight = getWidth() * 8 / 50f;
        float paddingTop = getHeight() * 11 / 80f;
        float paddingBottom = getHeight() * 12 / 80f;
        RectF rectF = new RectF(paddingLeft, paddingTop,
                paddingLeft + (getWidth() - paddingRight - paddingLeft) * (battery / batteryMax),
                getHeight() - paddingBottom);
        paint.setColor(getColor(battery));
        canvas.drawRoundRect(rectF, 5, 5, paint);

        /** 画电池百分比 */
        if (charging) {
            // The charging icon is centered, a quarter of the view's width and half its height,
            // and it takes the place of the number.
            RectF rectFBatteryCharging = new RectF(
                    rectFBattery.centerX() - rectFBattery.width() / 8,
                    rectFBattery.centerY() - rectFBattery.height() / 4,
                    rectFBattery.centerX() + rectFBattery.width() / 8,
                    rectFBattery.centerY() + rectFBattery.height() / 4
            );
            canvas.drawBitmap(batteryChargingBitmap, srcBatteryCharging, rectFBatteryCharging, null);
        } else if (showText) {
            // No number at 0 or below; "%.0f" rounds, so 99.6 shows as 100.
            if (battery > 0) {
                canvas.drawText(String.format("%.0f", battery), (paddingLeft + (getWidth() - paddingRight)) / 2,
                        getHeight() / 2f + mTextBounds.height() / 2f, paintText);
            }
        }
    }


    /**
     * Only values over 100 are clamped; negative levels are stored as given.
     */
    public void setBattery(boolean showText, float battery) {
        this.showText = showText;
        this.battery = battery;
        if (this.battery > batteryMax) {
            this.battery = 100;
        }
        invalidate();
    }

    /**
     * Bands are above 20, above 10 up to 20, and 10 or below; for example 20 yields color2 and 10
     * yields color3.
     */
    private int getColor(float battery) {
        if (battery > 20) {
            return color1;
        } else if (battery > 10) {
            return color2;
        } else {
            return color3;
        }
    }

    /**
     * Same bands as getColor, here choosing the shell bitmap.
     */
    private Bitmap getBitmap(float battery) {
        if (battery > 20) {
            return batteryBitmap1;
        } else if (battery > 10 && battery <= 20) {
            return batteryBitmap2;
        } else {
            return batteryBitmap3;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setCharging(boolean charging) {
        // An unchanged state skips the redraw.
        if (this.charging == charging) {
            return;
        }
        this.charging = charging;
        invalidate();
    }

}
