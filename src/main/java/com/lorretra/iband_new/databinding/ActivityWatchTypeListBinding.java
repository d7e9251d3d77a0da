/*
 * Binds the activity_watch_type_list layout, a LinearLayout root, to four views: an install
 * progress button, a strap preview, a loading progress bar and a sort RecyclerView. Either inflate
 * overload ends in bind. bind looks the four views up in field order and builds the binding only
 * when all are found; otherwise it throws with the first missing id's resource name.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.watchtype.view.progress.AnimDownloadProgressButton;
import com.lorretra.iband_new.view.watchtype.StrapView2;

public final class ActivityWatchTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimDownloadProgressButton btInstall;

  @NonNull
  public final StrapView2 preview;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvSort;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private ActivityWatchTypeListBinding(@NonNull LinearLayout rootView,
      @NonNull AnimDownloadProgressButton btInstall, @NonNull StrapView2 preview,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvSort) {
    this.rootView = rootView;
    this.btInstall = btInstall;
    this.preview = preview;
    this.progressLoading = progressLoading;
    this.rvSort = rvSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_watch_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchTypeListBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so breaking out on null reports the view just
    // searched, not an earlier one.
    missingId: {
      id = R.id.bt_install;
      AnimDownloadProgressButton btInstall = rootView.findViewById(id);
      if (btInstall == null) {
        break missingId;
      }

      id = R.id.preview;
      StrapView2 preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rv_sort;
      RecyclerView rvSort = rootView.findViewById(id);
      if (rvSort == null) {
        break missingId;
      }

      return new ActivityWatchTypeListBinding((LinearLayout) rootView, btInstall, preview,
          progressLoading, rvSort);
    }
    // For example, if bt_install, preview and progress_loading are found but rv_sort is absent,
    // the fourth check breaks out, and the message ends with rv_sort's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
