/*
 * Binds the item_address_book layout: a LinearLayout root with a CheckBox and two TextViews found
 * by the checkBox, tv_name and tv_phone_number ids. Inflating through either overload or calling
 * bind on an existing tree gives the same result. All three views are required, so a returned
 * binding never holds a null field.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ItemAddressBookBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final CheckBox checkBox;

  public final TextView tvName;

  public final TextView tvPhoneNumber;

  private ItemAddressBookBinding(LinearLayout rootView, CheckBox checkBox, TextView tvName,
      TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAddressBookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAddressBookBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent applies its layout params without attaching. The optional
    // addView then attaches by hand, so a null parent with attachToParent set to true fails.
    View root = inflater.inflate(R.layout.item_address_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAddressBookBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups stop at the first absent id. With checkBox present but tv_name and tv_phone_number
    // both missing, id ends on tv_name and that is the name reported.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemAddressBookBinding((LinearLayout) rootView, checkBox, tvName, tvPhoneNumber);
    }
    // The full resource name of id makes the exception message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
