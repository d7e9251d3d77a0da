// Stand-in for Google Fit's DataPoint (play-services-fitness, not served; plain stand-in for the cloud API): values over a time interval.
package com.google.android.gms.fitness.data;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** One reading of a data source: a start and end time (nanoseconds) and one value per field. */
public final class DataPoint {
    private final DataSource dataSource;
    private final Value[] values;
    private long startNanos;
    private long endNanos;

    DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
        List<Field> fields = dataSource.getDataType().getFields();
        values = new Value[fields.size()];
        for (int i = 0; i < values.length; i++) values[i] = new Value(fields.get(i).getFormat());
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        startNanos = timeUnit.toNanos(startTime);
        endNanos = timeUnit.toNanos(endTime);
        return this;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    /** The value slot of this field; the field must belong to the point's data type. */
    public Value getValue(Field field) {
        int index = getDataType().getFields().indexOf(field);
        if (index < 0) throw new IllegalArgumentException(field + " is not a field of " + getDataType().getName());
        return values[index];
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DataPoint{").append(getDataType().getName())
                .append(' ').append(getStartTime(TimeUnit.MILLISECONDS)).append('-').append(getEndTime(TimeUnit.MILLISECONDS));
        List<Field> fields = getDataType().getFields();
        for (int i = 0; i < fields.size(); i++) sb.append(' ').append(fields.get(i).getName()).append('=').append(values[i]);
        return sb.append('}').toString();
    }
}
