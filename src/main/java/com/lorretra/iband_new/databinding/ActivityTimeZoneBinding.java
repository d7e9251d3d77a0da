/*
 * Inflates the activity_time_zone layout and resolves eleven of its child views by ID into public
 * final fields, so callers can reach them without repeated lookups. Both inflate overloads end in
 * bind, and bind can also be called directly on a view hierarchy that already exists. bind looks
 * up each required ID in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that carries that ID's resource name. Once an instance is built it never
 * changes, and getRoot returns the layout's outer LinearLayout.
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
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ActivityTimeZoneBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenuImg;

  @NonNull
  public final LinearLayout linAdd;

  @NonNull
  public final LinearLayout linZone;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGmt;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime12Cn;

  @NonNull
  public final TextView tvTime12En;

  @NonNull
  public final MarqueeTextView2 tvZoneAddress;

  @NonNull
  public final MarqueeTextView2 tvZoneData;

  @NonNull
  public final MarqueeTextView2 tvZoneTime;

  /**
   * Private, so instances only come from bind, and bind calls it only after every view has been
   * found non-null.
   */
  private ActivityTimeZoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenuImg,
      @NonNull LinearLayout linAdd, @NonNull LinearLayout linZone, @NonNull TextView tvDate,
      @NonNull TextView tvGmt, @NonNull TextView tvTime, @NonNull TextView tvTime12Cn,
      @NonNull TextView tvTime12En, @NonNull MarqueeTextView2 tvZoneAddress,
      @NonNull MarqueeTextView2 tvZoneData, @NonNull MarqueeTextView2 tvZoneTime) {
    this.rootView = rootView;
    this.ivMenuImg = ivMenuImg;
    this.linAdd = linAdd;
    this.linZone = linZone;
    this.tvDate = tvDate;
    this.tvGmt = tvGmt;
    this.tvTime = tvTime;
    this.tvTime12Cn = tvTime12Cn;
    this.tvTime12En = tvTime12En;
    this.tvZoneAddress = tvZoneAddress;
    this.tvZoneData = tvZoneData;
    this.tvZoneTime = tvZoneTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent build the root's layout params,
    // while the addView below does the attaching. attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeZoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first view
    // that was not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.iv_menu_img;
      ImageView ivMenuImg = rootView.findViewById(id);
      if (ivMenuImg == null) {
        break missingId;
      }

      id = R.id.lin_add;
      LinearLayout linAdd = rootView.findViewById(id);
      if (linAdd == null) {
        break missingId;
      }

      id = R.id.lin_zone;
      LinearLayout linZone = rootView.findViewById(id);
      if (linZone == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_gmt;
      TextView tvGmt = rootView.findViewById(id);
      if (tvGmt == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time12_cn;
      TextView tvTime12Cn = rootView.findViewById(id);
      if (tvTime12Cn == null) {
        break missingId;
      }

      id = R.id.tv_time12_en;
      TextView tvTime12En = rootView.findViewById(id);
      if (tvTime12En == null) {
        break missingId;
      }

      id = R.id.tv_zone_address;
      MarqueeTextView2 tvZoneAddress = rootView.findViewById(id);
      if (tvZoneAddress == null) {
        break missingId;
      }

      id = R.id.tv_zone_data;
      MarqueeTextView2 tvZoneData = rootView.findViewById(id);
      if (tvZoneData == null) {
        break missingId;
      }

      id = R.id.tv_zone_time;
      MarqueeTextView2 tvZoneTime = rootView.findViewById(id);
      if (tvZoneTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityTimeZoneBinding((LinearLayout) rootView, ivMenuImg, linAdd, linZone,
          tvDate, tvGmt, tvTime, tvTime12Cn, tvTime12En, tvZoneAddress, tvZoneData, tvZoneTime);
    }
    // Turns the numeric ID into its resource name for the message. For example, if tv_gmt is
    // absent, the text ends with the name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
