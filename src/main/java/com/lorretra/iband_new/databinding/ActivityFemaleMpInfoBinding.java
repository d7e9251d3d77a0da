/*
 * Holds the views of the activity_female_mp_info layout: three RelativeLayout containers and three
 * text views sharing their suffixes (mc, mp, pp_last). bind resolves the six IDs against the
 * inflated root in the order the fields are declared and builds the binding only if all of them
 * are present; otherwise it throws naming the first absent ID. The inflate overloads are the usual
 * entry points and both end in bind.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityFemaleMpInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout containerMc;

  @NonNull
  public final RelativeLayout containerMp;

  @NonNull
  public final RelativeLayout containerPpLast;

  @NonNull
  public final TextView tvMc;

  @NonNull
  public final TextView tvMp;

  @NonNull
  public final TextView tvPpLast;

  private ActivityFemaleMpInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerMc, @NonNull RelativeLayout containerMp,
      @NonNull RelativeLayout containerPpLast, @NonNull TextView tvMc, @NonNull TextView tvMp,
      @NonNull TextView tvPpLast) {
    this.rootView = rootView;
    this.containerMc = containerMc;
    this.containerMp = containerMp;
    this.containerPpLast = containerPpLast;
    this.tvMc = tvMc;
    this.tvMp = tvMp;
    this.tvPpLast = tvPpLast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFemaleMpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFemaleMpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params; attaching is done after inflation so
    // bind gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_female_mp_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFemaleMpInfoBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups share one exit: any null result breaks here and the code after the block
    // reports the current id.
    missingId: {
      id = R.id.container_mc;
      RelativeLayout containerMc = rootView.findViewById(id);
      if (containerMc == null) {
        break missingId;
      }

      id = R.id.container_mp;
      RelativeLayout containerMp = rootView.findViewById(id);
      if (containerMp == null) {
        break missingId;
      }

      id = R.id.container_pp_last;
      RelativeLayout containerPpLast = rootView.findViewById(id);
      if (containerPpLast == null) {
        break missingId;
      }

      id = R.id.tv_mc;
      TextView tvMc = rootView.findViewById(id);
      if (tvMc == null) {
        break missingId;
      }

      id = R.id.tv_mp;
      TextView tvMp = rootView.findViewById(id);
      if (tvMp == null) {
        break missingId;
      }

      id = R.id.tv_pp_last;
      TextView tvPpLast = rootView.findViewById(id);
      if (tvPpLast == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityFemaleMpInfoBinding((LinearLayout) rootView, containerMc, containerMp,
          containerPpLast, tvMc, tvMp, tvPpLast);
    }
    // E.g. if tv_mp is absent, the first four lookups succeed, id is R.id.tv_mp, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
