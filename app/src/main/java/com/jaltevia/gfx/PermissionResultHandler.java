package com.jaltevia.gfx;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import rikka.shizuku.Shizuku;

public final class PermissionResultHandler implements Shizuku.OnRequestPermissionResultListener {

    public final State callbackState;
    public final MutableState grantState;

    public PermissionResultHandler(State callbackState, MutableState grantState) {
        this.callbackState = callbackState;
        this.grantState = grantState;
    }

    @Override
    public final void onRequestPermissionResult(int requestCode, int grantResult) {
        // The result is dropped while callbackState reads true. A grantResult of 0 stores true;
        // any other value stores false.
        if (!MainContent.readBoolean(callbackState)) {
            boolean grantStatus = grantResult == 0;
            MainContent.writeBoolean(grantState, grantStatus);
        }
    }
}
