// Stand-in for Google Fit's DataDeleteRequest (play-services-fitness, not served; plain stand-in for the cloud API).
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Delete the points of the given data types that overlap [start, end]. */
public final class DataDeleteRequest {
    private final long startMillis;
    private final long endMillis;
    private final List<DataType> dataTypes;

    private DataDeleteRequest(Builder builder) {
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        dataTypes = Collections.unmodifiableList(new ArrayList<>(builder.dataTypes));
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public static final class Builder {
        private long startMillis;
        private long endMillis;
        private final List<DataType> dataTypes = new ArrayList<>();

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(startTime);
            endMillis = timeUnit.toMillis(endTime);
            return this;
        }

        public Builder addDataType(DataType dataType) {
            if (!dataTypes.contains(dataType)) dataTypes.add(dataType);
            return this;
        }

        public DataDeleteRequest build() {
            if (startMillis <= 0 || endMillis <= startMillis) throw new IllegalStateException("Must specify a valid time interval");
            // Only data types can name what to delete in this stub; the Fit builder also takes
            // data sources, sessions or a delete-all flag, any of which satisfies its own check.
            if (dataTypes.isEmpty()) throw new IllegalStateException("Must specify a data type");
            return new DataDeleteRequest(this);
        }
    }
}
