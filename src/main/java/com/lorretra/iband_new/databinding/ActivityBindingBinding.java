/*
 * Wraps the activity_binding layout so its views can be reached as typed fields. inflate builds
 * the view tree and hands its top view to bind, which looks up nine views by ID. Only when every
 * one is found does the private constructor store them together with the top LinearLayout. A
 * binding can also be made from a tree that already exists by calling bind directly. The fields
 * are final and set once, so a live instance never holds a missing view.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityBindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBind;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout linScan;

  @NonNull
  public final RelativeLayout rlBindState;

  @NonNull
  public final ImageView rlImage;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvBindName;

  @NonNull
  public final TextView tvBindState;

  /**
   * Private, so bind is the only way to get an instance, and bind reaches this call only after
   * every lookup has returned non-null.
   */
  private ActivityBindingBinding(@NonNull LinearLayout rootView, @NonNull Button btBind,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivRefresh, @NonNull LinearLayout linScan,
      @NonNull RelativeLayout rlBindState, @NonNull ImageView rlImage,
      @NonNull RecyclerView rvDevice, @NonNull TextView tvBindName, @NonNull TextView tvBindState) {
    this.rootView = rootView;
    this.btBind = btBind;
    this.ivQrcode = ivQrcode;
    this.ivRefresh = ivRefresh;
    this.linScan = linScan;
    this.rlBindState = rlBindState;
    this.rlImage = rlImage;
    this.rvDevice = rvDevice;
    this.tvBindName = tvBindName;
    this.tvBindState = tvBindState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are not applied; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies LayoutParams and the
    // inflated root, not the parent, comes back for bind. Attaching is done by hand below. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found in this order. findViewById searches rootView and all of its descendants.
    missingId: {
      id = R.id.bt_bind;
      // Assigning the result to Button casts it, so a view with this ID of another type throws
      // ClassCastException rather than reaching the null check.
      Button btBind = rootView.findViewById(id);
      if (btBind == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.lin_scan;
      LinearLayout linScan = rootView.findViewById(id);
      if (linScan == null) {
        break missingId;
      }

      id = R.id.rl_bind_state;
      RelativeLayout rlBindState = rootView.findViewById(id);
      if (rlBindState == null) {
        break missingId;
      }

      id = R.id.rl_image;
      ImageView rlImage = rootView.findViewById(id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = rootView.findViewById(id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_bind_name;
      TextView tvBindName = rootView.findViewById(id);
      if (tvBindName == null) {
        break missingId;
      }

      id = R.id.tv_bind_state;
      TextView tvBindState = rootView.findViewById(id);
      if (tvBindState == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivityBindingBinding((LinearLayout) rootView, btBind, ivQrcode, ivRefresh,
          linScan, rlBindState, rlImage, rvDevice, tvBindName, tvBindState);
    }
    // Yields the full resource name, e.g. "com.lorretra.iband_new:id/bt_bind" when bt_bind is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
