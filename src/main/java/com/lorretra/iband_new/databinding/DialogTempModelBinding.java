/*
 * Binds the dialog_temp_model layout to typed fields for its three LinearLayout children. Both
 * inflate overloads build the view tree and pass it to bind. bind looks each child up by id and
 * stops at the first absent one to throw; otherwise it builds the instance through the private
 * constructor.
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

public final class DialogTempModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linCarpalTemp;

  @NonNull
  public final LinearLayout linFrontalTemp;

  @NonNull
  public final LinearLayout linMatterTemp;

  private DialogTempModelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linCarpalTemp,
      @NonNull LinearLayout linFrontalTemp, @NonNull LinearLayout linMatterTemp) {
    this.rootView = rootView;
    this.linCarpalTemp = linCarpalTemp;
    this.linFrontalTemp = linFrontalTemp;
    this.linMatterTemp = linMatterTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can derive layout params for the root
    // without attaching it; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.dialog_temp_model, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lin_carpal_temp;
      LinearLayout linCarpalTemp = (LinearLayout) rootView.findViewById(id);
      if (linCarpalTemp == null) {
        break missingId;
      }

      id = R.id.lin_frontal_temp;
      LinearLayout linFrontalTemp = (LinearLayout) rootView.findViewById(id);
      if (linFrontalTemp == null) {
        break missingId;
      }

      id = R.id.lin_matter_temp;
      LinearLayout linMatterTemp = (LinearLayout) rootView.findViewById(id);
      if (linMatterTemp == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout fails with
      // ClassCastException only after all three children are found.
      return new DialogTempModelBinding((LinearLayout) rootView, linCarpalTemp, linFrontalTemp,
          linMatterTemp);
    }
    // Example: if only lin_matter_temp is absent, id still holds R.id.lin_matter_temp, and the
    // message names it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
