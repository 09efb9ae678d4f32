package unnamed;

/** Told whether the user's request location is in the EEA or unknown (LauncherUtils.isRequestLocationInEeaOrUnknown). */
public interface ConsentResultCallback {
    void onSuccess(boolean inEeaOrUnknown);
}
