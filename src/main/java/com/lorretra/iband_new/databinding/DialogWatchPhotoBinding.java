/*
 * Wraps the views of the dialog_watch_photo layout in one object, with a typed field for each of
 * its seven required views. Callers either use inflate, which builds the tree from the layout
 * resource and passes it to bind, or hand a tree inflated elsewhere straight to bind. bind looks
 * up the ids below the root in a fixed order and builds the binding only when every view is found.
 * If a view is absent it throws, naming the first missing id, so a returned binding never holds a
 * null field.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

@SuppressWarnings("all")
public final class DialogWatchPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linCamera;

  @NonNull
  public final LinearLayout linCancel;

  @NonNull
  public final LinearLayout linDefault;

  @NonNull
  public final LinearLayout linPhoto;

  @NonNull
  public final LinearLayout linRb;

  @NonNull
  public final RadioButton rb135;

  @NonNull
  public final RadioButton rb240;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the fields are final and never change afterwards.
   */
  private DialogWatchPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linCamera,
      @NonNull LinearLayout linCancel, @NonNull LinearLayout linDefault,
      @NonNull LinearLayout linPhoto, @NonNull LinearLayout linRb, @NonNull RadioButton rb135,
      @NonNull RadioButton rb240) {
    this.rootView = rootView;
    this.linCamera = linCamera;
    this.linCancel = linCancel;
    this.linDefault = linDefault;
    this.linPhoto = linPhoto;
    this.linRb = linRb;
    this.rb135 = rb135;
    this.rb240 = rb240;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout params,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true. The parent only supplies layout params
    // here, and the view is attached by addView below. Because of this, bind always receives the
    // inflated root rather than the parent, which inflate would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.dialog_watch_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lin_camera;
      LinearLayout linCamera = rootView.findViewById(id);
      if (linCamera == null) {
        break missingId;
      }

      id = R.id.lin_cancel;
      LinearLayout linCancel = rootView.findViewById(id);
      if (linCancel == null) {
        break missingId;
      }

      id = R.id.lin_default;
      LinearLayout linDefault = rootView.findViewById(id);
      if (linDefault == null) {
        break missingId;
      }

      id = R.id.lin_photo;
      LinearLayout linPhoto = rootView.findViewById(id);
      if (linPhoto == null) {
        break missingId;
      }

      id = R.id.lin_rb;
      LinearLayout linRb = rootView.findViewById(id);
      if (linRb == null) {
        break missingId;
      }

      id = R.id.rb_135;
      RadioButton rb135 = rootView.findViewById(id);
      if (rb135 == null) {
        break missingId;
      }

      id = R.id.rb_240;
      RadioButton rb240 = rootView.findViewById(id);
      if (rb240 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of building the binding.
      return new DialogWatchPhotoBinding((LinearLayout) rootView, linCamera, linCancel, linDefault,
          linPhoto, linRb, rb135, rb240);
    }
    // Example: if lin_camera is found but lin_cancel is not, id still holds R.id.lin_cancel. The
    // message then ends with that view's full resource name, of the form package:id/lin_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
