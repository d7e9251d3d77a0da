/*
 * Binds the twelve required views of the fragment_dial_custom layout: an
 * AnimDownloadProgressButton, three AppCompatCheckBoxes, a ColorPickerSelector, five ImageViews, a
 * StrapView2 and a WatchMain3View. inflate builds the tree from the layout resource, optionally
 * adds it to a parent, and hands it to bind. bind looks up the ids in a fixed order below the root
 * and calls the private constructor only when every one is found. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.watchtype.view.progress.AnimDownloadProgressButton;
import com.lorretra.iband_new.view.ColorPickerSelector;
import com.lorretra.iband_new.view.watchtype.StrapView2;
import com.lorretra.iband_new.view.watchtype.WatchMain3View;

@SuppressWarnings("all")
public final class FragmentDialCustomBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimDownloadProgressButton btInstall;

  /**
   * cbDate, cbTime and cbWeek share one type, as do the five ImageView fields, so each field gets
   * its view only through argument position in bind.
   */
  @NonNull
  public final AppCompatCheckBox cbDate;

  @NonNull
  public final AppCompatCheckBox cbTime;

  @NonNull
  public final AppCompatCheckBox cbWeek;

  @NonNull
  public final ColorPickerSelector colorSelector;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivSelectImage;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivWatchband;

  @NonNull
  public final ImageView ivWeek;

  @NonNull
  public final StrapView2 preview;

  @NonNull
  public final WatchMain3View watchView;

  /**
   * The parameter order must line up with the argument order in bind. A swap between two ImageView
   * or two AppCompatCheckBox parameters still compiles but binds views to the wrong fields.
   */
  private FragmentDialCustomBinding(@NonNull LinearLayout rootView,
      @NonNull AnimDownloadProgressButton btInstall, @NonNull AppCompatCheckBox cbDate,
      @NonNull AppCompatCheckBox cbTime, @NonNull AppCompatCheckBox cbWeek,
      @NonNull ColorPickerSelector colorSelector, @NonNull ImageView ivDate,
      @NonNull ImageView ivSelectImage, @NonNull ImageView ivTime, @NonNull ImageView ivWatchband,
      @NonNull ImageView ivWeek, @NonNull StrapView2 preview, @NonNull WatchMain3View watchView) {
    this.rootView = rootView;
    this.btInstall = btInstall;
    this.cbDate = cbDate;
    this.cbTime = cbTime;
    this.cbWeek = cbWeek;
    this.colorSelector = colorSelector;
    this.ivDate = ivDate;
    this.ivSelectImage = ivSelectImage;
    this.ivTime = ivTime;
    this.ivWatchband = ivWatchband;
    this.ivWeek = ivWeek;
    this.preview = preview;
    this.watchView = watchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the XML root's layout_ attributes are dropped and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Since attachToRoot is false, inflate returns
    // the layout root for bind rather than the parent.
    View root = inflater.inflate(R.layout.fragment_dial_custom, parent, false);
    if (attachToParent) {
      // Attachment happens here instead of inside inflate, so the value bound below is always the
      // new view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialCustomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. Example: with both bt_install and
      // watchView missing, only bt_install is named, because the block is left at the first null.
      id = R.id.bt_install;
      AnimDownloadProgressButton btInstall = rootView.findViewById(id);
      if (btInstall == null) {
        break missingId;
      }

      id = R.id.cb_date;
      AppCompatCheckBox cbDate = rootView.findViewById(id);
      if (cbDate == null) {
        break missingId;
      }

      id = R.id.cb_time;
      AppCompatCheckBox cbTime = rootView.findViewById(id);
      if (cbTime == null) {
        break missingId;
      }

      id = R.id.cb_week;
      AppCompatCheckBox cbWeek = rootView.findViewById(id);
      if (cbWeek == null) {
        break missingId;
      }

      id = R.id.color_selector;
      ColorPickerSelector colorSelector = rootView.findViewById(id);
      if (colorSelector == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView ivDate = rootView.findViewById(id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.iv_select_image;
      ImageView ivSelectImage = rootView.findViewById(id);
      if (ivSelectImage == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.iv_watchband;
      ImageView ivWatchband = rootView.findViewById(id);
      if (ivWatchband == null) {
        break missingId;
      }

      id = R.id.iv_week;
      ImageView ivWeek = rootView.findViewById(id);
      if (ivWeek == null) {
        break missingId;
      }

      id = R.id.preview;
      StrapView2 preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.watchView;
      // The generic findViewById casts at this assignment, so a view of another class under
      // R.id.watchView throws ClassCastException instead of returning null.
      WatchMain3View watchView = rootView.findViewById(id);
      if (watchView == null) {
        break missingId;
      }

      // Reached only once all twelve views were found. The cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new FragmentDialCustomBinding((LinearLayout) rootView, btInstall, cbDate, cbTime,
          cbWeek, colorSelector, ivDate, ivSelectImage, ivTime, ivWatchband, ivWeek, preview,
          watchView);
    }
    // id keeps the value assigned before the failed lookup, so getResourceName resolves that exact
    // view for the message, for example the name of R.id.iv_week when only iv_week is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
