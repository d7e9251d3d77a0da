/*
 * Collects the thirteen views of the activity_history_map layout, a TextureMapView among them,
 * into final typed fields. Either inflate overload inflates the layout and passes its root to
 * bind, and bind can also be called on an existing tree. bind resolves each ID in order and builds
 * the instance through the private constructor only when all succeed. Otherwise it throws with the
 * first absent ID's name.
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

import com.baidu.mapapi.map.TextureMapView;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.NumTextView;

public final class ActivityHistoryMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  /**
   * NumTextView is a project view type. item_ka, item_min, item_step and tv_pace must each be one,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NumTextView itemKa;

  @NonNull
  public final NumTextView itemMin;

  @NonNull
  public final TextView itemMinUnit;

  @NonNull
  public final NumTextView itemStep;

  /**
   * item_step_unit must be a MarqueeTextView2, while item_min_unit is a plain TextView; the
   * layout's element types have to match these fields.
   */
  @NonNull
  public final MarqueeTextView2 itemStepUnit;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final ImageView ivMapClose;

  /**
   * Only the reference is held, and nothing in this class calls any method on the map view. Its
   * setup and lifecycle calls belong to the code using the binding.
   */
  @NonNull
  public final TextureMapView map;

  @NonNull
  public final NumTextView tvPace;

  @NonNull
  public final TextView tvSpeedMax;

  @NonNull
  public final TextView tvSpeedMin;

  @NonNull
  public final TextView tvSpeedUnit;

  /**
   * Reachable only from bind, which has already null-checked every argument.
   */
  private ActivityHistoryMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIcon,
      @NonNull NumTextView itemKa, @NonNull NumTextView itemMin, @NonNull TextView itemMinUnit,
      @NonNull NumTextView itemStep, @NonNull MarqueeTextView2 itemStepUnit,
      @NonNull TextView itemTime, @NonNull ImageView ivMapClose, @NonNull TextureMapView map,
      @NonNull NumTextView tvPace, @NonNull TextView tvSpeedMax, @NonNull TextView tvSpeedMin,
      @NonNull TextView tvSpeedUnit) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemKa = itemKa;
    this.itemMin = itemMin;
    this.itemMinUnit = itemMinUnit;
    this.itemStep = itemStep;
    this.itemStepUnit = itemStepUnit;
    this.itemTime = itemTime;
    this.ivMapClose = ivMapClose;
    this.map = map;
    this.tvPace = tvPace;
    this.tvSpeedMax = tvSpeedMax;
    this.tvSpeedMin = tvSpeedMin;
    this.tvSpeedUnit = tvSpeedUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the layout params match the parent type, while inflate
    // still returns the new root rather than parent.
    View root = inflater.inflate(R.layout.activity_history_map, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryMapBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup leaves this block with id holding that ID. For example, a layout lacking map
    // gets past the first eight lookups and fails on map.
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_ka;
      NumTextView itemKa = rootView.findViewById(id);
      if (itemKa == null) {
        break missingId;
      }

      id = R.id.item_min;
      NumTextView itemMin = rootView.findViewById(id);
      if (itemMin == null) {
        break missingId;
      }

      id = R.id.item_min_unit;
      TextView itemMinUnit = rootView.findViewById(id);
      if (itemMinUnit == null) {
        break missingId;
      }

      id = R.id.item_step;
      NumTextView itemStep = rootView.findViewById(id);
      if (itemStep == null) {
        break missingId;
      }

      id = R.id.item_step_unit;
      MarqueeTextView2 itemStepUnit = rootView.findViewById(id);
      if (itemStepUnit == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.iv_map_close;
      ImageView ivMapClose = rootView.findViewById(id);
      if (ivMapClose == null) {
        break missingId;
      }

      id = R.id.map;
      TextureMapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      NumTextView tvPace = rootView.findViewById(id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_speed_max;
      TextView tvSpeedMax = rootView.findViewById(id);
      if (tvSpeedMax == null) {
        break missingId;
      }

      id = R.id.tv_speed_min;
      TextView tvSpeedMin = rootView.findViewById(id);
      if (tvSpeedMin == null) {
        break missingId;
      }

      id = R.id.tv_speed_unit;
      TextView tvSpeedUnit = rootView.findViewById(id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; the order of arguments must
      // follow the constructor's parameters.
      return new ActivityHistoryMapBinding((LinearLayout) rootView, itemIcon, itemKa, itemMin,
          itemMinUnit, itemStep, itemStepUnit, itemTime, ivMapClose, map, tvPace, tvSpeedMax,
          tvSpeedMin, tvSpeedUnit);
    }
    // The message carries the full resource name of the failed ID, such as one ending in id/map,
    // and the unchecked exception reaches the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
