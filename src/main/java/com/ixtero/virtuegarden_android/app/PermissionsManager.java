/*
 * Wraps XXPermissions to request one or more runtime permissions and reports the result through
 * the two-method PermissionCallBack interface. It also shows a toast when permissions are only
 * partly granted or are denied. requestPermissionCamera is the single-permission shortcut for the
 * camera.
 */
package com.ixtero.virtuegarden_android.app;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.sollevel.common.commonutils.ToastUitl;

import java.util.List;

/**
 * 用途：权限获取的类
 */
public class PermissionsManager {


    /**
     * 获取权限
     *
     * @param context
     */
    public static void requestPermission(Context context, final PermissionCallBack callBack, String... permissions) {
        // The request is asynchronous, and its result arrives later through the anonymous
        // callback.
        XXPermissions.with(context)
                // 申请多个权限
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // callBack may be null, in which case the toast still appears.
                        if (null != callBack) {
                            // all is false when only some permissions were granted. Success is
                            // still reported, followed by a warning toast.
                            callBack.onPermissionSucess(all);
                        }

                        if (!all) {
                            ToastUitl.showShort("获取部分权限成功，但部分权限未正常授予");
                        }
                    }


                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Failure is reported whatever the value of never; never only chooses
                        // which toast text is shown.
                        if (null != callBack) {
                            callBack.onPermisssionFaile();
                        }
                        if (never) {
                            ToastUitl.showShort("被永久拒绝授权，请手动授予权限");
                        } else {
                            ToastUitl.showShort("获取权限失败");
                        }
                    }
                });

    }

    /**
     * 获取相机权限
     *
     * @param context
     * @param callBack
     */
    public static void requestPermissionCamera(Context context, PermissionCallBack callBack) {
        requestPermission(context, callBack, Permission.CAMERA);
    }


    /**
     * Success passes whether all requested permissions were granted, and failure carries no
     * detail.
     */
    public interface PermissionCallBack {

        void onPermissionSucess(boolean all);

        void onPermisssionFaile();
    }
}
