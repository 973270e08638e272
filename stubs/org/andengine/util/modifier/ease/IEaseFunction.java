package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's ease functions: nothing animates here, so menus take their end state. */
public interface IEaseFunction {
}
