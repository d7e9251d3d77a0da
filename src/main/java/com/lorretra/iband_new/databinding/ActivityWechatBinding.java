/*
 * Binds the activity_wechat layout, a LinearLayout root, to five views: two QR code ImageViews, a
 * nested LinearLayout, a RecyclerView and a TextView. inflate creates the tree and hands its root
 * to bind. bind checks the five ids in field order and either constructs the binding with all of
 * them or throws, naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivQrcode2;

  @NonNull
  public final LinearLayout rlQr;

  @NonNull
  public final RecyclerView rvWechat;

  @NonNull
  public final TextView tvMac;

  private ActivityWechatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrcode,
      @NonNull ImageView ivQrcode2, @NonNull LinearLayout rlQr, @NonNull RecyclerView rvWechat,
      @NonNull TextView tvMac) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.ivQrcode2 = ivQrcode2;
    this.rlQr = rlQr;
    this.rvWechat = rvWechat;
    this.tvMac = tvMac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatBinding bind(@NonNull View rootView) {
    int id;
    // The order of these checks decides which id is reported when several are missing. With
    // iv_qrcode2 and tv_mac both absent, only iv_qrcode2 is named.
    missingId: {
      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_qrcode2;
      ImageView ivQrcode2 = rootView.findViewById(id);
      if (ivQrcode2 == null) {
        break missingId;
      }

      id = R.id.rl_qr;
      // The generic findViewById result is cast to LinearLayout on assignment, so a different
      // widget type under rl_qr throws ClassCastException here.
      LinearLayout rlQr = rootView.findViewById(id);
      if (rlQr == null) {
        break missingId;
      }

      id = R.id.rv_wechat;
      RecyclerView rvWechat = rootView.findViewById(id);
      if (rvWechat == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = rootView.findViewById(id);
      if (tvMac == null) {
        break missingId;
      }

      return new ActivityWechatBinding((LinearLayout) rootView, ivQrcode, ivQrcode2, rlQr,
          rvWechat, tvMac);
    }
    // getResourceName gives the full package:type/entry name for the id held when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
