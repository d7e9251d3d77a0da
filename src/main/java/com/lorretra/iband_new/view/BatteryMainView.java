/*
 * Shows a battery icon only as a low-battery warning: it draws when the level is from 0 up to
 * below 10 and not charging. It blinks by means of a repeating ValueAnimator that toggles a
 * private visibility flag. The animator starts on attach, restarts itself at each normal end and
 * stops on detach. When drawn, a shell bitmap chosen by level is scaled to the whole view, a
 * rounded fill bar proportional to the level sits inside it, and the level is printed as a whole
 * number.
 */
package com.lorretra.iband_new.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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

public class BatteryMainView extends View {

    private final int color1 = Color.rgb(0x48, 0xDF, 0x62);// 大于百分之二十的颜色
    private final int color2 = Color.parseColor("#FFFFDF3E");// 百分之十至二十之间的颜色
    private final int color3 = Color.parseColor("#FFFF1414");// 小于百分之10的颜色
    /**
     * Full scale of the fill bar; setBattery clamps to it.
     */
    private final float batteryMax = 100;
    private Paint paint;

    /**
     * Level in percent; values below 0 are kept and hide the view.
     */
    private float battery = 0;
    private Bitmap batteryBitmap1;
    private Bitmap batteryBitmap2;
    private Bitmap batteryBitmap3;
    private Rect srcBattery;

    private Paint paintText;
    private final Rect mTextBounds = new Rect();

    private boolean charging = false;
    private Bitmap batteryChargingBitmap;
    private Rect srcBatteryCharging;


    private ValueAnimator mProgressAnimation;
    /**
     * Blink flag set by the animator, separate from the view's own visibility.
     */
    private int mVisibility = View.VISIBLE;

    public BatteryMainView(Context context, AttributeSet attrs) {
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
        paintText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getContext().getResources().getDisplayMetrics()));

        // The bounds of "100" give the text height used to center the digits vertically.
        paintText.getTextBounds("100", 0, 3, mTextBounds);

        // The value climbs from 0 to 20 over 20 seconds; each update hides the frame when the
        // value is a multiple of 4 (0, 4, 8, 12, 16, 20), shows it otherwise, and redraws.
        mProgressAnimation = ValueAnimator.ofInt(0, 20).setDuration(20000);
        mProgressAnimation.addUpdateListener(animation -> {
            int mProgress = (int) animation.getAnimatedValue();
            mVisibility = mProgress % 4 == 0 ? View.GONE : View.VISIBLE;
            invalidate();
        });
        mProgressAnimation.addListener(new AnimatorListenerAdapter() {
            // cancel() also calls onAnimationEnd, so this flag keeps a cancelled run from
            // restarting; a normal end starts the next 20-second cycle.
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                canceled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!canceled) {
                    mProgressAnimation.start();
                }
            }
        });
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
        // Text height becomes 70% of the view height, skipped while a dimension is 0, and the
        // "100" bounds are measured again at the new size.
        if (widthResult != 0 && heightResult != 0) {
            paintText.setTextSize(heightResult * 7 / 10f);
            paintText.getTextBounds("100", 0, 3, mTextBounds);
        }
    }

    // 仅在低电量未充电时闪烁显示
    private boolean isVisible() {
        // A level of 9.5, not charging, with the flag VISIBLE, draws; a level of exactly 10 does
        // not.
        return battery >= 0 && battery < 10 && !charging && mVisibility == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Hidden blink frames and levels outside the warning range draw nothing at all.
        if (!isVisible()) {
            return;
        }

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
            RectF rectFBatteryCharging = new RectF(
                    rectFBattery.centerX() - rectFBattery.width() / 8,
                    rectFBattery.centerY() - rectFBattery.height() / 4,
                    rectFBattery.centerX() + rectFBattery.width() / 8,
                    rectFBattery.centerY() + rectFBattery.height() / 4
            );
            canvas.drawBitmap(batteryChargingBitmap, srcBatteryCharging, rectFBatteryCharging, null);
        } else {
            if (battery > 0) {
                // Centered between the inner left and right edges, with the baseline at mid-height
                // plus half the "100" height. "%.0f" rounds, so 9.6 shows as 10, and a level of 0
                // shows no number.
                canvas.drawText(String.format("%.0f", battery), (paddingLeft + (getWidth() - paddingRight)) / 2,
                        getHeight() / 2f + mTextBounds.height() / 2f, paintText);
            }
        }
    }


    public void setBattery(float battery) {
        this.battery = battery;
        // Only the upper bound is clamped; negative values are stored as given.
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
        // Stops the blinking while the view is off screen; the cancel flag keeps the end callback
        // from restarting it.
        mProgressAnimation.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Does not restart a run that is still going when the view is attached again.
        if (!mProgressAnimation.isRunning()) {
            mProgressAnimation.start();
        }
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
