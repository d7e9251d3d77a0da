/*
 * Binds the dialog_tip_date layout to five views: the TextViews btCancel, btSure and tipsTitle,
 * the LinearLayout optionspicker and the DatePicker tpDate. inflate creates the tree and defers to
 * bind. bind checks the ids in field order and either returns a binding with all five set or
 * throws for the first absent one.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class DialogTipDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btSure;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final DatePicker tpDate;

  private DialogTipDateBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btSure, @NonNull LinearLayout optionspicker, @NonNull TextView tipsTitle,
      @NonNull DatePicker tpDate) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSure = btSure;
    this.optionspicker = optionspicker;
    this.tipsTitle = tipsTitle;
    this.tpDate = tpDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the returned binding's root is detached and has no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tip_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      // Lookups run top to bottom; when bt_cancel and tp_date are both absent, the break here
      // fires first and the error names bt_cancel.
      TextView btCancel = (TextView) rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_sure;
      TextView btSure = (TextView) rootView.findViewById(id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = (LinearLayout) rootView.findViewById(id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.tips_title;
      TextView tipsTitle = (TextView) rootView.findViewById(id);
      if (tipsTitle == null) {
        break missingId;
      }

      id = R.id.tp_date;
      // If tp_date resolves to a view that is not a DatePicker, the cast throws
      // ClassCastException, which bypasses the missing-id message.
      DatePicker tpDate = (DatePicker) rootView.findViewById(id);
      if (tpDate == null) {
        break missingId;
      }

      return new DialogTipDateBinding((LinearLayout) rootView, btCancel, btSure, optionspicker,
          tipsTitle, tpDate);
    }
    // id holds whichever lookup failed before the break, for example R.id.tips_title when the
    // first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
