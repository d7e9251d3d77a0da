/*
 * Binds the item_watch_type_header2 layout: a LinearLayout root, also exposed as linWatch,
 * containing an edit area, a background container, a scrolling MarqueeTextView2, an edit label and
 * a WatchMainView. inflate builds the tree and bind resolves the five children by id, one after
 * another. If any is absent, bind throws a NullPointerException naming that id and skips the
 * remaining lookups. All references are final and fixed at bind time.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.watchtype.WatchMainView;

public final class ItemWatchTypeHeader2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linEditWatch;

  @NonNull
  public final LinearLayout linWatch;

  @NonNull
  public final LinearLayout linWatchBg;

  @NonNull
  public final MarqueeTextView2 tvText;

  @NonNull
  public final TextView tvWatchEdit;

  @NonNull
  public final WatchMainView watchMainView;

  private ItemWatchTypeHeader2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linEditWatch, @NonNull LinearLayout linWatch,
      @NonNull LinearLayout linWatchBg, @NonNull MarqueeTextView2 tvText,
      @NonNull TextView tvWatchEdit, @NonNull WatchMainView watchMainView) {
    this.rootView = rootView;
    this.linEditWatch = linEditWatch;
    this.linWatch = linWatch;
    this.linWatchBg = linWatchBg;
    this.tvText = tvText;
    this.tvWatchEdit = tvWatchEdit;
    this.watchMainView = watchMainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchTypeHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout params come only from the layout itself, and the
    // caller attaches getRoot elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchTypeHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; attaching happens in the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_watch_type_header2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchTypeHeader2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order lin_edit_watch, lin_watch_bg, tv_text, tv_watch_edit,
    // watchMainView. For example, if tv_text is missing, the error names tv_text and the last two
    // lookups never run.
    missingId: {
      id = R.id.lin_edit_watch;
      LinearLayout linEditWatch = rootView.findViewById(id);
      if (linEditWatch == null) {
        break missingId;
      }

      // No lookup: the root is reused as linWatch, so a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout linWatch = (LinearLayout) rootView;

      id = R.id.lin_watch_bg;
      LinearLayout linWatchBg = rootView.findViewById(id);
      if (linWatchBg == null) {
        break missingId;
      }

      id = R.id.tv_text;
      // The result is typed as MarqueeTextView2, so a plain TextView carrying this id causes a
      // ClassCastException instead of the missing-view error.
      MarqueeTextView2 tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_watch_edit;
      TextView tvWatchEdit = rootView.findViewById(id);
      if (tvWatchEdit == null) {
        break missingId;
      }

      id = R.id.watchMainView;
      // This resolves to WatchMainView; a view with this id of another class fails on the cast,
      // not on the null check.
      WatchMainView watchMainView = rootView.findViewById(id);
      if (watchMainView == null) {
        break missingId;
      }

      return new ItemWatchTypeHeader2Binding((LinearLayout) rootView, linEditWatch, linWatch,
          linWatchBg, tvText, tvWatchEdit, watchMainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
