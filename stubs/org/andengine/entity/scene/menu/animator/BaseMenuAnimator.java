package org.andengine.entity.scene.menu.animator;

import java.util.List;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for AndEngine's menu animators. Nothing animates here: the items take their end
 * places, centred, one under another with the spacing between them.
 */
public class BaseMenuAnimator {
	private final float mMenuItemSpacing;

	public BaseMenuAnimator(final float pMenuItemSpacing, final IEaseFunction pEaseFunction) {
		this.mMenuItemSpacing = pMenuItemSpacing;
	}

	public void buildAnimations(final List<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		float height = this.mMenuItemSpacing * (pMenuItems.size() - 1);
		for (final IMenuItem menuItem : pMenuItems) {
			height += menuItem.getHeight();
		}
		float y = (pCameraHeight - height) * 0.5f;
		for (final IMenuItem menuItem : pMenuItems) {
			menuItem.setPosition((pCameraWidth - menuItem.getWidth()) * 0.5f, y);
			y += menuItem.getHeight() + this.mMenuItemSpacing;
		}
	}
}
