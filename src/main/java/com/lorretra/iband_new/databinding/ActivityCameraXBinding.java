/*
 * Turns the activity_camera_x layout into typed view references, including a CameraX PreviewView.
 * inflate builds the tree and passes its top view to bind, which checks twelve IDs one after
 * another. bind either returns a binding holding them all or throws, naming the first one that is
 * absent. Callers read the fields instead of repeating findViewById, and getRoot gives the top
 * LinearLayout the views live under.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityCameraXBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Declared as a TextView, not an ImageView, so the layout's view with this ID must be a TextView
   * or bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivCameraStartIntro;

  @NonNull
  public final ImageView ivFacing;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final LinearLayout linCameraStart;

  @NonNull
  public final LinearLayout linFlash;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout relCamera;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvCameraPath;

  @NonNull
  public final TextView tvCameraTitle;

  /**
   * Private; instances come only from bind, after every view has been found, so each final field
   * is non-null for the binding's lifetime.
   */
  private ActivityCameraXBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView ivCameraStartIntro, @NonNull ImageView ivFacing,
      @NonNull ImageView ivFlash, @NonNull ImageView ivTakePhoto,
      @NonNull LinearLayout linCameraStart, @NonNull LinearLayout linFlash,
      @NonNull PreviewView previewView, @NonNull RelativeLayout relCamera,
      @NonNull RelativeLayout rlView, @NonNull TextView tvCameraPath,
      @NonNull TextView tvCameraTitle) {
    this.rootView = rootView;
    this.image = image;
    this.ivCameraStartIntro = ivCameraStartIntro;
    this.ivFacing = ivFacing;
    this.ivFlash = ivFlash;
    this.ivTakePhoto = ivTakePhoto;
    this.linCameraStart = linCameraStart;
    this.linFlash = linFlash;
    this.previewView = previewView;
    this.relCamera = relCamera;
    this.rlView = rlView;
    this.tvCameraPath = tvCameraPath;
    this.tvCameraTitle = tvCameraTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the inflater returns the inflated root and not the parent.
    // Adding it below keeps bind working on the layout's own top view. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraXBinding bind(@NonNull View rootView) {
    int id;
    // The order of the steps below decides which ID the error reports: id is set before each
    // search, and the first null breaks out with that value.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_camera_start_intro;
      // The declared type is checked when findViewById's result is assigned. A view with this ID
      // that is not a TextView throws ClassCastException, not the missing-view error.
      TextView ivCameraStartIntro = rootView.findViewById(id);
      if (ivCameraStartIntro == null) {
        break missingId;
      }

      id = R.id.iv_facing;
      ImageView ivFacing = rootView.findViewById(id);
      if (ivFacing == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = rootView.findViewById(id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = rootView.findViewById(id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.lin_camera_start;
      LinearLayout linCameraStart = rootView.findViewById(id);
      if (linCameraStart == null) {
        break missingId;
      }

      id = R.id.lin_flash;
      LinearLayout linFlash = rootView.findViewById(id);
      if (linFlash == null) {
        break missingId;
      }

      id = R.id.previewView;
      // PreviewView comes from the androidx.camera.view library; if that class is missing at
      // runtime, inflation fails before bind is reached.
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rel_camera;
      RelativeLayout relCamera = rootView.findViewById(id);
      if (relCamera == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RelativeLayout rlView = rootView.findViewById(id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.tv_camera_path;
      TextView tvCameraPath = rootView.findViewById(id);
      if (tvCameraPath == null) {
        break missingId;
      }

      id = R.id.tv_camera_title;
      TextView tvCameraTitle = rootView.findViewById(id);
      if (tvCameraTitle == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityCameraXBinding((LinearLayout) rootView, image, ivCameraStartIntro,
          ivFacing, ivFlash, ivTakePhoto, linCameraStart, linFlash, previewView, relCamera, rlView,
          tvCameraPath, tvCameraTitle);
    }
    // getResourceName returns "package:type/entry", e.g. "com.lorretra.iband_new:id/previewView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
