/*
 * Binds the item_watch_type3_model layout, whose root LinearLayout serves as linWatch and contains
 * a background container and a WatchMain2View. inflate produces the view tree and bind collects
 * the two children by id. The first missing child ends binding with a NullPointerException naming
 * its resource, and the order of checks decides which name appears when several are absent.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.watchtype.WatchMain2View;

public final class ItemWatchType3ModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linWatch;

  @NonNull
  public final LinearLayout linWatchBg;

  @NonNull
  public final WatchMain2View watchMainView;

  private ItemWatchType3ModelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linWatch, @NonNull LinearLayout linWatchBg,
      @NonNull WatchMain2View watchMainView) {
    this.rootView = rootView;
    this.linWatch = linWatch;
    this.linWatchBg = linWatchBg;
    this.watchMainView = watchMainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchType3ModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchType3ModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout params; addView below attaches it
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_watch_type3_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchType3ModelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Only two lookups run here. If both lin_watch_bg and watchMainView are missing, the error
    // names lin_watch_bg because it is checked first.
    missingId: {
      // linWatch and rootView refer to one object; a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout linWatch = (LinearLayout) rootView;

      id = R.id.lin_watch_bg;
      LinearLayout linWatchBg = rootView.findViewById(id);
      if (linWatchBg == null) {
        break missingId;
      }

      id = R.id.watchMainView;
      // The result is assigned to WatchMain2View, so a view with this id of another class fails
      // with ClassCastException rather than being reported as missing.
      WatchMain2View watchMainView = rootView.findViewById(id);
      if (watchMainView == null) {
        break missingId;
      }

      return new ItemWatchType3ModelBinding((LinearLayout) rootView, linWatch, linWatchBg,
          watchMainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
