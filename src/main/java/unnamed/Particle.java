package unnamed;

/**
 * One point of the icon-removal effect that TopViewDrawing draws: a pixel of the removed icon's
 * snapshot with its own velocity. TopViewDrawing moves, bounces and fades it on every frame.
 */
public final class Particle {
    public float x;
    public float y;
    public float velocityX;
    public float velocityY;
    public float size;
    public int color;
    public float alpha = 255f;
    public float fadeStep = 4f;
    public float gravity;
    public int delayFrames;
    public float delayFallSpeed;
    public float groundY;
    public float orbitCenterX;
    public float orbitCenterY;
    public float orbitAngle;

    public Particle(float x, float y, float velocityX, float velocityY, float size, int color) {
        this.x = x;
        this.y = y;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.size = size;
        this.color = color;
    }
}
