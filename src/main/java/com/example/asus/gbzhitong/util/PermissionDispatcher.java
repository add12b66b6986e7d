/*
 * Runs one permission round for an activity. showPermissionWithCheck asks only for the permissions
 * not yet granted, or reports success at once when all are held. onRequestPermissionsResult, fed
 * by the activity, turns the system's answer into one of three callbacks on the current
 * AbstractPermissionImp. The permission object can be replaced between rounds, and the callback
 * goes to whichever one is set when the answer arrives.
 */
package com.example.asus.gbzhitong.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the activity's user for the permissions of the current AbstractPermissionImp and reports
 * the outcome to it. The activity forwards onRequestPermissionsResult here.
 */
public class PermissionDispatcher {

    private static final int REQUEST_CODE = 0x7e11;

    private final Activity activity;
    private AbstractPermissionImp permission;

    public PermissionDispatcher(Activity activity, AbstractPermissionImp permission) {
        this.activity = activity;
        this.permission = permission;
    }

    public void setPermissionInterface(AbstractPermissionImp permission) {
        this.permission = permission;
    }

    /** Calls onHasPermissions at once when all are held, else asks for the missing ones. */
    public void showPermissionWithCheck() {
        List<String> missing = new ArrayList<>();
        for (String p : permission.getPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            permission.onHasPermissions();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Answers to the activity's other permission requests are ignored.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty result, as when the request is interrupted, counts as a denial.
        if (grantResults.length == 0) {
            permission.onPermissionDenied();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                for (String p : permission.getPermissions()) {
                    // After a refusal, a permission that is still missing and for which the system
                    // offers no rationale is taken as refused for good. Otherwise the refusal is
                    // reported as a plain denial.
                    if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                        permission.onNeverAskAgain();
                        return;
                    }
                }
                permission.onPermissionDenied();
                return;
            }
        }
        permission.onHasPermissions();
    }
}
