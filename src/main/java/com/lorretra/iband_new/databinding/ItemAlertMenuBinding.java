/*
 * Holds the three child views of item_alert_menu: an icon, a MarqueeTextView name and a state text
 * view under a LinearLayout root. Instances always come from bind, either called directly on an
 * existing view or through inflate. bind returns a fully populated holder or throws, naming the
 * first id it could not find.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView;

public final class ItemAlertMenuBinding implements ViewBinding {
  /**
   * The view given to bind; its cast to LinearLayout is what getRoot's return type relies on.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final MarqueeTextView tvAlertName;

  @NonNull
  public final TextView tvAlertState;

  private ItemAlertMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlertIcon,
      @NonNull MarqueeTextView tvAlertName, @NonNull TextView tvAlertState) {
    this.rootView = rootView;
    this.ivAlertIcon = ivAlertIcon;
    this.tvAlertName = tvAlertName;
    this.tvAlertState = tvAlertState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the optional addView below is the only place
    // the root is attached.
    View root = inflater.inflate(R.layout.item_alert_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Example: if only tv_alert_state is absent, the icon and name lookups pass, id is left at
    // R.id.tv_alert_state, and the message names that id.
    missingId: {
      id = R.id.iv_alert_icon;
      ImageView ivAlertIcon = rootView.findViewById(id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.tv_alert_name;
      // Assigning to MarqueeTextView casts the looked-up view, so a plain TextView with this id
      // fails with ClassCastException instead of NullPointerException.
      MarqueeTextView tvAlertName = rootView.findViewById(id);
      if (tvAlertName == null) {
        break missingId;
      }

      id = R.id.tv_alert_state;
      TextView tvAlertState = rootView.findViewById(id);
      if (tvAlertState == null) {
        break missingId;
      }

      return new ItemAlertMenuBinding((LinearLayout) rootView, ivAlertIcon, tvAlertName,
          tvAlertState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
