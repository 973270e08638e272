package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's Scene: the root of a tree of entities, with a background, a child
 * scene shown over it, and the touch areas that take its touches.
 */
public class Scene extends Entity {
	private Scene mParentScene, mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;
	private Background mBackground = new Background(0, 0, 0);
	private boolean mBackgroundEnabled = true;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mOnAreaTouchTraversalFrontToBack;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private ITouchArea mBoundTouchArea;

	public void setBackground(final Background pBackground) {
		this.mBackground = pBackground;
	}

	public Background getBackground() {
		return this.mBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.mParentScene = this;
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	/** Takes this scene off the scene that shows it, and clears its own child. */
	public void back() {
		this.clearChildScene();
		if (this.mParentScene != null) {
			this.mParentScene.clearChildScene();
			this.mParentScene = null;
		}
	}

	public void reset() {
		// AndEngine's reset also resets the entity's own state, and here only the child scene is
		// cleared.
		this.clearChildScene();
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		this.mOnAreaTouchTraversalFrontToBack = true;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	/** A child scene with modal update stops this scene's own update. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mChildScene == null || !this.mChildSceneModalUpdate) {
			super.onUpdate(pSecondsElapsed);
		}
		if (this.mChildScene != null) {
			this.mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The child scene gets the touch first; one with modal touch keeps it from this scene. Then the
	 * touch areas under the point are tried in their order until one takes it.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (this.mChildScene != null) {
			final boolean handled = this.mChildScene.onSceneTouchEvent(pSceneTouchEvent);
			if (handled || this.mChildSceneModalTouch) {
				return handled;
			}
		}
		// AndEngine also has a scene touch listener and binding on MOVE, and this stub tries only
		// the child scene, the bound area and the touch areas.
		final TouchEvent touchEvent = this.toAreaTouchEvent(pSceneTouchEvent);
		if (this.mBoundTouchArea != null && !touchEvent.isActionDown()) {
			final ITouchArea boundTouchArea = this.mBoundTouchArea;
			if (touchEvent.isActionUp() || touchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
				this.mBoundTouchArea = null;
			}
			this.onAreaTouched(boundTouchArea, touchEvent);
			return true;
		}
		final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>(this.mTouchAreas);
		final int count = touchAreas.size();
		for (int i = 0; i < count; i++) {
			final ITouchArea touchArea = touchAreas.get(this.mOnAreaTouchTraversalFrontToBack ? count - 1 - i : i);
			if (touchArea.contains(touchEvent.getX(), touchEvent.getY()) && this.onAreaTouched(touchArea, touchEvent)) {
				if (this.mTouchAreaBindingOnActionDownEnabled && touchEvent.isActionDown()) {
					this.mBoundTouchArea = touchArea;
				}
				return true;
			}
		}
		return false;
	}

	/** The touch as this scene's areas take it. */
	protected TouchEvent toAreaTouchEvent(final TouchEvent pSceneTouchEvent) {
		return pSceneTouchEvent;
	}

	protected boolean onAreaTouched(final ITouchArea pTouchArea, final TouchEvent pTouchEvent) {
		// Local coordinates are the touch minus the scaled shown left and top edges, whereas
		// AndEngine inverts the full transform: at scale 2, a touch 10 units right of the left
		// edge gives 10 here and 5 there.
		float localX = pTouchEvent.getX(), localY = pTouchEvent.getY();
		if (pTouchArea instanceof Entity) {
			final float[] bounds = ((Entity) pTouchArea).getShownBounds();
			localX -= bounds[0];
			localY -= bounds[1];
		}
		return pTouchArea.onAreaTouched(pTouchEvent, localX, localY);
	}
}
