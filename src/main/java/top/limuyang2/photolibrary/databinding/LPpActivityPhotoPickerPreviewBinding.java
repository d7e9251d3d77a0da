/*
 * Holds the photo preview screen's views: a RelativeLayout root with an LPPViewPage, a toolbar
 * area with title, an LPreviewSmoothCheckBox, and a bottom bar with an apply button. The inflate
 * overloads feed the inflated root to bind. bind finds all seven children by id, casts each to its
 * declared class and stores them in final fields. If any id is absent, no instance is built and a
 * NullPointerException names that id.
 */
package top.limuyang2.photolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import top.limuyang2.photolibrary.R;
import top.limuyang2.photolibrary.widget.LPPViewPage;
import top.limuyang2.photolibrary.widget.LPreviewSmoothCheckBox;

public final class LPpActivityPhotoPickerPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final LPreviewSmoothCheckBox checkBox;

  @NonNull
  public final TextView previewTitleTv;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final FrameLayout toolBarLayout;

  @NonNull
  public final LPPViewPage viewPage;

  /**
   * Private; only bind calls this, after all seven lookups have succeeded, so every field is
   * non-null.
   */
  private LPpActivityPhotoPickerPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button applyBtn, @NonNull FrameLayout bottomLayout,
      @NonNull LPreviewSmoothCheckBox checkBox, @NonNull TextView previewTitleTv,
      @NonNull Toolbar toolBar, @NonNull FrameLayout toolBarLayout,
      @NonNull LPPViewPage viewPage) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.bottomLayout = bottomLayout;
    this.checkBox = checkBox;
    this.previewTitleTv = previewTitleTv;
    this.toolBar = toolBar;
    this.toolBarLayout = toolBarLayout;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LPpActivityPhotoPickerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LPpActivityPhotoPickerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root instead of parent.
    // Attaching, when requested, is a separate addView so the returned binding always wraps the
    // layout root.
    View root = inflater.inflate(R.layout.l_pp_activity_photo_picker_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LPpActivityPhotoPickerPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A break leaves that id in place, so the throw below
    // reports the first view in this order that the layout lacks.
    missingId: {
      id = R.id.applyBtn;
      Button applyBtn = (Button) rootView.findViewById(id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = (FrameLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // A view with this id that is not an LPreviewSmoothCheckBox throws ClassCastException on
      // this line instead of reaching the missing-id path.
      LPreviewSmoothCheckBox checkBox = (LPreviewSmoothCheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.previewTitleTv;
      TextView previewTitleTv = (TextView) rootView.findViewById(id);
      if (previewTitleTv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = (Toolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolBarLayout;
      FrameLayout toolBarLayout = (FrameLayout) rootView.findViewById(id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.viewPage;
      // The same cast rule applies to LPPViewPage: the id must exist and be of this class.
      LPPViewPage viewPage = (LPPViewPage) rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      // The root cast means the layout's top-level view must be a RelativeLayout.
      return new LPpActivityPhotoPickerPreviewBinding((RelativeLayout) rootView, applyBtn,
          bottomLayout, checkBox, previewTitleTv, toolBar, toolBarLayout, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
