/*
 * Gives typed access to the sixteen child views of the activity_edit_watch_type4 layout, plus its
 * LinearLayout root. The inflate methods create the tree from that layout and delegate to bind.
 * bind finds every view by ID, in a fixed order, and builds the binding only when all are present.
 * The resulting object is immutable and holds direct view references, so no later lookups are
 * needed.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.watchtype.ColorItem;
import com.lorretra.iband_new.view.watchtype.WatchMain2View;

/**
 * Usable anywhere a ViewBinding is expected, with getRoot as the only shared entry point.
 */
public final class ActivityEditWatchType4Binding implements ViewBinding {
  /**
   * The top-level view of the layout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckColor;

  @NonNull
  public final CheckBox ckDial;

  @NonNull
  public final CheckBox ckHandsTime;

  @NonNull
  public final CheckBox ckImage;

  @NonNull
  public final CheckBox ckScale;

  @NonNull
  public final CheckBox ckTime;

  /**
   * ColorItem is a custom view class; bind requires the view found under R.id.colorItem to be of
   * that class, or the assignment cast fails.
   */
  @NonNull
  public final ColorItem colorItem;

  @NonNull
  public final LinearLayout linColor;

  @NonNull
  public final LinearLayout linDial;

  @NonNull
  public final LinearLayout linHandsTime;

  @NonNull
  public final LinearLayout linImage;

  @NonNull
  public final LinearLayout linScale;

  @NonNull
  public final LinearLayout linTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relUcrop;

  /**
   * Although named watchMainView, this field is typed WatchMain2View, so the layout's view with ID
   * watchMainView must be that class for bind to succeed.
   */
  @NonNull
  public final WatchMain2View watchMainView;

  /**
   * Only bind calls this, after checking that all sixteen views exist, so every field is non-null.
   */
  private ActivityEditWatchType4Binding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ckColor, @NonNull CheckBox ckDial, @NonNull CheckBox ckHandsTime,
      @NonNull CheckBox ckImage, @NonNull CheckBox ckScale, @NonNull CheckBox ckTime,
      @NonNull ColorItem colorItem, @NonNull LinearLayout linColor, @NonNull LinearLayout linDial,
      @NonNull LinearLayout linHandsTime, @NonNull LinearLayout linImage,
      @NonNull LinearLayout linScale, @NonNull LinearLayout linTime,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relUcrop,
      @NonNull WatchMain2View watchMainView) {
    this.rootView = rootView;
    this.ckColor = ckColor;
    this.ckDial = ckDial;
    this.ckHandsTime = ckHandsTime;
    this.ckImage = ckImage;
    this.ckScale = ckScale;
    this.ckTime = ckTime;
    this.colorItem = colorItem;
    this.linColor = linColor;
    this.linDial = linDial;
    this.linHandsTime = linHandsTime;
    this.linImage = linImage;
    this.linScale = linScale;
    this.linTime = linTime;
    this.recyclerView = recyclerView;
    this.relUcrop = relUcrop;
    this.watchMainView = watchMainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root handed to bind, not a copy, on every call.
    return rootView;
  }

  @NonNull
  public static ActivityEditWatchType4Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the root has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWatchType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned View as the layout's root, which bind
    // needs. The parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.activity_edit_watch_type4, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run only after the optional attach, so a failed bind leaves the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditWatchType4Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the lookup
    // and its ID is reported.
    int id;
    // Breaking out of this block skips the constructor call, and id keeps the ID of the first view
    // not found.
    missingId: {
      // Lookups go in alphabetical order of ID, so that order decides which missing view is
      // reported when several are absent.
      id = R.id.ck_color;
      CheckBox ckColor = rootView.findViewById(id);
      if (ckColor == null) {
        break missingId;
      }

      id = R.id.ck_dial;
      CheckBox ckDial = rootView.findViewById(id);
      if (ckDial == null) {
        break missingId;
      }

      id = R.id.ck_hands_time;
      CheckBox ckHandsTime = rootView.findViewById(id);
      if (ckHandsTime == null) {
        break missingId;
      }

      id = R.id.ck_image;
      CheckBox ckImage = rootView.findViewById(id);
      if (ckImage == null) {
        break missingId;
      }

      id = R.id.ck_scale;
      CheckBox ckScale = rootView.findViewById(id);
      if (ckScale == null) {
        break missingId;
      }

      id = R.id.ck_time;
      CheckBox ckTime = rootView.findViewById(id);
      if (ckTime == null) {
        break missingId;
      }

      id = R.id.colorItem;
      ColorItem colorItem = rootView.findViewById(id);
      if (colorItem == null) {
        break missingId;
      }

      id = R.id.lin_color;
      LinearLayout linColor = rootView.findViewById(id);
      if (linColor == null) {
        break missingId;
      }

      id = R.id.lin_dial;
      LinearLayout linDial = rootView.findViewById(id);
      if (linDial == null) {
        break missingId;
      }

      id = R.id.lin_hands_time;
      LinearLayout linHandsTime = rootView.findViewById(id);
      if (linHandsTime == null) {
        break missingId;
      }

      id = R.id.lin_image;
      LinearLayout linImage = rootView.findViewById(id);
      if (linImage == null) {
        break missingId;
      }

      id = R.id.lin_scale;
      LinearLayout linScale = rootView.findViewById(id);
      if (linScale == null) {
        break missingId;
      }

      id = R.id.lin_time;
      LinearLayout linTime = rootView.findViewById(id);
      if (linTime == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relUcrop;
      RelativeLayout relUcrop = rootView.findViewById(id);
      if (relUcrop == null) {
        break missingId;
      }

      id = R.id.watchMainView;
      // The assignment casts the found view to WatchMain2View; a view of another class under this
      // ID throws ClassCastException instead of the missing-view error.
      WatchMain2View watchMainView = rootView.findViewById(id);
      if (watchMainView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another class throws
      // ClassCastException at this point.
      return new ActivityEditWatchType4Binding((LinearLayout) rootView, ckColor, ckDial,
          ckHandsTime, ckImage, ckScale, ckTime, colorItem, linColor, linDial, linHandsTime,
          linImage, linScale, linTime, recyclerView, relUcrop, watchMainView);
    }
    // Example: if the six check boxes and colorItem are found but lin_color is missing, id holds
    // R.id.lin_color, and its full resource name is looked up for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is reported as NullPointerException, naming the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
