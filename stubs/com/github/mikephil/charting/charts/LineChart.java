// Stand-in for MPAndroidChart (not served by any registry): only the members the app calls, under
// the library's names; it keeps what it is given and LineChart draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** A line chart: each data set as a line (filled below, with circles and values when asked). */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private boolean touchEnabled = true;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The description is kept but never drawn, where the library draws its text in a corner of the
     * chart.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Only stored: this view handles no touch, so there is no drag, zoom or highlight as in the
     * library.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /** Removes the data; the chart shows nothing until setData. */
    public void clear() {
        data = null;
        invalidate();
    }

    /** Takes in changes of the data's entries. */
    public void notifyDataSetChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) xMin = xMax = yMin = yMax = 0;
        yMin = Math.min(yMin, 0);
        invalidate();
    }

    /** The x range shown: the whole data, as this chart does not zoom. */
    public float getVisibleXRange() {
        return Math.abs(xMax - xMin);
    }

    private float px(float x) {
        float left = 8 * density;
        return left + (xMax == xMin ? 0 : (x - xMin) / (xMax - xMin)) * (getWidth() - 2 * left);
    }

    private float py(float y) {
        float top = 8 * density, bottom = getHeight() - 40 * density;
        return bottom - (yMax == yMin ? 0 : (y - yMin) / (yMax - yMin)) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            if (set.getEntryCount() == 0) continue;
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    line.moveTo(px(e.getX()), py(e.getY()));
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    Entry p = set.getEntryForIndex(i - 1);
                    float mid = (px(p.getX()) + px(e.getX())) / 2;
                    line.cubicTo(mid, py(p.getY()), mid, py(e.getY()), px(e.getX()), py(e.getY()));
                } else {
                    line.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                float first = px(set.getEntryForIndex(0).getX());
                float last = px(set.getEntryForIndex(set.getEntryCount() - 1).getX());
                fill.lineTo(last, py(yMin));
                fill.lineTo(first, py(yMin));
                fill.close();
                if (set.getFillDrawable() != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    set.getFillDrawable().setBounds((int) first, 0, (int) last, (int) py(yMin));
                    set.getFillDrawable().draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setPathEffect(null);
                    paint.setColor(set.getFillColor());
                    paint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(fill, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            float[] dash = set.getDashedLine();
            paint.setPathEffect(dash == null || dash[1] <= 0 ? null
                    : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
            canvas.drawPath(line, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(px(e.getX()), py(e.getY()), set.getCircleRadius() * density, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize() * density);
                    canvas.drawText(String.valueOf(e.getY()), px(e.getX()), py(e.getY()) - 4 * density, paint);
                }
            }
        }
        drawAxesAndLegend(canvas);
    }

    /**
     * Only the first and last x labels and the top left-axis label are drawn, always along the
     * bottom whatever the x position; grid lines and the right axis never show, unlike the
     * library.
     */
    private void drawAxesAndLegend(Canvas canvas) {
        float base = getHeight() - 24 * density;
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize() * density);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(xMin), px(xMin), base, paint);
            String last = xAxis.getValueFormatter().getFormattedValue(xMax);
            canvas.drawText(last, px(xMax) - paint.measureText(last), base, paint);
        }
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTextSize(axisLeft.getTextSize() * density);
            canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(yMax), 0, py(yMax) + 10 * density, paint);
        }
        if (!legend.isEnabled()) return;
        paint.setTextSize(legend.getTextSize() * density);
        float x = 8 * density;
        float y = getHeight() - 6 * density;
        // Only custom entries are drawn, each as a circle whatever its form; without them the
        // legend stays empty, where the library lists one entry per data set.
        LegendEntry[] entries = legend.getCustomEntries();
        for (int i = 0; entries != null && i < entries.length; i++) {
            if (entries[i] == null) continue;
            paint.setColor(entries[i].formColor);
            canvas.drawCircle(x + 4 * density, y - 4 * density, 4 * density, paint);
            paint.setColor(legend.getTextColor());
            canvas.drawText(entries[i].label, x + 12 * density, y, paint);
            x += 24 * density + paint.measureText(entries[i].label);
        }
    }
}
