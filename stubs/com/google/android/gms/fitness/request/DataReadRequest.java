// Stand-in for Google Fit's DataReadRequest (play-services-fitness, not served; plain stand-in for the cloud API).
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Read the points of some data types in [start, end] (read), and/or sums of some types per time
 * bucket (aggregate with bucketByTime; without a bucket size the whole range is one bucket).
 */
public final class DataReadRequest {
    private final long startMillis;
    private final long endMillis;
    private final long bucketMillis;
    private final List<DataType> readTypes;
    private final List<DataType> aggregateTypes;

    private DataReadRequest(Builder builder) {
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        bucketMillis = builder.bucketMillis;
        readTypes = Collections.unmodifiableList(new ArrayList<>(builder.readTypes));
        aggregateTypes = Collections.unmodifiableList(new ArrayList<>(builder.aggregateTypes));
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** Bucket length in milliseconds; 0 when not bucketed. */
    public long getBucketDuration(TimeUnit timeUnit) {
        return timeUnit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public List<DataType> getDataTypes() {
        return readTypes;
    }

    public List<DataType> getAggregatedDataTypes() {
        return aggregateTypes;
    }

    public static final class Builder {
        private long startMillis;
        private long endMillis;
        private long bucketMillis;
        private final List<DataType> readTypes = new ArrayList<>();
        private final List<DataType> aggregateTypes = new ArrayList<>();

        public Builder read(DataType dataType) {
            if (!readTypes.contains(dataType)) readTypes.add(dataType);
            return this;
        }

        public Builder aggregate(DataType dataType) {
            if (!aggregateTypes.contains(dataType)) aggregateTypes.add(dataType);
            return this;
        }

        /** The output type equals the input type here, so it is only accepted. */
        public Builder aggregate(DataType inputType, DataType outputType) {
            return aggregate(inputType);
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            bucketMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(start);
            endMillis = timeUnit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (readTypes.isEmpty() && aggregateTypes.isEmpty()) throw new IllegalStateException("Must add at least one data type");
            if (startMillis <= 0 || endMillis <= startMillis) throw new IllegalStateException("Invalid time range");
            return new DataReadRequest(this);
        }
    }
}
