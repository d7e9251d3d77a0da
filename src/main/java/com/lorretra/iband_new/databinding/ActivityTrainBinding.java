/*
 * Inflates activity_train and caches ten of its child views as public final fields: three
 * ImageViews, two RecyclerViews and five TextViews. inflate either leaves the root detached or
 * adds it to a supplied parent, then hands it to bind. bind resolves the IDs one after another, in
 * the same order as the fields, and stops at the first missing one. It then throws a
 * NullPointerException with that ID's resource name, so a partly filled binding is never returned.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityTrainBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its LinearLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCal;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView rvTrain;

  @NonNull
  public final RecyclerView rvTrainView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  /**
   * Private: bind is the only caller, and it passes only views already checked non-null.
   */
  private ActivityTrainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCal,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull RecyclerView rvTrain,
      @NonNull RecyclerView rvTrainView, @NonNull TextView tvEmpty, @NonNull TextView tvEnd,
      @NonNull TextView tvHint, @NonNull TextView tvStart, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCal = ivCal;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rvTrain = rvTrain;
    this.rvTrainView = rvTrainView;
    this.tvEmpty = tvEmpty;
    this.tvEnd = tvEnd;
    this.tvHint = tvHint;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that returns a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root. A given parent is used only for layout
    // params until addView runs.
    View root = inflater.inflate(R.layout.activity_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so breaking out leaves it holding the ID that
    // failed. For example, if tv_hint is missing, tv_start and tv_time are never looked up and the
    // message names tv_hint.
    missingId: {
      id = R.id.iv_cal;
      ImageView ivCal = rootView.findViewById(id);
      if (ivCal == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rv_train;
      RecyclerView rvTrain = rootView.findViewById(id);
      if (rvTrain == null) {
        break missingId;
      }

      id = R.id.rv_train_view;
      RecyclerView rvTrainView = rootView.findViewById(id);
      if (rvTrainView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reachable when all ten lookups found a view.
      return new ActivityTrainBinding((LinearLayout) rootView, ivCal, ivLeft, ivRight, rvTrain,
          rvTrainView, tvEmpty, tvEnd, tvHint, tvStart, tvTime);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
