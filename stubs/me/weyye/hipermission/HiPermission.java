// Stand-in for HiPermission (me.weyye.hipermission, not served): the fluent runtime-permission request.
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * HiPermission.create(ctx).title(..).msg(..).style(..).permissions(list).checkMutiPermission(cb):
 * when every listed permission is already held (or the list is empty) cb.onFinish() runs at once;
 * otherwise PermissionActivity shows the missing ones in a PermissionView and asks the system for
 * them, reporting to cb.
 */
public class HiPermission {

    private final Context context;
    private String title;
    private String msg;
    private int styleId;
    private List<PermissionItem> permissions;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        this.title = title;
        return this;
    }

    public HiPermission msg(String msg) {
        this.msg = msg;
        return this;
    }

    public HiPermission style(int styleId) {
        this.styleId = styleId;
        return this;
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        this.permissions = permissions;
        return this;
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<PermissionItem> missing = new ArrayList<>();
        if (permissions != null) {
            for (PermissionItem item : permissions) {
                if (!checkPermission(context, item.getPermission())) missing.add(item);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.onFinish();
            return;
        }
        PermissionActivity.start(context, new PermissionActivity.Request(title, msg, styleId, missing, callback));
    }
}
