/*
 * Holds typed references to the views of the activity_glu_set layout. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up eight child views by id, stops at the
 * first one it cannot find, and otherwise creates the instance through the private constructor.
 * getRoot returns the LinearLayout root that bind cast the passed view to.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.AlertBigItems5;

public final class ActivityGluSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertBigItems5 abtGlu;

  @NonNull
  public final LinearLayout linGluCheck1;

  @NonNull
  public final LinearLayout linGluCheck2;

  @NonNull
  public final LinearLayout linHint;

  @NonNull
  public final RelativeLayout rlHigh;

  @NonNull
  public final RelativeLayout rlLow;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  /**
   * Private, so instances come only from bind, once every view has been found.
   */
  private ActivityGluSetBinding(@NonNull LinearLayout rootView, @NonNull AlertBigItems5 abtGlu,
      @NonNull LinearLayout linGluCheck1, @NonNull LinearLayout linGluCheck2,
      @NonNull LinearLayout linHint, @NonNull RelativeLayout rlHigh, @NonNull RelativeLayout rlLow,
      @NonNull TextView tvHigh, @NonNull TextView tvLow) {
    this.rootView = rootView;
    this.abtGlu = abtGlu;
    this.linGluCheck1 = linGluCheck1;
    this.linGluCheck2 = linGluCheck2;
    this.linHint = linHint;
    this.rlHigh = rlHigh;
    this.rlLow = rlLow;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGluSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot resolve the root's XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGluSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater returns the parent
    // instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.activity_glu_set, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGluSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If lin_glu_check_1 is absent, for example, id holds its value at the break, and the six
    // later ids are never searched.
    missingId: {
      id = R.id.abt_glu;
      // A view found under this id but of another class throws ClassCastException on assignment
      // rather than breaking out.
      AlertBigItems5 abtGlu = rootView.findViewById(id);
      if (abtGlu == null) {
        break missingId;
      }

      id = R.id.lin_glu_check_1;
      LinearLayout linGluCheck1 = rootView.findViewById(id);
      if (linGluCheck1 == null) {
        break missingId;
      }

      id = R.id.lin_glu_check_2;
      LinearLayout linGluCheck2 = rootView.findViewById(id);
      if (linGluCheck2 == null) {
        break missingId;
      }

      id = R.id.lin_hint;
      LinearLayout linHint = rootView.findViewById(id);
      if (linHint == null) {
        break missingId;
      }

      id = R.id.rl_high;
      RelativeLayout rlHigh = rootView.findViewById(id);
      if (rlHigh == null) {
        break missingId;
      }

      id = R.id.rl_low;
      RelativeLayout rlLow = rootView.findViewById(id);
      if (rlLow == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = rootView.findViewById(id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = rootView.findViewById(id);
      if (tvLow == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout fails with
      // ClassCastException only after all eight children were found.
      return new ActivityGluSetBinding((LinearLayout) rootView, abtGlu, linGluCheck1, linGluCheck2,
          linHint, rlHigh, rlLow, tvHigh, tvLow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
