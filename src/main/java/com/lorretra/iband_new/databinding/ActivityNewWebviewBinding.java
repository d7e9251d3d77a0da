/*
 * Binds the activity_new_webview layout and exposes its root LinearLayout twice, as getRoot and as
 * llWebview, along with a Toolbar and a title TextView. inflate creates the tree and passes it to
 * bind. bind checks the two child ids in order and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityNewWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind assigns it from the root cast rather than from a lookup, so it
   * can never be reported as missing.
   */
  @NonNull
  public final LinearLayout llWebview;

  @NonNull
  public final Toolbar titleToolBar;

  @NonNull
  public final TextView tvGunTitle;

  private ActivityNewWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWebview, @NonNull Toolbar titleToolBar,
      @NonNull TextView tvGunTitle) {
    this.rootView = rootView;
    this.llWebview = llWebview;
    this.titleToolBar = titleToolBar;
    this.tvGunTitle = tvGunTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call. The root is added to parent afterwards only
   * when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static ActivityNewWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root layout itself is the web view container.
      LinearLayout llWebview = (LinearLayout) rootView;

      id = R.id.title_tool_bar;
      Toolbar titleToolBar = (Toolbar) rootView.findViewById(id);
      if (titleToolBar == null) {
        break missingId;
      }

      id = R.id.tv_gun_title;
      TextView tvGunTitle = (TextView) rootView.findViewById(id);
      if (tvGunTitle == null) {
        break missingId;
      }

      return new ActivityNewWebviewBinding((LinearLayout) rootView, llWebview, titleToolBar,
          tvGunTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
