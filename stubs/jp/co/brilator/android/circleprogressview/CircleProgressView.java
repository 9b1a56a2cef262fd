// Stand-in for the circle progress view of the circleprogressview library (not served by any
// registry). A plain view: a ring with an arc for the progress, styled by the library's attrs
// (R.styleable.CircleProgressView, fixed ids in src/main/java).
package jp.co.brilator.android.circleprogressview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        float stroke = a.getDimension(R.styleable.CircleProgressView_CircleProgressView_stroke, 4 * density);
        backgroundPaint.setColor(a.getColor(R.styleable.CircleProgressView_CircleProgressView_backgroundColor, Color.LTGRAY));
        backgroundPaint.setStrokeWidth(a.getDimension(R.styleable.CircleProgressView_CircleProgressView_backgroundStroke, stroke));
        foregroundPaint.setColor(a.getColor(R.styleable.CircleProgressView_CircleProgressView_foregroundColor, Color.rgb(0x15, 0x65, 0xC0)));
        foregroundPaint.setStrokeWidth(a.getDimension(R.styleable.CircleProgressView_CircleProgressView_foregroundStroke, stroke));
        circlePaint.setColor(a.getColor(R.styleable.CircleProgressView_CircleProgressView_circleBackgroundColor, Color.TRANSPARENT));
        progress = a.getInt(R.styleable.CircleProgressView_CircleProgressView_progress, 0);
        a.recycle();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStyle(Paint.Style.STROKE);
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = Math.max(backgroundPaint.getStrokeWidth(), foregroundPaint.getStrokeWidth()) / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(oval, circlePaint);
        canvas.drawOval(oval, backgroundPaint);
        canvas.drawArc(oval, -90, 360f * progress / 100, false, foregroundPaint);
    }
}
