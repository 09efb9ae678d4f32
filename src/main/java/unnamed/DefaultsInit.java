/*
 * Loading this class fixes DEFAULT_MODE at 0 and runs Initializer.init(InitTarget.DEFAULT) once.
 */
package unnamed;

public final class DefaultsInit {
	public static final int DEFAULT_MODE;



	static {
		DEFAULT_MODE = 0;
		Initializer.init(InitTarget.DEFAULT);
	}


}
