package org.andengine.entity.scene.menu.animator;

import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for AndEngine's SlideMenuAnimator: nothing animates here. */
public class SlideMenuAnimator extends BaseMenuAnimator {
	public SlideMenuAnimator(final float pMenuItemSpacing, final IEaseFunction pEaseFunction) {
		super(pMenuItemSpacing, pEaseFunction);
	}
}
