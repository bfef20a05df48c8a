/*
 * Stand-in for the permission helper's EasyPermissionHelper (com.zyq.easypermission, served only by
 * JitPack): it keeps the application and the styles of the settings dialog and the top alert.
 */
package com.zyq.easypermission;

import android.app.Application;

import com.zyq.easypermission.bean.EasyAppSettingDialogStyle;
import com.zyq.easypermission.bean.EasyTopAlertStyle;

public class EasyPermissionHelper {
    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();
    private Application application;
    private EasyAppSettingDialogStyle dialogStyle;
    private EasyTopAlertStyle topAlertStyle;

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    public EasyPermissionHelper init(Application application) {
        this.application = application;
        return this;
    }

    public EasyPermissionHelper setDialogStyle(EasyAppSettingDialogStyle dialogStyle) {
        this.dialogStyle = dialogStyle;
        return this;
    }

    public EasyPermissionHelper setTopAlertStyle(EasyTopAlertStyle topAlertStyle) {
        this.topAlertStyle = topAlertStyle;
        return this;
    }
}
