package unnamed;

/** Told by PaintedView (mode 2) the new background colour of the watched container. */
public interface BackgroundColorListener {
    void onColorChanged(int color);
}
