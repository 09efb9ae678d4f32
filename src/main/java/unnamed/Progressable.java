package unnamed;

/**
 * Nothing here limits the range or units of the progress value.
 */
public interface Progressable {
    /**
     * Get the progress
     */
    float getProgress();

    /**
     * Set the progress
     */
    void setProgress(float value);
}
