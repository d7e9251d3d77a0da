/*
 * Binds the item_alert_big4 layout, whose RelativeLayout root holds an image, a value row with
 * value and unit text views, and a MarqueeTextView name. inflate builds the view tree and hands it
 * to bind. bind resolves the five children by id and fails fast with a NullPointerException naming
 * the first one it cannot find. The fields are final, so one instance stays tied to one inflated
 * tree.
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
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView;

public final class ItemAlertBig4Binding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts whatever view it receives, so the layout root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idIvMenuImg;

  @NonNull
  public final LinearLayout idLlValue;

  @NonNull
  public final MarqueeTextView idTvMenuName;

  @NonNull
  public final TextView idTvUnit;

  @NonNull
  public final TextView idTvValue;

  private ItemAlertBig4Binding(@NonNull RelativeLayout rootView, @NonNull ImageView idIvMenuImg,
      @NonNull LinearLayout idLlValue, @NonNull MarqueeTextView idTvMenuName,
      @NonNull TextView idTvUnit, @NonNull TextView idTvValue) {
    this.rootView = rootView;
    this.idIvMenuImg = idIvMenuImg;
    this.idLlValue = idLlValue;
    this.idTvMenuName = idTvMenuName;
    this.idTvUnit = idTvUnit;
    this.idTvValue = idTvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertBig4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the new root is returned detached, leaving the caller to add it
   * later; with true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemAlertBig4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alert_big4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertBig4Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in declaration order and stop at the first miss. Only when all five succeed does
    // control reach the return, so the block never finishes normally.
    missingId: {
      id = R.id.id_iv_menu_img;
      ImageView idIvMenuImg = rootView.findViewById(id);
      if (idIvMenuImg == null) {
        break missingId;
      }

      id = R.id.id_ll_value;
      LinearLayout idLlValue = rootView.findViewById(id);
      if (idLlValue == null) {
        break missingId;
      }

      id = R.id.id_tv_menu_name;
      // The generic findViewById result is assigned to MarqueeTextView, so a view with this id but
      // of another type throws ClassCastException here rather than reaching the null check.
      MarqueeTextView idTvMenuName = rootView.findViewById(id);
      if (idTvMenuName == null) {
        break missingId;
      }

      id = R.id.id_tv_unit;
      TextView idTvUnit = rootView.findViewById(id);
      if (idTvUnit == null) {
        break missingId;
      }

      id = R.id.id_tv_value;
      TextView idTvValue = rootView.findViewById(id);
      if (idTvValue == null) {
        break missingId;
      }

      return new ItemAlertBig4Binding((RelativeLayout) rootView, idIvMenuImg, idLlValue,
          idTvMenuName, idTvUnit, idTvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
