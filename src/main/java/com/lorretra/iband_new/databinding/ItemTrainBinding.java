/*
 * Binds the item_train layout. It finds six child views under a RelativeLayout root and exposes
 * them as public final fields. It shares the ids item_icon, item_ka, item_min, item_step and
 * item_time with the item_sport_train binding, but here item_ka and item_min are plain TextView
 * and item_step is a MarqueeTextView2. The inflate methods feed bind, which checks the ids in
 * field order and throws on the first one missing.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ItemTrainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemKa;

  @NonNull
  public final TextView itemMin;

  @NonNull
  public final MarqueeTextView2 itemStep;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemType;

  /**
   * Four of the parameters are TextView. Their order must match the arguments in bind's return
   * statement, because a mismatch would compile and silently swap fields.
   */
  private ItemTrainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIcon,
      @NonNull TextView itemKa, @NonNull TextView itemMin, @NonNull MarqueeTextView2 itemStep,
      @NonNull TextView itemTime, @NonNull TextView itemType) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemKa = itemKa;
    this.itemMin = itemMin;
    this.itemStep = itemStep;
    this.itemTime = itemTime;
    this.itemType = itemType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; addView attaches the view when
    // requested. A null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_icon;
      // Each result is cast to the local variable's type. If the layout placed a view of another
      // class under one of these ids, this method would throw ClassCastException rather than
      // report a missing view.
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_ka;
      TextView itemKa = rootView.findViewById(id);
      if (itemKa == null) {
        break missingId;
      }

      id = R.id.item_min;
      TextView itemMin = rootView.findViewById(id);
      if (itemMin == null) {
        break missingId;
      }

      id = R.id.item_step;
      MarqueeTextView2 itemStep = rootView.findViewById(id);
      if (itemStep == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = rootView.findViewById(id);
      if (itemType == null) {
        break missingId;
      }

      // Built only when all six lookups succeed. The root must be a RelativeLayout for this cast
      // to pass.
      return new ItemTrainBinding((RelativeLayout) rootView, itemIcon, itemKa, itemMin, itemStep,
          itemTime, itemType);
    }
    // id names the first absent view. For example, a layout lacking item_type passes five lookups
    // and reports item_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
