/*
 * Gives typed access to the fragment_dial_remote layout. inflate builds the view tree and passes
 * its root to bind. bind looks up four required child views by ID and stores them with the root in
 * final fields. Callers then use the install button, preview, progress bar and list through those
 * public fields and attach getRoot to the screen. The private constructor means instances come
 * only from bind.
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

public final class FragmentDialRemoteBinding implements ViewBinding {
  /**
   * Stored as the LinearLayout that bind casts to, so getRoot can return that narrower type
   * instead of the interface's View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimDownloadProgressButton btInstall;

  @NonNull
  public final StrapView2 preview;

  @NonNull
  public final ProgressBar progressDialMarket;

  @NonNull
  public final RecyclerView rvRemote;

  private FragmentDialRemoteBinding(@NonNull LinearLayout rootView,
      @NonNull AnimDownloadProgressButton btInstall, @NonNull StrapView2 preview,
      @NonNull ProgressBar progressDialMarket, @NonNull RecyclerView rvRemote) {
    this.rootView = rootView;
    this.btInstall = btInstall;
    this.preview = preview;
    this.progressDialMarket = progressDialMarket;
    this.rvRemote = rvRemote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout params for the root, and
    // attaching is done by addView below. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dial_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialRemoteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the ID of the first missing view in it. For
    // example, with bt_install found but preview absent, the error names preview and later IDs are
    // never checked.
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

      id = R.id.progress_dial_market;
      ProgressBar progressDialMarket = rootView.findViewById(id);
      if (progressDialMarket == null) {
        break missingId;
      }

      id = R.id.rv_remote;
      RecyclerView rvRemote = rootView.findViewById(id);
      if (rvRemote == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException instead of the missing-ID error.
      return new FragmentDialRemoteBinding((LinearLayout) rootView, btInstall, preview,
          progressDialMarket, rvRemote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
