/*
 * Binds the activity_scan_2 layout, whose root is a RelativeLayout, to a CheckBox and a ZXingView
 * from the bingoogolapple qrcode library. bind finds ck_flash and then zxingview and builds the
 * binding only when both exist. Otherwise it throws a NullPointerException carrying the missing
 * id's resource name.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lorretra.iband_new.R;

public final class ActivityScan2Binding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the LinearLayout roots of the other bindings, so getRoot returns
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox ckFlash;

  @NonNull
  public final ZXingView zxingview;

  private ActivityScan2Binding(@NonNull RelativeLayout rootView, @NonNull CheckBox ckFlash,
      @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.ckFlash = ckFlash;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScan2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false gives the root parent-based layout parameters without
   * adding it. addView then attaches it only on request.
   */
  @NonNull
  public static ActivityScan2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScan2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ck_flash;
      CheckBox ckFlash = (CheckBox) rootView.findViewById(id);
      if (ckFlash == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingview = (ZXingView) rootView.findViewById(id);
      if (zxingview == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of another type passes both lookups and then
      // throws ClassCastException.
      return new ActivityScan2Binding((RelativeLayout) rootView, ckFlash, zxingview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
