/*
 * Each public check names the permissions one job needs. check drops those already granted and
 * calls back at once if none remain. Otherwise it registers a one-off launcher with the activity's
 * result registry under a fresh key, asks the system for only the missing permissions, and
 * unregisters when the answer comes. Registering through the registry, rather than through
 * registerForActivityResult, lets this run after the activity has started.
 */
package com.velteza.helpmehelpyou.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks the permissions a picture or scan job needs and asks for the missing ones; the answer
 * reaches the CheckPermission (granted only when every one was granted). The activity needs no
 * result handling of its own.
 */
public class PermissionUtil {
    /**
     * Each request gets its own key, so two checks running at once never share a registry entry.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    /** 拍照和选图：相机和读取图片 */
    public static void checkCameraPermission(ComponentActivity activity, CheckPermission callback) {
        // Both permissions go in one system request, so the callback fires once for the pair.
        check(activity, callback, Manifest.permission.CAMERA, storagePermission());
    }

    /** 扫码：相机 */
    public static void checkQRcodePermission(ComponentActivity activity, CheckPermission callback) {
        check(activity, callback, Manifest.permission.CAMERA);
    }

    /** 读取图片 */
    public static void checkStoragePermission(ComponentActivity activity, CheckPermission callback) {
        check(activity, callback, storagePermission());
    }

    private static String storagePermission() {
        // From API 33, media access is split by type, so images need READ_MEDIA_IMAGES; older
        // versions use the broad storage permission.
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private static void check(ComponentActivity activity, final CheckPermission callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted();
            return;
        }
        // The result callback must unregister its own launcher, but the launcher exists only once
        // register returns. This one-slot array is filled right after that and before launch.
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                "PermissionUtil#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        // Unregistering frees the key, so the registry keeps no entry after this
                        // single answer.
                        launcher[0].unregister();
                        // An empty result map counts as denied, and so does a single false. For
                        // example, camera granted but images refused denies the whole picture job.
                        if (!result.isEmpty() && !result.containsValue(false)) {
                            callback.onPermissionGranted();
                        } else {
                            callback.onPermissionDenied();
                        }
                    }
                });
        launcher[0] = request;
        request.launch(missing.toArray(new String[0]));
    }

    public interface CheckPermission {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
