/*
 * Holds the photo picker screen's views: a FrameLayout root with a toolbar, a title, a
 * RecyclerView and a bottom bar holding apply and preview buttons, each exposed as a non-null
 * final field. An instance comes from either inflate overload or from bind on a view inflated
 * elsewhere. Every path runs the same six lookups in bind, which either returns a fully filled
 * instance or throws.
 */
package top.limuyang2.photolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import top.limuyang2.photolibrary.R;

public final class LPpActivityPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final TextView photoPickerTitle;

  @NonNull
  public final RecyclerView pickerRecycler;

  @NonNull
  public final Button previewBtn;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so the only way to build an instance is through bind, after every view has been
   * found.
   */
  private LPpActivityPhotoPickerBinding(@NonNull FrameLayout rootView, @NonNull Button applyBtn,
      @NonNull FrameLayout bottomLayout, @NonNull TextView photoPickerTitle,
      @NonNull RecyclerView pickerRecycler, @NonNull Button previewBtn,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.bottomLayout = bottomLayout;
    this.photoPickerTitle = photoPickerTitle;
    this.pickerRecycler = pickerRecycler;
    this.previewBtn = previewBtn;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LPpActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LPpActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root itself, not parent, which is what bind
    // expects. The parent, if any, only lends layout params until the optional addView below.
    View root = inflater.inflate(R.layout.l_pp_activity_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LPpActivityPhotoPickerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this fixed order, and the first null jumps to the throw with id left at
    // that view's id. For example, a layout lacking both previewBtn and toolBar is reported as
    // missing previewBtn, since it is checked first.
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

      id = R.id.photoPickerTitle;
      TextView photoPickerTitle = (TextView) rootView.findViewById(id);
      if (photoPickerTitle == null) {
        break missingId;
      }

      id = R.id.pickerRecycler;
      RecyclerView pickerRecycler = (RecyclerView) rootView.findViewById(id);
      if (pickerRecycler == null) {
        break missingId;
      }

      id = R.id.previewBtn;
      Button previewBtn = (Button) rootView.findViewById(id);
      if (previewBtn == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = (Toolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Casting requires the bound root to be a FrameLayout; a layout with another root type fails
      // here with ClassCastException.
      return new LPpActivityPhotoPickerBinding((FrameLayout) rootView, applyBtn, bottomLayout,
          photoPickerTitle, pickerRecycler, previewBtn, toolBar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
