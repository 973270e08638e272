/*
 * Every touch on the sprite, whatever its action, becomes a moveCard call with the action code;
 * the sprite itself holds no card and decides nothing.
 */
package it.zalleren.barbabiancafree.deck;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A card of the pile on the HUD. A touch on it hands the touch's action to moveCard, which each
 * pile card overrides, and is consumed, so one tap deals only the top card.
 */
public class SpriteCard extends Sprite {

	protected boolean mGrabbed = false;

	public SpriteCard(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Does nothing here, yet onAreaTouched still returns true, so a SpriteCard that does not
	 * override this swallows its touches.
	 */
	public void moveCard(final int pAction) {
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		this.moveCard(pSceneTouchEvent.getAction());
		return true;
	}
}
