package unnamed;

/**
 * Gives acceleration from position and velocity, and decides when motion is at rest.
 */
public interface SpringModel {
	public float getAcceleration(float position, float velocity);

	public boolean isAtEquilibrium(float value, float velocity);
}
