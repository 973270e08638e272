package org.andengine.entity;

import org.andengine.entity.scene.ITouchArea;

/** Stand-in for AndEngine's IEntity: a node of the scene tree. */
public interface IEntity extends ITouchArea {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	boolean isVisible();

	void setVisible(boolean pVisible);

	int getZIndex();

	void setZIndex(int pZIndex);

	IEntity getParent();

	void setParent(IEntity pParent);

	boolean detachSelf();

	boolean detachChild(IEntity pEntity);

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	/** Left, top, right and bottom of what shows, in the coordinates of the root of its tree. */
	float[] getShownBounds();

	void onUpdate(float pSecondsElapsed);
}
