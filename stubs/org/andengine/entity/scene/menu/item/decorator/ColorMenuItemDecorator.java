package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.util.color.Color;

/**
 * Stand-in for AndEngine's ColorMenuItemDecorator: holds the decorated item as its child and gives
 * it the selected colour while it is pressed.
 */
public class ColorMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem mMenuItem;
	private final Color mSelectedColor, mUnselectedColor;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final Color pSelectedColor, final Color pUnselectedColor) {
		this.mMenuItem = pMenuItem;
		this.mSelectedColor = pSelectedColor;
		this.mUnselectedColor = pUnselectedColor;
		// The item becomes a child, so its own position adds to the decorator's, whereas
		// AndEngine's decorator forwards position and the rest to the item.
		this.attachChild(pMenuItem);
		this.onUnselected();
	}

	@Override
	public float getWidth() {
		return this.mMenuItem.getWidth();
	}

	@Override
	public float getHeight() {
		return this.mMenuItem.getHeight();
	}

	@Override
	public int getID() {
		return this.mMenuItem.getID();
	}

	@Override
	public void onSelected() {
		((Entity) this.mMenuItem).setColor(this.mSelectedColor);
	}

	@Override
	public void onUnselected() {
		((Entity) this.mMenuItem).setColor(this.mUnselectedColor);
	}

	@Override
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mMenuItem.setBlendFunction(pBlendFunctionSource, pBlendFunctionDestination);
	}
}
