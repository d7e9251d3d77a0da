/*
 * Binds the activity_time layout, holding its two UnitItems views unit_hour_12 and unit_hour_24
 * alongside the root LinearLayout. inflate creates the tree and passes it to bind, which resolves
 * both children by ID or throws naming the first one missing.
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
import com.lorretra.iband_new.view.items.UnitItems;

public final class ActivityTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final UnitItems unitHour12;
    @NonNull
    public final UnitItems unitHour24;

    private ActivityTimeBinding(@NonNull LinearLayout rootView,@NonNull UnitItems unitHour12,@NonNull UnitItems unitHour24) {
        this.rootView = rootView;
        this.unitHour12 = unitHour12;
        this.unitHour24 = unitHour24;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // addView below performs any attachment, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If unit_hour_12 is missing, unit_hour_24 is never looked up and id still holds
        // unit_hour_12's value for the message.
        missingId: {
            id = R.id.unit_hour_12;
            UnitItems unitHour12 = rootView.findViewById(id);
            if (unitHour12 == null) {
                break missingId;
            }

            id = R.id.unit_hour_24;
            UnitItems unitHour24 = rootView.findViewById(id);
            if (unitHour24 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ActivityTimeBinding((LinearLayout) rootView, unitHour12, unitHour24);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
