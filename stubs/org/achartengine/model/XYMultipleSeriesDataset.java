// Stand-in for AChartEngine (not served by any registry): only the members the app calls, under
// the library's names; it keeps what it is given and GraphicalView draws it plainly.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
    private final List<XYSeries> series = new ArrayList<>();

    public synchronized void addSeries(XYSeries series) {
        this.series.add(series);
    }

    public synchronized int getSeriesCount() {
        return series.size();
    }

    public synchronized XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
