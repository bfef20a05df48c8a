/*
 * One shared instance collects request settings through chained setters. request copies them into
 * a Request and resets the fields, so the next chain starts blank. Permissions already held end in
 * onPermissionsGranted at once. Missing ones go to the system prompt, after a non-cancelable
 * explanation dialog when an alert was set. The asked Request waits in pending under its code
 * until the activity forwards onRequestPermissionsResult. That method takes it out, works out
 * which permissions were refused and whether any was refused for good, and reports to the
 * request's callback.
 */
package com.velteza.helpmehelpyou.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions: PermissionsManager.with().requestPermissions(...).requestCode(...)
 * ...request(activity). Permissions already held are reported granted at once. Otherwise the alert
 * (createAlert) says why they are needed before the system asks; the activity hands the answer back
 * through onRequestPermissionsResult. With setAutoOpenAppDetails, a permission the user refused for
 * good opens the app's details in the system settings.
 */
public class PermissionsManager {
    /**
     * Every caller gets this one instance, so they share the builder fields; each chain should
     * reach request before another chain starts.
     */
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private String[] permissions = new String[0];
    /**
     * request does not reset this field, so a chain that never calls requestCode reuses the
     * previous code.
     */
    private int requestCode;
    private PermissionAlert alert;
    private boolean autoOpenAppDetails;
    private PermissionsRequestCallback callback;

    /** Requests waiting for their answer, by request code. */
    private final Map<Integer, Request> pending = new HashMap<>();

    public static PermissionsManager with() {
        return INSTANCE;
    }

    public static PermissionAlert createAlert(Activity activity, String message) {
        return new PermissionAlert(activity, message);
    }

    public PermissionsManager requestPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionsManager requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionsManager setAlertInfo(PermissionAlert alert) {
        this.alert = alert;
        return this;
    }

    public PermissionsManager setAutoOpenAppDetails(boolean autoOpenAppDetails) {
        this.autoOpenAppDetails = autoOpenAppDetails;
        return this;
    }

    public PermissionsManager requestCallback(PermissionsRequestCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request(final Activity activity) {
        // The copy keeps this call's settings after the shared fields are cleared below.
        final Request request = new Request(activity, permissions, requestCode, autoOpenAppDetails, callback);
        PermissionAlert requestAlert = alert;
        // Clearing these means a later chain that sets only permissions gets no alert, callback or
        // settings jump from this one.
        permissions = new String[0];
        alert = null;
        autoOpenAppDetails = false;
        callback = null;

        final List<String> denied = new ArrayList<>();
        for (String permission : request.permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (request.callback != null) {
                // Nothing is missing, so the full requested list is reported granted without any
                // prompt.
                request.callback.onPermissionsGranted(request.requestCode, Arrays.asList(request.permissions));
            }
            return;
        }
        // Without an alert, the system prompt comes straight away.
        if (requestAlert == null) {
            ask(request, denied);
            return;
        }
        // The explanation dialog uses the alert's own activity, which may differ from the one
        // passed to request. It cannot be cancelled, so the user must pick one of the two buttons.
        new AlertDialog.Builder(requestAlert.activity)
                .setTitle("提示")
                .setMessage(requestAlert.message)
                .setCancelable(false)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ask(request, denied);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining the explanation reports the missing permissions as denied
                        // without asking the system, and nothing goes into pending.
                        if (request.callback != null) {
                            request.callback.onPermissionsDenied(request.requestCode, denied);
                        }
                    }
                })
                .show();
    }

    private void ask(Request request, List<String> denied) {
        // A second request with the same code, made before the first is answered, replaces the
        // first entry, so only the later callback hears the result.
        pending.put(request.requestCode, request);
        ActivityCompat.requestPermissions(request.activity, denied.toArray(new String[0]), request.requestCode);
    }

    /** The activity's onRequestPermissionsResult, handed on. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Removing the entry makes a repeated or unknown code a no-op.
        Request request = pending.remove(requestCode);
        if (request == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean refusedForGood = false;
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as refused.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // After a refusal, a false rationale flag means the user chose not to be asked
                // again or the system blocks asking. One such permission is enough to set
                // refusedForGood.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(request.activity, permissions[i])) {
                    refusedForGood = true;
                }
            }
        }
        // An empty result array comes from an interrupted request, so the current grant state of
        // each asked permission is checked instead.
        if (permissions.length == 0) {
            for (String permission : request.permissions) {
                if (ContextCompat.checkSelfPermission(request.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            if (request.callback != null) {
                // On success the whole requested list is reported, including permissions that were
                // already held before asking.
                request.callback.onPermissionsGranted(requestCode, Arrays.asList(request.permissions));
            }
            return;
        }
        // The app details settings screen is opened before the denied callback, and the callback
        // still gets the denied list.
        if (request.autoOpenAppDetails && refusedForGood) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", request.activity.getPackageName(), null));
            request.activity.startActivity(intent);
        }
        if (request.callback != null) {
            request.callback.onPermissionsDenied(requestCode, denied);
        }
    }

    /** Why the permissions are needed, shown before the system asks. */
    public static class PermissionAlert {
        private final Activity activity;
        private final String message;

        PermissionAlert(Activity activity, String message) {
            this.activity = activity;
            this.message = message;
        }
    }

    public interface PermissionsRequestCallback {
        void onPermissionsGranted(int requestCode, List<String> permissions);

        void onPermissionsDenied(int requestCode, List<String> permissions);
    }

    private static class Request {
        final Activity activity;
        final String[] permissions;
        final int requestCode;
        final boolean autoOpenAppDetails;
        final PermissionsRequestCallback callback;

        Request(Activity activity, String[] permissions, int requestCode, boolean autoOpenAppDetails,
                PermissionsRequestCallback callback) {
            this.activity = activity;
            this.permissions = permissions;
            this.requestCode = requestCode;
            this.autoOpenAppDetails = autoOpenAppDetails;
            this.callback = callback;
        }
    }
}
