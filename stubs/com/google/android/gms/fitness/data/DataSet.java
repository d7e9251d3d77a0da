// Stand-in for Google Fit's DataSet (play-services-fitness, not served; plain stand-in for the cloud API): points of one source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Data points of one data source, in the order added. */
public final class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> points = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        if (dataSource == null) throw new NullPointerException("DataSource must not be null");
        return new DataSet(dataSource);
    }

    /** A new point of this set's source; it is not in the set until add(). */
    public DataPoint createDataPoint() {
        return new DataPoint(dataSource);
    }

    /** The point must come from this set's data source. */
    public void add(DataPoint dataPoint) {
        if (dataPoint.getDataSource() != dataSource
                && !dataPoint.getDataSource().getStreamIdentifier().equals(dataSource.getStreamIdentifier())) {
            throw new IllegalArgumentException("Data point does not belong to this data set's source");
        }
        points.add(dataPoint);
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(points);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    @Override
    public String toString() {
        return "DataSet{" + dataSource + " " + points + "}";
    }
}
