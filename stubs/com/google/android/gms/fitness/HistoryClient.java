// Stand-in for Google Fit's HistoryClient (play-services-fitness, not served; plain stand-in for the cloud API): keeps the history in memory for the process.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The fitness history, kept in memory for the life of the process (there is no Fit cloud here).
 * updateData replaces the data set's own stream within the request interval by the set's points;
 * deleteData removes points of the given types overlapping the interval; readData returns the
 * stored points of the read types, and per-bucket sums of the aggregated types. Each call is done
 * at once and returns a completed Task; without a signed-in account the Task fails.
 */
public class HistoryClient {
    /**
     * The history lives only in this static list, shared by every client and account and lost when
     * the process ends; Google Fit keeps it in the user's Fit store, where it outlives the app.
     */
    private static final List<DataPoint> STORE = new ArrayList<>();

    private final Context context;
    private final GoogleSignInAccount account;

    HistoryClient(Context context, GoogleSignInAccount account) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.account = account;
    }

    public Task<Void> updateData(DataUpdateRequest request) {
        if (account == null) return notSignedIn();
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        String stream = request.getDataSet().getDataSource().getStreamIdentifier();
        synchronized (STORE) {
            for (Iterator<DataPoint> it = STORE.iterator(); it.hasNext(); ) {
                DataPoint p = it.next();
                if (p.getDataSource().getStreamIdentifier().equals(stream) && overlaps(p, start, end)) it.remove();
            }
            DataSet set = request.getDataSet();
            DataSet copy = DataSet.create(set.getDataSource());
            for (DataPoint p : set.getDataPoints()) STORE.add(copyInto(copy, p));
        }
        // The Task comes back already complete, while the Fit client's Task completes later, once
        // its store has answered.
        return Tasks.forResult(null);
    }

    public Task<Void> deleteData(DataDeleteRequest request) {
        if (account == null) return notSignedIn();
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        synchronized (STORE) {
            for (Iterator<DataPoint> it = STORE.iterator(); it.hasNext(); ) {
                DataPoint p = it.next();
                if (request.getDataTypes().contains(p.getDataType()) && overlaps(p, start, end)) it.remove();
            }
        }
        return Tasks.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        if (account == null) return notSignedIn();
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        List<DataSet> dataSets = new ArrayList<>();
        List<Bucket> buckets = new ArrayList<>();
        synchronized (STORE) {
            for (DataType type : request.getDataTypes()) {
                DataSet set = DataSet.create(mergedSource(type));
                List<DataPoint> found = new ArrayList<>();
                for (DataPoint p : STORE) {
                    if (p.getDataType() == type && overlaps(p, start, end)) found.add(p);
                }
                Collections.sort(found, (a, b) -> Long.compare(a.getStartTime(TimeUnit.NANOSECONDS), b.getStartTime(TimeUnit.NANOSECONDS)));
                for (DataPoint p : found) set.add(copyInto(set, p));
                dataSets.add(set);
            }
            if (!request.getAggregatedDataTypes().isEmpty()) {
                long length = request.getBucketDuration(TimeUnit.MILLISECONDS);
                // An aggregate request with no bucket size becomes one bucket over the whole range
                // in this stub, whereas the Fit read request builder rejects aggregation without a
                // bucketing strategy.
                if (length <= 0) length = end - start;
                for (long bucketStart = start; bucketStart < end; bucketStart += length) {
                    long bucketEnd = Math.min(bucketStart + length, end);
                    List<DataSet> sets = new ArrayList<>();
                    for (DataType type : request.getAggregatedDataTypes()) {
                        sets.add(sum(type, bucketStart, bucketEnd));
                    }
                    buckets.add(new Bucket(bucketStart, bucketEnd, sets));
                }
            }
        }
        return Tasks.forResult(new DataReadResponse(dataSets, buckets));
    }

    /** One point over the bucket holding the sum of the points that start inside it, or none. */
    private DataSet sum(DataType type, long bucketStart, long bucketEnd) {
        DataSet set = DataSet.create(mergedSource(type));
        DataPoint total = null;
        for (DataPoint p : STORE) {
            long pStart = p.getStartTime(TimeUnit.MILLISECONDS);
            if (p.getDataType() != type || pStart < bucketStart || pStart >= bucketEnd) continue;
            if (total == null) {
                total = set.createDataPoint().setTimeInterval(bucketStart, bucketEnd, TimeUnit.MILLISECONDS);
            }
            for (Field field : type.getFields()) {
                Value from = p.getValue(field);
                if (!from.isSet()) continue;
                Value to = total.getValue(field);
                if (field.getFormat() == Field.FORMAT_INT32) {
                    to.setInt((to.isSet() ? to.asInt() : 0) + from.asInt());
                } else {
                    to.setFloat((to.isSet() ? to.asFloat() : 0f) + from.asFloat());
                }
            }
        }
        if (total != null) set.add(total);
        return set;
    }

    private DataSource mergedSource(DataType type) {
        return new DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(type)
                .setStreamName("merged")
                .setType(DataSource.TYPE_DERIVED)
                .build();
    }

    private static DataPoint copyInto(DataSet target, DataPoint p) {
        DataPoint copy = target.createDataPoint().setTimeInterval(
                p.getStartTime(TimeUnit.NANOSECONDS), p.getEndTime(TimeUnit.NANOSECONDS), TimeUnit.NANOSECONDS);
        for (Field field : p.getDataType().getFields()) {
            Value from = p.getValue(field);
            if (!from.isSet()) continue;
            if (field.getFormat() == Field.FORMAT_INT32) copy.getValue(field).setInt(from.asInt());
            else copy.getValue(field).setFloat(from.asFloat());
        }
        return copy;
    }

    /** The point shares time with [start, end]; points touching the interval only at an edge do not. */
    private static boolean overlaps(DataPoint p, long start, long end) {
        long pStart = p.getStartTime(TimeUnit.MILLISECONDS);
        long pEnd = p.getEndTime(TimeUnit.MILLISECONDS);
        return (pStart < end && pEnd > start) || (pStart >= start && pEnd <= end);
    }

    private static <T> Task<T> notSignedIn() {
        return Tasks.forException(new IllegalStateException("No signed-in Google account"));
    }
}
