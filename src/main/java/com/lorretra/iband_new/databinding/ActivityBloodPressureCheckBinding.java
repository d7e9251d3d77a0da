/*
 * Binds the activity_blood_pressure_check layout to typed fields. inflate creates the tree and
 * passes its root to bind, which fetches eight views by ID in a fixed order. The binding is built
 * only when all eight are present, and getRoot then returns the LinearLayout they sit under. If
 * any view is missing, bind throws instead, naming the first ID it could not find.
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

public final class ActivityBloodPressureCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertBigItems5 abtBloodAlert;

  @NonNull
  public final AlertBigItems5 abtBloodCheck;

  @NonNull
  public final LinearLayout linBloodPressureCheck1;

  @NonNull
  public final LinearLayout linBloodPressureCheck2;

  @NonNull
  public final RelativeLayout rlHigh;

  @NonNull
  public final RelativeLayout rlLow;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  /**
   * Private; bind is the only caller and passes only views it has found, so no field is ever null.
   */
  private ActivityBloodPressureCheckBinding(@NonNull LinearLayout rootView,
      @NonNull AlertBigItems5 abtBloodAlert, @NonNull AlertBigItems5 abtBloodCheck,
      @NonNull LinearLayout linBloodPressureCheck1, @NonNull LinearLayout linBloodPressureCheck2,
      @NonNull RelativeLayout rlHigh, @NonNull RelativeLayout rlLow, @NonNull TextView tvHigh,
      @NonNull TextView tvLow) {
    this.rootView = rootView;
    this.abtBloodAlert = abtBloodAlert;
    this.abtBloodCheck = abtBloodCheck;
    this.linBloodPressureCheck1 = linBloodPressureCheck1;
    this.linBloodPressureCheck2 = linBloodPressureCheck2;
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
  public static ActivityBloodPressureCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are built for the root, and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodPressureCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_blood_pressure_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodPressureCheckBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the exception below, with id still holding the
    // ID just searched. For example, if rl_high is missing, the four lookups before it succeed and
    // the message names rl_high.
    missingId: {
      // The abt_blood_alert ID name is also used in activity_blood_alert_layout. R.id values are
      // shared across the app, but this lookup only searches rootView's tree, so here the view
      // must be an AlertBigItems5.
      id = R.id.abt_blood_alert;
      AlertBigItems5 abtBloodAlert = rootView.findViewById(id);
      if (abtBloodAlert == null) {
        break missingId;
      }

      id = R.id.abt_blood_check;
      AlertBigItems5 abtBloodCheck = rootView.findViewById(id);
      if (abtBloodCheck == null) {
        break missingId;
      }

      id = R.id.lin_blood_pressure_check_1;
      LinearLayout linBloodPressureCheck1 = rootView.findViewById(id);
      if (linBloodPressureCheck1 == null) {
        break missingId;
      }

      id = R.id.lin_blood_pressure_check_2;
      LinearLayout linBloodPressureCheck2 = rootView.findViewById(id);
      if (linBloodPressureCheck2 == null) {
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

      // The LinearLayout cast is reached only after all eight views are found; another root type
      // throws ClassCastException here.
      return new ActivityBloodPressureCheckBinding((LinearLayout) rootView, abtBloodAlert,
          abtBloodCheck, linBloodPressureCheck1, linBloodPressureCheck2, rlHigh, rlLow, tvHigh,
          tvLow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
