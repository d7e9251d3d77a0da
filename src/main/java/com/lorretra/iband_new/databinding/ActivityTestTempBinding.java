/*
 * Binds the activity_test_temp layout: three AlertBigItems5 entries, a MarqueeTextView2, the
 * LinearLayout ll_temp_unit and the two TextViews tv_unit_c and tv_unit_f. inflate builds the tree
 * and forwards it to bind, which finds each child by ID in turn and builds one immutable binding.
 * A missing child stops binding with a NullPointerException naming it.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.items.AlertBigItems5;

public final class ActivityTestTempBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; bind guarantees it is a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AlertBigItems5 abtTempAlert;
    @NonNull
    public final AlertBigItems5 abtTiming;
    @NonNull
    public final AlertBigItems5 aiTempCorrecting;
    @NonNull
    public final MarqueeTextView2 idTvMenuName;
    @NonNull
    public final LinearLayout llTempUnit;
    @NonNull
    public final TextView tvUnitC;
    @NonNull
    public final TextView tvUnitF;

    /**
     * Private, so bind's null checks are the only route to an instance.
     */
    private ActivityTestTempBinding(@NonNull LinearLayout rootView, @NonNull AlertBigItems5 abtTempAlert, @NonNull AlertBigItems5 abtTiming, @NonNull AlertBigItems5 aiTempCorrecting, @NonNull MarqueeTextView2 idTvMenuName, @NonNull LinearLayout llTempUnit, @NonNull TextView tvUnitC, @NonNull TextView tvUnitF) {
        this.rootView = rootView;
        this.abtTempAlert = abtTempAlert;
        this.abtTiming = abtTiming;
        this.aiTempCorrecting = aiTempCorrecting;
        this.idTvMenuName = idTvMenuName;
        this.llTempUnit = llTempUnit;
        this.tvUnitC = tvUnitC;
        this.tvUnitF = tvUnitF;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestTempBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; when attachToParent is true, addView does it
        // below, and the parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_test_temp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestTempBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The three alert items share the AlertBigItems5 class, so swapping their IDs in the
        // layout would bind without error to the wrong fields. The checks here catch only absence,
        // which is reported through the last value of id.
        missingId: {
            id = R.id.abt_temp_alert;
            AlertBigItems5 abtTempAlert = rootView.findViewById(id);
            if (abtTempAlert == null) {
                break missingId;
            }

            id = R.id.abt_timing;
            AlertBigItems5 abtTiming = rootView.findViewById(id);
            if (abtTiming == null) {
                break missingId;
            }

            id = R.id.ai_temp_correcting;
            AlertBigItems5 aiTempCorrecting = rootView.findViewById(id);
            if (aiTempCorrecting == null) {
                break missingId;
            }

            id = R.id.id_tv_menu_name;
            MarqueeTextView2 idTvMenuName = rootView.findViewById(id);
            if (idTvMenuName == null) {
                break missingId;
            }

            id = R.id.ll_temp_unit;
            LinearLayout llTempUnit = rootView.findViewById(id);
            if (llTempUnit == null) {
                break missingId;
            }

            id = R.id.tv_unit_c;
            TextView tvUnitC = rootView.findViewById(id);
            if (tvUnitC == null) {
                break missingId;
            }

            id = R.id.tv_unit_f;
            TextView tvUnitF = rootView.findViewById(id);
            if (tvUnitF == null) {
                break missingId;
            }

            // A root of any class other than LinearLayout makes this cast throw
            // ClassCastException.
            return new ActivityTestTempBinding((LinearLayout) rootView, abtTempAlert, abtTiming,
                    aiTempCorrecting, idTvMenuName, llTempUnit, tvUnitC, tvUnitF);
        }
        // If only tv_unit_f is absent, the six earlier lookups pass and this name ends with
        // id/tv_unit_f.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
