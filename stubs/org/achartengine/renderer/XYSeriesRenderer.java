// Stand-in for AChartEngine (not served by any registry): only the members the app calls, under
// the library's names; it keeps what it is given and GraphicalView draws it plainly.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** How one series is drawn: line colour and width, and fills of the area beside the line. */
public class XYSeriesRenderer {
    private int color = Color.BLUE;
    private float lineWidth = 1f;
    private boolean displayChartValues;
    private boolean showLegendItem = true;
    private boolean fillPoints;
    private boolean fillBelowLine;
    private final List<FillOutsideLine> fills = new ArrayList<>();

    public static class FillOutsideLine {
        /** BOUNDS_ALL: the area between the line and the bottom of the chart. */
        public enum Type { BOUNDS_ALL }

        private final Type type;
        private int color = Color.argb(125, 0, 0, 200);

        public FillOutsideLine(Type type) {
            this.type = type;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public void addFillOutsideLine(FillOutsideLine fill) {
        fills.add(fill);
    }

    public FillOutsideLine[] getFillOutsideLine() {
        return fills.toArray(new FillOutsideLine[0]);
    }

    public void setFillBelowLine(boolean fill) {
        fillBelowLine = fill;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDisplayChartValues(boolean display) {
        displayChartValues = display;
    }

    public void setShowLegendItem(boolean showLegendItem) {
        this.showLegendItem = showLegendItem;
    }

    public void setFillPoints(boolean fillPoints) {
        this.fillPoints = fillPoints;
    }
}
