/*
 * Applies a ratio to an ImageResizePanel and refreshes its size labels, but only when the
 * generation given at construction still equals the panel's sizeRatio at run time.
 */
package unnamed;

public final class ValueSetter implements Runnable {
	public final ImageResizePanel panel;

	@Override
	public final void run() {
		ImageResizePanel resizePanel = panel;
		int current = resizePanel.sizeRatio;
		// Values posted for an older request are dropped.
		if (this.generation != current) {
			return;
		}
		resizePanel.quality_ = ratio;
		resizePanel.updateSizeLabels();
	}

	public ValueSetter(ImageResizePanel panel, int generation, double ratio) {
		this.panel = panel;
		this.generation = generation;
		this.ratio = ratio;
	}

	public final int generation;
	public final double ratio;
}
