/*
 * Binds the activity_hid_touch layout, exposing five LinearLayouts, five RadioButtons and one
 * Switch. The inflate overloads produce the view tree and hand it to bind. bind looks up the five
 * lin_ ids, then the five rb_ ids, then sw, and constructs the instance only when all eleven
 * exist. Each rb_ id shares its suffix with a lin_ id (book, camera, live, music, video), but the
 * binding creates no link between them, so any pairing or exclusive selection is left to callers.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityHidTouchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linBook;

  @NonNull
  public final LinearLayout linCamera;

  @NonNull
  public final LinearLayout linLive;

  @NonNull
  public final LinearLayout linMusic;

  @NonNull
  public final LinearLayout linVideo;

  @NonNull
  public final RadioButton rbBook;

  @NonNull
  public final RadioButton rbCamera;

  @NonNull
  public final RadioButton rbLive;

  @NonNull
  public final RadioButton rbMusic;

  @NonNull
  public final RadioButton rbVideo;

  @NonNull
  public final Switch sw;

  /**
   * Eleven views plus the root arrive in the order bind passes them; with five same-typed
   * LinearLayouts and five same-typed RadioButtons, a reordering here would compile yet cross the
   * fields.
   */
  private ActivityHidTouchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linBook,
      @NonNull LinearLayout linCamera, @NonNull LinearLayout linLive, @NonNull LinearLayout linMusic,
      @NonNull LinearLayout linVideo, @NonNull RadioButton rbBook, @NonNull RadioButton rbCamera,
      @NonNull RadioButton rbLive, @NonNull RadioButton rbMusic, @NonNull RadioButton rbVideo,
      @NonNull Switch sw) {
    this.rootView = rootView;
    this.linBook = linBook;
    this.linCamera = linCamera;
    this.linLive = linLive;
    this.linMusic = linMusic;
    this.linVideo = linVideo;
    this.rbBook = rbBook;
    this.rbCamera = rbCamera;
    this.rbLive = rbLive;
    this.rbMusic = rbMusic;
    this.rbVideo = rbVideo;
    this.sw = sw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHidTouchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unresolved until it is added to a parent
    // that supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHidTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; attaching afterwards with
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_hid_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHidTouchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because the search stops at the first gap, a missing lin_camera, for example, is reported
    // even if rb_camera or sw is also missing, since lookups after the break are skipped.
    missingId: {
      id = R.id.lin_book;
      LinearLayout linBook = rootView.findViewById(id);
      if (linBook == null) {
        break missingId;
      }

      id = R.id.lin_camera;
      LinearLayout linCamera = rootView.findViewById(id);
      if (linCamera == null) {
        break missingId;
      }

      id = R.id.lin_live;
      LinearLayout linLive = rootView.findViewById(id);
      if (linLive == null) {
        break missingId;
      }

      id = R.id.lin_music;
      LinearLayout linMusic = rootView.findViewById(id);
      if (linMusic == null) {
        break missingId;
      }

      id = R.id.lin_video;
      LinearLayout linVideo = rootView.findViewById(id);
      if (linVideo == null) {
        break missingId;
      }

      id = R.id.rb_book;
      // The RadioButton cast happens on assignment, so a view under rb_book of another class
      // throws ClassCastException instead of reaching the missing-id path.
      RadioButton rbBook = rootView.findViewById(id);
      if (rbBook == null) {
        break missingId;
      }

      id = R.id.rb_camera;
      RadioButton rbCamera = rootView.findViewById(id);
      if (rbCamera == null) {
        break missingId;
      }

      id = R.id.rb_live;
      RadioButton rbLive = rootView.findViewById(id);
      if (rbLive == null) {
        break missingId;
      }

      id = R.id.rb_music;
      RadioButton rbMusic = rootView.findViewById(id);
      if (rbMusic == null) {
        break missingId;
      }

      id = R.id.rb_video;
      RadioButton rbVideo = rootView.findViewById(id);
      if (rbVideo == null) {
        break missingId;
      }

      id = R.id.sw;
      Switch sw = rootView.findViewById(id);
      if (sw == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child was found, so a wrong root type
      // shows up as ClassCastException only for otherwise complete layouts.
      return new ActivityHidTouchBinding((LinearLayout) rootView, linBook, linCamera, linLive,
          linMusic, linVideo, rbBook, rbCamera, rbLive, rbMusic, rbVideo, sw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
