// Stand-in for HiPermission (me.weyye.hipermission, not served): one permission shown in a request (permission, display name, icon).
package me.weyye.hipermission;

public class PermissionItem {
    private final String permission;
    private final String permissionName;
    private final int permissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
        this.permissionName = permissionName;
        this.permissionIconRes = permissionIconRes;
    }

    public String getPermission() {
        return permission;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public int getPermissionIconRes() {
        return permissionIconRes;
    }
}
