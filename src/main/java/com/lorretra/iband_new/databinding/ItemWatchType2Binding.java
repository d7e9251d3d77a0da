/*
 * Wraps the item_watch_type2 layout and keeps typed references to its image, background container
 * and progress bar, so callers avoid repeated lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds each child by id and throws a NullPointerException naming
 * the first id it cannot find. The root itself is used as linWatch, so that field and getRoot
 * return the same LinearLayout.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ItemWatchType2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linWatch;

  @NonNull
  public final LinearLayout linWatchBg;

  @NonNull
  public final ProgressBar progressBar;

  private ItemWatchType2Binding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout linWatch, @NonNull LinearLayout linWatchBg,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.linWatch = linWatch;
    this.linWatchBg = linWatchBg;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchType2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to generate layout params, so the root keeps
    // only what the layout itself declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can supply layout params; attaching is done
    // by hand below. Passing attachToParent true with a null parent therefore fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_watch_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchType2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this block to the shared error path. Lookups stop at the
    // first miss, so a layout missing both image and progressBar reports only image.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // This is not a lookup: linWatch is the root cast to LinearLayout. A root of any other type
      // throws ClassCastException here instead of the missing-view error.
      LinearLayout linWatch = (LinearLayout) rootView;

      id = R.id.lin_watch_bg;
      LinearLayout linWatchBg = rootView.findViewById(id);
      if (linWatchBg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new ItemWatchType2Binding((LinearLayout) rootView, image, linWatch, linWatchBg,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
