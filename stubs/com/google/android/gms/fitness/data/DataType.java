// Stand-in for Google Fit's DataType (play-services-fitness, not served; plain stand-in for the cloud API).
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A kind of fitness data: its name, fields and the OAuth scope family it belongs to. The
 * aggregate types are the same objects as their delta types, as aggregation sums the deltas.
 */
public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA =
            new DataType("com.google.step_count.delta", "activity", Field.FIELD_STEPS);
    public static final DataType TYPE_DISTANCE_DELTA =
            new DataType("com.google.distance.delta", "location", Field.FIELD_DISTANCE);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;
    public static final DataType AGGREGATE_DISTANCE_DELTA = TYPE_DISTANCE_DELTA;

    private final String name;
    private final String scopeFamily;
    private final List<Field> fields;

    private DataType(String name, String scopeFamily, Field... fields) {
        this.name = name;
        this.scopeFamily = scopeFamily;
        this.fields = Collections.unmodifiableList(Arrays.asList(fields));
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    /** OAuth scope for reading (write == false) or writing this type. */
    public String getScope(boolean write) {
        return "https://www.googleapis.com/auth/fitness." + scopeFamily + (write ? ".write" : ".read");
    }

    @Override
    public String toString() {
        return "DataType{" + name + fields + "}";
    }
}
