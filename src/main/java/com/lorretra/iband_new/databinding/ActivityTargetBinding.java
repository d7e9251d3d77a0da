/*
 * Binds the activity_target layout to typed fields for its distance, sleep and step rows and their
 * text views. Both inflate methods build the view tree and pass it to bind, which looks up each
 * required child by ID and returns one immutable instance. bind also works on a tree inflated
 * elsewhere, and getRoot hands back the top LinearLayout.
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
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ActivityTargetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout rlDistance;
    @NonNull
    public final LinearLayout rlSleep;
    @NonNull
    public final LinearLayout rlStep;
    @NonNull
    public final MarqueeTextView2 tvDistance;
    @NonNull
    public final MarqueeTextView2 tvDistanceUnit;
    @NonNull
    public final MarqueeTextView2 tvSleep;
    @NonNull
    public final MarqueeTextView2 tvStep;

    private ActivityTargetBinding(@NonNull LinearLayout rootView,@NonNull LinearLayout rlDistance,@NonNull LinearLayout rlSleep,@NonNull LinearLayout rlStep,@NonNull MarqueeTextView2 tvDistance,@NonNull MarqueeTextView2 tvDistanceUnit,@NonNull MarqueeTextView2 tvSleep,@NonNull MarqueeTextView2 tvStep) {
        this.rootView = rootView;
        this.rlDistance = rlDistance;
        this.rlSleep = rlSleep;
        this.rlStep = rlStep;
        this.tvDistance = tvDistance;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvSleep = tvSleep;
        this.tvStep = tvStep;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTargetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; the parent only shapes its layout params,
        // and addView below does the attaching, which throws NullPointerException if
        // attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.activity_target, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTargetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so breaking out leaves it holding the first view not
        // found; lookups run in field order and stop at that miss. A view found under the right ID
        // but of another class fails at the assignment with ClassCastException instead.
        missingId: {
            id = R.id.rl_distance;
            LinearLayout rlDistance = rootView.findViewById(id);
            if (rlDistance == null) {
                break missingId;
            }

            id = R.id.rl_sleep;
            LinearLayout rlSleep = rootView.findViewById(id);
            if (rlSleep == null) {
                break missingId;
            }

            id = R.id.rl_step;
            LinearLayout rlStep = rootView.findViewById(id);
            if (rlStep == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            MarqueeTextView2 tvDistance = rootView.findViewById(id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_distance_unit;
            MarqueeTextView2 tvDistanceUnit = rootView.findViewById(id);
            if (tvDistanceUnit == null) {
                break missingId;
            }

            id = R.id.tv_sleep;
            MarqueeTextView2 tvSleep = rootView.findViewById(id);
            if (tvSleep == null) {
                break missingId;
            }

            id = R.id.tv_step;
            MarqueeTextView2 tvStep = rootView.findViewById(id);
            if (tvStep == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException even
            // after every child was found.
            return new ActivityTargetBinding((LinearLayout) rootView, rlDistance, rlSleep, rlStep,
                    tvDistance, tvDistanceUnit, tvSleep, tvStep);
        }
        // getResourceName turns the number back into a package:type/entry name, so if only
        // rl_sleep is absent the message ends with id/rl_sleep.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
