/*
 * Binds the bind-confirmation dialog layout: a LinearLayout root with four TextViews under
 * textView, tv_cancel, tv_confirm and tv_text. bind looks them up in that order and returns the
 * binding only when all four are present. The first absent one ends the search, and its resource
 * name goes into a NullPointerException. The binding stores references only and attaches no
 * listeners.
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

public final class DialogBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so every instance passes through bind's null checks.
   */
  private DialogBindBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as this layout's root; parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog_bind, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always equals the ID that failed when the block is left.
    int id;
    missingId: {
      // Example: if textView and tv_cancel resolve but tv_confirm returns null, the message names
      // tv_confirm and tv_text is never searched.
      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; another root type throws ClassCastException.
      return new DialogBindBinding((LinearLayout) rootView, textView, tvCancel, tvConfirm, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
