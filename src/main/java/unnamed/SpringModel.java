package unnamed;

/**
 * Gives acceleration from position and velocity, and decides when motion is at rest.
 */
public abstract class SpringModel {
	public double finalPosition;
	public float valueThreshold;
	public float velocityThreshold;

	public abstract float getAcceleration(float position, float velocity);

	public abstract boolean isAtEquilibrium(float value, float velocity);

	/**
	 * Steps the motion deltaTime ms forward in 1 ms steps, with the acceleration taken at the
	 * distance from finalPosition.
	 */
	public MotionSnapshot updateValues(float value, float velocity, long deltaTime) {
		long steps = Math.min(deltaTime, 1000L);
		for (long i = 0; i < steps; i++) {
			velocity += getAcceleration(value - (float) finalPosition, velocity) / 1000f;
			value += velocity / 1000f;
		}
		MotionSnapshot snapshot = new MotionSnapshot();
		snapshot.value = value;
		snapshot.velocity = velocity;
		return snapshot;
	}
}
