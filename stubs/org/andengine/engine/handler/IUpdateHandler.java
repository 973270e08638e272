package org.andengine.engine.handler;

/** Stand-in for AndEngine's IUpdateHandler: called once an engine update. */
public interface IUpdateHandler {
	/**
	 * AndEngine's interface also declares reset(), which this one lacks.
	 */
	void onUpdate(float pSecondsElapsed);
}
