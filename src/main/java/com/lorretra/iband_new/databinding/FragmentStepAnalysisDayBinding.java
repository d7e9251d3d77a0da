/*
 * Binds the step-analysis day layout, whose RelativeLayout root holds a single required button, so
 * bind does just one lookup before it either builds the instance or throws.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class FragmentStepAnalysisDayBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so this binding accepts only layouts with that
   * root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   选择日期
   */
  @NonNull
  public final Button btSelectData;

  private FragmentStepAnalysisDayBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btSelectData) {
    this.rootView = rootView;
    this.btSelectData = btSelectData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepAnalysisDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepAnalysisDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, is bound. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_step_analysis_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepAnalysisDayBinding bind(@NonNull View rootView) {
    int id;
    // With bt_select_data as the only lookup, a break here always reports that id in the exception
    // message.
    missingId: {
      id = R.id.bt_select_data;
      Button btSelectData = rootView.findViewById(id);
      if (btSelectData == null) {
        break missingId;
      }

      return new FragmentStepAnalysisDayBinding((RelativeLayout) rootView, btSelectData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
