package org.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Engine. It renders nothing: while started it runs one update a frame,
 * posted on the main looper, so the game's time is the looper's. Touches come in camera pixels.
 */
public class Engine {
	private static final int FPS_DEFAULT = 60;

	private final Camera mCamera;
	private final long mFrameMillis;
	private Scene mScene;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final SoundManager mSoundManager = new SoundManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mLastUpdateMillis;
	/**
	 * Elapsed time is the looper's uptime between frames, so Robolectric's idleFor drives the game
	 * clock; AndEngine measures it on its own update thread instead.
	 */
	private final Runnable mUpdate = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onUpdate((now - Engine.this.mLastUpdateMillis) / 1000f);
			Engine.this.mLastUpdateMillis = now;
			Engine.this.mHandler.postDelayed(this, Engine.this.mFrameMillis);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this(pEngineOptions, FPS_DEFAULT);
	}

	protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		this.mCamera = pEngineOptions.getCamera();
		this.mFrameMillis = Math.max(1, 1000 / pFramesPerSecond);
	}

	public void start() {
		this.mHandler.removeCallbacks(this.mUpdate);
		this.mLastUpdateMillis = SystemClock.uptimeMillis();
		this.mHandler.postDelayed(this.mUpdate, this.mFrameMillis);
	}

	public void stop() {
		this.mHandler.removeCallbacks(this.mUpdate);
	}

	/** The engine's update handlers, then the scene, then the camera's HUD. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	/** The HUD gets the touch first, in camera coordinates; then the scene, in scene coordinates. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		// Raw motion coordinates are taken as camera pixels, and the scene gets them shifted by
		// the camera's offset; AndEngine first scales surface pixels to the camera.
		final int action = pMotionEvent.getActionMasked();
		if (this.mCamera.getHUD() != null && this.mCamera.getHUD().onSceneTouchEvent(new TouchEvent(action, pMotionEvent.getX(), pMotionEvent.getY()))) {
			return true;
		}
		return this.mScene != null && this.mScene.onSceneTouchEvent(new TouchEvent(action, pMotionEvent.getX() + this.mCamera.getXMin(), pMotionEvent.getY() + this.mCamera.getYMin()));
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}
}
