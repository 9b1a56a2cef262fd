// Stand-in for AChartEngine (not served by any registry): only the members the app calls, under
// the library's names; it keeps what it is given and GraphicalView draws it plainly.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** How a whole chart is drawn: one XYSeriesRenderer per series, axes, labels and interaction. */
public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> renderers = new ArrayList<>();
    private int xLabels = 5;
    private int yLabels = 5;
    private int xAxisColor = Color.LTGRAY;
    private int yAxisColor = Color.LTGRAY;
    private int marginsColor = Color.TRANSPARENT;
    private double zoomInLimitX;
    private boolean clickEnabled = true;
    private boolean fitLegend;
    private boolean zoomXEnabled = true, zoomYEnabled = true, zoomEnabled = true;
    private boolean externalZoomEnabled;
    private boolean panXEnabled = true, panYEnabled = true;
    private boolean zoomButtonsVisible;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    /** Number of tick labels on the x axis; 0 draws none. */
    public void setXLabels(int xLabels) {
        this.xLabels = xLabels;
    }

    public void setYLabels(int yLabels) {
        this.yLabels = yLabels;
    }

    public void setXAxisColor(int color) {
        xAxisColor = color;
    }

    public int getXAxisColor() {
        return xAxisColor;
    }

    public void setYAxisColor(int color) {
        yAxisColor = color;
    }

    public int getYAxisColor() {
        return yAxisColor;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public void setZoomInLimitX(double zoomInLimitX) {
        this.zoomInLimitX = zoomInLimitX;
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    public void setFitLegend(boolean fit) {
        fitLegend = fit;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setZoomEnabled(boolean xEnabled, boolean yEnabled) {
        zoomXEnabled = xEnabled;
        zoomYEnabled = yEnabled;
    }

    public void setExternalZoomEnabled(boolean enabled) {
        externalZoomEnabled = enabled;
    }

    public void setPanEnabled(boolean xEnabled, boolean yEnabled) {
        panXEnabled = xEnabled;
        panYEnabled = yEnabled;
    }

    public void setZoomButtonsVisible(boolean visible) {
        zoomButtonsVisible = visible;
    }
}
