package unnamed;

public final class GridMath {
    public static float cellCenter(int index, float offset, float cellSize, float origin) {
        return (index + offset) * cellSize + origin;
    }
}
