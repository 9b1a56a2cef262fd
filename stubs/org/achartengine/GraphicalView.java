// Stand-in for AChartEngine (not served by any registry): only the members the app calls, under
// the library's names; it keeps what it is given and GraphicalView draws it plainly.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/** The chart view: each series as a line in its renderer's colour, fills below it, and the axes. */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /**
     * This stub only draws the series lines, their fills and two plain axis lines. Unlike
     * AChartEngine, whose chart view also draws tick labels and a legend and handles touch zoom
     * and pan, it draws no labels or legend, and it ignores the renderer's label, zoom, pan and
     * click settings.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        canvas.drawColor(renderer.getMarginsColor());
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = 0, maxY = -Double.MAX_VALUE;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(renderer.getXAxisColor());
        canvas.drawLine(0, h - 1, w, h - 1, paint);
        paint.setColor(renderer.getYAxisColor());
        canvas.drawLine(0, 0, 0, h, paint);
        if (minX > maxX) return;
        double spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
        for (int s = 0; s < dataset.getSeriesCount() && s < renderer.getSeriesRendererCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer style = renderer.getSeriesRendererAt(s);
            Path line = new Path();
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = (float) ((series.getX(i) - minX) / spanX * w);
                float y = (float) (h - (series.getY(i) - minY) / spanY * h);
                if (i == 0) line.moveTo(x, y);
                else line.lineTo(x, y);
            }
            for (XYSeriesRenderer.FillOutsideLine fill : style.getFillOutsideLine()) {
                if (series.getItemCount() == 0) continue;
                Path area = new Path(line);
                area.lineTo((float) ((series.getX(series.getItemCount() - 1) - minX) / spanX * w), h);
                area.lineTo((float) ((series.getX(0) - minX) / spanX * w), h);
                area.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fill.getColor());
                canvas.drawPath(area, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(style.getColor());
            paint.setStrokeWidth(style.getLineWidth());
            canvas.drawPath(line, paint);
        }
    }
}
