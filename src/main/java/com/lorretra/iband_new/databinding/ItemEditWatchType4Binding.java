/*
 * Binds the item_edit_watch_type4 layout to typed fields for an image, a progress bar and two
 * LinearLayouts, one of which is the root itself. The inflate overloads build the tree and pass it
 * to bind, which looks up three children by id in order and throws with the resource name of the
 * first missing one.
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

public final class ItemEditWatchType4Binding implements ViewBinding {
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

  private ItemEditWatchType4Binding(@NonNull LinearLayout rootView, @NonNull ImageView image,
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
  public static ItemEditWatchType4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root that has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditWatchType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView on request, which
    // fails if parent is null.
    View root = inflater.inflate(R.layout.item_edit_watch_type4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditWatchType4Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id on the view that was not found, so the message names it.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // linWatch is the root itself, so this step does no lookup and leaves id unchanged; a root
      // that is not a LinearLayout throws ClassCastException here, once image has been found.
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

      // rootView and linWatch refer to the same LinearLayout, so changes made through either one
      // affect the whole item.
      return new ItemEditWatchType4Binding((LinearLayout) rootView, image, linWatch, linWatchBg,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
