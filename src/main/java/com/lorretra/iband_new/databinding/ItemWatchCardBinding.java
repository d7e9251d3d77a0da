/*
 * Binds the item_watch_card layout. It finds one MenuItems child by id and exposes the
 * RelativeLayout root both privately and as rlMenuView. The inflate methods pass the inflated root
 * to bind. bind builds the binding only when menu_card is present.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.MenuItems;

public final class ItemWatchCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MenuItems menuCard;

  @NonNull
  public final RelativeLayout rlMenuView;

  private ItemWatchCardBinding(@NonNull RelativeLayout rootView, @NonNull MenuItems menuCard,
      @NonNull RelativeLayout rlMenuView) {
    this.rootView = rootView;
    this.menuCard = menuCard;
    this.rlMenuView = rlMenuView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and addView attaches when attachToParent is
    // true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_watch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.menu_card;
      // The result is cast to MenuItems. A view of another class under menu_card throws
      // ClassCastException instead of the missing-view message.
      MenuItems menuCard = rootView.findViewById(id);
      if (menuCard == null) {
        break missingId;
      }

      // The root is rl_menu_view itself, so no lookup is made and id keeps menu_card's value.
      RelativeLayout rlMenuView = (RelativeLayout) rootView;

      // Both the root field and rlMenuView are set from the same cast root.
      return new ItemWatchCardBinding((RelativeLayout) rootView, menuCard, rlMenuView);
    }
    // menu_card is the only lookup in this method, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
