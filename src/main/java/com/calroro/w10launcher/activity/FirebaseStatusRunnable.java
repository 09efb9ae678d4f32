/*
 * Requests the "app_status" Firebase response through the activity; FirebaseFetchRunnable posts it
 * one second after its own fetches.
 */
package com.calroro.w10launcher.activity;

/**
 * Fetches the app-status response from Firebase.
 */
public class FirebaseStatusRunnable implements Runnable {

    final FirebaseFetchRunnable firebaseFetch;

    public FirebaseStatusRunnable(FirebaseFetchRunnable firebaseFetch) {
        this.firebaseFetch = firebaseFetch;
    }

    @Override
    public void run() {
        firebaseFetch.onCreateSetup.mainActivity.fetchFirebaseResponse("app_status");
    }
}
