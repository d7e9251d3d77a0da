/*
 * Binds the activity_permisson layout to its two buttons and its text view. bind resolves
 * bt_agree, bt_cancel and text in that order and throws NullPointerException for the first absent
 * id. Otherwise the constructor stores them together with the root LinearLayout.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityPermissonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAgree;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final TextView text;

  private ActivityPermissonBinding(@NonNull LinearLayout rootView, @NonNull Button btAgree,
      @NonNull Button btCancel, @NonNull TextView text) {
    this.rootView = rootView;
    this.btAgree = btAgree;
    this.btCancel = btCancel;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent contributes layout parameters only. The explicit addView step adds the root when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityPermissonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permisson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissonBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bt_agree;
      Button btAgree = (Button) rootView.findViewById(id);
      if (btAgree == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      Button btCancel = (Button) rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      // Last lookup. A missing text view shows up as com.lorretra.iband_new:id/text in the
      // exception message.
      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a non-LinearLayout root passes the
      // id checks and then throws ClassCastException.
      return new ActivityPermissonBinding((LinearLayout) rootView, btAgree, btCancel, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
