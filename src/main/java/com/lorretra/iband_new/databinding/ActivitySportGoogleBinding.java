/*
 * Wraps a sport tracking screen's view tree: a LinearLayout root with fourteen required children
 * covering lock and location controls, a start button and numeric readouts; it holds no map view.
 * The inflate overloads build the tree from the layout resource and pass the root to bind. bind
 * resolves each child by id in a fixed order, then returns a holder with public final fields for
 * direct access or throws naming the first missing id.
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

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.NumTextView;
import com.lorretra.iband_new.view.StartButton;

public final class ActivitySportGoogleBinding implements ViewBinding {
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
  public final StartButton startBt;

  @NonNull
  public final NumTextView tvPace;

  @NonNull
  public final TextView tvSpeedUnit;

  /**
   * Private, so bind is the only caller, and it calls this only once all fourteen lookups are
   * non-null.
   */
  private ActivitySportGoogleBinding(@NonNull LinearLayout rootView, @NonNull Button btLocation,
      @NonNull CheckBox ckLock, @NonNull ImageView itemIcon, @NonNull NumTextView itemKa,
      @NonNull NumTextView itemMin, @NonNull TextView itemMinUnit, @NonNull NumTextView itemStep,
      @NonNull MarqueeTextView2 itemStepUnit, @NonNull ImageView ivTrusted,
      @NonNull LinearLayout linGps, @NonNull LinearLayout linLock, @NonNull StartButton startBt,
      @NonNull NumTextView tvPace, @NonNull TextView tvSpeedUnit) {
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
  public static ActivitySportGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only contributes layout params. The addView below
    // attaches instead, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sport_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportGoogleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null result breaks out to the throw, with id holding that view's id. For example,
    // if the first three lookups succeed and item_ka is missing, the message names item_ka and the
    // ten later ids go unchecked.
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
      // The result of findViewById is cast to MarqueeTextView2 on assignment, so a view with this
      // id of another class throws ClassCastException instead of breaking out.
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
      return new ActivitySportGoogleBinding((LinearLayout) rootView, btLocation, ckLock, itemIcon,
          itemKa, itemMin, itemMinUnit, itemStep, itemStepUnit, ivTrusted, linGps, linLock, startBt,
          tvPace, tvSpeedUnit);
    }
    // Only a break reaches this point. getResourceName renders the id as package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
