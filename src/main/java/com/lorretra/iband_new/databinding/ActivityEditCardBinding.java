/*
 * Binds the activity_edit_card layout: the root LinearLayout, two Buttons, an ImageView and a
 * RelativeLayout become final fields set once in the private constructor. Instances come only from
 * bind, reached directly or through inflate. bind checks button, button_unbind, iv_code and
 * rel_code in order and throws a NullPointerException naming the first one not found.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityEditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonUnbind;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final RelativeLayout relCode;

  private ActivityEditCardBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull Button buttonUnbind, @NonNull ImageView ivCode, @NonNull RelativeLayout relCode) {
    this.rootView = rootView;
    this.button = button;
    this.buttonUnbind = buttonUnbind;
    this.ivCode = ivCode;
    this.relCode = relCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; inflating with true would return parent rather than the layout
    // root, and bind would then look up and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_edit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_unbind;
      Button buttonUnbind = rootView.findViewById(id);
      if (buttonUnbind == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.rel_code;
      // rel_code must be a RelativeLayout; findViewById casts to the declared type, so a different
      // view class under this ID throws ClassCastException.
      RelativeLayout relCode = rootView.findViewById(id);
      if (relCode == null) {
        break missingId;
      }

      return new ActivityEditCardBinding((LinearLayout) rootView, button, buttonUnbind, ivCode,
          relCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
