/*
 * Binds the dialog_edittext layout: two Buttons and one EditText under a LinearLayout root. Both
 * inflate methods end in bind. bind looks up the three views in the order cancel, ok, step number
 * and builds the binding only when all are found. The first missing id aborts with a
 * NullPointerException that carries that id's resource name.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class DialogEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText etStepNum;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private DialogEdittextBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull EditText etStepNum) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.etStepNum = etStepNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied, but the inflater does not attach the view. Attaching
    // happens only through addView when attachToParent is true, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEdittextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // For example, if bt_cancel is found but bt_ok is not, the block exits with id set to
      // R.id.bt_ok and et_step_num is never looked up.
      id = R.id.bt_cancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.et_step_num;
      EditText etStepNum = rootView.findViewById(id);
      if (etStepNum == null) {
        break missingId;
      }

      return new DialogEdittextBinding((LinearLayout) rootView, btCancel, btOk, etStepNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
