/*
 * Inflates or wraps the privacy_policy_en layout and exposes only its LinearLayout root, as no
 * child view is bound.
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

public final class PrivacyPolicyEnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PrivacyPolicyEnBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind receives the layout root; attachToParent
    // true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.privacy_policy_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyEnBinding bind(@NonNull View rootView) {
    // This null test, throwing NullPointerException with message "rootView", and the LinearLayout
    // cast below are the only checks, since there are no child ids to resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrivacyPolicyEnBinding((LinearLayout) rootView);
  }
}
