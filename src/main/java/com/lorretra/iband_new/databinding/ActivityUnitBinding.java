/*
 * Inflates activity_unit and binds its two UnitItems views, looking up unitInch and then
 * unitMetric. The first ID not found ends bind with a NullPointerException naming that ID, and no
 * binding is returned.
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

/**
 * Holds the root LinearLayout and both item views. All fields are final and set once by the
 * private constructor.
 */
public final class ActivityUnitBinding implements ViewBinding{
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UnitItems unitInch;

  @NonNull
  public final UnitItems unitMetric;

  private ActivityUnitBinding(@NonNull LinearLayout rootView, @NonNull UnitItems unitInch,
      @NonNull UnitItems unitMetric) {
    this.rootView = rootView;
    this.unitInch = unitInch;
    this.unitMetric = unitMetric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params here. attachToParent true also requires the
    // parent to be non-null for addView.
    View root = inflater.inflate(R.layout.activity_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so after a break it names the view that was missing.
    missingId: {
      id = R.id.unit_inch;
      UnitItems unitInch = rootView.findViewById(id);
      if (unitInch == null) {
        break missingId;
      }

      id = R.id.unit_metric;
      UnitItems unitMetric = rootView.findViewById(id);
      if (unitMetric == null) {
        break missingId;
      }

      // The cast requires the top element of activity_unit to be a LinearLayout, otherwise it
      // throws ClassCastException.
      return new ActivityUnitBinding((LinearLayout) rootView, unitInch, unitMetric);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
