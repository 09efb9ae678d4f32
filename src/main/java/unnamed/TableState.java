package unnamed;

/** Where the balls (or carrom pieces) of a cue/flick board lie, in table units. */
public final class TableState {
    public final float[] ballX, ballY, radius;
    public final boolean[] onTable;

    public TableState(int count) {
        ballX = new float[count];
        ballY = new float[count];
        radius = new float[count];
        onTable = new boolean[count];
    }

    public void place(int i, float x, float y, float r) {
        ballX[i] = x;
        ballY[i] = y;
        radius[i] = r;
        onTable[i] = true;
    }

    public TableState copy() {
        TableState state = new TableState(ballX.length);
        System.arraycopy(ballX, 0, state.ballX, 0, ballX.length);
        System.arraycopy(ballY, 0, state.ballY, 0, ballY.length);
        System.arraycopy(radius, 0, state.radius, 0, radius.length);
        System.arraycopy(onTable, 0, state.onTable, 0, onTable.length);
        return state;
    }

    /** Whether ball skip could stand at (x, y) without touching another ball on the table. */
    public boolean isFreeSpot(float x, float y, int skip) {
        for (int i = 0; i < ballX.length; i++) {
            if (i != skip && onTable[i] && Math.hypot(ballX[i] - x, ballY[i] - y) < radius[i] + radius[skip]) return false;
        }
        return true;
    }
}
