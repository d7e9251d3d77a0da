// Stand-in for HiPermission (me.weyye.hipermission, not served): the result callback of a permission request.
package me.weyye.hipermission;

/**
 * onGuarantee/onDeny come once per requested permission (position = its place in the request),
 * then onFinish when every permission is held, or onClose when the user closed the request or
 * denied any of them.
 */
public interface PermissionCallback {
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
