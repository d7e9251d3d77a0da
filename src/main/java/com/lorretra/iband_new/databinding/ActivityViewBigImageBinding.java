/*
 * Inflates activity_view_big_image, whose root is a FrameLayout, and exposes four child views: a
 * Button, two TextViews and a HackyViewPager. inflate creates the root, optionally adds it to a
 * parent, then delegates to bind. bind looks up the four IDs in a fixed order and throws a
 * NullPointerException naming the first one that is missing, so a returned binding always has
 * every field set.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.bigimageview.HackyViewPager;

public final class ActivityViewBigImageBinding implements ViewBinding {
  /**
   * A FrameLayout, unlike the LinearLayout roots of the other bindings, so bind casts to
   * FrameLayout, and a root of any other type fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btEcgReportShare;

  @NonNull
  public final TextView tvSaveBigImage;

  @NonNull
  public final HackyViewPager veryImageViewpager;

  @NonNull
  public final TextView veryImageViewpagerText;

  /**
   * Private. bind calls it once, after checking all four views are non-null.
   */
  private ActivityViewBigImageBinding(@NonNull FrameLayout rootView,
      @NonNull Button btEcgReportShare, @NonNull TextView tvSaveBigImage,
      @NonNull HackyViewPager veryImageViewpager, @NonNull TextView veryImageViewpagerText) {
    this.rootView = rootView;
    this.btEcgReportShare = btEcgReportShare;
    this.tvSaveBigImage = tvSaveBigImage;
    this.veryImageViewpager = veryImageViewpager;
    this.veryImageViewpagerText = veryImageViewpagerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_view_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewBigImageBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id names the view that was missing, and the lookups after it never run.
    missingId: {
      id = R.id.bt_ecg_report_share;
      Button btEcgReportShare = rootView.findViewById(id);
      if (btEcgReportShare == null) {
        break missingId;
      }

      id = R.id.tv_save_big_image;
      TextView tvSaveBigImage = rootView.findViewById(id);
      if (tvSaveBigImage == null) {
        break missingId;
      }

      id = R.id.very_image_viewpager;
      HackyViewPager veryImageViewpager = rootView.findViewById(id);
      if (veryImageViewpager == null) {
        break missingId;
      }

      id = R.id.very_image_viewpager_text;
      TextView veryImageViewpagerText = rootView.findViewById(id);
      if (veryImageViewpagerText == null) {
        break missingId;
      }

      return new ActivityViewBigImageBinding((FrameLayout) rootView, btEcgReportShare,
          tvSaveBigImage, veryImageViewpager, veryImageViewpagerText);
    }
    // Resolves the failing ID's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
