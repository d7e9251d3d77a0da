// Stand-in for Google Fit's DataSource (play-services-fitness, not served; plain stand-in for the cloud API): who wrote the data.
package com.google.android.gms.fitness.data;

import android.content.Context;

/** The app, stream name, data type and kind (raw or derived) a data set comes from. */
public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final String appPackageName;
    private final DataType dataType;
    private final String streamName;
    private final int type;

    private DataSource(Builder builder) {
        appPackageName = builder.appPackageName;
        dataType = builder.dataType;
        streamName = builder.streamName;
        type = builder.type;
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getType() {
        return type;
    }

    /** Unique name of the stream: kind, type, package and stream name. */
    public String getStreamIdentifier() {
        return (type == TYPE_RAW ? "raw" : "derived") + ":" + dataType.getName() + ":"
                + (appPackageName == null ? "" : appPackageName) + ":" + (streamName == null ? "" : streamName);
    }

    @Override
    public String toString() {
        return "DataSource{" + getStreamIdentifier() + "}";
    }

    public static final class Builder {
        private String appPackageName;
        private DataType dataType;
        private String streamName = "";
        private int type = -1;

        public Builder setAppPackageName(Context context) {
            appPackageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /** A data type and a kind (TYPE_RAW or TYPE_DERIVED) must have been set. */
        public DataSource build() {
            if (dataType == null) throw new IllegalStateException("Must set data type");
            if (type != TYPE_RAW && type != TYPE_DERIVED) throw new IllegalStateException("Must set data source type");
            return new DataSource(this);
        }
    }
}
