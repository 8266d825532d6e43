package com.jaltevia.gfx;

import android.content.pm.PackageManager;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import rikka.shizuku.Shizuku;

public final class PermissionResultHandler implements Shizuku.OnRequestPermissionResultListener {

    public final State accessMode;
    public final MutableState shizukuGranted;

    public PermissionResultHandler(State accessMode, MutableState shizukuGranted) {
        this.accessMode = accessMode;
        this.shizukuGranted = shizukuGranted;
    }

    @Override
    public final void onRequestPermissionResult(int requestCode, int grantResult) {
        // The result is dropped while the access mode is SAF. PERMISSION_GRANTED stores true;
        // any other value stores false.
        if (!MainContent.readBoolean(accessMode)) {
            boolean grantStatus = grantResult == PackageManager.PERMISSION_GRANTED;
            MainContent.writeBoolean(shizukuGranted, grantStatus);
        }
    }
}
