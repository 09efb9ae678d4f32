/*
 * Callback contract with four lifecycle hooks: start, stop, pause and resume.
 */
package unnamed;

public interface ScrollCallbacks {
    void onStart();

    void onStop();

    void onPause();

    void onResume();
}
