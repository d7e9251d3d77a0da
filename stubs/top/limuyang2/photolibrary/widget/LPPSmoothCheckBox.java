// Stand-in for photolibrary's LPPSmoothCheckBox (top.limuyang2:photolibrary, not served): a round check box view.
package top.limuyang2.photolibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A circle that is filled and shows a tick when checked, and is an outlined ring otherwise.
 * Tapping toggles it unless a click listener of the owner handles the tap instead.
 */
public class LPPSmoothCheckBox extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(LPPSmoothCheckBox checkBox, boolean isChecked);
    }

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public LPPSmoothCheckBox(Context context) {
        this(context, null);
    }

    public LPPSmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FB4846"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.WHITE);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setStrokeWidth(2 * density);
        tickPaint.setColor(Color.WHITE);
        setClickable(true);
        super.setOnClickListener(v -> toggle());
    }

    /** A click listener replaces the built-in toggle, so the owner decides whether to check. */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l == null ? v -> toggle() : l);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The new state is drawn at once on the next frame with no transition, unlike the library's
     * smooth check box, which animates the fill and tick.
     */
    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float r = Math.min(w, h) / 2f - ringPaint.getStrokeWidth();
        if (r <= 0) return;
        if (checked) {
            canvas.drawCircle(cx, cy, r, fillPaint);
            tickPath.reset();
            tickPath.moveTo(cx - r * 0.45f, cy);
            tickPath.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            tickPath.lineTo(cx + r * 0.5f, cy - r * 0.3f);
            canvas.drawPath(tickPath, tickPaint);
        }
        canvas.drawCircle(cx, cy, r, ringPaint);
    }
}
