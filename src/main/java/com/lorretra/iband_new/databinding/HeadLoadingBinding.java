/*
 * Binds the head_loading layout: its LinearLayout root plus one required ImageView found by the
 * image_gif id. Inflation and binding share one path, so a tree lacking that id makes either entry
 * point throw a NullPointerException that names it.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class HeadLoadingBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView imageGif;

  private HeadLoadingBinding(LinearLayout rootView, ImageView imageGif) {
    this.rootView = rootView;
    this.imageGif = imageGif;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeadLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. A true attachToParent adds the view
   * afterwards and needs a non-null parent.
   */
  public static HeadLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeadLoadingBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.image_gif;
      ImageView imageGif = rootView.findViewById(id);
      if (imageGif == null) {
        break missingId;
      }

      // Reached only when the ImageView was found. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new HeadLoadingBinding((LinearLayout) rootView, imageGif);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
