/*
 * Inflates or wraps the permission-request dialog layout and exposes its settings button,
 * permission grid, description and title texts, and the LinearLayout root. Inflation always passes
 * through bind, which resolves the children by id in a fixed order and throws a
 * NullPointerException naming the first one absent. The root is held twice, as the private
 * rootView and as the public llRoot field.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

import me.weyye.hipermission.WrapHeightGridView;

public final class MyDialogRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button gotoSettings;

  @NonNull
  public final WrapHeightGridView gvPermission;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private MyDialogRequestPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull Button gotoSettings, @NonNull WrapHeightGridView gvPermission,
      @NonNull LinearLayout llRoot, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gotoSettings = gotoSettings;
    this.gvPermission = gvPermission;
    this.llRoot = llRoot;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root; when attachToParent
    // is true it is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.my_dialog_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDialogRequestPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.goto_settings;
      Button gotoSettings = rootView.findViewById(id);
      if (gotoSettings == null) {
        break missingId;
      }

      id = R.id.gvPermission;
      WrapHeightGridView gvPermission = rootView.findViewById(id);
      if (gvPermission == null) {
        break missingId;
      }

      // llRoot needs no lookup because it is the root view itself, cast to LinearLayout, so it
      // cannot be missing and takes no part in the id checks.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Lookups run goto_settings, gvPermission, tvDesc, tvTitle; if more than one is absent, the
      // exception names the earliest, e.g. with tvDesc and tvTitle both missing it reports tvDesc.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MyDialogRequestPermissionBinding((LinearLayout) rootView, gotoSettings, gvPermission,
          llRoot, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
