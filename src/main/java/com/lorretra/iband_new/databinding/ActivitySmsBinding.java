/*
 * Wraps the SMS screen's view tree. inflate builds the tree from the layout resource and hands the
 * root to bind. bind finds the single required AlertBigItems child by id and stores it with the
 * LinearLayout root, or throws if the child is absent.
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
import com.lorretra.iband_new.view.items.AlertBigItems;

public final class ActivitySmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertBigItems aiAlert;

  private ActivitySmsBinding(@NonNull LinearLayout rootView, @NonNull AlertBigItems aiAlert) {
    this.rootView = rootView;
    this.aiAlert = aiAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false applies its layout params without attaching. A
    // null parent combined with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup jumps past the return to the throw, with id still naming the absent
    // view.
    missingId: {
      id = R.id.ai_alert;
      AlertBigItems aiAlert = rootView.findViewById(id);
      if (aiAlert == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new ActivitySmsBinding((LinearLayout) rootView, aiAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
