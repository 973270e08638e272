package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's IMenuItem: an entity of a menu, with its id. */
public interface IMenuItem extends IEntity {
	int getID();

	void onSelected();

	void onUnselected();

	void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);
}
