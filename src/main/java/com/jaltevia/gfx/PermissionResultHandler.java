package com.jaltevia.gfx;

import o0.c1_2;
import o0.t2;

import rikka.shizuku.Shizuku;

public final class PermissionResultHandler implements Shizuku.OnRequestPermissionResultListener {

    public final t2 callbackState;
    public final c1_2 grantState;

    public PermissionResultHandler(t2 callbackState, c1_2 grantState) {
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
