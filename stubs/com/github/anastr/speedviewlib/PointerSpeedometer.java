// Stand-in for PointerSpeedometer of the speedviewlib gauge library (not served by any registry).
// A plain view that keeps the speed, its range and colours, and draws a dial arc, a pointer and
// the speed as text. speedTo moves at once (no animation, no tremble).
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class PointerSpeedometer extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float minSpeed = 0;
    private float maxSpeed = 100;
    private float speed;
    private boolean withTremble = true;

    public PointerSpeedometer(Context context) {
        this(context, null);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        pointerPaint.setStrokeWidth(3 * density);
        pointerPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    public void speedTo(float speed) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Neither setter checks that the minimum stays below the maximum, where the library throws;
     * here speedTo then clamps to minSpeed, and onDraw's 1e-6 floor keeps the angle finite.
     */
    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
        speedTo(speed);
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        speedTo(speed);
    }

    public void setWithTremble(boolean withTremble) {
        this.withTremble = withTremble;
    }

    public void setSpeedometerColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    public void setPointerColor(int color) {
        pointerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(oval, 135, 270, false, arcPaint);
        double angle = Math.toRadians(135 + 270 * (speed - minSpeed) / Math.max(1e-6f, maxSpeed - minSpeed));
        float r = oval.width() / 2 - inset;
        canvas.drawLine(oval.centerX(), oval.centerY(), oval.centerX() + (float) (r * Math.cos(angle)),
                oval.centerY() + (float) (r * Math.sin(angle)), pointerPaint);
        canvas.drawText(String.format(Locale.US, "%.1f", speed), oval.centerX(), oval.bottom - inset, textPaint);
    }
}
