/*
 * Binds the activity_test_hr layout, keeping references to three alert item views of different
 * custom classes and a LinearLayout with the ID lin_hr_correcting. Construction runs through
 * inflate into bind, or through bind alone on an existing tree. bind checks each child in turn, so
 * a returned instance never holds a null field.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.AlertBigItems2;
import com.lorretra.iband_new.view.items.AlertBigItems3;
import com.lorretra.iband_new.view.items.AlertBigItems5;

public final class ActivityTestHrBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AlertBigItems5 abtHeartAlert;
    @NonNull
    public final AlertBigItems3 aiAlert;
    @NonNull
    public final AlertBigItems2 aiHrCorrecting;
    @NonNull
    public final LinearLayout linHrCorrecting;

    /**
     * Only bind calls this, after confirming every argument is non-null.
     */
    private ActivityTestHrBinding(@NonNull LinearLayout rootView, @NonNull AlertBigItems5 abtHeartAlert, @NonNull AlertBigItems3 aiAlert, @NonNull AlertBigItems2 aiHrCorrecting, @NonNull LinearLayout linHrCorrecting) {
        this.rootView = rootView;
        this.abtHeartAlert = abtHeartAlert;
        this.aiAlert = aiAlert;
        this.aiHrCorrecting = aiHrCorrecting;
        this.linHrCorrecting = linHrCorrecting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestHrBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent, no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestHrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but false keeps its layout params without attaching;
        // attachment happens in addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_test_hr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestHrBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The three alert items are fetched as their exact custom classes, AlertBigItems5,
        // AlertBigItems3 and AlertBigItems2. If a layout puts a different class under one of these
        // IDs, the assignment throws ClassCastException instead of reaching the missing-ID branch.
        missingId: {
            id = R.id.abt_heart_alert;
            AlertBigItems5 abtHeartAlert = rootView.findViewById(id);
            if (abtHeartAlert == null) {
                break missingId;
            }

            id = R.id.ai_alert;
            AlertBigItems3 aiAlert = rootView.findViewById(id);
            if (aiAlert == null) {
                break missingId;
            }

            id = R.id.ai_hr_correcting;
            AlertBigItems2 aiHrCorrecting = rootView.findViewById(id);
            if (aiHrCorrecting == null) {
                break missingId;
            }

            id = R.id.lin_hr_correcting;
            LinearLayout linHrCorrecting = rootView.findViewById(id);
            if (linHrCorrecting == null) {
                break missingId;
            }

            return new ActivityTestHrBinding((LinearLayout) rootView, abtHeartAlert, aiAlert,
                    aiHrCorrecting, linHrCorrecting);
        }
        // Reached only by break; id then holds the ID of the first view that findViewById could
        // not find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
