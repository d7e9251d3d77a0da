/*
 * Binds the dialog_find layout, whose LinearLayout root holds two TextViews found by bt_cancel and
 * tv_num. inflate creates the tree and hands it to bind. bind stops at the first id it cannot find
 * and throws NullPointerException naming it.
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

public final class DialogFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up and typed as a TextView, so Button-only APIs are not available through this field.
   */
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView tvNum;

  private DialogFindBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the addView below is the only attach; passing attachToParent true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      // Reached only when bt_cancel exists; if both views are absent, the message names bt_cancel.
      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      return new DialogFindBinding((LinearLayout) rootView, btCancel, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
