/*
 * Drives MainActivity from outside for the tests. start and newGame launch it through Robolectric
 * and let looper time pass. Taps and drags are fed to the Engine's onTouch as motion events, and
 * Back goes through dispatchKeyEvent. The screen is read by walking the visible entities of the
 * shown scenes, and game state is read or set through reflection on private fields of MainActivity
 * and BriscolaDeck. Positions travel as left, top, right, bottom arrays in camera pixels, and taps
 * land on their centre.
 */
package it.zalleren.barbabiancafree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import it.zalleren.barbabiancafree.deck.BriscolaCard;
import it.zalleren.barbabiancafree.deck.BriscolaDeck;
import it.zalleren.barbabiancafree.deck.SpriteCard;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays MainActivity as a player would: touches through the engine, in camera pixels, the Back key
 * through the activity, time through the main looper. The screen is read from the scene tree.
 */
public class Player {

	final MainActivity activity;

	Player(final MainActivity pActivity) {
		this.activity = pActivity;
	}

	static SharedPreferences preferences(final String pName) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(pName, Context.MODE_PRIVATE);
	}

	/** Launches the activity as Android does and waits out the splash. */
	static Player start() {
		final Player player = new Player(Robolectric.buildActivity(MainActivity.class).setup().get());
		player.idle(2);
		return player;
	}

	/** A new player's first game: New Game, the two help pages, OK, and the three cards dealt. */
	static Player newGame() {
		final Player player = start();
		player.tap(player.string(R.string.menu_new_game));
		player.tap(player.string(R.string.menu_next));
		player.tap(player.string(R.string.menu_ok));
		// 2.5 seconds are enough for the three first cards; tests that check the clock wait longer
		// themselves.
		player.idle(2.5);
		return player;
	}

	void idle(final double pSeconds) {
		// Robolectric's main looper runs every task falling due within the span, the Engine's
		// frame updates among them, and moves SystemClock on; fractions of a millisecond are
		// dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	Camera camera() {
		return this.activity.getEngine().getCamera();
	}

	/** The scene shown, then each child scene over it, then the HUD while it shows. */
	List<Scene> shownScenes() {
		final List<Scene> scenes = new ArrayList<Scene>();
		// Child scenes stack on one another, such as a menu opened over the game, so the chain is
		// followed until a scene has none.
		for (Scene scene = this.activity.getEngine().getScene(); scene != null; scene = scene.getChildScene()) {
			scenes.add(scene);
		}
		// A hidden HUD is left out, so its texts and buttons cannot be found or tapped.
		if (this.camera().getHUD() != null && this.camera().getHUD().isVisible()) {
			scenes.add(this.camera().getHUD());
		}
		return scenes;
	}

	List<String> texts() {
		final List<String> texts = new ArrayList<String>();
		for (final Scene scene : this.shownScenes()) {
			for (final IEntity entity : shown(scene)) {
				if (entity instanceof Text) {
					texts.add(((Text) entity).getText().toString());
				}
			}
		}
		return texts;
	}

	/** The visible entities under an entity, depth first. */
	static List<IEntity> shown(final IEntity pEntity) {
		final List<IEntity> entities = new ArrayList<IEntity>();
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			final IEntity child = pEntity.getChildByIndex(i);
			// An invisible entity hides its whole subtree, which is not visited.
			if (child.isVisible()) {
				entities.add(child);
				entities.addAll(shown(child));
			}
		}
		return entities;
	}

	/** The shown text, in camera pixels: its left, top, right and bottom. */
	float[] find(final String pText) {
		for (final Scene scene : this.shownScenes()) {
			for (final IEntity entity : shown(scene)) {
				if (entity instanceof Text && ((Text) entity).getText().toString().equals(pText)) {
					// The first match wins, in the order of shownScenes, so a text in the base
					// scene is found before the same text in a child scene.
					return this.onScreen(scene, entity);
				}
			}
		}
		throw new AssertionError("Not on screen: " + pText + " in " + this.texts());
	}

	/** The shown button made with the texture region. */
	float[] button(final ITextureRegion pTextureRegion) {
		for (final Scene scene : this.shownScenes()) {
			for (final IEntity entity : shown(scene)) {
				if (entity instanceof ButtonSprite && ((ButtonSprite) entity).getTextureRegion() == pTextureRegion) {
					return this.onScreen(scene, entity);
				}
			}
		}
		throw new AssertionError("No such button on screen");
	}

	/** HUD and menu children stand in camera pixels, other scenes' in scene coordinates. */
	float[] onScreen(final Scene pScene, final IEntity pEntity) {
		final float[] bounds = pEntity.getShownBounds();
		// A card at scene y 206 with the camera's top at 154 comes out at y 52 in camera pixels.
		if (!(pScene instanceof MenuScene) && pScene != this.camera().getHUD()) {
			bounds[0] -= this.camera().getXMin();
			bounds[2] -= this.camera().getXMin();
			bounds[1] -= this.camera().getYMin();
			bounds[3] -= this.camera().getYMin();
		}
		return bounds;
	}

	void tap(final String pText) {
		this.tap(this.find(pText));
	}

	void tap(final float[] pBounds) {
		this.tap((pBounds[0] + pBounds[2]) / 2, (pBounds[1] + pBounds[3]) / 2);
	}

	void tap(final float pX, final float pY) {
		this.touch(MotionEvent.ACTION_DOWN, pX, pY);
		this.touch(MotionEvent.ACTION_UP, pX, pY);
	}

	void drag(final float pFromX, final float pFromY, final float pToX, final float pToY) {
		this.touch(MotionEvent.ACTION_DOWN, pFromX, pFromY);
		// One move halfway and one at the target, so the game sees motion before the drop.
		this.touch(MotionEvent.ACTION_MOVE, (pFromX + pToX) / 2, (pFromY + pToY) / 2);
		this.touch(MotionEvent.ACTION_MOVE, pToX, pToY);
		this.touch(MotionEvent.ACTION_UP, pToX, pToY);
	}

	void touch(final int pAction, final float pX, final float pY) {
		final long now = SystemClock.uptimeMillis();
		// No view is passed; the coordinates reach the Engine unchanged, which takes them as
		// camera pixels.
		this.activity.getEngine().onTouch(null, MotionEvent.obtain(now, now, pAction, pX, pY, 0));
	}

	List<List<BriscolaDeck>> stacks() {
		return this.field("mBriscolaDeckStack");
	}

	BriscolaDeck top(final int pStack) {
		final List<BriscolaDeck> stack = this.stacks().get(pStack);
		// The last element is the top card; an empty stack would throw here.
		return stack.get(stack.size() - 1);
	}

	/** Where the top card of a stack shows, in camera pixels. */
	float[] card(final int pStack) {
		return this.onScreen(this.<Scene>field("gameScene"), this.top(pStack).getSprite());
	}

	/** Taps the top card of the pile. */
	void deal() {
		final Scene hud = this.camera().getHUD();
		// Searches from the last HUD child back, so the SpriteCard attached last, drawn over the
		// others, is the one tapped; HUD bounds are already camera pixels.
		for (int i = hud.getChildCount() - 1; i >= 0; i--) {
			if (hud.getChildByIndex(i) instanceof SpriteCard) {
				this.tap(hud.getChildByIndex(i).getShownBounds());
				return;
			}
		}
		throw new AssertionError("The pile is empty");
	}

	void dragCard(final int pStack, final float[] pTo) {
		final float[] from = this.card(pStack);
		this.drag((from[0] + from[2]) / 2, (from[1] + from[3]) / 2, (pTo[0] + pTo[2]) / 2, (pTo[1] + pTo[3]) / 2);
	}

	/** Arranges the table: the top card of a stack counts as another card. */
	void arrange(final int pStack, final BriscolaCard pCard) {
		try {
			final Field card = BriscolaDeck.class.getDeclaredField("mCard");
			card.setAccessible(true);
			// Only the card changes, not the sprite's image, so the game's rules see the new card
			// while the screen still shows the old one.
			card.set(this.top(pStack), pCard);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void back() {
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	String string(final int pId) {
		return this.activity.getString(pId);
	}

	@SuppressWarnings("unchecked")
	<T> T field(final String pName) {
		try {
			// Only fields declared in MainActivity itself are found; a wrong type parameter fails
			// at the caller with a ClassCastException.
			final Field field = MainActivity.class.getDeclaredField(pName);
			field.setAccessible(true);
			return (T) field.get(this.activity);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
