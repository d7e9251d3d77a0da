/*
 * Gives typed access to the fragment_ecg_tip layout, a LinearLayout root holding one button and
 * one text view. bind looks these up and keeps them in final fields.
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

public final class FragmentEcgTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btEcgTip;

  @NonNull
  public final TextView tvEcgTip;

  private FragmentEcgTipBinding(@NonNull LinearLayout rootView, @NonNull Button btEcgTip,
      @NonNull TextView tvEcgTip) {
    this.rootView = rootView;
    this.btEcgTip = btEcgTip;
    this.tvEcgTip = tvEcgTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcgTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcgTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root to parent only on request. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ecg_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcgTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button first, then text. id keeps whichever ID failed, so the error names that
    // view.
    missingId: {
      id = R.id.bt_ecg_tip;
      Button btEcgTip = rootView.findViewById(id);
      if (btEcgTip == null) {
        break missingId;
      }

      id = R.id.tv_ecg_tip;
      TextView tvEcgTip = rootView.findViewById(id);
      if (tvEcgTip == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both views are found, and it fails if the
      // layout's root has another type.
      return new FragmentEcgTipBinding((LinearLayout) rootView, btEcgTip, tvEcgTip);
    }
    // The message shows the resource name, e.g. ending in id/tv_ecg_tip when only the text view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
