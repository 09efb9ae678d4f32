/*
 * Declares two volume callbacks, one taking a direction, one a percent.
 */
package unnamed;

public interface VolumeCallback {
    void onAdjustVolume(int direction);

    void onSetVolumeTo(int percent);
}
