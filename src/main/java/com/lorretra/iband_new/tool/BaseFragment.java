/*
 * Base for the app's fragments. It keeps the host activity, cast to BaseFragmentActivity on
 * attach, and offers view lookup helpers, click wiring to this fragment and navigation through the
 * host with an optional position extra. The fragment's own startActivity drops any launch that
 * follows the last one within 500 ms.
 */
package com.lorretra.iband_new.tool;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.fragment.app.Fragment;

import com.lorretra.iband_new.application.App;

public class BaseFragment extends Fragment implements OnClickListener {
    public final static String Name_position = "position";
    private App app;
    private BaseFragmentActivity act;
    private long startTime = 0L;


    @Override
    public void onAttach(Context context) {
        // The host must be a BaseFragmentActivity, or attaching fails with ClassCastException.
        act = (BaseFragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = 0L;
    }


    public App getMyApplication() {
        if (this.app == null) {
            this.app = (App) getAct().getApplication();
        }
        return this.app;
    }

    public BaseFragmentActivity getAct() {
        return act;
    }


    @SuppressWarnings("unchecked")
    public <T> T $(View v, int id) {
        return (T) v.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T $onClick(View v, int id) {
        v.findViewById(id).setOnClickListener(this);
        return (T) v.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }


    public void GoToActivity(Class cear) {
        Intent in = new Intent(getAct(), cear);
        // Launches through the host activity, not through this fragment's guarded startActivity.
        act.startActivity(in);
    }

    public void GoToActivity(Class cear, int position) {
        Intent in = new Intent(getAct(), cear);
        in.putExtra(Name_position, position);
        act.startActivity(in);
    }


    @Override
    public void startActivity(Intent intent) {
        long time  = System.currentTimeMillis();
        // Same rule as in BaseActivity: a launch within 500 ms of the last is dropped and
        // startTime reset to 0.
        if (startTime + 500 > time && time > 500) {
            startTime = 0;
            return;
        }
        super.startActivity(intent);
        startTime = time;
    }
}
