package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.animator.BaseMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's MenuScene: its children stand in camera coordinates, moved by the
 * scene's own position, and an UP on an item is reported to the listener.
 */
public class MenuScene extends Scene {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private BaseMenuAnimator mMenuAnimator;
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild(pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void clearMenuItems() {
		for (final IMenuItem menuItem : this.mMenuItems) {
			menuItem.detachSelf();
			this.unregisterTouchArea(menuItem);
		}
		this.mMenuItems.clear();
	}

	public void setMenuAnimator(final BaseMenuAnimator pMenuAnimator) {
		this.mMenuAnimator = pMenuAnimator;
	}

	public void buildAnimations() {
		// No animator is set by default here, so setMenuAnimator must come first, whereas
		// AndEngine starts with a default one.
		this.mMenuAnimator.buildAnimations(this.mMenuItems, this.mCamera.getWidth(), this.mCamera.getHeight());
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	@Override
	protected TouchEvent toAreaTouchEvent(final TouchEvent pSceneTouchEvent) {
		return new TouchEvent(pSceneTouchEvent.getAction(), pSceneTouchEvent.getX() - this.mCamera.getXMin(), pSceneTouchEvent.getY() - this.mCamera.getYMin());
	}

	@Override
	protected boolean onAreaTouched(final ITouchArea pTouchArea, final TouchEvent pTouchEvent) {
		if (!this.mMenuItems.contains(pTouchArea)) {
			return super.onAreaTouched(pTouchArea, pTouchEvent);
		}
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		// A MOVE neither selects nor unselects here, whereas AndEngine selects on MOVE too and
		// unselects the item it had selected before.
		if (pTouchEvent.isActionDown()) {
			menuItem.onSelected();
		} else if (pTouchEvent.isActionUp()) {
			// Unselected before the listener runs, whereas AndEngine calls the listener first.
			menuItem.onUnselected();
			final float[] bounds = menuItem.getShownBounds();
			return this.mOnMenuItemClickListener != null && this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchEvent.getX() - bounds[0], pTouchEvent.getY() - bounds[1]);
		} else if (pTouchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
			menuItem.onUnselected();
		}
		return true;
	}
}
