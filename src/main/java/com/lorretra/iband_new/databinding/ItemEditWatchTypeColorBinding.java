/*
 * Binds the views of the item_edit_watch_type_color layout to final fields, so callers reach a
 * check box, a ColorPickerView, a ViewPager2 and several LinearLayout rows without repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind looks up each
 * required child by ID and either returns a fully populated instance or throws. The root
 * LinearLayout is stored twice: as the private rootView returned by getRoot and as the public
 * linColor field, so both name the same view object.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.ColorPickerView;

public final class ItemEditWatchTypeColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckEye;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final LinearLayout linBlack;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so changes made through linColor
   * act on the whole item.
   */
  @NonNull
  public final LinearLayout linColor;

  @NonNull
  public final LinearLayout linCyan;

  @NonNull
  public final LinearLayout linEye;

  @NonNull
  public final LinearLayout linGreen;

  @NonNull
  public final LinearLayout linOrange;

  @NonNull
  public final LinearLayout linRed;

  @NonNull
  public final LinearLayout linWhite;

  @NonNull
  public final ViewPager2 viewPager;

  private ItemEditWatchTypeColorBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckEye,
      @NonNull ColorPickerView colorPickerView, @NonNull LinearLayout linBlack,
      @NonNull LinearLayout linColor, @NonNull LinearLayout linCyan, @NonNull LinearLayout linEye,
      @NonNull LinearLayout linGreen, @NonNull LinearLayout linOrange, @NonNull LinearLayout linRed,
      @NonNull LinearLayout linWhite, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ckEye = ckEye;
    this.colorPickerView = colorPickerView;
    this.linBlack = linBlack;
    this.linColor = linColor;
    this.linCyan = linCyan;
    this.linEye = linEye;
    this.linGreen = linGreen;
    this.linOrange = linOrange;
    this.linRed = linRed;
    this.linWhite = linWhite;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditWatchTypeColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditWatchTypeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout root, which bind needs. When parent is null the root gets
    // no parent-derived layout params.
    View root = inflater.inflate(R.layout.item_edit_watch_type_color, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws
    // NullPointerException. The root is added before bind runs, so a missing child still throws
    // after the view is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditWatchTypeColorBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names the child that was not found.
    // With several missing children, only the first in this order is reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below and skips the
    // constructor, so an instance never holds a null field.
    missingId: {
      id = R.id.ck_eye;
      CheckBox ckEye = rootView.findViewById(id);
      if (ckEye == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = rootView.findViewById(id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.lin_black;
      LinearLayout linBlack = rootView.findViewById(id);
      if (linBlack == null) {
        break missingId;
      }

      // The root itself fills the lin_color role, so no lookup can fail here. A root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout linColor = (LinearLayout) rootView;

      id = R.id.lin_cyan;
      LinearLayout linCyan = rootView.findViewById(id);
      if (linCyan == null) {
        break missingId;
      }

      id = R.id.lin_eye;
      LinearLayout linEye = rootView.findViewById(id);
      if (linEye == null) {
        break missingId;
      }

      id = R.id.lin_green;
      LinearLayout linGreen = rootView.findViewById(id);
      if (linGreen == null) {
        break missingId;
      }

      id = R.id.lin_orange;
      LinearLayout linOrange = rootView.findViewById(id);
      if (linOrange == null) {
        break missingId;
      }

      id = R.id.lin_red;
      LinearLayout linRed = rootView.findViewById(id);
      if (linRed == null) {
        break missingId;
      }

      id = R.id.lin_white;
      LinearLayout linWhite = rootView.findViewById(id);
      if (linWhite == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ItemEditWatchTypeColorBinding((LinearLayout) rootView, ckEye, colorPickerView,
          linBlack, linColor, linCyan, linEye, linGreen, linOrange, linRed, linWhite, viewPager);
    }
    // getResourceName turns the integer ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
