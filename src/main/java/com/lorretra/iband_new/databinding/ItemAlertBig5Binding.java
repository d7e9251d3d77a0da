/*
 * Wraps the item_alert_big5 layout, a LinearLayout row with a MarqueeTextView name, a value text
 * view inside its own LinearLayout, and a Switch. Both inflate overloads funnel into bind. bind
 * checks four ids in turn and either returns a holder with every view set or throws a
 * NullPointerException carrying the missing view's resource name.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView;

public final class ItemAlertBig5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idLlValue;

  @NonNull
  public final MarqueeTextView idTvMenuName;

  @NonNull
  public final TextView idTvValue;

  @NonNull
  public final Switch switch1;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemAlertBig5Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout idLlValue,
      @NonNull MarqueeTextView idTvMenuName, @NonNull TextView idTvValue,
      @NonNull Switch switch1) {
    this.rootView = rootView;
    this.idLlValue = idLlValue;
    this.idTvMenuName = idTvMenuName;
    this.idTvValue = idTvValue;
    this.switch1 = switch1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertBig5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertBig5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while passing false keeps the layout params computed from the
    // parent and avoids adding the view twice when attachToParent is true.
    View root = inflater.inflate(R.layout.item_alert_big5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertBig5Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.id_ll_value;
      LinearLayout idLlValue = rootView.findViewById(id);
      if (idLlValue == null) {
        break missingId;
      }

      id = R.id.id_tv_menu_name;
      MarqueeTextView idTvMenuName = rootView.findViewById(id);
      if (idTvMenuName == null) {
        break missingId;
      }

      id = R.id.id_tv_value;
      TextView idTvValue = rootView.findViewById(id);
      if (idTvValue == null) {
        break missingId;
      }

      // Checked last, so a layout missing both id_tv_value and switch1 reports id_tv_value, the
      // earlier of the two.
      id = R.id.switch1;
      Switch switch1 = rootView.findViewById(id);
      if (switch1 == null) {
        break missingId;
      }

      return new ItemAlertBig5Binding((LinearLayout) rootView, idLlValue, idTvMenuName, idTvValue,
          switch1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
