package unnamed;

public final class GridMath {
    public static float cellCenter(int index, float offset, float cellSize, float origin) {
        return (index + offset) * cellSize + origin;
    }

    /** Whole cells of step in size (nearest count), at least min. */
    public static int spanCount(float size, int step, int min) {
        return Math.max(min, Math.round(size / step));
    }

    /** Start cell that keeps span cells inside count cells, not below min. */
    public static int clampPosition(int count, int span, int position, int min) {
        return Math.max(min, Math.min(position, count - span));
    }
}
