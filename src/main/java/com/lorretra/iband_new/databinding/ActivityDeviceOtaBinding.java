/*
 * Binds the activity_device_ota layout to typed fields: the root LinearLayout, a CircularView, an
 * ImageView and three TextViews. inflate builds the view tree, and bind looks up cv_ota, iv_ota,
 * tv_ota_ok, tv_ota_progress and tv_ota_result in that order. A caller gets either a binding with
 * all five views present or a NullPointerException naming the first missing ID.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.CircularView;

public final class ActivityDeviceOtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularView cvOta;

  @NonNull
  public final ImageView ivOta;

  @NonNull
  public final TextView tvOtaOk;

  @NonNull
  public final TextView tvOtaProgress;

  @NonNull
  public final TextView tvOtaResult;

  private ActivityDeviceOtaBinding(@NonNull LinearLayout rootView, @NonNull CircularView cvOta,
      @NonNull ImageView ivOta, @NonNull TextView tvOtaOk, @NonNull TextView tvOtaProgress,
      @NonNull TextView tvOtaResult) {
    this.rootView = rootView;
    this.cvOta = cvOta;
    this.ivOta = ivOta;
    this.tvOtaOk = tvOtaOk;
    this.tvOtaProgress = tvOtaProgress;
    this.tvOtaResult = tvOtaResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout parameters from
    // parent without adding the root to it; attaching happens just below, and only when asked.
    View root = inflater.inflate(R.layout.activity_device_ota, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceOtaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_ota;
      // findViewById returns whatever view holds this ID, cast to CircularView; a view of another
      // type under cv_ota fails with a ClassCastException rather than taking the null path.
      CircularView cvOta = rootView.findViewById(id);
      if (cvOta == null) {
        break missingId;
      }

      id = R.id.iv_ota;
      ImageView ivOta = rootView.findViewById(id);
      if (ivOta == null) {
        break missingId;
      }

      id = R.id.tv_ota_ok;
      TextView tvOtaOk = rootView.findViewById(id);
      if (tvOtaOk == null) {
        break missingId;
      }

      id = R.id.tv_ota_progress;
      TextView tvOtaProgress = rootView.findViewById(id);
      if (tvOtaProgress == null) {
        break missingId;
      }

      id = R.id.tv_ota_result;
      TextView tvOtaResult = rootView.findViewById(id);
      if (tvOtaResult == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a LinearLayout, even when all five
      // children were found.
      return new ActivityDeviceOtaBinding((LinearLayout) rootView, cvOta, ivOta, tvOtaOk,
          tvOtaProgress, tvOtaResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
