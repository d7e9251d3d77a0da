/*
 * Binds the dialog_user_info layout to eighteen child views under a LinearLayout root: a Button,
 * two AppCompatCheckBox and two CheckBox fields, an ImageView, five LinearLayouts and seven text
 * views, two of them AppCompatTextView. inflate builds the tree and calls bind. bind walks the ids
 * in alphabetical order and breaks out at the first absent one; otherwise it passes all eighteen
 * views to the private constructor. Each view is exposed as a public final field, so a caller
 * keeps the binding rather than repeating findViewById.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class DialogUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Typed as AppCompatCheckBox, so the view at this id must be that class or a subclass; a plain
   * CheckBox there would fail the cast in bind.
   */
  @NonNull
  public final AppCompatCheckBox cbPrivactPolicy;

  @NonNull
  public final AppCompatCheckBox cbUserAgreement;

  /**
   * ckMan and ckWoman are plain CheckBox fields, unlike the two AppCompatCheckBox fields above;
   * code that handles all four alike should use the CheckBox type.
   */
  @NonNull
  public final CheckBox ckMan;

  @NonNull
  public final CheckBox ckWoman;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout linAge;

  @NonNull
  public final LinearLayout linHeight;

  /**
   * linMan and linWoman are LinearLayouts while ckMan and ckWoman are CheckBoxes, so the types
   * alone guarantee four distinct objects.
   */
  @NonNull
  public final LinearLayout linMan;

  @NonNull
  public final LinearLayout linWeight;

  @NonNull
  public final LinearLayout linWoman;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHeightUnit;

  /**
   * Like tvUserAgreement, typed as AppCompatTextView rather than TextView; the view at this id
   * must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvPrivactPolicy;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * Takes the eighteen children in the same order bind finds them. Adding a view means changing
   * the fields, this parameter list, the lookup sequence and the call in bind together.
   */
  private DialogUserInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull AppCompatCheckBox cbPrivactPolicy, @NonNull AppCompatCheckBox cbUserAgreement,
      @NonNull CheckBox ckMan, @NonNull CheckBox ckWoman, @NonNull ImageView ivUserIcon,
      @NonNull LinearLayout linAge, @NonNull LinearLayout linHeight, @NonNull LinearLayout linMan,
      @NonNull LinearLayout linWeight, @NonNull LinearLayout linWoman, @NonNull TextView tvAge,
      @NonNull TextView tvHeight, @NonNull TextView tvHeightUnit,
      @NonNull AppCompatTextView tvPrivactPolicy, @NonNull AppCompatTextView tvUserAgreement,
      @NonNull TextView tvWeight, @NonNull TextView tvWeightUnit) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.cbPrivactPolicy = cbPrivactPolicy;
    this.cbUserAgreement = cbUserAgreement;
    this.ckMan = ckMan;
    this.ckWoman = ckWoman;
    this.ivUserIcon = ivUserIcon;
    this.linAge = linAge;
    this.linHeight = linHeight;
    this.linMan = linMan;
    this.linWeight = linWeight;
    this.linWoman = linWoman;
    this.tvAge = tvAge;
    this.tvHeight = tvHeight;
    this.tvHeightUnit = tvHeightUnit;
    this.tvPrivactPolicy = tvPrivactPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.tvWeight = tvWeight;
    this.tvWeightUnit = tvWeightUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps root as the layout's own LinearLayout,
    // which the cast in bind requires.
    View root = inflater.inflate(R.layout.dialog_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_save;
      Button btSave = (Button) rootView.findViewById(id);
      // This is the first check; if bt_save is absent, nothing else is looked up and the error
      // names bt_save.
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cb_privact_policy;
      AppCompatCheckBox cbPrivactPolicy = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbPrivactPolicy == null) {
        break missingId;
      }

      id = R.id.cb_user_agreement;
      AppCompatCheckBox cbUserAgreement = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbUserAgreement == null) {
        break missingId;
      }

      id = R.id.ck_man;
      CheckBox ckMan = (CheckBox) rootView.findViewById(id);
      if (ckMan == null) {
        break missingId;
      }

      id = R.id.ck_woman;
      CheckBox ckWoman = (CheckBox) rootView.findViewById(id);
      if (ckWoman == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      ImageView ivUserIcon = (ImageView) rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      // Example: if every view through iv_user_icon is found but lin_age is not, the break below
      // leaves id equal to R.id.lin_age.
      id = R.id.lin_age;
      LinearLayout linAge = (LinearLayout) rootView.findViewById(id);
      if (linAge == null) {
        break missingId;
      }

      id = R.id.lin_height;
      LinearLayout linHeight = (LinearLayout) rootView.findViewById(id);
      if (linHeight == null) {
        break missingId;
      }

      id = R.id.lin_man;
      LinearLayout linMan = (LinearLayout) rootView.findViewById(id);
      if (linMan == null) {
        break missingId;
      }

      id = R.id.lin_weight;
      LinearLayout linWeight = (LinearLayout) rootView.findViewById(id);
      if (linWeight == null) {
        break missingId;
      }

      id = R.id.lin_woman;
      LinearLayout linWoman = (LinearLayout) rootView.findViewById(id);
      if (linWoman == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = (TextView) rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_height_unit;
      TextView tvHeightUnit = (TextView) rootView.findViewById(id);
      if (tvHeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_privact_policy;
      AppCompatTextView tvPrivactPolicy = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrivactPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      AppCompatTextView tvUserAgreement = (AppCompatTextView) rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = (TextView) rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = (TextView) rootView.findViewById(id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // Reached only after all eighteen null checks pass, so every field of the new binding is
      // non-null; the root cast happens here and can still throw ClassCastException.
      return new DialogUserInfoBinding((LinearLayout) rootView, btSave, cbPrivactPolicy,
          cbUserAgreement, ckMan, ckWoman, ivUserIcon, linAge, linHeight, linMan, linWeight,
          linWoman, tvAge, tvHeight, tvHeightUnit, tvPrivactPolicy, tvUserAgreement, tvWeight,
          tvWeightUnit);
    }
    // Only the first absent id is reported, so a layout lacking several views shows them one at a
    // time across attempts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
