/*
 * Binds the item_view layout. It exposes a Switch, two text views and the LinearLayout root, and
 * the root also serves as llView. The inflate methods feed bind, which takes llView from the root
 * before any id lookup. bind then checks the three child ids and throws naming the first missing
 * one.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llView;

  /**
   * The Switch is found under the id switch1. Layout edits must keep that id, or bind fails.
   */
  @NonNull
  public final Switch switch1;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final MarqueeTextView2 tvViewName;

  private ItemViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llView,
      @NonNull Switch switch1, @NonNull TextView tvDefault, @NonNull MarqueeTextView2 tvViewName) {
    this.rootView = rootView;
    this.llView = llView;
    this.switch1 = switch1;
    this.tvDefault = tvDefault;
    this.tvViewName = tvViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params, and addView attaches
    // on request. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is the ll_view element, so it is cast rather than looked up. This cast runs
      // first, so a root that is not a LinearLayout throws ClassCastException before any child is
      // checked.
      LinearLayout llView = (LinearLayout) rootView;

      id = R.id.switch1;
      Switch switch1 = rootView.findViewById(id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_view_name;
      MarqueeTextView2 tvViewName = rootView.findViewById(id);
      if (tvViewName == null) {
        break missingId;
      }

      // llView and the root field hold the same LinearLayout.
      return new ItemViewBinding((LinearLayout) rootView, llView, switch1, tvDefault, tvViewName);
    }
    // id can only be switch1, tv_default or tv_view_name here, because the llView cast never sets
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
