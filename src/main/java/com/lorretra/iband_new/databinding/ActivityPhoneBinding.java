/*
 * Binds the activity_phone layout, with its LinearLayout root, to an AlertBigItems project view,
 * an ImageView and a LinearLayout. inflate builds the tree, and bind looks up ai_alert,
 * iv_menu_img and lin_no_disturb in that order. It returns a binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.AlertBigItems;

public final class ActivityPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project AlertBigItems class, so the ai_alert view must be that class, or bind
   * throws ClassCastException at its cast.
   */
  @NonNull
  public final AlertBigItems aiAlert;

  @NonNull
  public final ImageView ivMenuImg;

  @NonNull
  public final LinearLayout linNoDisturb;

  private ActivityPhoneBinding(@NonNull LinearLayout rootView, @NonNull AlertBigItems aiAlert,
      @NonNull ImageView ivMenuImg, @NonNull LinearLayout linNoDisturb) {
    this.rootView = rootView;
    this.aiAlert = aiAlert;
    this.ivMenuImg = ivMenuImg;
    this.linNoDisturb = linNoDisturb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to resolve against and
   * the view is not attached anywhere.
   */
  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false, and addView runs only when attachToParent is true. Asking to
   * attach with a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // If ai_alert is absent, bind stops at the first check and never looks up the other two ids.
    missingId: {
      id = R.id.ai_alert;
      AlertBigItems aiAlert = (AlertBigItems) rootView.findViewById(id);
      if (aiAlert == null) {
        break missingId;
      }

      id = R.id.iv_menu_img;
      ImageView ivMenuImg = (ImageView) rootView.findViewById(id);
      if (ivMenuImg == null) {
        break missingId;
      }

      id = R.id.lin_no_disturb;
      LinearLayout linNoDisturb = (LinearLayout) rootView.findViewById(id);
      if (linNoDisturb == null) {
        break missingId;
      }

      return new ActivityPhoneBinding((LinearLayout) rootView, aiAlert, ivMenuImg, linNoDisturb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
