/*
 * Binds the item_ecg_history_total layout, a LinearLayout root holding one HistoryEcgView. Either
 * inflate overload passes the new tree to bind, which fails with the view's resource name if that
 * child is absent.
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
import com.lorretra.iband_new.view.ecg.HistoryEcgView;

public final class ItemEcgHistoryTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HistoryEcgView historyEcgView;

  private ItemEcgHistoryTotalBinding(@NonNull LinearLayout rootView,
      @NonNull HistoryEcgView historyEcgView) {
    this.rootView = rootView;
    this.historyEcgView = historyEcgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEcgHistoryTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEcgHistoryTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ecg_history_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEcgHistoryTotalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With a single lookup, the only failure this block can report is a missing historyEcgView.
    missingId: {
      id = R.id.historyEcgView;
      HistoryEcgView historyEcgView = rootView.findViewById(id);
      if (historyEcgView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemEcgHistoryTotalBinding((LinearLayout) rootView, historyEcgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
