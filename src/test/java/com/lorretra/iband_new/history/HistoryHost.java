package com.lorretra.iband_new.history;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.BindingDialog;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;

import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

/**
 * What the history tests share: the way to the main screen and its tabs, opening a screen the way
 * the tabs do (GoToActivity: an Intent from the current screen), picking a date in the DateDialog, waiting for the app's background work
 * (EventBus ASYNC queries, ShareTool), and step rows in the form SyncData stores them.
 */
final class HistoryHost {

    private HistoryHost() {
    }

    /**
     * From the start to the main screen as a first-time user: agree, swipe the welcome pages to the
     * last, OK, accept both terms in the profile dialog and save, and decline binding a watch now.
     */
    static AppHost main(AppHost host) {
        host.tap("bt_agree");
        for (int i = 0; i < 5 && host.find("bt_ok") == null; i++) host.swipe("vp_view");
        host.tap("bt_ok").idle(500);
        host.tap("cb_user_agreement").tap("cb_privact_policy").tap("bt_save").idle(500);
        if (ShadowDialog.getLatestDialog() instanceof BindingDialog && ShadowDialog.getLatestDialog().isShowing()) host.tap("Cancel");
        return host;
    }

    /** Swipes the main pager to the page of tab and taps the view named id on it. */
    static AppHost tab(AppHost host, Class<? extends Fragment> tab, String id) {
        ViewPager pager = host.top().findViewById(R.id.m_view_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            if (!tab.isInstance(pages.getItem(i))) continue;
            for (int n = 0; n < pages.getCount() && pager.getCurrentItem() < i; n++) host.swipe("m_view_pager");
            return host.tap(id).idle(200);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** As a tab's rel_history does: startActivity(new Intent(this, cls)) from the screen on top. */
    static AppHost open(AppHost host, Class<? extends Activity> cls) {
        host.top().startActivity(new Intent(host.top(), cls));
        return host.idle(300);
    }

    /** Sets the open DateDialog's picker to calendar's date and taps OK. */
    static void pick(AppHost host, Calendar calendar) {
        host.pick("dp_date", String.format("%tF", calendar)).tap("dialog_ok");
    }

    /** Lets app time and real time pass (background threads) until done (AppHost.until). */
    static void await(AppHost host, BooleanSupplier done) {
        host.until(done, 0);
    }

    /** A step record as SyncData saves it: stepType 1 hourly section, 2 sport (sportMode). */
    static StepModel step(String day, String time, int type, int mode, int steps, int metres, int kcal, int minutes) {
        StepModel m = new StepModel();
        m.setStepDay(day);
        m.setStepDate(day.replace('-', '/') + " " + time);
        m.setStepType(type);
        m.setSportMode(mode);
        m.setStepNum(steps);
        m.setStepMileage(metres);
        m.setStepCalorie(kcal);
        m.setStepTime(minutes);
        m.saveToDate();
        return m;
    }

    /** "yyyy-MM-dd" of day d of the current month. */
    static String thisMonth(int d) {
        Calendar c = Calendar.getInstance();
        return String.format("%tY-%<tm-%02d", c, d);
    }
}
