/*
 * Binds the activity_clock layout to typed fields: twelve ClockItems views and an
 * llAdditionalClock LinearLayout under a LinearLayout root. inflate builds the tree and passes its
 * root to bind, which looks up each ID in turn. The binding is created only after all thirteen are
 * found; otherwise bind throws with the name of the first ID that failed.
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
import com.lorretra.iband_new.view.items.ClockItems;

public final class ActivityClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ClockItems fields are declared and filled in text order (1, 10, 11, 12, then 2 to 9). The
   * number in each name is its ID's suffix, not its position.
   */
  @NonNull
  public final ClockItems ciClock1;

  @NonNull
  public final ClockItems ciClock10;

  @NonNull
  public final ClockItems ciClock11;

  @NonNull
  public final ClockItems ciClock12;

  @NonNull
  public final ClockItems ciClock2;

  @NonNull
  public final ClockItems ciClock3;

  @NonNull
  public final ClockItems ciClock4;

  @NonNull
  public final ClockItems ciClock5;

  @NonNull
  public final ClockItems ciClock6;

  @NonNull
  public final ClockItems ciClock7;

  @NonNull
  public final ClockItems ciClock8;

  @NonNull
  public final ClockItems ciClock9;

  @NonNull
  public final LinearLayout llAdditionalClock;

  /**
   * Private; bind calls this only once every view is found, so each final field is non-null for
   * the life of the binding.
   */
  private ActivityClockBinding(@NonNull LinearLayout rootView, @NonNull ClockItems ciClock1,
      @NonNull ClockItems ciClock10, @NonNull ClockItems ciClock11, @NonNull ClockItems ciClock12,
      @NonNull ClockItems ciClock2, @NonNull ClockItems ciClock3, @NonNull ClockItems ciClock4,
      @NonNull ClockItems ciClock5, @NonNull ClockItems ciClock6, @NonNull ClockItems ciClock7,
      @NonNull ClockItems ciClock8, @NonNull ClockItems ciClock9,
      @NonNull LinearLayout llAdditionalClock) {
    this.rootView = rootView;
    this.ciClock1 = ciClock1;
    this.ciClock10 = ciClock10;
    this.ciClock11 = ciClock11;
    this.ciClock12 = ciClock12;
    this.ciClock2 = ciClock2;
    this.ciClock3 = ciClock3;
    this.ciClock4 = ciClock4;
    this.ciClock5 = ciClock5;
    this.ciClock6 = ciClock6;
    this.ciClock7 = ciClock7;
    this.ciClock8 = ciClock8;
    this.ciClock9 = ciClock9;
    this.llAdditionalClock = llAdditionalClock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams are built for the root; the caller adds getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated root, not the parent, for
    // bind. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the same text order. If both ci_clock2 and ci_clock10 were absent, the search
    // stops at ci_clock10, the second lookup, and only that name reaches the message.
    missingId: {
      id = R.id.ci_clock1;
      // Assigning to ClockItems casts the found view, so a view with this ID of another class
      // throws ClassCastException instead of breaking out.
      ClockItems ciClock1 = rootView.findViewById(id);
      if (ciClock1 == null) {
        break missingId;
      }

      id = R.id.ci_clock10;
      ClockItems ciClock10 = rootView.findViewById(id);
      if (ciClock10 == null) {
        break missingId;
      }

      id = R.id.ci_clock11;
      ClockItems ciClock11 = rootView.findViewById(id);
      if (ciClock11 == null) {
        break missingId;
      }

      id = R.id.ci_clock12;
      ClockItems ciClock12 = rootView.findViewById(id);
      if (ciClock12 == null) {
        break missingId;
      }

      id = R.id.ci_clock2;
      ClockItems ciClock2 = rootView.findViewById(id);
      if (ciClock2 == null) {
        break missingId;
      }

      id = R.id.ci_clock3;
      ClockItems ciClock3 = rootView.findViewById(id);
      if (ciClock3 == null) {
        break missingId;
      }

      id = R.id.ci_clock4;
      ClockItems ciClock4 = rootView.findViewById(id);
      if (ciClock4 == null) {
        break missingId;
      }

      id = R.id.ci_clock5;
      ClockItems ciClock5 = rootView.findViewById(id);
      if (ciClock5 == null) {
        break missingId;
      }

      id = R.id.ci_clock6;
      ClockItems ciClock6 = rootView.findViewById(id);
      if (ciClock6 == null) {
        break missingId;
      }

      id = R.id.ci_clock7;
      ClockItems ciClock7 = rootView.findViewById(id);
      if (ciClock7 == null) {
        break missingId;
      }

      id = R.id.ci_clock8;
      ClockItems ciClock8 = rootView.findViewById(id);
      if (ciClock8 == null) {
        break missingId;
      }

      id = R.id.ci_clock9;
      ClockItems ciClock9 = rootView.findViewById(id);
      if (ciClock9 == null) {
        break missingId;
      }

      id = R.id.ll_additional_clock;
      LinearLayout llAdditionalClock = rootView.findViewById(id);
      if (llAdditionalClock == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityClockBinding((LinearLayout) rootView, ciClock1, ciClock10, ciClock11,
          ciClock12, ciClock2, ciClock3, ciClock4, ciClock5, ciClock6, ciClock7, ciClock8, ciClock9,
          llAdditionalClock);
    }
    // getResourceName turns the int in id back into its resource name for the message; id here is
    // always one of the R.id values assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
