package unnamed;

import libcore.io.Memory;

/**
 * Reading NONE runs the static block, so loading this class checks for libcore's Memory.
 */
public abstract class MemoryConstants {
	public static final int NONE;

	static {
		NONE = 0;
		// Resolving the class fails here where libcore's Memory is missing.
		Class<Memory> memoryClass = Memory.class;
	}
}
