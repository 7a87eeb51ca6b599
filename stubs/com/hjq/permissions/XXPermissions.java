// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, JitPack only). A request goes to Android's
// runtime permission dialog through the activity's ActivityResultRegistry; the answer is split into granted
// and denied permissions for the callback. A permission that the running Android version doesn't have yet
// counts as granted, as the platform grants what it covers at install time.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger requestCount = new AtomicInteger();
    /** The Android version that brought each permission in, for those newer than API 23. */
    private static final Map<String, Integer> ADDED_IN = new HashMap<>();

    static {
        ADDED_IN.put("android.permission.ACTIVITY_RECOGNITION", 29);
        ADDED_IN.put("android.permission.ACCESS_BACKGROUND_LOCATION", 29);
        ADDED_IN.put(Permission.BLUETOOTH_SCAN, 31);
        ADDED_IN.put(Permission.BLUETOOTH_CONNECT, 31);
        ADDED_IN.put(Permission.BLUETOOTH_ADVERTISE, 31);
        ADDED_IN.put("android.permission.POST_NOTIFICATIONS", 33);
        ADDED_IN.put("android.permission.READ_MEDIA_IMAGES", 33);
        ADDED_IN.put("android.permission.READ_MEDIA_VIDEO", 33);
        ADDED_IN.put("android.permission.READ_MEDIA_AUDIO", 33);
    }

    private final Context context;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    @NonNull
    public static XXPermissions with(@NonNull Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    /** Asks Android for the permissions not yet granted; when all are granted already, answers at once. */
    public void request(@NonNull OnPermissionCallback callback) {
        // No manifest declarations are checked in this stub; the library checks them when its
        // debug mode is on.
        List<String> asked = new ArrayList<>(permissions);
        List<String> missing = new ArrayList<>();
        for (String permission : asked) {
            if (!isGranted(context, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(asked, true);
            return;
        }
        ComponentActivity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("XXPermissions needs an activity to ask from");
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "XXPermissions#" + requestCount.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    for (String permission : asked) {
                        if (isGranted(activity, permission)) {
                            granted.add(permission);
                        } else {
                            denied.add(permission);
                        }
                    }
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, denied.isEmpty());
                    }
                    if (!denied.isEmpty()) {
                        boolean doNotAskAgain = false;
                        for (String permission : denied) {
                            doNotAskAgain |= !activity.shouldShowRequestPermissionRationale(permission);
                        }
                        callback.onDenied(denied, doNotAskAgain);
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    public static boolean isGranted(@NonNull Context context, @NonNull String... permissions) {
        for (String permission : permissions) {
            Integer addedIn = ADDED_IN.get(permission);
            if (addedIn != null && Build.VERSION.SDK_INT < addedIn) {
                continue;
            }
            // Every permission goes through checkSelfPermission in this stub; the library checks
            // special ones, such as SYSTEM_ALERT_WINDOW or MANAGE_EXTERNAL_STORAGE, with their own
            // platform calls.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(@NonNull Context context, @NonNull String[]... groups) {
        for (String[] group : groups) {
            if (!isGranted(context, group)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's page in the system settings, where the user can grant what was denied. */
    public static void startPermissionActivity(@NonNull Context context, List<String> permissions) {
        // The permission list is ignored in this stub and the app's details page always opens; the
        // library can open a settings page suited to the permissions given.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
