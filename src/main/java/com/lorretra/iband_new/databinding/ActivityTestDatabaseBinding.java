/*
 * Binds the activity_test_database layout, holding the scroll view, spinner and text view found in
 * it. inflate creates the tree and defers to bind, which resolves the three children by ID in
 * order and either returns an instance with all of them set or throws naming the missing one.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityTestDatabaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextView text;

    private ActivityTestDatabaseBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView, @NonNull Spinner spinner, @NonNull TextView text) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.spinner = spinner;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestDatabaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView below rather than by the inflater; a null parent
        // with true makes that call throw.
        View root = inflater.inflate(R.layout.activity_test_database, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestDatabaseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The three lookups share id, so the one that fails decides the reported name; if spinner
        // and text are both absent, only spinner is reported because the search stops there.
        missingId: {
            id = R.id.scrollView;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = rootView.findViewById(id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // Binding a root that is not a LinearLayout fails here with ClassCastException.
            return new ActivityTestDatabaseBinding((LinearLayout) rootView, scrollView, spinner,
                    text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
