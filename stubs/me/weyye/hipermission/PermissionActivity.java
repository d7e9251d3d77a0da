// Stand-in for HiPermission (me.weyye.hipermission, not served): the transparent activity that shows a request and asks the system for the permissions.
package me.weyye.hipermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Declared in the manifest as me.weyye.hipermission.PermissionActivity with a translucent theme.
 * Shows the missing permissions; its button asks the system for them; the answer goes to the
 * request's callback (onGuarantee/onDeny per permission, then onFinish if all were granted, else
 * onClose). Backing out of the card reports onClose.
 */
public class PermissionActivity extends Activity {

    private static final String EXTRA_ID = "me.weyye.hipermission.REQUEST_ID";
    private static final int REQUEST_CODE = 0x4850;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, Request> REQUESTS = new ConcurrentHashMap<>();

    /** One pending request: what to show and whom to tell. */
    static final class Request {
        final String title;
        final String msg;
        final int styleId;
        final List<PermissionItem> items;
        final PermissionCallback callback;

        Request(String title, String msg, int styleId, List<PermissionItem> items, PermissionCallback callback) {
            this.title = title;
            this.msg = msg;
            this.styleId = styleId;
            this.items = items;
            this.callback = callback;
        }
    }

    static void start(Context context, Request request) {
        int id = NEXT_ID.getAndIncrement();
        REQUESTS.put(id, request);
        Intent intent = new Intent(context, PermissionActivity.class).putExtra(EXTRA_ID, id);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private Request request;
    private AlertDialog dialog;
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        request = REQUESTS.remove(getIntent().getIntExtra(EXTRA_ID, 0));
        if (request == null) {
            finish();
            return;
        }
        PermissionView view = new PermissionView(this);
        view.setTitle(request.title);
        view.setMsg(request.msg);
        view.setGridViewColum(request.items.size());
        view.setGridViewAdapter(new PermissionAdapter(request.items));
        view.setStyleId(request.styleId);
        dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(d -> {
            report(null);
            finish();
        });
        view.setBtnOnClickListener(v -> {
            dialog.dismiss();
            String[] names = new String[request.items.size()];
            for (int i = 0; i < names.length; i++) names[i] = request.items.get(i).getPermission();
            ActivityCompat.requestPermissions(this, names, REQUEST_CODE);
        });
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) return;
        report(grantResults);
        finish();
    }

    /** Tells the callback once; null results mean the user closed the request. */
    private void report(int[] grantResults) {
        if (reported || request == null) return;
        reported = true;
        PermissionCallback cb = request.callback;
        if (cb == null) return;
        if (grantResults == null || grantResults.length == 0) {
            cb.onClose();
            return;
        }
        boolean all = true;
        for (int i = 0; i < request.items.size(); i++) {
            String permission = request.items.get(i).getPermission();
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                cb.onGuarantee(permission, i);
            } else {
                all = false;
                cb.onDeny(permission, i);
            }
        }
        if (all) cb.onFinish();
        else cb.onClose();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (isFinishing()) report(null);
        super.onDestroy();
    }
}
