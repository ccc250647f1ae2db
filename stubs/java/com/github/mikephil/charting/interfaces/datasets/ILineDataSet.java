// Stands in for MPAndroidChart's ILineDataSet: what the chart reads of a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getValues();

    int getColor();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getEntryCount();
}
