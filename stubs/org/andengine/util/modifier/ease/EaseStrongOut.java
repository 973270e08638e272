package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's EaseStrongOut: nothing animates here. */
public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}
}
