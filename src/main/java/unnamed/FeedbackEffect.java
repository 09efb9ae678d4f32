/*
 * Holds the game sound effects, each fixed by four synthesis parameters passed in constructor
 * order and kept as public final fields. The enum has no behaviour of its own, so callers read the
 * fields to build a sound.
 */
package unnamed;

/**
 * The games' sound effects. Each has a synthesized sound (GameEventListener.synthesizeWav): a
 * base frequency in Hz, a length in ms, a noise share (0 tone .. 1 noise) and a pitch slide.
 */
public enum FeedbackEffect {
    /**
     * Short effects such as TAP (1200 Hz, 40 ms) last tens of milliseconds, while outcome effects
     * such as WIN and LOSE run 420 ms.
     */
    TAP(1200, 40, 0.1f, 0f),
    BUTTON(900, 50, 0.05f, 0f),
    WIN(660, 420, 0f, 0.5f),
    LOSE(330, 420, 0f, -0.4f),
    DRAW(440, 300, 0f, 0f),
    NEW_BEST(880, 500, 0f, 0.6f),
    CONTINUE(520, 260, 0f, 0.3f),
    POINT(990, 120, 0f, 0.2f),
    MATCH(780, 180, 0f, 0.25f),
    WRONG(180, 220, 0.2f, -0.2f),
    COIN(1320, 160, 0f, 0.3f),
    WHOOSH(400, 220, 0.9f, 0.4f),
    CARD_FLIP(2200, 45, 0.85f, 0f),
    CARD_PLACE(1500, 60, 0.8f, -0.2f),
    CARD_SLIDE(1800, 120, 0.9f, -0.1f),
    SWITCH(2500, 25, 0.4f, 0f),
    PENCIL(3000, 70, 0.95f, 0f),
    WOOD_MOVE(500, 70, 0.5f, -0.1f),
    WOOD_CAPTURE(350, 110, 0.5f, -0.3f),
    WATER_POUR(700, 300, 0.9f, 0.3f),
    DICE_ROLL(1100, 260, 0.9f, 0f),
    TOKEN(800, 60, 0.3f, 0f),
    CHIP_FLIP(1600, 50, 0.5f, 0.1f),
    METAL_CLUNK(240, 160, 0.4f, -0.2f),
    METAL_CLICK(2600, 30, 0.4f, 0f),
    THUNK(150, 120, 0.4f, -0.3f),
    BALL_HIT(1000, 50, 0.3f, 0f),
    GOLF_PUTT(700, 80, 0.4f, -0.1f),
    BLOCK_PLACE(600, 70, 0.3f, -0.1f),
    TILE_SLIDE(900, 90, 0.8f, -0.2f),
    DISC_DROP(450, 120, 0.3f, -0.4f),
    MARBLE(1700, 90, 0.2f, -0.1f),
    WHACK(300, 90, 0.6f, -0.3f),
    PLANK(380, 90, 0.5f, -0.1f),
    PEG(1400, 50, 0.2f, 0f),
    PUCK(1250, 45, 0.3f, 0f),
    BRICK_BREAK(500, 140, 0.8f, -0.3f);

    /**
     * The frequency is an int in Hz and durationMs an int count of milliseconds. Noise and slide
     * are floats; noise stays between 0 and 1 in every entry.
     */
    public final int frequency;
    public final int durationMs;
    public final float noise;
    public final float slide;

    /**
     * Enum constructors are private, so the listed entries are the only parameter sets that exist.
     */
    FeedbackEffect(int frequency, int durationMs, float noise, float slide) {
        this.frequency = frequency;
        this.durationMs = durationMs;
        this.noise = noise;
        this.slide = slide;
    }
}
