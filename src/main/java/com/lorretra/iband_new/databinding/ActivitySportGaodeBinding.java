/*
 * Wraps a sport tracking screen's view tree: a LinearLayout root with fifteen required children,
 * including a map view, lock and location controls, a start button and numeric readouts. The
 * inflate overloads build the tree from the layout resource and pass the root to bind. bind
 * resolves each child by id in declaration order. It returns a holder whose public final fields
 * expose those views directly, or throws naming the first id missing from the tree.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.lorretra.iband_new.view.StartButton;

public final class ActivitySportGaodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLocation;

  @NonNull
  public final CheckBox ckLock;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final NumTextView itemKa;

  @NonNull
  public final NumTextView itemMin;

  @NonNull
  public final TextView itemMinUnit;

  @NonNull
  public final NumTextView itemStep;

  @NonNull
  public final MarqueeTextView2 itemStepUnit;

  @NonNull
  public final ImageView ivTrusted;

  @NonNull
  public final LinearLayout linGps;

  @NonNull
  public final LinearLayout linLock;

  @NonNull
  public final TextureMapView map;

  @NonNull
  public final StartButton startBt;

  @NonNull
  public final NumTextView tvPace;

  @NonNull
  public final TextView tvSpeedUnit;

  /**
   * Private, so instances come only from bind, and only after every one of the fifteen lookups
   * succeeded. As a result, no public field is ever null.
   */
  private ActivitySportGaodeBinding(@NonNull LinearLayout rootView, @NonNull Button btLocation,
      @NonNull CheckBox ckLock, @NonNull ImageView itemIcon, @NonNull NumTextView itemKa,
      @NonNull NumTextView itemMin, @NonNull TextView itemMinUnit, @NonNull NumTextView itemStep,
      @NonNull MarqueeTextView2 itemStepUnit, @NonNull ImageView ivTrusted,
      @NonNull LinearLayout linGps, @NonNull LinearLayout linLock, @NonNull TextureMapView map,
      @NonNull StartButton startBt, @NonNull NumTextView tvPace, @NonNull TextView tvSpeedUnit) {
    this.rootView = rootView;
    this.btLocation = btLocation;
    this.ckLock = ckLock;
    this.itemIcon = itemIcon;
    this.itemKa = itemKa;
    this.itemMin = itemMin;
    this.itemMinUnit = itemMinUnit;
    this.itemStep = itemStep;
    this.itemStepUnit = itemStepUnit;
    this.ivTrusted = ivTrusted;
    this.linGps = linGps;
    this.linLock = linLock;
    this.map = map;
    this.startBt = startBt;
    this.tvPace = tvPace;
    this.tvSpeedUnit = tvSpeedUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportGaodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout params are not applied; callers that need them
    // should pass a parent to the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportGaodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params because attachToRoot is false. The addView
    // below does the attaching and throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.activity_sport_gaode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportGaodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out to the throw below, with id naming the view that failed. For
    // example, if bt_location is found but ck_lock is not, the message names ck_lock and the other
    // thirteen ids are never looked up.
    missingId: {
      id = R.id.bt_location;
      Button btLocation = rootView.findViewById(id);
      if (btLocation == null) {
        break missingId;
      }

      id = R.id.ck_lock;
      CheckBox ckLock = rootView.findViewById(id);
      if (ckLock == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_ka;
      // findViewById's generic result is cast to NumTextView on assignment, so a view with this id
      // of an unrelated class throws ClassCastException rather than taking the break.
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

      id = R.id.iv_trusted;
      ImageView ivTrusted = rootView.findViewById(id);
      if (ivTrusted == null) {
        break missingId;
      }

      id = R.id.lin_gps;
      LinearLayout linGps = rootView.findViewById(id);
      if (linGps == null) {
        break missingId;
      }

      id = R.id.lin_lock;
      LinearLayout linLock = rootView.findViewById(id);
      if (linLock == null) {
        break missingId;
      }

      id = R.id.map;
      // The map view is required like every other child, so a layout without it makes bind throw.
      TextureMapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.start_bt;
      StartButton startBt = rootView.findViewById(id);
      if (startBt == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      NumTextView tvPace = rootView.findViewById(id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_speed_unit;
      TextView tvSpeedUnit = rootView.findViewById(id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivitySportGaodeBinding((LinearLayout) rootView, btLocation, ckLock, itemIcon,
          itemKa, itemMin, itemMinUnit, itemStep, itemStepUnit, ivTrusted, linGps, linLock, map,
          startBt, tvPace, tvSpeedUnit);
    }
    // Only reached through a break. getResourceName converts the stored id to package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
