/*
 * Binds the dialog_test_error layout to three TextView fields, textView, tvConfirm and tvText,
 * under a LinearLayout root. Every instance comes from bind, reached directly or through inflate,
 * so each public field is non-null for the life of the binding.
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

public final class DialogTestErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvText;

  /**
   * Private so that construction only happens after bind has confirmed every view exists.
   */
  private DialogTestErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull TextView tvConfirm, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvConfirm = tvConfirm;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that bind received, not a new inflation.
    return rootView;
  }

  @NonNull
  public static DialogTestErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_test_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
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

      return new DialogTestErrorBinding((LinearLayout) rootView, textView, tvConfirm, tvText);
    }
    // The id here comes from R, so getResourceName can resolve it and the message shows the entry
    // name, such as tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
