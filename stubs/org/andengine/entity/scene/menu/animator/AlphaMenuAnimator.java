package org.andengine.entity.scene.menu.animator;

import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for AndEngine's AlphaMenuAnimator: nothing animates here. */
public class AlphaMenuAnimator extends BaseMenuAnimator {
	public AlphaMenuAnimator(final float pMenuItemSpacing, final IEaseFunction pEaseFunction) {
		super(pMenuItemSpacing, pEaseFunction);
	}
}
