/*
 * Binds the activity_reconnection layout and exposes three LinearLayouts and three Switches as
 * final fields alongside the root LinearLayout. inflate produces the tree, and bind resolves
 * lin_mode1 through lin_mode3 and then switch1 through switch3. It stops at the first null and
 * reports that id by its resource name.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityReconnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linMode1;

  @NonNull
  public final LinearLayout linMode2;

  @NonNull
  public final LinearLayout linMode3;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final Switch switch3;

  /**
   * Parameters come in two runs of three with equal types, so only bind's argument order keeps
   * linMode1 from receiving linMode2's view.
   */
  private ActivityReconnectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linMode1, @NonNull LinearLayout linMode2,
      @NonNull LinearLayout linMode3, @NonNull Switch switch1, @NonNull Switch switch2,
      @NonNull Switch switch3) {
    this.rootView = rootView;
    this.linMode1 = linMode1;
    this.linMode2 = linMode2;
    this.linMode3 = linMode3;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers can use layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReconnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView only when attachToParent is true. Passing true
   * with a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityReconnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reconnection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReconnectionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides the reported id. With lin_mode2 and switch3 both missing, the exception
    // names lin_mode2 and switch3 is never checked.
    missingId: {
      id = R.id.lin_mode1;
      LinearLayout linMode1 = (LinearLayout) rootView.findViewById(id);
      if (linMode1 == null) {
        break missingId;
      }

      id = R.id.lin_mode2;
      LinearLayout linMode2 = (LinearLayout) rootView.findViewById(id);
      if (linMode2 == null) {
        break missingId;
      }

      id = R.id.lin_mode3;
      LinearLayout linMode3 = (LinearLayout) rootView.findViewById(id);
      if (linMode3 == null) {
        break missingId;
      }

      // Switch is android.widget.Switch as imported, so the view with this id must be that class
      // or a subclass for the cast to succeed.
      id = R.id.switch1;
      Switch switch1 = (Switch) rootView.findViewById(id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = (Switch) rootView.findViewById(id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.switch3;
      Switch switch3 = (Switch) rootView.findViewById(id);
      if (switch3 == null) {
        break missingId;
      }

      // Every child lookup has passed by this point; the root is cast to LinearLayout only now, so
      // a root of another type throws ClassCastException here.
      return new ActivityReconnectionBinding((LinearLayout) rootView, linMode1, linMode2, linMode3,
          switch1, switch2, switch3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
