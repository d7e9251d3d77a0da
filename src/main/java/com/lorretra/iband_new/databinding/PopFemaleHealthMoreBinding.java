/*
 * Inflates or wraps the female-health pop-up layout and exposes its cancel, menstruation and
 * pregnancy text views under a LinearLayout root. Both inflate overloads end in bind, which
 * resolves the three views by id in that order and throws a NullPointerException naming the first
 * one missing.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class PopFemaleHealthMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMenstruation;

  @NonNull
  public final TextView tvPregnancy;

  private PopFemaleHealthMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvMenstruation, @NonNull TextView tvPregnancy) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvMenstruation = tvMenstruation;
    this.tvPregnancy = tvPregnancy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFemaleHealthMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFemaleHealthMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root rather than
    // parent; attachToParent true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.pop_female_health_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFemaleHealthMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_menstruation;
      TextView tvMenstruation = rootView.findViewById(id);
      if (tvMenstruation == null) {
        break missingId;
      }

      // Reaching this lookup means tv_cancel and tv_menstruation were both found; if tv_pregnancy
      // is missing, id still holds its value when control leaves the block, so the message names
      // it.
      id = R.id.tv_pregnancy;
      TextView tvPregnancy = rootView.findViewById(id);
      if (tvPregnancy == null) {
        break missingId;
      }

      return new PopFemaleHealthMoreBinding((LinearLayout) rootView, tvCancel, tvMenstruation,
          tvPregnancy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
