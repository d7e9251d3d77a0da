/*
 * Binds the activity_third_party layout, exposing two MenuItems entries (menu_google_fit and
 * menu_weChat) and the ScrollView sv_menu. Callers go through inflate or bind; bind resolves the
 * three children by ID and returns an instance only when all are present.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.MenuItems;

public final class ActivityThirdPartyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MenuItems menuGoogleFit;
    @NonNull
    public final MenuItems menuWeChat;
    @NonNull
    public final ScrollView svMenu;

    private ActivityThirdPartyBinding(@NonNull LinearLayout rootView,@NonNull MenuItems menuGoogleFit,@NonNull MenuItems menuWeChat,@NonNull ScrollView svMenu) {
        this.rootView = rootView;
        this.menuGoogleFit = menuGoogleFit;
        this.menuWeChat = menuWeChat;
        this.svMenu = svMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityThirdPartyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityThirdPartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView below rather than by the inflater, so a true flag with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_third_party, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityThirdPartyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before every lookup, so the first child not found is the one reported; if
        // sv_menu alone is missing, both MenuItems lookups succeed first.
        missingId: {
            id = R.id.menu_google_fit;
            MenuItems menuGoogleFit = rootView.findViewById(id);
            if (menuGoogleFit == null) {
                break missingId;
            }

            // This ID keeps its mixed case, menu_weChat, and resource IDs must match the layout
            // exactly, case included.
            id = R.id.menu_weChat;
            MenuItems menuWeChat = rootView.findViewById(id);
            if (menuWeChat == null) {
                break missingId;
            }

            id = R.id.sv_menu;
            ScrollView svMenu = rootView.findViewById(id);
            if (svMenu == null) {
                break missingId;
            }

            // Fails with ClassCastException unless the root is a LinearLayout.
            return new ActivityThirdPartyBinding((LinearLayout) rootView, menuGoogleFit, menuWeChat,
                    svMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
