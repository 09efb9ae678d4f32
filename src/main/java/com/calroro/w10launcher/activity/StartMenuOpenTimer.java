/*
 * Countdown timer that ignores its ticks and, in onFinish, opens the start menu through the
 * activity reached from the toggle listener that created it.
 */
package com.calroro.w10launcher.activity;

import android.os.CountDownTimer;

/**
 * Brief delay timer that defers opening the start menu.
 */
public class StartMenuOpenTimer extends CountDownTimer {
    final StartMenuToggleListener toggleListener;

    public StartMenuOpenTimer(StartMenuToggleListener toggleListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.toggleListener = toggleListener;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        toggleListener.setupRunnable.mainActivity.showStartMenu();
    }
}
