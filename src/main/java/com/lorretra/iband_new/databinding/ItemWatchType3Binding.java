/*
 * Holds typed references into the item_watch_type3 layout: an image, a background container and a
 * progress bar, with the root also exposed as linWatch. inflate builds the tree and hands its root
 * to bind. bind resolves children in a fixed order (image, lin_watch_bg, progressBar) and fails on
 * the first one absent from the tree. Because the fields are final, a binding always reflects the
 * views it found at bind time.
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

public final class ItemWatchType3Binding implements ViewBinding {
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

  private ItemWatchType3Binding(@NonNull LinearLayout rootView, @NonNull ImageView image,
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
  public static ItemWatchType3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place getRoot into a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument stays false so the inflater never attaches. When attachToParent is true,
    // the addView below does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_watch_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchType3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.image;
      // findViewById searches the root and its descendants. A null result means the layout has no
      // view with this id.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root doubles as linWatch, so it must be a LinearLayout; otherwise the cast throws
      // ClassCastException, not the NullPointerException below.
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

      return new ItemWatchType3Binding((LinearLayout) rootView, image, linWatch, linWatchBg,
          progressBar);
    }
    // id still holds the lookup that returned null, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
