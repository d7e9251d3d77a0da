/*
 * Binds the dialog_photo layout, exposing three LinearLayouts found by lin_camera, lin_cancel and
 * lin_photo under a LinearLayout root. Both inflate methods end in bind. bind checks those ids in
 * that order and builds the binding only when all three are found. A missing id stops the checks
 * and raises NullPointerException with that id's resource name.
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

public final class DialogPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three options are held as LinearLayout, so only View and LinearLayout APIs are available
   * on them through these fields.
   */
  @NonNull
  public final LinearLayout linCamera;

  @NonNull
  public final LinearLayout linCancel;

  @NonNull
  public final LinearLayout linPhoto;

  private DialogPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linCamera,
      @NonNull LinearLayout linCancel, @NonNull LinearLayout linPhoto) {
    this.rootView = rootView;
    this.linCamera = linCamera;
    this.linCancel = linCancel;
    this.linPhoto = linPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false applies the parent's layout params without attaching;
    // addView does that only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.lin_camera;
      LinearLayout linCamera = rootView.findViewById(id);
      if (linCamera == null) {
        break missingId;
      }

      id = R.id.lin_cancel;
      LinearLayout linCancel = rootView.findViewById(id);
      if (linCancel == null) {
        break missingId;
      }

      id = R.id.lin_photo;
      LinearLayout linPhoto = rootView.findViewById(id);
      if (linPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogPhotoBinding((LinearLayout) rootView, linCamera, linCancel, linPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
