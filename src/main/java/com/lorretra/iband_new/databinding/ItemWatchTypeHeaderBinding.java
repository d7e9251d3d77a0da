/*
 * Binds the item_watch_type_header layout: a LinearLayout root containing a MarqueeTextView2
 * called bt, a check box and a WatchMainView. inflate builds the tree and passes its root to bind.
 * bind looks up bt, then ck_bt, then watchMainView, and throws a NullPointerException naming the
 * first id not found. The root is exposed only through getRoot.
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

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.watchtype.WatchMainView;

public final class ItemWatchTypeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarqueeTextView2 bt;

  @NonNull
  public final CheckBox ckBt;

  @NonNull
  public final WatchMainView watchMainView;

  private ItemWatchTypeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MarqueeTextView2 bt, @NonNull CheckBox ckBt,
      @NonNull WatchMainView watchMainView) {
    this.rootView = rootView;
    this.bt = bt;
    this.ckBt = ckBt;
    this.watchMainView = watchMainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchTypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchTypeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below instead of by the inflater, and a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_watch_type_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchTypeHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any null lookup leaves this block. The error path then turns id into a resource name for the
    // message.
    missingId: {
      id = R.id.bt;
      // Assigning to MarqueeTextView2 means a view with this id of a different class throws
      // ClassCastException rather than being reported as missing.
      MarqueeTextView2 bt = rootView.findViewById(id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.ck_bt;
      CheckBox ckBt = rootView.findViewById(id);
      if (ckBt == null) {
        break missingId;
      }

      id = R.id.watchMainView;
      WatchMainView watchMainView = rootView.findViewById(id);
      if (watchMainView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a wrong root
      // type surfaces here.
      return new ItemWatchTypeHeaderBinding((LinearLayout) rootView, bt, ckBt, watchMainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
