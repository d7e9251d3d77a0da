/*
 * Binds the activity_test_menu layout: a scroll view, two LinearLayout groups and fourteen
 * MenuItems entries, all exposed as final public fields. Callers get an instance from inflate,
 * which creates the tree and calls bind, or from bind directly. bind looks up all seventeen
 * children and fails on the first missing one, so a returned instance has every field set. The
 * fields are fixed at construction and never reassigned.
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

/**
 * With seventeen required children, a layout change that renames or drops any one of these IDs
 * makes every bind call throw.
 */
public final class ActivityTestMenuBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which returns the same LinearLayout that bind
     * received.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout linAdmini;
    @NonNull
    public final LinearLayout linFactory;
    @NonNull
    public final MenuItems menuAddSleep;
    @NonNull
    public final MenuItems menuAutoDown;
    @NonNull
    public final MenuItems menuAutoUp;
    @NonNull
    public final MenuItems menuAutoWatchType;
    @NonNull
    public final MenuItems menuDb;
    @NonNull
    public final MenuItems menuHrCorrect;
    @NonNull
    public final MenuItems menuHrTest;
    @NonNull
    public final MenuItems menuLight;
    @NonNull
    public final MenuItems menuReset;
    @NonNull
    public final MenuItems menuStep;
    @NonNull
    public final MenuItems menuTimeZone;
    @NonNull
    public final MenuItems menuView;
    @NonNull
    public final MenuItems menuWatchPhoto;
    @NonNull
    public final MenuItems menuWatchTest;
    @NonNull
    public final ScrollView scrollView;

    /**
     * Argument order must match the order bind passes in; many arguments share the MenuItems type,
     * so a swapped pair would still compile and quietly bind the wrong rows.
     */
    private ActivityTestMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linAdmini, @NonNull LinearLayout linFactory, @NonNull MenuItems menuAddSleep, @NonNull MenuItems menuAutoDown, @NonNull MenuItems menuAutoUp, @NonNull MenuItems menuAutoWatchType, @NonNull MenuItems menuDb, @NonNull MenuItems menuHrCorrect, @NonNull MenuItems menuHrTest, @NonNull MenuItems menuLight, @NonNull MenuItems menuReset, @NonNull MenuItems menuStep, @NonNull MenuItems menuTimeZone, @NonNull MenuItems menuView, @NonNull MenuItems menuWatchPhoto, @NonNull MenuItems menuWatchTest, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.linAdmini = linAdmini;
        this.linFactory = linFactory;
        this.menuAddSleep = menuAddSleep;
        this.menuAutoDown = menuAutoDown;
        this.menuAutoUp = menuAutoUp;
        this.menuAutoWatchType = menuAutoWatchType;
        this.menuDb = menuDb;
        this.menuHrCorrect = menuHrCorrect;
        this.menuHrTest = menuHrTest;
        this.menuLight = menuLight;
        this.menuReset = menuReset;
        this.menuStep = menuStep;
        this.menuTimeZone = menuTimeZone;
        this.menuView = menuView;
        this.menuWatchPhoto = menuWatchPhoto;
        this.menuWatchTest = menuWatchTest;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params and false for attaching; addView
        // then attaches on request, so attachToParent true with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.activity_test_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups walk the IDs in the field order shown, reassigning id each time, so the
        // first absent view ends the block and is the one reported. For example, if menu_db and
        // menu_reset are both absent, only menu_db is named because the search stops before
        // reaching menu_reset.
        missingId: {
            id = R.id.lin_admini;
            LinearLayout linAdmini = rootView.findViewById(id);
            if (linAdmini == null) {
                break missingId;
            }

            id = R.id.lin_factory;
            LinearLayout linFactory = rootView.findViewById(id);
            if (linFactory == null) {
                break missingId;
            }

            id = R.id.menu_add_sleep;
            MenuItems menuAddSleep = rootView.findViewById(id);
            if (menuAddSleep == null) {
                break missingId;
            }

            id = R.id.menu_auto_down;
            MenuItems menuAutoDown = rootView.findViewById(id);
            if (menuAutoDown == null) {
                break missingId;
            }

            id = R.id.menu_auto_up;
            MenuItems menuAutoUp = rootView.findViewById(id);
            if (menuAutoUp == null) {
                break missingId;
            }

            id = R.id.menu_auto_watch_type;
            MenuItems menuAutoWatchType = rootView.findViewById(id);
            if (menuAutoWatchType == null) {
                break missingId;
            }

            id = R.id.menu_db;
            MenuItems menuDb = rootView.findViewById(id);
            if (menuDb == null) {
                break missingId;
            }

            id = R.id.menu_hr_correct;
            MenuItems menuHrCorrect = rootView.findViewById(id);
            if (menuHrCorrect == null) {
                break missingId;
            }

            id = R.id.menu_hr_test;
            MenuItems menuHrTest = rootView.findViewById(id);
            if (menuHrTest == null) {
                break missingId;
            }

            id = R.id.menu_light;
            MenuItems menuLight = rootView.findViewById(id);
            if (menuLight == null) {
                break missingId;
            }

            id = R.id.menu_reset;
            MenuItems menuReset = rootView.findViewById(id);
            if (menuReset == null) {
                break missingId;
            }

            id = R.id.menu_step;
            MenuItems menuStep = rootView.findViewById(id);
            if (menuStep == null) {
                break missingId;
            }

            id = R.id.menu_time_zone;
            MenuItems menuTimeZone = rootView.findViewById(id);
            if (menuTimeZone == null) {
                break missingId;
            }

            id = R.id.menu_view;
            MenuItems menuView = rootView.findViewById(id);
            if (menuView == null) {
                break missingId;
            }

            id = R.id.menu_watch_photo;
            MenuItems menuWatchPhoto = rootView.findViewById(id);
            if (menuWatchPhoto == null) {
                break missingId;
            }

            id = R.id.menu_watch_test;
            MenuItems menuWatchTest = rootView.findViewById(id);
            if (menuWatchTest == null) {
                break missingId;
            }

            // findViewById checks the root and then its descendants, returning the first view with
            // this ID, so if the layout holds more than one scrollView ID the field gets whichever
            // is met first.
            id = R.id.scrollView;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // The root is cast last; a root that is not a LinearLayout throws ClassCastException
            // here after all seventeen lookups succeeded.
            return new ActivityTestMenuBinding((LinearLayout) rootView, linAdmini, linFactory,
                    menuAddSleep, menuAutoDown, menuAutoUp, menuAutoWatchType, menuDb, menuHrCorrect,
                    menuHrTest, menuLight, menuReset, menuStep, menuTimeZone, menuView,
                    menuWatchPhoto, menuWatchTest, scrollView);
        }
        // getResourceName yields the full package:type/entry name for the missing ID, which
        // becomes the NullPointerException message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
