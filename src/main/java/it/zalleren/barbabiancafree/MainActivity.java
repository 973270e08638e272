/*
 * Runs a solitaire card game on AndEngine. A splash scene shows while a one-shot 1.5 s timer loads
 * preferences, resources and menu scenes, in that order. Screens are Scenes and MenuScenes
 * attached as modal children, and the currentScene field is the state that onKeyDown and
 * onMenuItemClicked both read and update. Undealt cards live in mDeck and are drawn as a pile on
 * the HUD. Each dealt card opens a stack in mBriscolaDeckStack, whose tops are mirrored index for
 * index in mStackTopCards. After every deal or drop, checkGameStatus detects a win or loss, scores
 * the game and saves statistics.
 */
package it.zalleren.barbabiancafree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import it.zalleren.barbabiancafree.deck.BriscolaCard;
import it.zalleren.barbabiancafree.deck.BriscolaDeck;
import it.zalleren.barbabiancafree.deck.SpriteCard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.animator.SlideMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.svg.opengl.texture.atlas.bitmap.SVGBitmapTextureAtlasTextureRegionFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Receives every menu click through onMenuItemClicked, since each MenuScene registers this
 * activity, and it also receives the interstitial ad callbacks. Toasts are posted with
 * runOnUiThread because these callbacks can run on the engine's update thread rather than the UI
 * thread.
 */
public class MainActivity extends BaseGameActivity implements 
	MenuScene.IOnMenuItemClickListener, AdListener {

	/**
	 * Name of the SharedPreferences file for settings. The code below uses the keys firstUse,
	 * sound, masterVolume and deck in it.
	 */
	public static final String PREFS_FILENAME = "preferences";
	/**
	 * Name of the SharedPreferences file written by saveGameStatistics and read by
	 * createGameStatisticScene. Its keys are gamePlayed, gameCompleted, gameBestTime (in seconds,
	 * where 0 means none yet) and gameBestScore.
	 */
	public static final String STATS_FILENAME = "statistics";
	
	/**
	 * Smooth camera used for all scenes. The card grid scrolls vertically by moving the camera's
	 * center, and each scroll target is CAMERA_HEIGHT/2 plus a whole number of rowHeight steps.
	 */
	private SmoothCamera camera;

	/**
	 * HUD holding the deck pile, score, timer and buttons. createGameHUD builds a new one for
	 * every game.
	 */
	private HUD gameHUD;
	
	/**
	 * helpScene2 is the second help page and is attached as a child of helpScene. gameScene,
	 * gameFinishScene and gameStatisticScene are rebuilt each time they open; most of the others
	 * are built once from createMainScene.
	 */
	private Scene splashScene,
				  mainScene, 
				  gameScene, 
				  gameFinishScene, 
				  gameStatisticScene,
				  optionsDeckScene, 
				  helpScene, helpScene2;
	  
	/**
	 * Menu overlays attached as child scenes. Each one reports clicks back to onMenuItemClicked by
	 * item ID.
	 */
	private MenuScene mainMenuScene, 
					  optionsMenuScene, 
					  optionsDeckMenuScene, 
					  helpMenuScene, 
					  helpMenuScene2,
					  quitMenuScene,
					  gameStatisticMenuScene,
					  gameMenuScene, 
					  gameFinishMenuScene;

	  
	/**
	 * Z-indices only take effect when sortChildren runs, after which lower values draw first. A
	 * dragged card at 400 draws over resting cards at 200 and under menu items at 500.
	 */
	private static final int ZINDEX_BACKGROUND = 	100;
	private static final int ZINDEX_PASS = 			100;  
	private static final int ZINDEX_OVERLAY = 		300;  
	private static final int ZINDEX_MENU = 			500; 
	private static final int ZINDEX_STATIC_ELEMENT = 			200;  
	private static final int ZINDEX_DRAGGING_ELEMENT = 		400;

	/**
	 * Base camera size in scene units, replaced in onCreateEngineOptions before anything else
	 * reads it. Every layout helper, the HUD and the menus measure from these two values.
	 */
	private int CAMERA_WIDTH = 800;
	private int CAMERA_HEIGHT = 480;
	
	/**
	 * Update-rate cap passed to LimitedFPSEngine.
	 */
	public static final int FPS = 60;
		
	/**
	 * MENUITEMSPACING is the item spacing for the alpha-animated menus; MENUITEMSPACING1 is the
	 * spacing for the sliding main menu.
	 */
	private static final float MENUITEMSPACING = 20;
	private static final float MENUITEMSPACING1 = 15;
	
	/**
	 * Menu item IDs dispatched by the switch in onMenuItemClicked. Each must be distinct, because
	 * the ID is the only thing that tells items apart there.
	 */
	protected static final int MENU_NEW_GAME = 0;
	protected static final int MENU_GAME_NEW = 1;
	protected static final int MENU_GAME_RESUME = 2;
	protected static final int MENU_GAME_MAIN_MENU = 3;
	protected static final int MENU_OPTIONS = 4;
	protected static final int MENU_OPTIONS_TOGGLE_SOUND = 5;
	protected static final int MENU_OPTIONS_DECK = 6;
	protected static final int MENU_OPTIONS_DECK_BACK = 7;
	protected static final int MENU_OPTIONS_BACK = 8;
	protected static final int MENU_STATISTICS = 9;
	protected static final int MENU_STATISTICS_BACK = 10;
	protected static final int MENU_HELP = 11;
	protected static final int MENU_HELP_NEXT = 12;
	protected static final int MENU_HELP_BACK = 13;
	protected static final int MENU_QUIT = 14;
	protected static final int MENU_QUIT_OK = 15;
	protected static final int MENU_QUIT_BACK = 16;
	
	/**
	 * menuTextColor is used for menus over the blue backgrounds and menuTextColor2 for the pause
	 * menu's light box. menuTextPressedColor shows while an item is held.
	 */
	private Color menuTextColor=Color.WHITE;
	private Color menuTextPressedColor=Color.RED;
	private Color menuTextColor2=Color.BLACK;

	//Camera Area
	private static final float cardScaleBase = 0.5f;
	/**
	 * Cards rest at cardScaleBase (half size) and grow to this scale while held or dragged.
	 * Scaling is applied around the sprite's center, which is why positions are later shifted by a
	 * fraction of the scaled size.
	 */
	private static final float cardScaleHover = 0.6f;
	/**
	 * Size of the hint-card atlas; the hint overlay image is loaded at this size.
	 */
	private static final int cardWidthBase = 84;
	private static final int cardHeightBase = 144;
	/**
	 * Inset of the card grid from the left and top of the play area. generateCardCoordByIndex adds
	 * it twice, giving 10 units.
	 */
	private static final int paddingCard = 5;
	/**
	 * Fraction of the previous top card's scaled size used as the drop-target rectangle when a
	 * stack is released. A value of 1 means the whole card.
	 */
	private static final float cardCollidesWidthPercent = 1f;
	/**
	 * Hints granted at the start of each game. showHint spends one each time it places the marker.
	 */
	private static final int defaultHintCount = 3;
	/**
	 * Width of the HUD's right-hand column, which holds the buttons and deck pile. It is also the
	 * width of one grid cell, so the grid width is the camera width minus one column.
	 */
	private static final int cardAreaSpaceLeft = 94;
	/**
	 * Height of the HUD's top bar; the card grid starts below it.
	 */
	private static final int cardAreaSpaceTop = 42;
	private static final int cellWidth = cardAreaSpaceLeft;
	/**
	 * Vertical distance between grid rows: the card height plus 10. It is also the unit for camera
	 * scrolling, one row per step.
	 */
	private static final int rowHeight = cardHeightBase + 10;
		
	/**
	 * Points per card in a stack when that stack is merged. For example, dragging a three-card
	 * stack adds 3 × 50 = 150.
	 */
	private static final int moveScoreBase = 50;
	/**
	 * Time score is timeScoreBase × timeScoreDecreaseRatio^(seconds − 30). 30 s gives 2500 and 90
	 * s gives 2500 × 0.988^60 ≈ 1211. Finishing in 20 s gives about 2820, because the exponent
	 * goes negative.
	 */
	private static final int timeScoreBase = 2500;
	private static final int timeScoreBestSecondElapsed = 30;
	private static final double timeScoreDecreaseRatio = 0.988;
	/**
	 * Stack score is resultStackScoreBase × 0.90^(stacks − 2). Two stacks left give 2500; five
	 * give 2500 × 0.729 ≈ 1822.
	 */
	private static final int resultStackScoreBase = 2500;
	private static final double stackNumberScoreDecreaseRatio = 0.90;
	private static final int stackNumberScoreBestResult = 2;
	/**
	 * Added once for each drop onto the left neighbour when the stacks on either side do not
	 * match.
	 */
	private static final int penalityScoreBase = -50;
	/**
	 * Bonus added to the total only on a win.
	 */
	private static final int finishScoreWinGame = 5000;
	
	/**
	 * Face region for each card of the selected deck, cut from one sheet by loadCards. The map is
	 * rebuilt when the deck choice changes.
	 */
	private HashMap<BriscolaCard, ITextureRegion> mBriscolaCardTotextureRegionMap;
	/**
	 * Stacks in play, ordered left to right and row by row. Each inner list runs from the bottom
	 * card to the card shown on top, and stack k sits in grid slot generateCardCoordByIndex(k).
	 */
	private List<List<BriscolaDeck>> mBriscolaDeckStack;
	/**
	 * Top card of each stack, kept at the same index as its stack in mBriscolaDeckStack. indexOf
	 * on this list is how a touched card finds its stack, and how the deck pile recognises a card
	 * that has not been dealt.
	 */
	private List<BriscolaCard> mStackTopCards;
	/**
	 * Cards still in the pile, shuffled in createGameScene. moveBriscolaCard removes each card as
	 * it is dealt, and only an empty list lets checkGameStatus end the game.
	 */
	private List<BriscolaCard> mDeck;
	private Text mScoreText;
	private Text mTimeText;
	private Text mDeckCountText;
	private Text mHintCountText;
	/**
	 * Overlay that marks a suggested card in the game and, in the options menu, the selected deck
	 * preview. An entity can have only one parent, so it can be attached to only one scene at a
	 * time.
	 */
	private Sprite hintCard;
	private Font mFont, mFont2, mFont3, mFont4, mFont5, mFont6;
	/**
	 * Points per category plus SCORE_TOTAL. createGameHUD sets every key to 0, and addGameScore
	 * needs those entries to be present.
	 */
	private HashMap<ScoreType, Integer> mScore;

	/**
	 * Seconds of play, counted by the HUD timer only while currentScene is GAME.
	 */
	private int mSecondElapsed = 0;
	private int mDeckCount = 0;
	private int mHintCount = 0;
	/**
	 * Zero-pads scores to five characters: 1250 prints as 01250 and −50 prints as -0050.
	 */
	private String mScoreTextPadding = "%05d";
	private String mFinalScoreTextPadding = "%05d";
	private String mFinishMessage = "";
	
	/**
	 * Deck image file names, resolved under gfx/cards/ for the previews and under gfx/ for the
	 * full sheet. The chosen file name is what the deck preference stores, and mCardsDescription
	 * holds the label at the same index.
	 */
	private String[] mCards = {"piacentine.png", "napoletane.png"};
	private String[] mCardsDescription = {"Piacentine", "Napoletane"};
	/**
	 * Index into mCards of the deck in use. It is set from preferences by initPreferences and by
	 * changeOptionsDeckMenuItem.
	 */
	private int mCardsDefault = 0;
	/**
	 * One card-sized atlas and region per entry of mCards, drawn as the selectable previews in the
	 * options menu.
	 */
	private BitmapTextureAtlas[] mCardsBitmapTextureAtlas;
	private ITextureRegion[] mCardsTextureRegion;

	/**
	 * Atlases for the SVG art: the splash and the two figures on the main screen. Each is
	 * rasterized at 512 × 512 and packed by a BlackPawn builder before loading.
	 */
	private BuildableBitmapTextureAtlas beardTextureAtlas, beard1TextureAtlas, splashTextureAtlas;
    private ITextureRegion beardTextureRegion, beard1TextureRegion, splashTextureRegion;
    private Sprite splash;
    
    private BitmapTextureAtlas mCardDeckTexture;
    private BitmapTextureAtlas mPauseBitmapTextureAtlas, mHintBitmapTextureAtlas, mHintCardBitmapTextureAtlas, mShareBitmapTextureAtlas;
    private TiledTextureRegion mPauseTextureRegion, mHintTextureRegion;
    private ITextureRegion mHintCardTextureRegion, mShareTextureRegion;
	private BitmapTextureAtlas mArrowUpBitmapTextureAtlas,mArrowDownBitmapTextureAtlas;
    private TiledTextureRegion mArrowUpTextureRegion,mArrowDownTextureRegion;
    
    /**
     * Bitmap source for the tiled game background; each new game scene wraps it in a
     * RepeatingSpriteBackground.
     */
    private IBitmapTextureAtlasSource mGameBackgroundBitmapTexture;
    
    /**
     * Sound effects for dealing a card, a good merge, a rejected drop, shuffling and the end of a
     * game.
     */
    private Sound mTurnCard, mStackOKCard, mStackNOKCard, mShuffleCard, mGameEnded;
    
	//Stats
	private enum GameStatus {
		RUNNING,
		LOOSE,
		WIN
	}
	
	/**
	 * Result of the last checkGameStatus call. saveGameStatistics and createGameFinishScene read
	 * it afterwards to tell a win from a loss.
	 */
	private GameStatus gameStatus = GameStatus.RUNNING;
	
	//Scenes
	private enum SceneType {
		SPLASH,
		MAIN,
		OPTIONS,
		OPTIONS_DECK,
		STATISTICS,
		HELP,
		QUIT,
		GAME,
		GAME_MENU,
		GAME_FINISH;
	
	}
	
	//Score types
	private enum ScoreType {
		SCORE_MOVE,
		SCORE_TIME,
		SCORE_STACK_NUMBER,
		SCORE_PENALITY,
		SCORE_GAME_COMPLETED,
		SCORE_TOTAL;
	
	}

	/**
	 * Screen the player is on. Navigation steps set it; the back key and the HUD clock read it,
	 * and the deal timer only advances while it is GAME.
	 */
	private SceneType currentScene = SceneType.SPLASH;
	
	//Interstitial
	private InterstitialAd interstitial;
	
	/**
	 * Chooses the camera size from the screen size class before the engine exists. Normal, small
	 * and undefined screens get the 800 × 480 base scaled by 1.1, giving 880 × 528. Large and
	 * extra-large screens use 90% of the display's pixel size, so a 1280 × 800 display gives 1152
	 * × 720.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {

	    if(getScreenSize() == 2){
		    CAMERA_WIDTH = (int)( CAMERA_WIDTH * 1.1f);
		    CAMERA_HEIGHT = (int)( CAMERA_HEIGHT * 1.1f);
	    }else if(getScreenSize() > 2){
	    	int[] dim = getScreenDimension();
		    CAMERA_WIDTH =(int)( dim[0] * 0.9f);
		    CAMERA_HEIGHT = (int)( dim[1] * 0.9f);
	    }else if(getScreenSize() < 2){
		    CAMERA_WIDTH = (int)( CAMERA_WIDTH * 1.1f);
		    CAMERA_HEIGHT = (int)( CAMERA_HEIGHT * 1.1f);
	    }

		// The arguments after the size are the maximum scroll speed on each axis and the maximum
		// zoom change. Later setCenter calls glide toward their target at that speed rather than
		// jumping.
		this.camera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 1000, 1000, 1.0f);
		// RatioResolutionPolicy keeps the camera's aspect ratio on any surface, and
		// LANDSCAPE_FIXED keeps the orientation. The first argument asks for a full-screen window.
		final EngineOptions engineOptions = new EngineOptions(
				true,
				ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				camera);
		
		// Sound must be enabled here for SoundFactory to create the effects in loadResources.
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;

	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
			
		// Starts loading the interstitial at engine creation, so one can be ready by the time the
		// first game ends. This activity receives its callbacks.
		interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest();
		interstitial.setAdListener(this);
		interstitial.loadAd(adRequest);
		
	    return new LimitedFPSEngine(pEngineOptions, FPS);
	}

	/**
	 * Loads only the splash art so the first scene can show quickly; everything else waits for the
	 * timer in onPopulateScene.
	 */
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
	        throws Exception {
		
		SVGBitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.splashTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
	    this.splashTextureRegion = SVGBitmapTextureAtlasTextureRegionFactory.createFromAsset(this.splashTextureAtlas, this, "splash.svg", 512, 512);
	    
	    // Packs the rasterized SVG into the atlas. build must run before load.
	    this.splashTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
	    
	    this.splashTextureAtlas.load();
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Hands the splash scene to the engine as its first scene.
	 */
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
	        throws Exception {
		    	
		initSplashScene();
		pOnCreateSceneCallback.onCreateSceneFinished(this.splashScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
	        IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		
		// One-shot timer: after 1.5 s it unregisters itself and loads the rest. The order matters.
		// initPreferences sets mCardsDefault, loadResources reads it through loadCards, and
		// loadScenes needs the fonts and card regions already loaded.
		this.mEngine.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
		    public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				
				//initPreferences, Resources e Scenes
				initPreferences();
				loadResources();
				loadScenes();
	            
		        // Drops the splash sprite from the splash scene before the engine switches to the
		        // main scene.
		        splash.detachSelf();
			    mEngine.setScene(mainScene);
		    	currentScene = SceneType.MAIN;
			}
	    }));


		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}
	
	//Interstitial
	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	/**
	 * Each load failure triggers a new request at once, so loading keeps being retried until an ad
	 * arrives.
	 */
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		// Retry loading the interstitial
		interstitial.loadAd(new AdRequest());
	}

	@Override
	public void onReceiveAd(Ad ad) {
		
	}

	/**
	 * Requests the next interstitial as soon as one is closed, so another can be shown at the next
	 * game end.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
		interstitial.loadAd(new AdRequest());
	}
	
	/**
	 * Handles only the back key, stepping one level up from the screen named by currentScene.
	 * Returning true reports the key as handled. The false return from MAIN, and from screens
	 * without a branch here (SPLASH, GAME_FINISH), leaves the key unhandled for Android.
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		
		boolean consume = true;

	    // Only the press of the back key is handled; other keys and back-key releases fall through
	    // to the final return of false.
	    if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ){
	    	
	    	//Main: show the quit menu without consuming the key
	    	if(currentScene == SceneType.MAIN){
	    		mainMenuScene.back();
		 		mainScene.setChildScene(quitMenuScene, false, true, true);
		 		currentScene = SceneType.QUIT;
	    		return !consume;
	    	}
	        
	    	//Options/Statitics/Help
	    	if(currentScene == SceneType.OPTIONS){
	    		// clearChildScene removes the options menu, and the main menu is then attached as
	    		// a modal child. The arguments false/true/true mean mainScene still draws
	    		// underneath while its updates and touches are blocked.
	    		mainScene.clearChildScene();
	    		mainScene.setChildScene(mainMenuScene, false, true, true);
	    		currentScene = SceneType.MAIN;
	    		return consume;
	    	}

	    	// back() on a child scene clears its own child and detaches it from its parent, so
	    	// both deck scenes are removed before the options menu returns.
	    	if(currentScene == SceneType.OPTIONS_DECK){
	    		optionsDeckMenuScene.back();
	    		optionsDeckScene.back();
	    		mainScene.setChildScene(optionsMenuScene, false, true, true);
	    		currentScene = SceneType.OPTIONS;
	    		return consume;
	    	}


	    	// Both statistics scenes are detached before the main menu is reattached.
	    	if(currentScene == SceneType.STATISTICS){
	    		gameStatisticMenuScene.back();
	    		gameStatisticScene.back();
	    		mainScene.clearChildScene();
	    		mainScene.setChildScene(mainMenuScene, false, true, true);
	    		currentScene = SceneType.MAIN;
	    		return consume;
	    	}

	    	// helpScene.back() also clears its own child, so this works from either help page.
	    	if(currentScene == SceneType.HELP){
	    		helpMenuScene.back();
				helpScene.back();
	    		mainScene.clearChildScene();
	    		mainScene.setChildScene(mainMenuScene, false, true, true);
	    		currentScene = SceneType.MAIN;
	    		return consume;
	    	}
	    	
	    	// Closes the quit confirmation and returns to the main menu.
	    	if(currentScene == SceneType.QUIT){
	    		quitMenuScene.back();
	    		mainScene.clearChildScene();
	    		mainScene.setChildScene(mainMenuScene, false, true, true);
	    		currentScene = SceneType.MAIN;
	    		return consume;
	    	}

	    	//Pause Game
	    	if(currentScene == SceneType.GAME){
	    		// Pauses the game. reset() prepares the menu's animation again. Hiding the HUD
	    		// hides the pile and buttons, and also makes their handlers ignore touches, since
	    		// each one checks HUD visibility. Attaching the menu as a modal child stops
	    		// gameScene updates, which also holds the deal timer.
	    		gameMenuScene.reset();
	    		gameScene.setChildScene(gameMenuScene, false, true, true);
	    		if(camera.getHUD()!=null) camera.getHUD().setVisible(false);
	    		currentScene = SceneType.GAME_MENU;
	    		return consume;
	    	}

	    	// Back from the pause menu resumes play: the menu detaches and the HUD reappears. The
	    	// clock also resumes, because its timer checks currentScene.
	    	if(currentScene == SceneType.GAME_MENU){
	    		
	    		gameMenuScene.back();
	    		if(camera.getHUD()!=null) camera.getHUD().setVisible(true);
	    		currentScene = SceneType.GAME;
	    		return consume;
	    	}
		
		}
	    
		return !consume;

	}
	
	/**
	 * Routes every menu item by its ID and returns true for each known ID. Several menus share
	 * IDs: the pause and finish menus send MENU_NEW_GAME, and the statistics back item sends
	 * MENU_OPTIONS_BACK. Those cases therefore run from each of those screens.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {

		boolean consume = true;

		// firstUse defaults to true, and in this class it is written false only by MENU_HELP_BACK,
		// after the player has gone through the help pages once.
		SharedPreferences prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE);
		boolean prefs_firstUse = prefs.getBoolean("firstUse", true);
	
		switch(pMenuItem.getID()) {
			
			//Main
			case MENU_NEW_GAME:
				// Until firstUse is cleared, New Game opens the help pages instead of a game; the
				// game then starts from MENU_HELP_BACK.
				if(prefs_firstUse){
					
					//Show the help first on first use
					mainMenuScene.back();
		    		mainScene.setChildScene(helpScene, false, true, true);
					helpScene.setChildScene(helpMenuScene, false, true, true);
		    		currentScene = SceneType.HELP;

				}else{
					
					mainMenuScene.back();
					// createGameScene tears down the previous game scene and menus before building
					// a new deck, HUD and pause menu.
					gameScene = createGameScene();
		    		mainScene.setChildScene(gameScene, false, true, true);
		    		currentScene = SceneType.GAME;

				}
				return consume;
				
			//Game
			case MENU_GAME_NEW:
				gameMenuScene.back();
				gameScene = createGameScene();
	    		mainScene.setChildScene(gameScene, false, true, true);
	    		currentScene = SceneType.GAME;
	    		return consume;

	    	//Game
			case MENU_GAME_RESUME:
	    		// Same steps as the back key in GAME_MENU.
	    		gameMenuScene.back();
	    		if(camera.getHUD()!=null) camera.getHUD().setVisible(true);
	    		currentScene = SceneType.GAME;
	    		return consume;

			//Game
			case MENU_GAME_MAIN_MENU:
				// Leaves the game for the main menu. The HUD stays hidden because the pause or
				// finish path hid it, and the next createGameScene installs a new one.
				gameMenuScene.back();
				gameScene.back();
	    		mainScene.setChildScene(mainMenuScene, false, true, true);
	    		currentScene = SceneType.MAIN;
	 			// Recenters the camera because play may have scrolled it down the card grid.
	 			camera.setCenter(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);
	    		return consume;

			//Options
			case MENU_OPTIONS:
				mainMenuScene.back();
	    		mainScene.setChildScene(optionsMenuScene, false, true, true);
	    		currentScene = SceneType.OPTIONS;
	    		return consume;
			
	    	//Options
			case MENU_OPTIONS_TOGGLE_SOUND:
	    		// Toggles the sound preference and rebuilds the options menu in place, so its
	    		// label shows the new state.
	    		toggleOptionsSoundMenuItem();
	    		return consume;

			//Options
			case MENU_OPTIONS_DECK:
	    		return consume;

	    	//Options
			case MENU_OPTIONS_DECK_BACK:
	    		optionsDeckScene.back();
	    		mainScene.setChildScene(optionsMenuScene, false, true, true);
	    		currentScene = SceneType.OPTIONS;
	    		return consume;

	    	//Options
			case MENU_OPTIONS_BACK:
				// Also reached from the statistics screen, whose back item carries this ID.
				mainScene.setChildScene(mainMenuScene, false, true, true);
				currentScene = SceneType.MAIN;
	    		return consume;

			//Statistics
			case MENU_STATISTICS:
	    		// The statistics scene is rebuilt each time, so it reads the latest saved totals.
	    		mainMenuScene.back();
	    		gameStatisticScene = createGameStatisticScene();
	    		mainScene.setChildScene(gameStatisticScene, false, true, true);
	    		gameStatisticScene.setChildScene(gameStatisticMenuScene, false, true, true);
				currentScene = SceneType.STATISTICS;
				return consume;
				
			//Statistics
			case MENU_STATISTICS_BACK:
	    		gameStatisticMenuScene.back();
	    		gameStatisticScene.back();
	    		mainScene.setChildScene(mainMenuScene, false, true, true);
	    		currentScene = SceneType.MAIN;
	    		return consume;

			//Help
			case MENU_HELP:
	    		// Rebuilds the help pages. This also creates new help menus and reshuffles the
	    		// second page's example pile.
	    		mainMenuScene.back();
	    		helpScene = createHelpScene();
				mainScene.setChildScene(helpScene, false, true, true);
	    		helpScene.setChildScene(helpMenuScene, false, true, true);
				currentScene = SceneType.HELP;
	    		return consume;

			//Help
			case MENU_HELP_NEXT:
	    		// Stacks page two on top of page one; both stay attached until help is left.
	    		helpScene.setChildScene(helpScene2, false, true, true);
				helpScene2.setChildScene(helpMenuScene2, false, true, true);
	    		currentScene = SceneType.HELP;
	    		return consume;
	    		
			//Help Back
			case MENU_HELP_BACK:
				// On the first run, the OK button on page two clears firstUse and goes straight
				// into a game; after that it returns to the main menu.
				if(prefs_firstUse){
		    		SharedPreferences.Editor editor = prefs.edit();
		    		editor.putBoolean("firstUse", !prefs_firstUse);
		    		editor.commit();
			    	
                    mainMenuScene.back();
                    gameScene = createGameScene();
                    mainScene.setChildScene(gameScene, false, true, true);
                    currentScene = SceneType.GAME;

	    		}else{
	    			helpScene.back();
		    		mainScene.setChildScene(mainMenuScene, false, true, true);
		    		currentScene = SceneType.MAIN;

	    		}
	    		return consume;

			//Quit Game
			case MENU_QUIT:
	    		mainMenuScene.back();
				mainScene.setChildScene(quitMenuScene, false, true, true);
		 		currentScene = SceneType.QUIT;
	    		return consume;

	    	//Quit Game Back
			case MENU_QUIT_BACK:
	    		quitMenuScene.back();
	    		mainScene.setChildScene(mainMenuScene, false, true, true);
	    		currentScene = SceneType.MAIN;
	    		return consume;

	    	//Quit Game OK
			case MENU_QUIT_OK:
				// Closes the activity.
				finish();
	    		return consume;
		
		}
		
		return !consume;
		
	}
	
	/**
	 * Loads fonts, sounds, textures and the card sheet. It runs once, from the startup timer,
	 * after initPreferences.
	 */
	public void loadResources() {
		//set the directory from which all other resources are loaded (fonts, images, sound ... )
		FontFactory.setAssetBasePath("font/");
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("sfx/");
		
		//Menu Font
		final ITexture mFontTexture = new BitmapTextureAtlas(getTextureManager(),256, 256, TextureOptions.BILINEAR);
		// The font arguments are size, antialiasing, fill colour, stroke width and stroke colour.
		// mFont is 36-point bold black outlined in white, and is used for HUD text and score rows.
		mFont = FontFactory.createStroke(getFontManager(),mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD),36, true, android.graphics.Color.BLACK, 1,android.graphics.Color.WHITE);
		mFont.load();

		//Menu Font 2
		final ITexture mFontTexture2 = new BitmapTextureAtlas(getTextureManager(),256, 256, TextureOptions.BILINEAR);
		// mFont2 is 48-point white with a dark grey outline, used for menu items and finish
		// messages.
		mFont2 = FontFactory.createStroke(getFontManager(),mFontTexture2, Typeface.create(Typeface.DEFAULT, Typeface.BOLD),48, true, android.graphics.Color.WHITE, 2,android.graphics.Color.DKGRAY);
		mFont2.load();
		
		//Menu Font 4
		final ITexture mFontTexture4 = new BitmapTextureAtlas(getTextureManager(),256, 256, TextureOptions.BILINEAR);
		// mFont4 is plain 48-point white, used for the pause menu items.
		mFont4 = FontFactory.create(getFontManager(),mFontTexture4, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),48, true, android.graphics.Color.WHITE);
		mFont4.load();
		
		//TITLE FONT
		final ITexture mFontTexture3 = new BitmapTextureAtlas(getTextureManager(),512, 512, TextureOptions.BILINEAR);
		// Title font loaded from font1.ttf at 96 points; the larger 512 × 512 atlas gives its
		// bigger glyphs room.
		mFont3 = FontFactory.createStrokeFromAsset(getFontManager(),mFontTexture3, getAssets(), "font1.ttf",96, true, android.graphics.Color.WHITE, 2,android.graphics.Color.DKGRAY);
		mFont3.load();

		//TITLE FONT
		final ITexture mFontTexture5 = new BitmapTextureAtlas(getTextureManager(),256, 256, TextureOptions.BILINEAR);
		// mFont5 is 64-point bold, used for help and deck-selection titles.
		mFont5 = FontFactory.createStroke(getFontManager(),mFontTexture5, Typeface.create(Typeface.DEFAULT, Typeface.BOLD),64, true, android.graphics.Color.WHITE, 2,android.graphics.Color.DKGRAY);
		mFont5.load();

		//Card Description FONT
		final ITexture mFontTexture6 = new BitmapTextureAtlas(getTextureManager(),256, 256, TextureOptions.BILINEAR);
		// mFont6 is 28-point, used for help subtitles on screens that are not large or extra
		// large.
		mFont6 = FontFactory.createStroke(getFontManager(),mFontTexture6, Typeface.create(Typeface.DEFAULT, Typeface.BOLD),28, true, android.graphics.Color.BLACK, 1,android.graphics.Color.WHITE);
		mFont6.load();
		
		//Load Sounds
		try {
			
			// If any file fails to load, the IOException is logged and the remaining assignments
			// in the block are skipped.
			mTurnCard = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "turn-card.wav");
			mStackOKCard = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "stack-ok-card.wav");
			mStackNOKCard = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "stack-not-ok-card.wav");
			mShuffleCard = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "shuffle-cards.wav");
			mGameEnded = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "game_ended.wav");

	   	 } catch (final IOException e) {
	            Debug.e(e);
	    }
					
		// Barba Texture & Region
		SVGBitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Rasterizes the SVG into a 512 × 512 texture; packing failures are logged rather than
		// thrown.
		this.beardTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		this.beardTextureRegion = SVGBitmapTextureAtlasTextureRegionFactory.createFromAsset(this.beardTextureAtlas, this, "man-smile.svg", 512, 512);
		
		try {
		    this.beardTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
		    Debug.e(e);
		}
		
		// Narrows the region to 296 × 490 starting at (108, 11). The sprite's size, which
		// createMainScene uses to place it, then covers that area instead of the full 512 square.
		beardTextureRegion.setTexturePosition(108, 11);
		beardTextureRegion.setTextureSize(296, 490);
		this.beardTextureAtlas.load();
		
		// Barba Texture & Region
		this.beard1TextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		this.beard1TextureRegion = SVGBitmapTextureAtlasTextureRegionFactory.createFromAsset(this.beard1TextureAtlas, this, "man-old-bearded.svg", 512, 512);
		
		try {
		    this.beard1TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
		    Debug.e(e);
		}
		
		beard1TextureRegion.setTexturePosition(108, 11);
		beard1TextureRegion.setTextureSize(296, 490);

		beard1TextureAtlas.load();
		
		//PAUSE BUTTON
		this.mPauseBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 64, TextureOptions.BILINEAR);
		// Two tiles in one row of the image: ButtonSprite shows tile 0 normally and tile 1 while
		// pressed. The arrow and hint buttons below use the same layout.
		this.mPauseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mPauseBitmapTextureAtlas, this, "pause.png", 0, 0, 2, 1);
		this.mPauseBitmapTextureAtlas.load();

		
		//ARROW UP BUTTON
		this.mArrowUpBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 64, TextureOptions.BILINEAR);
		this.mArrowUpTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mArrowUpBitmapTextureAtlas, this, "arrow_up.png", 0, 0, 2, 1);
		this.mArrowUpBitmapTextureAtlas.load();
		
		//ARROW DOWN BUTTON
		this.mArrowDownBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 64, TextureOptions.BILINEAR);
		this.mArrowDownTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mArrowDownBitmapTextureAtlas, this, "arrow_down.png", 0, 0, 2, 1);
		this.mArrowDownBitmapTextureAtlas.load();
		
		//HINT BUTTON
		this.mHintBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 64, TextureOptions.BILINEAR);
		this.mHintTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mHintBitmapTextureAtlas, this, "hint.png", 0, 0, 2, 1);
		this.mHintBitmapTextureAtlas.load();
		
		//HINT CARD TEXTURE
		this.mHintCardBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), cardWidthBase, cardHeightBase, TextureOptions.BILINEAR);
		this.mHintCardTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mHintCardBitmapTextureAtlas, this, "hint_card.png", 0, 0);
		this.mHintCardBitmapTextureAtlas.load();
		
		//SHARE BUTTON
		this.mShareBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 205, 64, TextureOptions.BILINEAR);
		this.mShareTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mShareBitmapTextureAtlas, this, "share.png", 0, 0);
		this.mShareBitmapTextureAtlas.load();
		
		//CARD FACE TEXTURE
		int length = mCards.length;
		// One preview per deck file, loaded from gfx/cards/ into its own atlas sized to a single
		// card.
		mCardsBitmapTextureAtlas = new BitmapTextureAtlas[length];
		mCardsTextureRegion = new ITextureRegion[length];

		//CARD FACE 
		for(int i=0; i < length; i++){
			mCardsBitmapTextureAtlas[i] = new BitmapTextureAtlas(this.getTextureManager(), BriscolaCard.CARD_WIDTH, BriscolaCard.CARD_HEIGHT, TextureOptions.BILINEAR);
			mCardsTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mCardsBitmapTextureAtlas[i], this, "cards/"+mCards[i], 0, 0);
			mCardsBitmapTextureAtlas[i].load();
		}    	
		
		//CARD
		this.loadCards();
				
		//Background
		mGameBackgroundBitmapTexture = AssetBitmapTextureAtlasSource.create(this.getAssets(),"gfx/background_27.jpg");
		
	}

	/**
	 * Builds the main scene, which in turn builds the main, options and quit menus and the help
	 * and deck scenes. It then shows the main menu over the main scene.
	 */
	private void loadScenes(){
		
		//MAIN SCENE & Menu
		mainScene = createMainScene();
    	// Clearing first leaves mainMenuScene as the main scene's only child scene.
    	mainScene.clearChildScene();
 		mainScene.setChildScene(mainMenuScene, false, true, true);
 		
	}
	
	/**
	 * Play-area height below the HUD top bar: 528 − 42 = 486 on a normal screen.
	 */
	private int calculateMaxCardAreaHeight(){
		return (CAMERA_HEIGHT - cardAreaSpaceTop );
	}

	/**
	 * Play-area width left of the HUD column: 880 − 94 = 786 on a normal screen.
	 */
	private int calculateMaxCardAreaWidth(){
		return (CAMERA_WIDTH - cardAreaSpaceLeft );
	}
	
	/**
	 * Whole cells per row: 786 / 94 = 8 on a normal screen.
	 */
	private int calculateMaxCardPerRow(){
		return calculateMaxCardAreaWidth()/cellWidth;
	}
	
	/**
	 * Whole rows visible at once: 486 / 154 = 3 on a normal screen.
	 */
	private int calculateMaxRowPerScreen(){
		return calculateMaxCardAreaHeight()/rowHeight;
	}

	/**
	 * Maps a stack index to the top-left of its grid cell, filling rows left to right. The column
	 * is i % perRow and the row is i / perRow; both get the 10-unit inset, and the row also gets
	 * the 42-unit top bar. With 8 per row, index 10 lands at x = 2 × 94 + 10 = 198, y = 10 + 154 +
	 * 42 = 206. Callers then shift by the scaled-size offset.
	 */
	private int[] generateCardCoordByIndex(int i){
		
		int x = 0;
		int y = 0;
		
		int[] coord = new int[2]; 
		
		int maxPerRow = calculateMaxCardPerRow();
			
		x = (i % maxPerRow)*cellWidth;
		x = x + paddingCard*2;
		
		int posX = (i / maxPerRow) * rowHeight;
		y = (paddingCard*2) + posX;
		y = y + cardAreaSpaceTop;
		
		coord[0]=x;
		coord[1]=y;
		
		return coord;

	}

	/**
	 * When true, the next generateCameraSpanRow call moves the camera. It is cleared after each
	 * such move and by cameraUp.
	 */
	private boolean autoscroll = true;
	/**
	 * Rows currently scrolled off the top, shared by the arrow buttons and generateCameraSpanRow.
	 */
	private int spanningRow = 0;
	/**
	 * Works out how many rows must be scrolled off the top for stack i to be visible, and moves
	 * the camera only when autoscroll is set (or becomes set here). tileRow is the 1-based row of
	 * i and deckMaxRow is the number of rows in use. i_max is how many rows the camera is
	 * currently scrolled, rounded up.
	 */
	private int generateCameraSpanRow(int i){
		
		int spanRow = 0;

		int maxPerRow = calculateMaxCardPerRow();

		int tileRow = i / maxPerRow + 1;
		int deckMaxRow = ( mBriscolaDeckStack.size() - 1 )/maxPerRow + 1;
		int maxRowPerScreen = calculateMaxRowPerScreen();
   	
			
		//Camera Scrolling
		int i_max = (int) FloatMath.ceil((camera.getYMax() - CAMERA_HEIGHT)/rowHeight);

		// A stack below the visible rows forces a scroll. With 8 per row and 3 rows visible, index
		// 27 is in row 4, so one row is scrolled off. autoscroll is turned on here only when that
		// row is the last one in use.
		if(tileRow > maxRowPerScreen){
			
        	spanRow = tileRow - maxRowPerScreen;

        	if(tileRow == deckMaxRow)
        		autoscroll = true;
        	
		}

		// If the camera is scrolled further than the rows in use need, for example after merges
		// shortened the grid, the scroll is pulled back to deckMaxRow − maxRowPerScreen, and never
		// below 0.
		if(i_max > deckMaxRow - maxRowPerScreen ){
			
			spanRow = deckMaxRow - maxRowPerScreen;
			if(spanRow < 0) spanRow = 0;
			autoscroll = true;
		}

		// The camera center moves by whole rows from its resting height. One row scrolled puts the
		// center at 264 + 154 = 418 on a normal screen.
		if(autoscroll){
			camera.setCenter(CAMERA_WIDTH/2, CAMERA_HEIGHT/2 + spanRow * rowHeight);
			autoscroll = false;
		}
		
		// Remembered so the arrow buttons step from the current scroll.
		spanningRow = spanRow;
		
		return spanRow;
		
	}

	/**
	 * Scrolls one row up, unless already at the top (spanningRow 0).
	 */
	private void cameraUp(){
		
		int camUpRow = spanningRow - 1;
		
		if(camUpRow >=0){
			camera.setCenter(camera.getCenterX(), CAMERA_HEIGHT/2 + camUpRow * rowHeight);
			spanningRow = spanningRow - 1;
		}
		
		autoscroll = false;
		

	}
	
	/**
	 * Scrolls one row down, unless that would pass deckMaxRow − maxRowPerScreen, where the last
	 * row in use sits at the bottom. With four rows in use and three visible, at most one row can
	 * be scrolled.
	 */
	private void cameraDown(){
		
		int maxPerRow = calculateMaxCardPerRow();
		int deckMaxRow = ( mBriscolaDeckStack.size() - 1 )/maxPerRow + 1;
		int spanRow = spanningRow + 1;

		int maxRowPerScreen = calculateMaxRowPerScreen();
		
		int maxScroll = deckMaxRow - maxRowPerScreen;

		if(spanRow <= maxScroll){
			camera.setCenter(camera.getCenterX(), CAMERA_HEIGHT/2 + spanRow * rowHeight);
			spanningRow = spanningRow + 1;
		}
		
	}
	
	/**
	 * Decides the game state after each deal or drop. While cards remain in mDeck the game stays
	 * RUNNING. With the deck empty, exactly two stacks is a WIN. Otherwise play continues only if
	 * some two stacks, two positions apart, show tops with the same mColor or mValue (the
	 * condition a merge needs); if none do, the result is LOOSE.
	 */
	private void checkGameStatus(){
		
		gameStatus = GameStatus.RUNNING;
		boolean hasNextMove = false;
		
		if (mDeck.size() == 0){
			
			if (mBriscolaDeckStack.size() != 2){
				
				int length = mBriscolaDeckStack.size();
				
				for(int i=0; i < length; i++) {

		        	// The top card of stack i is the last entry of its list.
		        	BriscolaCard first_c = mBriscolaDeckStack.get(i).get(mBriscolaDeckStack.get(i).size()-1).getCard();

	
		        	// Only pairs with a stack between them are compared; that middle stack is the
		        	// one that could be dragged.
		        	if( (i+2) < length ){
			        	BriscolaCard last_c = mBriscolaDeckStack.get(i+2).get(mBriscolaDeckStack.get(i+2).size()-1).getCard();
	
			        	if( ( first_c.mColor == last_c.mColor ) || ( first_c.mValue == last_c.mValue ) ){
			        		hasNextMove = true;
			        		break;
			        	}
		        	}
				}

				if(!hasNextMove){
					gameStatus = GameStatus.LOOSE;
				}
				
			}else{
				gameStatus = GameStatus.WIN;
			}
		}
		
		boolean finishGame = false;

		if (gameStatus == GameStatus.WIN){
			mFinishMessage = getResources().getString(R.string.game_finish_message_win);
			finishGame = true;
		}else if (gameStatus == GameStatus.LOOSE){
			mFinishMessage = getResources().getString(R.string.game_finish_message_loose);
			finishGame = true;
		}
		
		// For either result, scores are added before the finish scene is built, since that scene
		// prints mScore. They are also added before saving, since the best-score check compares
		// the total.
		if(finishGame){
			
			mGameEnded.play();
			
			//Compute Score
			int resultTimeScore = (int) (timeScoreBase * Math.pow(timeScoreDecreaseRatio, (mSecondElapsed-timeScoreBestSecondElapsed) )) ;
			// The int cast truncates the result. Nothing clamps it from below, so a very long game
			// adds a time score near 0.
			addGameScore(ScoreType.SCORE_TIME, resultTimeScore);
			// Fewer stacks left score more. A win always ends with two stacks and so gets the full
			// 2500.
			int resultStackNumberScore = (int) (resultStackScoreBase * Math.pow(stackNumberScoreDecreaseRatio, ( mBriscolaDeckStack.size() - stackNumberScoreBestResult)) );
			addGameScore(ScoreType.SCORE_STACK_NUMBER, resultStackNumberScore);
			if(gameStatus == GameStatus.WIN){
				addGameScore(ScoreType.SCORE_GAME_COMPLETED, finishScoreWinGame);
			}
			
			// Recenters the camera so the finish overlay, which is laid out from (0, 0) at camera
			// size, covers the view.
			this.camera.setCenter(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);
						
			// The HUD is hidden so its buttons and pile stop responding under the finish overlay.
			gameFinishScene = createGameFinishScene();
			if(camera.getHUD()!=null) camera.getHUD().setVisible(false);
			
			saveGameStatistics();
			
			// Attached as modal children, so the game beneath still draws but receives no touches
			// or updates.
			gameScene.setChildScene(gameFinishScene, false, true, true);
			gameFinishScene.setChildScene(gameFinishMenuScene, false, true, true);
    		currentScene = SceneType.GAME_FINISH;
    		
    		//Show Interstitial
    		if(interstitial.isReady()){
    			// Shows the interstitial only if one has finished loading; otherwise nothing is
    			// shown for this game.
    			interstitial.show();
    		}

		}
	
			
	}

	/**
	 * Adds to one category and to SCORE_TOTAL together, so the total stays equal to the sum of the
	 * categories, then refreshes the HUD score. Negative amounts (penalties) lower both.
	 */
	private void addGameScore(ScoreType scoreType, int additionalScore) {
		
		mScore.put(scoreType, mScore.get(scoreType) + additionalScore);
		mScore.put(ScoreType.SCORE_TOTAL, mScore.get(ScoreType.SCORE_TOTAL) + additionalScore);
		mScoreText.setText(this.getResources().getString(R.string.game_score_label) + " " + String.format(mScoreTextPadding, mScore.get(ScoreType.SCORE_TOTAL)));

				
	}

	/**
	 * Reads the four totals, updates them for the finished game and writes them back in one
	 * commit. gamePlayed counts every finished game and gameCompleted counts only wins. Best time
	 * and best score are taken from won and lost games alike.
	 */
	private void saveGameStatistics() {

		SharedPreferences prefs = getSharedPreferences(STATS_FILENAME, MODE_PRIVATE);
		
		int prefs_gamePlayed = prefs.getInt("gamePlayed", 0);
		int prefs_gameCompleted = prefs.getInt("gameCompleted", 0);
		int prefs_gameBestTime = prefs.getInt("gameBestTime", 0);
		int prefs_gameBestScore = prefs.getInt("gameBestScore", 0);
	
		prefs_gamePlayed = prefs_gamePlayed + 1;
		
		if(gameStatus == GameStatus.WIN){
			prefs_gameCompleted = prefs_gameCompleted + 1;
		}

		// A stored best time of 0 or less means none yet, so the first finished game always sets
		// it. After that, only a shorter game replaces it.
		if( mSecondElapsed < prefs_gameBestTime || prefs_gameBestTime <= 0 ){
			prefs_gameBestTime = mSecondElapsed;
		}
		
		// Keeps the higher of the stored and current totals.
		if( mScore.get(ScoreType.SCORE_TOTAL) > prefs_gameBestScore ){
			prefs_gameBestScore = mScore.get(ScoreType.SCORE_TOTAL);
		}
		
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("gamePlayed", prefs_gamePlayed);
		editor.putInt("gameCompleted", prefs_gameCompleted);
		editor.putInt("gameBestTime", prefs_gameBestTime);
		editor.putInt("gameBestScore", prefs_gameBestScore);
		editor.commit();

	}

	//Toast
	private void showToast(final String text) {
		
		// A Toast needs the UI thread, while this is called from touch handling inside the engine.
		runOnUiThread(new Runnable() {

		    @Override
		    public void run() {

		        Toast.makeText(MainActivity.this, text,
		                Toast.LENGTH_LONG).show();

		    }

		});
		
	}

	/**
	 * Marks the middle card of the first triple of stacks whose outer tops match in mColor or
	 * mValue; that middle stack is the first one that could be merged left. A marker already on
	 * screen is not moved, and a hint is spent only when one is placed. When no triple matches, a
	 * toast says so.
	 */
	private void showHint() {
		
		Sprite hint = null;
		int index = 0;
		boolean nextMove = false;

		// With no hints left, only the exhausted message is shown.
		if( mHintCount > 0 ){
			
			if (mBriscolaDeckStack.size() == 2){
				showToast(this.getResources().getString(R.string.game_message_hint_no));
			}
			
			// A visible marker means the last hint has not been acted on yet; a successful merge
			// hides it.
			if (!hintCard.isVisible()){

				int length = mBriscolaDeckStack.size();
				// Same triple scan as checkGameStatus, but this one keeps the middle index.
				for(int i=0; i < length; i++) {
		        	
					BriscolaCard first_c = mBriscolaDeckStack.get(i).get(mBriscolaDeckStack.get(i).size()-1).getCard();
		        	
					if( (i+2) < length ){
			        	BriscolaCard last_c = mBriscolaDeckStack.get(i+2).get(mBriscolaDeckStack.get(i+2).size()-1).getCard();
	
			        	if( ( first_c.mColor == last_c.mColor ) || ( first_c.mValue == last_c.mValue ) ){

			        		// The hinted card is the top sprite of the middle stack, i + 1.
			        		hint = mBriscolaDeckStack.get(i+1).get(mBriscolaDeckStack.get(i+1).size()-1).getSprite();
							index = i+1;
			        		nextMove = true;
			        		break;
			        	}
		        	}
				}

				if(nextMove){
					
					// Cards rest at half scale around their center, so the visible card starts a
					// quarter of its full size right of and below getX/getY. Adding half the
					// scaled size (that same quarter) puts the marker on the visible card.
					int fixScaleX = (int) (hint.getWidthScaled() * cardScaleBase);
					int fixScaleY = (int) (hint.getHeightScaled() * cardScaleBase);

					hintCard.setPosition(hint.getX() + fixScaleX, hint.getY() + fixScaleY);
					hintCard.setVisible(true);
					// Scrolls so the hinted stack is in view, when autoscroll allows.
					generateCameraSpanRow(index);
					
					mHintCount = mHintCount - 1;
					mHintCountText.setText(String.format("%01d", mHintCount));
					
				}else{
					showToast(this.getResources().getString(R.string.game_message_hint_no));
				}
				
			}else{
				showToast(this.getResources().getString(R.string.game_message_hint_visible));
			}
		}
		else{
			showToast(this.getResources().getString(R.string.game_message_hint_exhausted));
		}
		
	}
	
	/**
	 * Deals one card. It builds the card's sprite in the next free grid cell, makes it a new
	 * one-card stack at the end of mBriscolaDeckStack and mStackTopCards, and removes it from
	 * mDeck. It then scrolls and checks the game state. The sprite carries the drag-and-merge
	 * logic for whichever stack it tops.
	 */
	private Sprite moveBriscolaCard(BriscolaCard briscolaCard){

		// The new stack's index is the current stack count, so its cell comes right after the last
		// stack.
		int[] coord = generateCardCoordByIndex(mBriscolaDeckStack.size());
		
		final int pX = coord[0];
		final int pY = coord[1];
		
		Scene scene = this.gameScene;
		Sprite sprite = new Sprite(pX, pY, mBriscolaCardTotextureRegionMap.get(briscolaCard), getVertexBufferObjectManager()){

			// Per-sprite drag state: mGrabbed runs from press to release, mMoved is set once the
			// finger has moved, and mStacked is set when a release is accepted as a merge.
			boolean mGrabbed 	= false;
			boolean mMoved 		= false;
			boolean mStacked	= false;
			
			int currentX = pX;
			int currentY = pY;
			
			// deltaX/deltaY hold the finger's offset from the sprite origin, so the card does not
			// jump under the finger.
			float deltaX = currentX;
			float deltaY = currentY;
			
			// A quarter of the full card size, captured on press. It is used to convert grid-cell
			// coordinates to sprite positions when stacks are redrawn.
			int fixScaleX = 0;
			int fixScaleY = 0;

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				BriscolaDeck nextDeckCard = null;
				BriscolaDeck prevDeckCard = null;
				
				// A card that is not the top of a stack is not in mStackTopCards, so it gets -1
				// here. Its touches are still consumed but ignored.
				int currentIndex = mStackTopCards.indexOf(briscolaCard);
				
				if( currentIndex >= 0 ){
					
					// The stack this card tops, captured before any merge changes the list.
					final List<BriscolaDeck> stack = mBriscolaDeckStack.get(currentIndex);
					
					switch (pSceneTouchEvent.getAction()) {
						// On press, the rest of the stack is hidden and only this card stays
						// shown: lifted, translucent, enlarged and above all resting cards.
						case TouchEvent.ACTION_DOWN:
							
							currentX = (int) this.getX();
							currentY = (int) this.getY();

							deltaX = pSceneTouchEvent.getX() - this.getX();
							deltaY = pSceneTouchEvent.getY() - this.getY();

							fixScaleX = (int) (this.getWidthScaled() * 0.5f);
							fixScaleY = (int) (this.getHeightScaled() * 0.5f);
							
							mGrabbed = true;
							
							for(BriscolaDeck s : stack){
					        	s.getSprite().setVisible(false);
							}

					        this.setVisible(true);
							this.setAlpha(0.8f);
							this.setScale(cardScaleHover);
							this.setZIndex(ZINDEX_DRAGGING_ELEMENT);
							scene.sortChildren();
							
							break;

						// A release after a drag tries a merge; a release without movement only
						// restores the stack's look below.
						case TouchEvent.ACTION_UP:
							if(mGrabbed && mMoved){
							
								// A merge needs a stack on each side, so the first and last stacks
								// are never merged.
								if( currentIndex > 0 && currentIndex < mStackTopCards.size() - 1 ){

									prevDeckCard = mBriscolaDeckStack.get( currentIndex - 1 ).get(mBriscolaDeckStack.get( currentIndex - 1 ).size() - 1);
									nextDeckCard = mBriscolaDeckStack.get( currentIndex + 1 ).get(mBriscolaDeckStack.get( currentIndex + 1 ).size() - 1);

									// The drop target is the previous top card's area, and the
									// dragged card must overlap it.
									final Rectangle pRectangle = new Rectangle(prevDeckCard.getSprite().getX(), prevDeckCard.getSprite().getY(), prevDeckCard.getSprite().getWidthScaled() * cardCollidesWidthPercent, prevDeckCard.getSprite().getHeightScaled() * cardCollidesWidthPercent, getVertexBufferObjectManager());

							         if(this.collidesWith(pRectangle)){
							        	 
							        	 // The merge is allowed when the stacks on either side of
							        	 // the dragged one share mColor or mValue. The dragged
							        	 // card itself is not compared.
							        	 if ( prevDeckCard.getCard().mColor == nextDeckCard.getCard().mColor  || prevDeckCard.getCard().mValue == nextDeckCard.getCard().mValue ) {
							        		 mStacked = true;
							        	 }else{
							        		 // A drop on the neighbour that breaks the rule costs
							        		 // 50 points. A drop anywhere else costs nothing and
							        		 // just returns the card.
							        		 mStackNOKCard.play();
							        		 addGameScore(ScoreType.SCORE_PENALITY, penalityScoreBase);
							        	 }
							         }
								}
								
								// Accepted merge. It scores 50 per card of the dragged stack and
								// appends the whole dragged stack onto the left stack, so the
								// dragged card becomes the new top. The dragged stack's slot is
								// then removed, and every stack from the left one to the end is
								// redrawn one slot further left.
								if(mStacked){
																
									//Add score
									addGameScore(ScoreType.SCORE_MOVE, mBriscolaDeckStack.get(currentIndex).size() * moveScoreBase);
									
									//Copy Stack
									List<BriscolaDeck> prevStack = mBriscolaDeckStack.get(currentIndex - 1);
									
									// Keeps bottom-to-top order: the dragged stack's cards follow
									// the left stack's cards.
									for(BriscolaDeck s : stack){
										prevStack.add(s);
									}			

									mBriscolaDeckStack.set(currentIndex - 1, prevStack);
									
									//Remove current Stack
									mBriscolaDeckStack.remove(currentIndex);
									// Keeps the rule that entry k of mStackTopCards is the top card
									// of stack k: the dragged card is now the top of the merged
									// stack. The old top of the left stack is covered after this,
									// and its touch area is removed next, so only stack tops
									// respond to drags.
									mStackTopCards.set(currentIndex - 1, briscolaCard);
									mStackTopCards.remove(currentIndex);
									
									//Remove twin Card
									scene.unregisterTouchArea(prevDeckCard.getSprite());
									
									//Move Down all card ( 1 positon on left)
								    List<List<BriscolaDeck>> residualStacks = mBriscolaDeckStack.subList(currentIndex - 1, mBriscolaDeckStack.size());
								    // Every stack from the merged one onward takes the cell of its
								    // new index. With 8 per row, merging stack 9 into 8 moves the
								    // old stack 10 into cell 9, the second cell of the second row.
								    int index = currentIndex - 1;
								    
								    for(List<BriscolaDeck> rs : residualStacks){
								    	
								    	int padI = 0;
								    	
								    	for(BriscolaDeck rsbd : rs){
								    		
								    		// Every fourth card in a stack is drawn one unit
								    		// further up and left, so taller stacks look thicker:
								    		// cards 0–3 get 0, cards 4–7 get 1.
								    		int padJ = padI / 4;
								    		
								    		int[] coord = generateCardCoordByIndex(index);
											// Grid coordinates are for the visible card, so the
											// quarter-size offset is subtracted to get the sprite
											// origin of a half-scale card.
											rsbd.getSprite().setPosition(coord[0] - fixScaleX - padJ, coord[1] - fixScaleY - padJ);
											padI++;

								    	}
								    	
								    	index++;
								    }
								    
								    // Rescrolls in case the grid got shorter and the camera now
								    // shows rows past the last one.
								    generateCameraSpanRow(currentIndex - 1);

								    mStackOKCard.play();
								    hintCard.setVisible(false);
						            mStacked = false;
								}
								else{
									// Rejected or missed drop: the card returns to where it was
									// pressed.
									this.setPosition(currentX, currentY);
								}
								
							}
							
							// Runs for every release that follows a press, merged or not. The
							// stack's cards reappear, the dragged card goes back to resting scale
							// and layer, and the game state is checked again.
							if(mGrabbed){
							
					            mGrabbed = false;
					            mMoved = false;

								for(BriscolaDeck s : stack){
						        	s.getSprite().setVisible(true);
									this.setAlpha(1f);
								}

						        
								this.setScale(cardScaleBase);
								this.setZIndex(ZINDEX_STATIC_ELEMENT);
								scene.sortChildren();
								
					            checkGameStatus();
							}

							break;
						// While held, the card follows the finger at the offset recorded on press.
						case TouchEvent.ACTION_MOVE:
							if(mGrabbed) {
								mMoved  = true;
					            this.setPosition(pSceneTouchEvent.getX() - deltaX, pSceneTouchEvent.getY() - deltaY);
					        }
					        break;
						default:
							break;
					}
				}
	            
				// Always consumed, so a touch on a card never reaches the cards beneath it.
				return true;
	        }
	    };
	    
	    sprite.setZIndex(ZINDEX_STATIC_ELEMENT);
	    mDeck.remove(briscolaCard);

		List<BriscolaDeck> bd = new ArrayList<BriscolaDeck>();
		bd.add(new BriscolaDeck(sprite,briscolaCard));
	    mBriscolaDeckStack.add(bd);
	    mStackTopCards.add(briscolaCard);
		   
	    scene.attachChild(sprite);
	    scene.registerTouchArea(sprite);
	    scene.sortChildren();
	    
        // The deck counter prints two digits.
        mDeckCount = mDeck.size();
        mDeckCountText.setText( String.format("%02d", mDeckCount));
        
	    
	    // Forces the camera to follow a newly dealt card, even if the player had scrolled up.
	    autoscroll = true;
	    generateCameraSpanRow(mBriscolaDeckStack.size()-1);
	    checkGameStatus();
	    
	    //FIX POSITION
	    sprite.setScale(cardScaleBase);
		// Same quarter-size shift as elsewhere, done after scaling so the visible half-size card
		// sits at the cell coordinate.
		sprite.setPosition(sprite.getX() - sprite.getWidthScaled()*cardScaleBase, sprite.getY() - sprite.getHeightScaled()*cardScaleBase);

	    return sprite;
	    
	}
	
	/**
	 * Creates one card of the pile on the HUD at the given position. Pressing it enlarges it;
	 * releasing it deals it with moveBriscolaCard and removes it from the HUD. Presses are ignored
	 * while the HUD is hidden, so the pile does nothing during pause and after the game ends.
	 */
	private SpriteCard addBriscolaCard(BriscolaCard briscolaCard, int pX, int pY){
		
		Scene scene = this.gameHUD;
		SpriteCard sprite = new SpriteCard(pX, pY, mBriscolaCardTotextureRegionMap.get(briscolaCard), getVertexBufferObjectManager()) {
        	
        	@Override
			public void moveCard(int evt){

	        	// HUD visibility doubles as the pause flag: the HUD is hidden during the pause
	        	// menu and the finish screen.
	        	if(MainActivity.this.camera.getHUD().isVisible()){

		            switch (evt) {
	                // resetScaleCenter puts the scale center back in the middle before enlarging.
	                case TouchEvent.ACTION_DOWN:
	                	
	        			this.resetScaleCenter();
		                this.setScale(cardScaleHover);
		                mGrabbed = true;
		                
	                	break;
					case TouchEvent.ACTION_UP:
						if(mGrabbed){
				        	// The check skips cards that are already stack tops, for example a
				        	// card the player dealt by hand before the auto-deal timer reached it.
				        	if(mStackTopCards.indexOf(briscolaCard) < 0) {

						    	moveBriscolaCard(briscolaCard);
						    	mTurnCard.play();
						    	// The HUD sprite is discarded; the card now lives on as the new
						    	// sprite made by moveBriscolaCard.
						    	scene.unregisterTouchArea(this);
						    	scene.detachChild(this);

					        }
							
					        mGrabbed = false;
				            this.setScale(cardScaleBase);
				            System.gc();
						            
						}
						
			            break;
			            
					// A touch that leaves the card cancels the press without dealing.
					case TouchEvent.ACTION_OUTSIDE:
			            mGrabbed = false;
			            this.setScale(cardScaleBase);
			            break;
			            
					default:
						break;
					}
				
	        	}
	        	
				return;

	        }

        };
        
        scene.attachChild(sprite);
        scene.registerTouchArea(sprite);
        
        sprite.setScale(cardScaleBase);
        // The quarter-size shift puts the visible half-scale card at (pX, pY).
        sprite.setPosition(sprite.getX() - sprite.getWidthScaled()*cardScaleBase, sprite.getY() - sprite.getHeightScaled()*cardScaleBase);

        return sprite;
	}
	
	/**
	 * Builds the title screen and creates the menus and sub-scenes reached from it. It must run
	 * after loadResources, because the help scene uses card regions and fonts. It also assigns
	 * mainScene itself.
	 */
	protected Scene createMainScene() {

    	mainScene = new Scene();
    	mainScene.setBackground(new Background(0.09804f, 0.6274f, 0.8784f));
		float beardScale = 0.8f;
		float beardPositionXFactor = 0.03f;
		float beardOldPositionXFactor = 0.98f;
		
	    // Large and extra-large screens draw the two figures at full scale and nearer the middle.
	    if(getScreenSize() > 2){
	    	beardScale = 1.0f;
	    	beardPositionXFactor = 0.08f;
	    	beardOldPositionXFactor = 0.95f;
	    }

	    
	    final Sprite beard = new Sprite(0, 0, this.beardTextureRegion, this.mEngine.getVertexBufferObjectManager());
    	// Positions are fractions of the free space (camera size minus sprite size), so the
    	// figures stay near the left and right edges on any camera size.
    	beard.setPosition((camera.getWidth()-beard.getWidth())*beardPositionXFactor, (camera.getHeight()-beard.getHeight())*0.6f);
    	beard.setRotation(-20);
    	beard.setScale(beardScale);
        mainScene.attachChild(beard);
        beard.setY(beard.getY()+40f);
       
        final Sprite beard1 = new Sprite(0, 0, this.beard1TextureRegion, this.mEngine.getVertexBufferObjectManager());
        beard1.setPosition((camera.getWidth()-beard1.getWidth())*beardOldPositionXFactor, (camera.getHeight()-beard1.getHeight())*0.6f);
        beard1.setRotation(20);
        beard1.setScale(beardScale);
        mainScene.attachChild(beard1);
        beard1.setY(beard1.getY()+40f);

        //TITLE
        final Text mTitleText = new Text(0, 0, this.mFont3, this.getResources().getString(R.string.app_name), 
        		new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());

        mTitleText.setPosition((camera.getWidth()-mTitleText.getWidth())*0.5f, (camera.getHeight() - mTitleText.getHeight())*0.01f);
        mainScene.attachChild(mTitleText);
        
        //SUBTITLE
        final Text mSubTitleText = new Text(0, 0, this.mFont, this.getResources().getString(R.string.app_name_subtitle), 
        		new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
        
        // Aligns the subtitle's right edge with the title's right edge, just below the title.
        mSubTitleText.setPosition( mTitleText.getX() + mTitleText.getWidth()-mSubTitleText.getWidth(), (mTitleText.getY() + mTitleText.getHeight()) * .80f);
        mainScene.attachChild(mSubTitleText);
        
        //MAIN MENU
        mainMenuScene = createMainMenuScene();
        
        //OPTIONS MENU
        optionsMenuScene = createOptionsMenuScene();

        //OPTIONS DECK
        optionsDeckScene = createOptionsDeckScene();

        //HELP
        helpScene = createHelpScene();
        
        //QUIT MENU
        quitMenuScene = createQuitMenuScene();

        return this.mainScene;
    }
    
	/**
	 * Starts a new game. It discards the old game scenes, builds a fresh HUD and pause menu, and
	 * shuffles a new deck into mDeck. It then stacks every card on the HUD pile, resets hints, and
	 * registers a timer that deals the first three cards automatically.
	 */
	protected Scene createGameScene() {

		// The old game, pause and finish scenes are detached, and the old background's texture
		// unloaded, so that a new game never keeps sprites, handlers or textures from the last one.
		if(gameScene != null){
			((RepeatingSpriteBackground) gameScene.getBackground()).getBitmapTextureAtlas().unload();
			gameScene.detachChildren();
			gameScene.detachSelf();
		}
		
		if(gameMenuScene != null){
			gameMenuScene.detachChildren();
			gameMenuScene.detachSelf();
		}

    	if(gameFinishScene != null){
	    	gameFinishScene.detachChildren();
	    	gameFinishScene.detachSelf();
    	}
    	
	    gameScene = new Scene();
	    // Touches go to the front-most entity first, so the card drawn on top of an overlap gets
	    // the press.
	    gameScene.setOnAreaTouchTraversalFrontToBack();
	    
	    // The HUD must exist before the deck-count and hint texts are set below.
	    gameHUD = createGameHUD();
		camera.setHUD(gameHUD);
		
		//Game Pause Menu
	    gameMenuScene = createGameMenuScene();
		
		//Create new deck & reset stacks
	    List<BriscolaCard> deck = Arrays.asList(BriscolaCard.values());

	    mShuffleCard.play();

	    // Collections.shuffle only swaps elements, so it works on the fixed-size list returned by
	    // Arrays.asList.
	    Collections.shuffle(deck);
                
	    if(mBriscolaDeckStack != null)
	    	mBriscolaDeckStack.clear();
	    
	    if(mStackTopCards != null)
	    	mStackTopCards.clear();
	    
	    mBriscolaDeckStack = new ArrayList<List<BriscolaDeck>>();
	    mStackTopCards = new ArrayList<BriscolaCard>();
		// mDeck is a resizable copy because dealing removes cards from it.
		mDeck = new ArrayList<BriscolaCard>();
        mDeck.addAll(deck);
        
		    
		//Create cards array, keeping the last three to be dealt automatically
		int i = 0;
		List<SpriteCard> spcard = new ArrayList<SpriteCard>();
		// Cards from index k on (the last three) are the ones dealt automatically.
		int k = deck.size() - 3 ;
	    
		//NORMAL DECK
		for(BriscolaCard c : deck){    
			
			// Each group of four cards shifts one unit up and left, building a visible pile: card
			// 8, for example, sits at offset 2.
			int j = i / 4;
		    // Later cards are attached later and so draw on top; the last card in shuffled order
		    // is the top of the pile.
		    SpriteCard currentCard = addBriscolaCard(c, CAMERA_WIDTH - cardAreaSpaceLeft - j, CAMERA_HEIGHT - rowHeight - j); //offset
			if(i >= k) spcard.add(currentCard);
			i += 1;

		}
		
		// Reversed so the top card of the pile is dealt first.
		Collections.reverse(spcard);
		
		mDeckCount = mDeck.size();
        mDeckCountText.setText( String.format("%02d", mDeckCount));
        
        // Hints and their counter reset to defaultHintCount for each game.
        mHintCount = defaultHintCount;
        mHintCountText.setText( String.format("%01d", mHintCount));
        
        //Create hint card
        hintCard = new Sprite(0, 0, this.mHintCardTextureRegion, getVertexBufferObjectManager());
        // The hint marker starts hidden. showHint shows it, and a successful merge hides it.
        hintCard.setVisible(false);
	    hintCard.setZIndex(ZINDEX_OVERLAY);
	    gameScene.attachChild(hintCard);
		// This solid colour is replaced three lines below by the tiled background.
		this.gameScene.setBackground(new Background(0.223529f, 0.858823f, 0.266666f));
		this.gameScene.setTouchAreaBindingOnActionDownEnabled(true);
		
	    // Tiles the background image across the camera area; each game gets its own instance.
	    final RepeatingSpriteBackground mBackground = new RepeatingSpriteBackground(camera.getWidth(), camera.getHeight(), getTextureManager(), this.mGameBackgroundBitmapTexture, getVertexBufferObjectManager());
	    this.gameScene.setBackground(mBackground);

	    // Deal timer. It fires every 0.15 s but counts 0.1 per tick, so its thresholds are in
	    // ticks rather than seconds. Cards are dealt once elapsed passes 0.5, then 0.8, then 1.1,
	    // each by simulating a press and release on the pile card. The handler removes itself
	    // after the third deal, and it counts only while currentScene is GAME.
	    gameScene.registerUpdateHandler(new TimerHandler(0.15f, true, new ITimerCallback() {
			float elapsed = 0f;
			int i = 0;
			float start = 0.2f;
			float step = 0.3f;
			float next = start + step;
	        @Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
	    		if(currentScene == SceneType.GAME){
	    			elapsed += 0.1f;
	    			
	    			if(elapsed > next){
	    				spcard.get(i).moveCard(TouchEvent.ACTION_DOWN);
	    				spcard.get(i).moveCard(TouchEvent.ACTION_UP);
	    				i += 1;
	    				// The next threshold is start + step × (i + 1): 0.8 after the first deal,
	    				// 1.1 after the second.
	    				next = start + (step * (i+1));
	    			}
	    			
	    			// The check runs on the same tick that dealt the third card, so no index past
	    			// 2 is ever read.
	    			if (i == 3)
	    				gameScene.unregisterUpdateHandler(pTimerHandler);
	    		}
	    	}
	    }));
	    
	    gameScene.sortChildren();
		
		return this.gameScene;
	
	}
	
	/**
	 * Resets the per-game counters and scores and detaches any previous HUD before building the
	 * new one. The new HUD has a translucent top bar and right column, pause, hint and two scroll
	 * buttons, deck and hint counters, score and time texts, and a one-second clock.
	 */
	protected HUD createGameHUD() {
		
		mSecondElapsed = 0;
		mDeckCount = 0;
		
		// Every ScoreType starts at 0, so addGameScore can add to any of them.
		mScore = new HashMap<ScoreType, Integer>();
		for(ScoreType t : ScoreType.values()){
			mScore.put(t, 0);
		}
		
	    if(gameHUD != null){
	    	gameHUD.detachChildren();
	    	gameHUD.detachSelf();
    	}
	    
	    final HUD gHUD = new HUD();
		gHUD.setOnAreaTouchTraversalFrontToBack();
		
		// The top bar spans the play area's width; the right column spans the full height.
		final Rectangle rectTop = new Rectangle(0, 0, (CAMERA_WIDTH - cardAreaSpaceLeft), cardAreaSpaceTop, this.getVertexBufferObjectManager());
		rectTop.setColor(0.09804f, 0.6274f, 0.8784f);
		rectTop.setAlpha(0.8f);
		gHUD.attachChild(rectTop);
		
		final Line lineTop = new Line(0, cardAreaSpaceTop, (CAMERA_WIDTH - cardAreaSpaceLeft), cardAreaSpaceTop, 1f, this.getVertexBufferObjectManager());
		lineTop.setColor(0, 0, 0);
		lineTop.setAlpha(0.8f);
		gHUD.attachChild(lineTop);
			
		final Rectangle rectRight = new Rectangle((CAMERA_WIDTH - cardAreaSpaceLeft), 0, cardAreaSpaceLeft, CAMERA_HEIGHT, this.getVertexBufferObjectManager());
		rectRight.setColor(0.09804f, 0.6274f, 0.8784f);
		rectRight.setAlpha(0.8f);
		gHUD.attachChild(rectRight);
		
		final Line lineRight = new Line((CAMERA_WIDTH - cardAreaSpaceLeft), cardAreaSpaceTop, (CAMERA_WIDTH - cardAreaSpaceLeft), CAMERA_HEIGHT, 1f, this.getVertexBufferObjectManager());
		lineRight.setColor(0, 0, 0);
		lineRight.setAlpha(0.8f);
		gHUD.attachChild(lineRight);
		
		// The HUD buttons share one pattern. The pressed state is read before calling super, which
		// updates the state for this event, so result is true only for a release that ends a
		// press. Each button also requires the HUD to be visible.
		final Sprite pauseButton = new ButtonSprite(0, 0, this.mPauseTextureRegion, this.getVertexBufferObjectManager()){
		
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				boolean result = false;
				
				if (pSceneTouchEvent.isActionUp() && this.getState() == State.PRESSED){
		           result = true;
		         }

				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		         
		         // Same pause steps as the back key in GAME.
		         if(result && MainActivity.this.camera.getHUD().isVisible()){
		    		  gameMenuScene.reset();
		    		  gameScene.setChildScene(gameMenuScene, false, true, true);
		    		  if(camera.getHUD()!=null) camera.getHUD().setVisible(false);
		    		  currentScene = SceneType.GAME_MENU;
		         }

		         return true;
		   	} 
		};
		
		// Centers the button in the right column: x = CAMERA_WIDTH − w − (94 − w) / 2.
		pauseButton.setPosition(CAMERA_WIDTH - pauseButton.getWidth() - ((cardAreaSpaceLeft-pauseButton.getWidth())/2), 10);
		gHUD.registerTouchArea(pauseButton);
		gHUD.attachChild(pauseButton);
		
		final Sprite hintButton = new ButtonSprite(0, 0, this.mHintTextureRegion, this.getVertexBufferObjectManager()){
		
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				boolean result = false;
				
				if (pSceneTouchEvent.isActionUp() && this.getState() == State.PRESSED){
		           result = true;
		         }

				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		         
		         if(result && MainActivity.this.camera.getHUD().isVisible()){

		        	 showHint();
		         }

		         return true;
		   	} 
		};
		
		hintButton.setPosition(CAMERA_WIDTH - hintButton.getWidth() - ((cardAreaSpaceLeft-hintButton.getWidth())/2), pauseButton.getY() + pauseButton.getWidth() + 10);
		gHUD.registerTouchArea(hintButton);
		gHUD.attachChild(hintButton);

		//DECK COUNT
		String text = "00";

        // Character capacity of two, enough for the %02d deck count.
        mDeckCountText = new Text(0, 0, this.mFont, text, text.length(), this.getVertexBufferObjectManager());
        // Sits just above the pile, which starts rowHeight above the bottom edge.
        mDeckCountText.setPosition(CAMERA_WIDTH-2 - mDeckCountText.getWidth()-((cardAreaSpaceLeft - mDeckCountText.getWidth())/2), camera.getHeight()-mDeckCountText.getHeight() - rowHeight - 10);
		gHUD.attachChild(mDeckCountText);
			
		final Sprite arrowDownButton = new ButtonSprite(0, 0, this.mArrowDownTextureRegion, this.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				boolean result = false;
				
				if (pSceneTouchEvent.isActionUp() && this.getState() == State.PRESSED){
		           result = true;
		         }

				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

		         if(result && MainActivity.this.camera.getHUD().isVisible()){

		        	 cameraDown();
		        	 
		         }
		         
		         return true;
		   	} 
		};
		
		// The down arrow sits above the deck counter, and the up arrow goes above it.
		arrowDownButton.setPosition(CAMERA_WIDTH - arrowDownButton.getWidth() - ((cardAreaSpaceLeft-arrowDownButton.getWidth())/2), mDeckCountText.getY() - mDeckCountText.getHeight() - 40);
		gHUD.registerTouchArea(arrowDownButton);
		gHUD.attachChild(arrowDownButton);
			
		final Sprite arrowUpButton = new ButtonSprite(0, 0, this.mArrowUpTextureRegion, this.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				boolean result = false;
				
				if (pSceneTouchEvent.isActionUp() && this.getState() == State.PRESSED){
		           result = true;
		         }

				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
		         if(result && MainActivity.this.camera.getHUD().isVisible()){
		        	 
		        	 cameraUp();
		      }
		         
		      return true;
		   	} 
		};
		
		arrowUpButton.setPosition(CAMERA_WIDTH - arrowUpButton.getWidth() - ((cardAreaSpaceLeft-arrowUpButton.getWidth())/2), arrowDownButton.getY() - arrowDownButton.getHeight() - 20);
		gHUD.registerTouchArea(arrowUpButton);
		gHUD.attachChild(arrowUpButton);

        // The character capacity is the label plus eight characters, enough for the padded score
        // and a sign.
        mScoreText = new Text(0, 0, this.mFont, this.getResources().getString(R.string.game_score_label) + " " + String.format(mScoreTextPadding, 0), (getResources().getString(R.string.game_score_label) + " XXXXXXXX").length(), this.getVertexBufferObjectManager());
        mScoreText.setPosition(20, (cardAreaSpaceTop-mScoreText.getHeight())/2);
		
        text = getResources().getString(R.string.game_time_label) + " 00:00";
        // The capacity fits the label and mm:ss.
        mTimeText = new Text(0, 0, this.mFont, this.getResources().getString(R.string.game_time_label) + " " + "00:00", text.length(), this.getVertexBufferObjectManager());
        mTimeText.setPosition(CAMERA_WIDTH - cardAreaSpaceLeft -  mTimeText.getWidth() - 10, (cardAreaSpaceTop-mTimeText.getHeight())/2);
		
		text = "0";
        mHintCountText = new Text(0, 0, this.mFont, text, text.length(), this.getVertexBufferObjectManager());
		// The hint count is centered over the play area, with its icon drawn at half scale to its
		// left.
		mHintCountText.setPosition((CAMERA_WIDTH - cardAreaSpaceLeft - mHintCountText.getWidth())/2, (cardAreaSpaceTop-mTimeText.getHeight())/2);
		
        final Sprite hintIcon = new Sprite(0, 0, this.mHintTextureRegion, getVertexBufferObjectManager());
        hintIcon.setPosition(mHintCountText.getX() - hintIcon.getWidth() - 2, (cardAreaSpaceTop - hintIcon.getHeight())/2);
        hintIcon.setScale(0.5f);
		
		gHUD.attachChild(mScoreText);
		gHUD.attachChild(mTimeText);
		gHUD.attachChild(mHintCountText);
		gHUD.attachChild(hintIcon);
		
		// Clock that ticks once per second, only in GAME, so paused or finished games stop
		// counting. 125 s shows as 02:05.
		gHUD.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {
	        @Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
	    		if(currentScene == SceneType.GAME){
	    			mSecondElapsed +=1;
	        		//Elaping Time
			        int seconds = mSecondElapsed % 60;
			        int minutes = mSecondElapsed / 60;
			        mTimeText.setText(getResources().getString(R.string.game_time_label) + " " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
	    		}
			}
	    }));

	    // A touch that starts on a HUD button stays bound to it, so the release is delivered to
	    // that button even if the finger slides off.
	    gHUD.setTouchAreaBindingOnActionDownEnabled(true);
		
		return gHUD;
	}

	/**
	 * Centers the splash art on a black scene.
	 */
	private void initSplashScene() {
		this.splashScene = new Scene();
		this.splashScene.setBackground(new Background(0, 0, 0));

		this.splash = new Sprite(0, 0, this.splashTextureRegion, this.mEngine.getVertexBufferObjectManager()) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                    super.preDraw(pGLState, pCamera);
                    // Enables GL dithering before this sprite draws.
                    pGLState.enableDither();
            }
        };

        this.splash.setPosition((CAMERA_WIDTH - this.splash.getWidth()) * 0.5f, (CAMERA_HEIGHT - this.splash.getHeight()) * 0.5f);
        this.splashScene.attachChild(splash);
	}

	/**
	 * Builds the overlay shown at game end from mFinishMessage and mScore; checkGameStatus fills
	 * both before calling it. Rows are placed at fractions of the free height. On a loss, the
	 * missing bonus row is closed up by moving the total midway between rows five and six (0.735).
	 */
	protected Scene createGameFinishScene() {


		this.gameFinishScene = new Scene();

		// A translucent cover the size of the camera.
		final Rectangle rect = new Rectangle(0, 0, (CAMERA_WIDTH), CAMERA_HEIGHT, this.getVertexBufferObjectManager());
		rect.setColor(0.09804f, 0.6274f, 0.8784f);
		rect.setAlpha(0.8f);
		
        // Wraps the message by words within the camera width minus 20.
        final Text resultText = new Text(0, 0, this.mFont2, mFinishMessage, new TextOptions(AutoWrap.WORDS,(CAMERA_WIDTH - 20),HorizontalAlign.CENTER),this.getVertexBufferObjectManager());
        resultText.setPosition((camera.getWidth()-resultText.getWidth())*0.5f, (camera.getHeight()-resultText.getHeight())*0.05f);
        
        final float column_one = camera.getWidth()*0.3f;
        final float column_two = camera.getWidth()*0.6f;
        final float row_one = 0.25f;
        final float row_two = 0.35f;
        final float row_three = 0.45f;
        final float row_four = 0.55f;
        final float row_five = 0.67f;
        final float row_six = 0.80f;
		String scoreMessage = "";
		
		scoreMessage = this.getResources().getString(R.string.game_move_score_label);
		final Text moveScoreLabelText = new Text(0, 0, this.mFont, scoreMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		scoreMessage = String.format(mFinalScoreTextPadding, mScore.get(ScoreType.SCORE_MOVE));
		final Text moveScoreText = new Text(0, 0, this.mFont, scoreMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());

		scoreMessage = this.getResources().getString(R.string.game_time_score_label);
		final Text timeScoreLabelText = new Text(0, 0, this.mFont, scoreMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		scoreMessage = String.format(mFinalScoreTextPadding, mScore.get(ScoreType.SCORE_TIME));
		final Text timeScoreText = new Text(0, 0, this.mFont, scoreMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());

		scoreMessage = this.getResources().getString(R.string.game_stack_score_label);
		final Text stackScoreLabelText = new Text(0, 0, this.mFont, scoreMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		scoreMessage = String.format(mFinalScoreTextPadding, mScore.get(ScoreType.SCORE_STACK_NUMBER));
		final Text stackScoreText = new Text(0, 0, this.mFont, scoreMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());

		scoreMessage = this.getResources().getString(R.string.game_penality_score_label);
		final Text penalityScoreLabelText = new Text(0, 0, this.mFont, scoreMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		scoreMessage = String.format(mFinalScoreTextPadding, mScore.get(ScoreType.SCORE_PENALITY));
		final Text penalityScoreText = new Text(0, 0, this.mFont, scoreMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());

		// The total is padded with mScoreTextPadding and printed in the larger font.
		scoreMessage = this.getResources().getString(R.string.game_total_score_label) + " " + String.format(mScoreTextPadding, mScore.get(ScoreType.SCORE_TOTAL));
		final Text totalScoreText = new Text(0, 0, this.mFont2, scoreMessage, new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());

		moveScoreLabelText.setPosition(column_one, (camera.getHeight()-moveScoreLabelText.getHeight())*row_one);
		moveScoreText.setPosition(column_two, (camera.getHeight()-moveScoreText.getHeight())*row_one);
		timeScoreLabelText.setPosition(column_one, (camera.getHeight()-timeScoreLabelText.getHeight())*row_two);
		timeScoreText.setPosition(column_two, (camera.getHeight()-timeScoreText.getHeight())*row_two);
		stackScoreLabelText.setPosition(column_one, (camera.getHeight()-stackScoreLabelText.getHeight())*row_three);
		stackScoreText.setPosition(column_two, (camera.getHeight()-stackScoreText.getHeight())*row_three);
		penalityScoreLabelText.setPosition(column_one, (camera.getHeight()-penalityScoreLabelText.getHeight())*row_four);
		penalityScoreText.setPosition(column_two, (camera.getHeight()-penalityScoreText.getHeight())*row_four);
		totalScoreText.setPosition((camera.getWidth()-totalScoreText.getWidth())*0.5f, (camera.getHeight()-totalScoreText.getHeight())*row_six);
		
		gameFinishScene.attachChild(rect);
		
		int[] backBoxCoord = new int[4];
		backBoxCoord[0] = (int) resultText.getX();
		backBoxCoord[1] = (int) resultText.getY();
		backBoxCoord[2] = (int) (resultText.getX()+resultText.getWidth());
		backBoxCoord[3] = (int) (resultText.getY()+resultText.getHeight());
		
		// Frames the result message. The box is created before the texts are attached, so the
		// texts draw over it.
		this.createBackBox(this.gameFinishScene, backBoxCoord, 2, 2, new Color(0.207843f, 0.988235f, 0.325490f), new Color(0.30196f, 0.30196f, 0.30196f));
		  
		gameFinishScene.attachChild(resultText);
		gameFinishScene.attachChild(moveScoreLabelText);
		gameFinishScene.attachChild(moveScoreText);
		gameFinishScene.attachChild(timeScoreLabelText);
		gameFinishScene.attachChild(timeScoreText);
		gameFinishScene.attachChild(stackScoreLabelText);
		gameFinishScene.attachChild(stackScoreText);
		gameFinishScene.attachChild(penalityScoreLabelText);
		gameFinishScene.attachChild(penalityScoreText);
		gameFinishScene.attachChild(totalScoreText);

		// The bonus row appears only on a win.
		if(gameStatus == GameStatus.WIN){
			
			scoreMessage = this.getResources().getString(R.string.game_bonus_score_label) + " " + String.format(mFinalScoreTextPadding, mScore.get(ScoreType.SCORE_GAME_COMPLETED));
			final Text bonusScoreText = new Text(0, 0, this.mFont2, scoreMessage, new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
			bonusScoreText.setPosition((camera.getWidth()-bonusScoreText.getWidth())*0.5f, (camera.getHeight()-bonusScoreText.getHeight())*row_five);
			
			gameFinishScene.attachChild(bonusScoreText);
		}else{
			totalScoreText.setPosition((camera.getWidth()-totalScoreText.getWidth())*0.5f, (camera.getHeight()-totalScoreText.getHeight())*( ( ( row_six - row_five ) / 2 ) + row_five ) );
		}

		
		
		// The finish menu is rebuilt along with the scene; checkGameStatus attaches it as this
		// scene's child.
		gameFinishMenuScene = createGameFinishMenuScene();
		// With the scene background disabled, the game shows through the translucent cover.
		this.gameFinishScene.setBackgroundEnabled(false);
		
		this.gameFinishScene.setTouchAreaBindingOnActionDownEnabled(true);

		return this.gameFinishScene;
	}
	
	/**
	 * Builds the statistics screen from the stored totals each time it opens. Best time is printed
	 * as mm:ss, so 0 (no game yet) shows as 00:00.
	 */
	protected Scene createGameStatisticScene(){  
		
		gameStatisticScene = new Scene();
		gameStatisticScene.setBackground(new Background(0.09804f, 0.6274f, 0.8784f));

		SharedPreferences prefs = getSharedPreferences(STATS_FILENAME, MODE_PRIVATE);
		int prefs_gamePlayed = prefs.getInt("gamePlayed", 0);
		int prefs_gameCompleted = prefs.getInt("gameCompleted", 0);
		int prefs_gameBestTime = prefs.getInt("gameBestTime", 0);
		int prefs_gameBestScore = prefs.getInt("gameBestScore", 0);

        int seconds = prefs_gameBestTime % 60;
        int minutes = prefs_gameBestTime / 60;
		
		float column_one = camera.getWidth()*0.25f;
        float column_two = camera.getWidth()*0.65f;
        float row_one = 0.4f;
        float row_two = 0.5f;
        float row_three = 0.6f;
        float row_four = 0.7f;

		final Text titleText = new Text(0, 0, this.mFont3, this.getResources().getString(R.string.menu_statistics), new TextOptions(AutoWrap.WORDS,(CAMERA_WIDTH - 20),HorizontalAlign.CENTER),this.getVertexBufferObjectManager());
		titleText.setPosition((camera.getWidth()-titleText.getWidth())*0.5f, (camera.getHeight()-titleText.getHeight())*0.05f);
		
		final Line lineTop = new Line(cardAreaSpaceLeft, titleText.getY()+titleText.getHeight(), (CAMERA_WIDTH - cardAreaSpaceLeft), titleText.getY()+titleText.getHeight(), 1f, this.getVertexBufferObjectManager());
		lineTop.setColor(0, 0, 0);
		lineTop.setAlpha(0.8f);

        String statMessage = this.getResources().getString(R.string.statistic_game_played_label);
		final Text gamePlayedLabelText = new Text(0, 0, this.mFont, statMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		statMessage = String.valueOf(prefs_gamePlayed);
		final Text gamePlayedText = new Text(0, 0, this.mFont, statMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());

        statMessage = this.getResources().getString(R.string.statistic_game_completed_label);
		final Text gameCompletedLabelText = new Text(0, 0, this.mFont, statMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		statMessage = String.valueOf(prefs_gameCompleted);
		final Text gameCompletedText = new Text(0, 0, this.mFont, statMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());

		statMessage = this.getResources().getString(R.string.statistic_game_best_time_label);
		final Text bestTimeLabelText = new Text(0, 0, this.mFont, statMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		statMessage = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
		final Text bestTimeText = new Text(0, 0, this.mFont, statMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		 
		statMessage = this.getResources().getString(R.string.statistic_game_best_score_label);
		final Text gameBestScoreLabelText = new Text(0, 0, this.mFont, statMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
		statMessage = String.format(mFinalScoreTextPadding, prefs_gameBestScore);
		final Text gameBestScoreText = new Text(0, 0, this.mFont, statMessage, new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());

		gamePlayedLabelText.setPosition(column_one, (camera.getHeight()-gamePlayedLabelText.getHeight())*row_one);
		gamePlayedText.setPosition(column_two, (camera.getHeight()-gamePlayedText.getHeight())*row_one);
		gameCompletedLabelText.setPosition(column_one, (camera.getHeight()-gameCompletedLabelText.getHeight())*row_two);
		gameCompletedText.setPosition(column_two, (camera.getHeight()-gameCompletedText.getHeight())*row_two);
		bestTimeLabelText.setPosition(column_one, (camera.getHeight()-bestTimeLabelText.getHeight())*row_three);
		bestTimeText.setPosition(column_two, (camera.getHeight()-bestTimeText.getHeight())*row_three);
		gameBestScoreLabelText.setPosition(column_one, (camera.getHeight()-gameBestScoreLabelText.getHeight())*row_four);
		gameBestScoreText.setPosition(column_two, (camera.getHeight()-gameBestScoreText.getHeight())*row_four);

		// The frame spans from the first label's top-left corner to the last value's bottom-right
		// corner.
		int[] backBoxCoord = new int[4];
		backBoxCoord[0] = (int) gamePlayedLabelText.getX();
		backBoxCoord[1] = (int) gamePlayedLabelText.getY();
		backBoxCoord[2] = (int) (gameBestScoreText.getX()+gameBestScoreText.getWidth());
		backBoxCoord[3] = (int) (gameBestScoreText.getY()+gameBestScoreText.getHeight());
		
		this.createBackBox(this.gameStatisticScene, backBoxCoord, 2, 8, new Color(0.509803f, 0.8f, 0.980392f), Color.BLACK);
		
		this.gameStatisticScene.attachChild(titleText);
		this.gameStatisticScene.attachChild(lineTop);
		this.gameStatisticScene.attachChild(gamePlayedLabelText);
		this.gameStatisticScene.attachChild(gamePlayedText);
		this.gameStatisticScene.attachChild(gameCompletedLabelText);
		this.gameStatisticScene.attachChild(gameCompletedText);
		this.gameStatisticScene.attachChild(bestTimeLabelText);
		this.gameStatisticScene.attachChild(bestTimeText);
		this.gameStatisticScene.attachChild(gameBestScoreLabelText);
		this.gameStatisticScene.attachChild(gameBestScoreText);
		
		gameStatisticMenuScene = createGameStatisticMenuScene();
		this.gameStatisticScene.setBackgroundEnabled(true);

		this.gameStatisticScene.setTouchAreaBindingOnActionDownEnabled(true);

		return this.gameStatisticScene;
	
	}  

	/**
	 * First help page: a title, a subtitle and two example rows of three cards, numbered 1–3, with
	 * the outer pair of each row marked by the hint overlay. Page two and this page's menu are
	 * built before the frame, because the frame's bottom edge is measured from the menu item's
	 * position.
	 */
	protected Scene createHelpScene(){  
		
		helpScene = new Scene();
		helpScene.setBackground(new Background(0.09804f, 0.6274f, 0.8784f));

		helpScene2 = createHelp2Scene();

		final Text titleText = new Text(0, 0, this.mFont5, this.getResources().getString(R.string.menu_help_title), new TextOptions(AutoWrap.WORDS,(CAMERA_WIDTH - 50),HorizontalAlign.CENTER),this.getVertexBufferObjectManager());
		titleText.setPosition((camera.getWidth()-titleText.getWidth())*0.5f, (camera.getHeight()-titleText.getHeight())*0.05f);
		
		final Line lineTop = new Line(cardAreaSpaceLeft, titleText.getY()+titleText.getHeight(), (CAMERA_WIDTH - cardAreaSpaceLeft), titleText.getY()+titleText.getHeight(), 1f, this.getVertexBufferObjectManager());
		lineTop.setColor(0, 0, 0);
		lineTop.setAlpha(0.8f);
		
		float scale = cardScaleBase;
		float cardMargin = 10.0f;

		Font subTitleFont = this.mFont6;
		
	    // Large screens get the bigger font and wider gaps between cards.
	    if(getScreenSize() > 2){
	    	subTitleFont = this.mFont;
		    cardMargin = 20.0f;
	    }
		
        final Text subtitleText = new Text(0, 0, subTitleFont, this.getResources().getString(R.string.menu_help_subtitle), new TextOptions(AutoWrap.WORDS,(CAMERA_WIDTH - 75),HorizontalAlign.LEFT),this.getVertexBufferObjectManager());
        subtitleText.setPosition((camera.getWidth()-subtitleText.getWidth())*0.5f, lineTop.getY1() + 30);
		
		//MENU
		helpMenuScene = createHelpMenuScene();
		
		int[] backBoxCoord = new int[4];
		backBoxCoord[0] = 40;
		backBoxCoord[1] = (int) subtitleText.getY() + 10;
		backBoxCoord[2] = (int) (camera.getWidth()-40);
		// The bottom edge stops 30 units above the Next item, which createHelpMenuScene has
		// already positioned.
		backBoxCoord[3] = (int) (helpMenuScene.getChildByIndex(0).getY() - 30 );
		
		this.createBackBox(this.helpScene, backBoxCoord, 2, 4, new Color(0.509803f, 0.8f, 0.980392f), new Color(0.30196f, 0.30196f, 0.30196f));
		  
		this.helpScene.attachChild(titleText);
		this.helpScene.attachChild(lineTop);
		this.helpScene.attachChild(subtitleText);
		
		float xc, yc;
		xc = subtitleText.getX();
		yc = ( subtitleText.getY() + subtitleText.getHeight() + 10 ) * 0.95f;

		// The example cards use the current deck's regions, so the help follows the selected deck.
		final Sprite card1 = new Sprite(xc, yc, this.mBriscolaCardTotextureRegionMap.get(BriscolaCard.CLUB_HORSE) , this.getVertexBufferObjectManager());
		// Scaling from the top-left corner keeps the card's position at its visible corner, so
		// help screens need no quarter-size shift.
		card1.setScaleCenter(0, 0);
		card1.setScale(scale);
		// The first card's x is (width − 6 card widths − 8 margins) / 2. Its y centers the row
		// between the subtitle and the frame's bottom edge.
		xc = ( ( CAMERA_WIDTH - ( card1.getWidthScaled() * 6 ) - (  8 * cardMargin ) ) / 2 );
		yc = card1.getY() + ( ( backBoxCoord[3] - card1.getY() - card1.getHeightScaled() ) / 2 );
		card1.setPosition(xc, yc);
		
        final Text numberCard1 = new Text(0, 0, this.mFont, "1", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
        numberCard1.setPosition(card1.getX() + ((card1.getWidthScaled()-numberCard1.getWidth())/2), card1.getY() + card1.getHeightScaled() + 5);

        // Hint overlays mark cards 1 and 3 of each example.
        final Sprite hintCard1 = new Sprite(card1.getX(), card1.getY(), this.mHintCardTextureRegion, this.getVertexBufferObjectManager());

		xc = card1.getX() + card1.getWidthScaled() + cardMargin;
		yc = card1.getY();
		final Sprite card2 = new Sprite(xc, yc, this.mBriscolaCardTotextureRegionMap.get(BriscolaCard.CUP_FOUR) , this.getVertexBufferObjectManager());
		card2.setScaleCenter(0, 0);
		card2.setScale(scale);

        final Text numberCard2 = new Text(0, 0, this.mFont, "2", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
        numberCard2.setPosition(card2.getX() + ((card2.getWidthScaled()-numberCard2.getWidth())/2), card2.getY() + card2.getHeightScaled() + 5);
		
		xc = card2.getX() + card2.getWidthScaled() + cardMargin;
		yc = card2.getY();
		final Sprite card3 = new Sprite(xc, yc, this.mBriscolaCardTotextureRegionMap.get(BriscolaCard.CLUB_SEVEN) , this.getVertexBufferObjectManager());
		card3.setScaleCenter(0, 0);
		card3.setScale(scale);
		
        final Text numberCard3 = new Text(0, 0, this.mFont, "3", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
        numberCard3.setPosition(card3.getX() + ((card3.getWidthScaled()-numberCard3.getWidth())/2), card3.getY() + card3.getHeightScaled() + 5);
        
        final Sprite hintCard3 = new Sprite(card3.getX(), card3.getY(), this.mHintCardTextureRegion, this.getVertexBufferObjectManager());

		
		/* 2nd Example */
		xc = card3.getX() + card3.getWidthScaled() + (8 * cardMargin);
		yc = card3.getY();
		// The second example starts 8 margins after the first row's last card.
		final Sprite card4 = new Sprite(xc, yc, this.mBriscolaCardTotextureRegionMap.get(BriscolaCard.SWORD_TWO) , this.getVertexBufferObjectManager());
		card4.setScaleCenter(0, 0);
		card4.setScale(scale);

        final Text numberCard4 = new Text(0, 0, this.mFont, "1", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
        numberCard4.setPosition(card4.getX() + ((card4.getWidthScaled()-numberCard4.getWidth())/2), card4.getY() + card4.getHeightScaled() + 5);

        final Sprite hintCard4 = new Sprite(card4.getX(), card4.getY(), this.mHintCardTextureRegion, this.getVertexBufferObjectManager());

		xc = card4.getX() + card4.getWidthScaled() + cardMargin;
		yc = card4.getY();
		final Sprite card5 = new Sprite(xc, yc, this.mBriscolaCardTotextureRegionMap.get(BriscolaCard.COIN_JACK) , this.getVertexBufferObjectManager());
		card5.setScaleCenter(0, 0);
		card5.setScale(scale);
		
        final Text numberCard5 = new Text(0, 0, this.mFont, "2", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
        numberCard5.setPosition(card5.getX() + ((card5.getWidthScaled()-numberCard5.getWidth())/2), card5.getY() + card5.getHeightScaled() + 5);

		xc = card5.getX() + card5.getWidthScaled() + cardMargin;
		yc = card5.getY();
		final Sprite card6 = new Sprite(xc, yc, this.mBriscolaCardTotextureRegionMap.get(BriscolaCard.CLUB_TWO) , this.getVertexBufferObjectManager());
		card6.setScaleCenter(0, 0);
		card6.setScale(scale);

        final Text numberCard6 = new Text(0, 0, this.mFont, "3", new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());
        numberCard6.setPosition(card6.getX() + ((card6.getWidthScaled()-numberCard6.getWidth())/2), card6.getY() + card6.getHeightScaled() + 5);

        final Sprite hintCard6 = new Sprite(card6.getX(), card6.getY(), this.mHintCardTextureRegion, this.getVertexBufferObjectManager());

        final Text es1 = new Text(0, 0, this.mFont, this.getResources().getString(R.string.menu_help_example_short), new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());

        // Each row's label is right-aligned 5 units before its first card and vertically centered
        // on it.
        es1.setPosition( card1.getX() - es1.getWidth() - 5, card1.getY() + ( ( card1.getHeightScaled() - es1.getHeight() ) / 2 ) );

        final Text es2 = new Text(0, 0, this.mFont, this.getResources().getString(R.string.menu_help_example_short), new TextOptions(HorizontalAlign.LEFT), this.getVertexBufferObjectManager());

        es2.setPosition( card4.getX() - es2.getWidth() - 5, card4.getY() + ( ( card4.getHeightScaled() - es2.getHeight() ) / 2 ) );
		
        helpScene.attachChild(es1);
        helpScene.attachChild(es2);
        helpScene.attachChild(card1);		
        helpScene.attachChild(card2);		
        helpScene.attachChild(card3);		
        helpScene.attachChild(card4);		
        helpScene.attachChild(card5);		
        helpScene.attachChild(card6);
        helpScene.attachChild(numberCard1);
        helpScene.attachChild(numberCard2);
        helpScene.attachChild(numberCard3);
        helpScene.attachChild(numberCard4);
        helpScene.attachChild(numberCard5);
        helpScene.attachChild(numberCard6);
        helpScene.attachChild(hintCard1);
        helpScene.attachChild(hintCard3);
        helpScene.attachChild(hintCard4);
        helpScene.attachChild(hintCard6);
        

		this.helpScene.setBackgroundEnabled(true);
		
		this.helpScene.setTouchAreaBindingOnActionDownEnabled(true);

		return this.helpScene;
	
	}
	
	/**
	 * Second help page: a shuffled pile of every card but one, offset every four cards like the
	 * game pile. The remaining card is shown alone to the pile's right, above an OK item.
	 */
	protected Scene createHelp2Scene(){  
		
		helpScene2 = new Scene();
		helpScene2.setBackground(new Background(0.09804f, 0.6274f, 0.8784f));

		final Text titleText = new Text(0, 0, this.mFont5, this.getResources().getString(R.string.menu_help_title2), new TextOptions(AutoWrap.WORDS,(CAMERA_WIDTH - 50),HorizontalAlign.CENTER),this.getVertexBufferObjectManager());
		titleText.setPosition((camera.getWidth()-titleText.getWidth())*0.5f, (camera.getHeight()-titleText.getHeight())*0.05f);
		
		final Line lineTop = new Line(cardAreaSpaceLeft, titleText.getY()+titleText.getHeight(), (CAMERA_WIDTH - cardAreaSpaceLeft), titleText.getY()+titleText.getHeight(), 1f, this.getVertexBufferObjectManager());
		lineTop.setColor(0, 0, 0);
		lineTop.setAlpha(0.8f);
		
		float scale = cardScaleBase;
		float cardMargin = 10.0f;

		Font subTitleFont = this.mFont6;
		
	    if(getScreenSize() > 2){
	    	subTitleFont = this.mFont;
		    cardMargin = 20.0f;
	    }
		
        final Text subtitleText = new Text(0, 0, subTitleFont, this.getResources().getString(R.string.menu_help_subtitle2), new TextOptions(AutoWrap.WORDS,(CAMERA_WIDTH - 75),HorizontalAlign.LEFT),this.getVertexBufferObjectManager());
        subtitleText.setPosition((camera.getWidth()-subtitleText.getWidth())*0.5f, lineTop.getY1() + 30);
		
		//MENU
		helpMenuScene2 = createHelp2MenuScene();
		
		int[] backBoxCoord = new int[4];
		backBoxCoord[0] = 40;
		backBoxCoord[1] = (int) subtitleText.getY() + 10;
		backBoxCoord[2] = (int) (camera.getWidth()-40);
		// As on page one, the frame ends 30 units above the menu item.
		backBoxCoord[3] = (int) (helpMenuScene2.getChildByIndex(0).getY() - 30 );
		
		this.createBackBox(this.helpScene2, backBoxCoord, 2, 4, new Color(0.509803f, 0.8f, 0.980392f), new Color(0.30196f, 0.30196f, 0.30196f));
		
		// Shuffled anew each time the help is built, so the lone card varies.
		List<BriscolaCard> deck = Arrays.asList(BriscolaCard.values());
	    Collections.shuffle(deck);

		BriscolaCard sc = null;
		float xcb, ycb;
		float xc, yc;
		
	    xcb = subtitleText.getX();
	    ycb = subtitleText.getY() + subtitleText.getHeight() - 40;

		int i = 0;
		for(BriscolaCard c : deck){
			// The last card in shuffled order is kept out of the pile and drawn on its own.
			if(i == deck.size() - 1 ){
				sc = c;
				break;
			}
			
			int j = i / 4;

			final Sprite card = new Sprite(xcb, ycb, this.mBriscolaCardTotextureRegionMap.get(c) , this.getVertexBufferObjectManager());
			card.setScaleCenter(0, 0);
			card.setScale(scale);
			// The pile's x leaves room for two cards and one margin centered on the screen; j
			// shifts every fourth card one unit up and left.
			xc = ( ( CAMERA_WIDTH - ( card.getWidthScaled() * 2 ) - (  1 * cardMargin ) ) / 2 ) - j;
			yc = card.getY() + ( ( backBoxCoord[3] - card.getY() - card.getHeightScaled() ) / 2 ) - j;
			card.setPosition(xc, yc);
			helpScene2.attachChild(card);
			
			i++;
		
		}
		
		final Sprite scard = new Sprite(xcb, ycb, this.mBriscolaCardTotextureRegionMap.get(sc) , this.getVertexBufferObjectManager());
		scard.setScaleCenter(0, 0);
		scard.setScale(scale);

		// The lone card's x is (width + one card width − 6 margins) / 2.
		xc = ( ( CAMERA_WIDTH + scard.getWidthScaled() - (  6 * cardMargin ) ) / 2 );
		yc = scard.getY() + ( ( backBoxCoord[3] - scard.getY() - scard.getHeightScaled() ) / 2 );
		scard.setPosition(xc, yc);
		helpScene2.attachChild(scard);

        final Text goodText = new Text(0, 0, this.mFont2, this.getResources().getString(R.string.menu_help_goodgame), new TextOptions(AutoWrap.WORDS,(CAMERA_WIDTH - 75),HorizontalAlign.CENTER),this.getVertexBufferObjectManager());
        goodText.setPosition((camera.getWidth()-goodText.getWidth())*0.5f, backBoxCoord[3] - goodText.getHeightScaled() + 10);
        
        helpScene2.attachChild(titleText);
        helpScene2.attachChild(lineTop);
        helpScene2.attachChild(subtitleText);
        helpScene2.attachChild(goodText);

		this.helpScene2.setBackgroundEnabled(true);
		
		this.helpScene2.setTouchAreaBindingOnActionDownEnabled(true);

		return this.helpScene2;
	
	}
	
	/**
	 * Deck-selection screen with a title and a rule; its back item is in optionsDeckMenuScene.
	 */
	protected Scene createOptionsDeckScene(){  
		
    	optionsDeckScene = new Scene();
    	optionsDeckScene.setBackground(new Background(0.09804f, 0.6274f, 0.8784f));
    	
		final Text titleText = new Text(0, 0, this.mFont5, this.getResources().getString(R.string.menu_options_select_deck), new TextOptions(AutoWrap.WORDS,(CAMERA_WIDTH - 50),HorizontalAlign.CENTER),this.getVertexBufferObjectManager());
		titleText.setPosition((camera.getWidth()-titleText.getWidth())*0.5f, (camera.getHeight()-titleText.getHeight())*0.05f);
		
		final Line lineTop = new Line(cardAreaSpaceLeft, titleText.getY()+titleText.getHeight(), (CAMERA_WIDTH - cardAreaSpaceLeft), titleText.getY()+titleText.getHeight(), 1f, this.getVertexBufferObjectManager());
		lineTop.setColor(0, 0, 0);
		lineTop.setAlpha(0.8f);
		
		//MENU
        optionsDeckMenuScene = createOptionsDeckMenuScene();
       
        this.optionsDeckScene.attachChild(titleText);
        this.optionsDeckScene.attachChild(lineTop);
 
		return this.optionsDeckScene;
	
	}
	
	/**
	 * Main menu: five items laid out by a slide animator, plus a share button. The whole menu is
	 * moved 45 units down, and the share row sits at 90% of the free height.
	 */
	protected MenuScene createMainMenuScene() {
        
		final MenuScene menu = new MenuScene(this.camera);

        final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEW_GAME, this.mFont2, this.getResources().getString(R.string.menu_new_game), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        // Standard alpha blending, so the decorated text colour blends over the background.
        newGameMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(newGameMenuItem);

        final IMenuItem optionsMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_OPTIONS, this.mFont2, this.getResources().getString(R.string.menu_options), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        optionsMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(optionsMenuItem);

        final IMenuItem statisticsMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_STATISTICS, this.mFont2, this.getResources().getString(R.string.menu_statistics), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        statisticsMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(statisticsMenuItem);

        final IMenuItem helpMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_HELP, this.mFont2, this.getResources().getString(R.string.menu_help), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        helpMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(helpMenuItem);

        final IMenuItem quitMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_QUIT, this.mFont2, this.getResources().getString(R.string.menu_quit), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(quitMenuItem);

        // buildAnimations lays the items out, so it must run after all items are added.
        menu.setMenuAnimator(new SlideMenuAnimator(MENUITEMSPACING1, EaseStrongOut.getInstance()));
        menu.buildAnimations();

        menu.setBackgroundEnabled(false);
        menu.setOnMenuItemClickListener(this);
        menu.setY(45);

        final Text shareText = new Text(0, 0, this.mFont, this.getResources().getString(R.string.share_text), new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
        shareText.setPosition(5, (camera.getHeight() - shareText.getHeight())*0.9f);
        menu.attachChild(shareText);
        
        // Share button: a release that ends a press opens the system chooser with a plain-text
        // subject and body taken from string resources. It is registered on the menu scene so it
        // receives touches there.
        final Sprite share = new ButtonSprite(0, 0, this.mShareTextureRegion, this.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				boolean result = false;
				
				if (pSceneTouchEvent.isActionUp() && this.getState() == State.PRESSED){
		           result = true;
		         }

				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if(result){
		        	 
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_SUBJECT,
							MainActivity.this.getResources().getString(R.string.share_subject));
					shareIntent.putExtra(Intent.EXTRA_TEXT,
							MainActivity.this.getResources().getString(R.string.share_link));
					startActivity(Intent.createChooser(shareIntent,getResources().getString(R.string.share_title)));
		        	 
				}
		        
				return true;
		   	} 
		};
		
		share.setPosition(shareText.getX() + shareText.getWidth(), (camera.getHeight() - share.getHeight())*0.9f);
		menu.attachChild(share);
		menu.registerTouchArea(share);

        return menu;
    }


	/**
	 * Pause menu: a translucent cover, a title and three items in a framed box. After layout, the
	 * menu is moved 40 units down while the cover and title are moved 40 up, so only the items and
	 * the frame end up lower.
	 */
	protected MenuScene createGameMenuScene() {
	        
		final MenuScene menu = new MenuScene(this.camera);
		
		// The cover and title use z-index 200 and the frame 100. After sortChildren, the frame
		// draws first, then the cover and title, then the items at 500.
		final Rectangle rect = new Rectangle(0, 0, (CAMERA_WIDTH), CAMERA_HEIGHT, this.getVertexBufferObjectManager());
		rect.setColor(0, 0.415686f, 0.8f);
		rect.setAlpha(0.5f);
		rect.setZIndex(ZINDEX_STATIC_ELEMENT);
		
		final Text titleText = new Text(0, 0, this.mFont3, this.getResources().getString(R.string.game_pause_label), new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
        titleText.setPosition((camera.getWidth()-titleText.getWidth())*0.5f, (camera.getHeight()-titleText.getHeight())*0.04f);
        titleText.setZIndex(ZINDEX_STATIC_ELEMENT);
            
        final IMenuItem resumeMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_GAME_RESUME, this.mFont4, this.getResources().getString(R.string.menu_resume), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor2);
        resumeMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        resumeMenuItem.setZIndex(ZINDEX_MENU);
        menu.addMenuItem(resumeMenuItem);
        
        final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEW_GAME, this.mFont4, this.getResources().getString(R.string.menu_new_game), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor2);
        newGameMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        newGameMenuItem.setZIndex(ZINDEX_MENU);
        menu.addMenuItem(newGameMenuItem);

        final IMenuItem mainMenuMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_GAME_MAIN_MENU, this.mFont4, this.getResources().getString(R.string.menu_main_menu), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor2);
        mainMenuMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mainMenuMenuItem.setZIndex(ZINDEX_MENU);
        menu.addMenuItem(mainMenuMenuItem);

        menu.setMenuAnimator(new AlphaMenuAnimator(MENUITEMSPACING, EaseBounceOut.getInstance()));
        menu.buildAnimations();

        menu.setBackgroundEnabled(false);
        menu.setOnMenuItemClickListener(this);
        
    	int[] backBoxCoord = new int[4];
    	// The frame takes the New Game item's width and the vertical extent of the first and last
    	// items, read after buildAnimations has positioned them.
    	backBoxCoord[0] = (int) newGameMenuItem.getX();
    	backBoxCoord[1] = (int) resumeMenuItem.getY();
    	backBoxCoord[2] = (int) (newGameMenuItem.getX()+newGameMenuItem.getWidth());
    	backBoxCoord[3] = (int) (mainMenuMenuItem.getY()+mainMenuMenuItem.getHeight());
    	
    	this.createBackBox(menu, backBoxCoord, 2, 8, new Color(0.509803f, 0.8f, 0.980392f), Color.BLACK);
    		
		menu.attachChild(rect);
		menu.attachChild(titleText);
		menu.sortChildren();
        
		menu.setY(menu.getY()+40);
		rect.setY(rect.getY()-40);
		titleText.setY(titleText.getY()-40);

        return menu;
    }

	/**
	 * Finish menu with New Game and Main Menu items, moved after buildAnimations to the bottom
	 * corners.
	 */
	protected MenuScene createGameFinishMenuScene() {
		
		
		final MenuScene menu = new MenuScene(this.camera);
		
		final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEW_GAME, this.mFont2, this.getResources().getString(R.string.menu_new_game), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        newGameMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(newGameMenuItem);


        final IMenuItem mainMenuMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_GAME_MAIN_MENU, this.mFont2, this.getResources().getString(R.string.menu_main_menu), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        mainMenuMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(mainMenuMenuItem);

        menu.setMenuAnimator(new AlphaMenuAnimator(MENUITEMSPACING, EaseBounceOut.getInstance()));
        menu.buildAnimations();

        menu.setBackgroundEnabled(false);
        menu.setOnMenuItemClickListener(this);
        
        // Main Menu goes at 15% and New Game at 85% of the free width, both at 95% of the free
        // height.
        mainMenuMenuItem.setPosition((camera.getWidth()-mainMenuMenuItem.getWidth())*0.15f,(camera.getHeight()-mainMenuMenuItem.getHeight())*0.95f);
        newGameMenuItem.setPosition((camera.getWidth()-newGameMenuItem.getWidth())*0.85f,(camera.getHeight()-newGameMenuItem.getHeight())*0.95f);

        return menu;

    }
	
	/**
	 * Builds the options menu on a new MenuScene.
	 */
	protected MenuScene createOptionsMenuScene() {
		final MenuScene menu = new MenuScene(this.camera);
		
		return createOptionsMenuScene(menu);
	}
	
	/**
	 * Empties the given menu of items, touch areas and children, fills it again and returns the
	 * same instance. Because the object is kept, it stays attached to mainScene while its labels
	 * change.
	 */
	protected MenuScene resetOptionsMenuScene(final MenuScene currentMenuScene) {

		currentMenuScene.clearMenuItems();
		currentMenuScene.clearTouchAreas();
		currentMenuScene.detachChildren();
		
		return createOptionsMenuScene(currentMenuScene);
	}
	
	/**
	 * Fills a menu with a title, the sound and deck items, the deck previews and a back item. The
	 * sound label comes from the stored preference and the deck label from mCardsDefault, so both
	 * reflect the state at build time and the menu is rebuilt after each change.
	 */
	protected MenuScene createOptionsMenuScene(final MenuScene menu) {
		
    	menu.setBackground(new Background(0.09804f, 0.6274f, 0.8784f));
        
		final Text titleText = new Text(0, 0, this.mFont3, this.getResources().getString(R.string.menu_options), new TextOptions(AutoWrap.WORDS,(CAMERA_WIDTH - 20),HorizontalAlign.CENTER),this.getVertexBufferObjectManager());
		titleText.setPosition((camera.getWidth()-titleText.getWidth())*0.5f, (camera.getHeight()-titleText.getHeight())*0.05f);
		
		final Line lineTop = new Line(cardAreaSpaceLeft, titleText.getY()+titleText.getHeight(), (CAMERA_WIDTH - cardAreaSpaceLeft), titleText.getY()+titleText.getHeight(), 1f, this.getVertexBufferObjectManager());
		lineTop.setColor(0, 0, 0);
		lineTop.setAlpha(0.8f);
		
		menu.attachChild(titleText);
		menu.attachChild(lineTop);
	    
        SharedPreferences prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE);
		boolean prefs_sound = prefs.getBoolean("sound", true);
		
		String optionSoundText = "";
	    
        if(prefs_sound){
        	optionSoundText = this.getResources().getString(R.string.menu_options_sound_on);
        }else{
        	optionSoundText = this.getResources().getString(R.string.menu_options_sound_off);
        }
        
        String optionDeckText = this.getResources().getString(R.string.menu_options_deck) + ": " + mCardsDescription[mCardsDefault];

        final IMenuItem soundMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_OPTIONS_TOGGLE_SOUND, this.mFont2, optionSoundText, this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        soundMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(soundMenuItem);
        
        final IMenuItem deckMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_OPTIONS_DECK, this.mFont2, optionDeckText, this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        deckMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(deckMenuItem);
        
        final IMenuItem backMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_OPTIONS_BACK, this.mFont2, this.getResources().getString(R.string.menu_back), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        backMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(backMenuItem);
        
        menu.setMenuAnimator(new AlphaMenuAnimator(MENUITEMSPACING, EaseBounceOut.getInstance()));
        menu.buildAnimations();

        menu.setBackgroundEnabled(true);
        menu.setOnMenuItemClickListener(this);

		// hintCard marks the selected deck here. An existing one is detached first, since an
		// entity can have only one parent, and is made visible because the game's marker held in
		// this field may be hidden.
		if(hintCard == null){
	        hintCard = new Sprite(0, 0, this.mHintCardTextureRegion, this.getVertexBufferObjectManager());
		    hintCard.setZIndex(ZINDEX_OVERLAY);
		}else{
			hintCard.detachSelf();
			hintCard.setVisible(true);
		}
        
		
		final float scale = cardScaleBase;
		int length = this.mCardsTextureRegion.length;
		float cardMargin = 10.0f;

	    if(getScreenSize() > 2){
		    cardMargin = 20f;
	    }

		float xc = 0.0f;
		float yc = deckMenuItem.getY() + deckMenuItem.getHeight() + 5f;

		// Lays the previews out in a centered row below the deck item, each scaled from its
		// top-left corner.
		for(int i=0; i < length; i++){
			
			final int currentIndex = i;
			final Sprite card = new ButtonSprite(xc, yc, this.mCardsTextureRegion[i], this.getVertexBufferObjectManager()){
				
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					boolean result = false;
					
					// Selecting a preview moves the marker to it and stores the choice.
					if (pSceneTouchEvent.isActionUp() && this.getState() == State.PRESSED){
			           result = true;
			         }

					super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			         
			         if(result){
			        	 MainActivity.this.hintCard.setPosition(this);
			        	 changeOptionsDeckMenuItem(currentIndex);
			         }

			         return true;
			   	} 
			};

			card.setScaleCenter(0, 0);
			card.setScale(scale);
			
			//Calculate best dinamic position
			if(xc == 0.0f){
				// The first preview's x centers the row: (width − n card widths − (n − 1) margins)
				// / 2. Each later preview starts one card width plus a margin after its
				// constructor x, which is the previous preview's x.
				xc = ( ( CAMERA_WIDTH - ( card.getWidthScaled() * length ) - (  (length-1) * cardMargin ) ) / 2 );
			}else{
				xc = card.getX() + card.getWidthScaled() + cardMargin;
			}
			
			yc = card.getY();
			card.setPosition(xc, yc);
			
			// The marker starts on the deck in use.
			if( mCardsDefault == currentIndex ){
				hintCard.setPosition(card);
			}
			
			menu.attachChild(card);
			menu.registerTouchArea(card);

		}
		
		// Attached after the previews; sortChildren then places it at the overlay z-index, above
		// them.
		menu.attachChild(hintCard);
        
        // The back item is moved to the bottom center after the animator's layout.
        backMenuItem.setPosition((camera.getWidth()-backMenuItem.getWidth())*0.5f,(camera.getHeight()-backMenuItem.getHeight())*0.98f);
        menu.sortChildren();

        return menu;
    }
	
	/**
	 * Single back item at the bottom center of the deck-selection screen.
	 */
	protected MenuScene createOptionsDeckMenuScene() {
        
		final MenuScene menu = new MenuScene(this.camera);
        
        final IMenuItem backMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_OPTIONS_DECK_BACK, this.mFont2, this.getResources().getString(R.string.menu_back), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        backMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(backMenuItem);

        menu.setMenuAnimator(new AlphaMenuAnimator(MENUITEMSPACING, EaseBounceOut.getInstance()));
        menu.buildAnimations();

        menu.setBackgroundEnabled(false);
        menu.setOnMenuItemClickListener(this);

        backMenuItem.setPosition((camera.getWidth()-backMenuItem.getWidth())*0.5f,(camera.getHeight()-backMenuItem.getHeight())*0.95f);

        return menu;

    }
	
	/**
	 * Statistics screen menu; its back item carries MENU_OPTIONS_BACK.
	 */
	protected MenuScene createGameStatisticMenuScene() {
        
		final MenuScene menu = new MenuScene(this.camera);
        
        final IMenuItem backMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_OPTIONS_BACK, this.mFont2, this.getResources().getString(R.string.menu_back), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        backMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(backMenuItem);

        menu.setMenuAnimator(new AlphaMenuAnimator(MENUITEMSPACING, EaseBounceOut.getInstance()));
        menu.buildAnimations();

        menu.setBackgroundEnabled(false);
        menu.setOnMenuItemClickListener(this);

        backMenuItem.setPosition((camera.getWidth()-backMenuItem.getWidth())*0.5f,(camera.getHeight()-backMenuItem.getHeight())*0.95f);

        return menu;

    }
	
	/**
	 * Help page one menu; its only item is Next (MENU_HELP_NEXT).
	 */
	protected MenuScene createHelpMenuScene() {
        
		final MenuScene menu = new MenuScene(this.camera);
        
        final IMenuItem backMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_HELP_NEXT, this.mFont2, this.getResources().getString(R.string.menu_next), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        backMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(backMenuItem);

        menu.setMenuAnimator(new AlphaMenuAnimator(MENUITEMSPACING, EaseBounceOut.getInstance()));
        menu.buildAnimations();

        menu.setBackgroundEnabled(false);
        menu.setOnMenuItemClickListener(this);

        backMenuItem.setPosition((camera.getWidth()-backMenuItem.getWidth())*0.5f,(camera.getHeight()-backMenuItem.getHeight())*0.95f);

        return menu;

    }

	/**
	 * Help page two menu; its OK item carries MENU_HELP_BACK, which starts a game on first use.
	 */
	protected MenuScene createHelp2MenuScene() {
        
		final MenuScene menu = new MenuScene(this.camera);
        
        final IMenuItem backMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_HELP_BACK, this.mFont2, this.getResources().getString(R.string.menu_ok), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        backMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(backMenuItem);

        menu.setMenuAnimator(new AlphaMenuAnimator(MENUITEMSPACING, EaseBounceOut.getInstance()));
        menu.buildAnimations();

        menu.setBackgroundEnabled(false);
        menu.setOnMenuItemClickListener(this);

        backMenuItem.setPosition((camera.getWidth()-backMenuItem.getWidth())*0.5f,(camera.getHeight()-backMenuItem.getHeight())*0.95f);

        return menu;

    }

	/**
	 * Quit confirmation: Exit (MENU_QUIT_OK) finishes the activity, and Back returns to the main
	 * menu.
	 */
	protected MenuScene createQuitMenuScene() {
        
		final MenuScene menu = new MenuScene(this.camera);
        
        final IMenuItem okMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_QUIT_OK, this.mFont2, this.getResources().getString(R.string.menu_exit_game), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        okMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(okMenuItem);

        final IMenuItem backMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_QUIT_BACK, this.mFont2, this.getResources().getString(R.string.menu_back), this.getVertexBufferObjectManager()), this.menuTextPressedColor, this.menuTextColor);
        backMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.addMenuItem(backMenuItem);

        menu.setMenuAnimator(new AlphaMenuAnimator(MENUITEMSPACING, EaseBounceOut.getInstance()));
        menu.buildAnimations();

        menu.setBackgroundEnabled(false);
        menu.setOnMenuItemClickListener(this);

        return menu;

    }
	
	/**
	 * Maps the configuration's screen-size class to 1 (small) through 4 (extra large), or to 0 if
	 * none matches. onCreateEngineOptions treats 0 like small.
	 */
	private int getScreenSize(){
		int screenSize = 0;
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){  
		    screenSize = 4;
		}else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_LARGE) {  
		    screenSize = 3;  
		}else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_NORMAL){  
		    screenSize = 2;
		}else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_SMALL){  
		    screenSize = 1;
		}
		return screenSize;
	}
	
	/**
	 * Pixel size of the default display, width then height. It is read only when the size class is
	 * large or extra large.
	 */
	private int[] getScreenDimension(){
		int[] screenDimension = new int[2];

		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);

	    screenDimension[0] = metrics.widthPixels;
	    screenDimension[1] = metrics.heightPixels;
	    
	    return screenDimension;
	}

    /**
     * Flips the sound setting and rebuilds the options menu in place so its label updates.
     */
    private void toggleOptionsSoundMenuItem(){

    	this.toggleSound();
        optionsMenuScene = this.resetOptionsMenuScene(optionsMenuScene);
        
    }
    
	/**
	 * Flips the stored sound flag and returns the state from before the flip. Turning sound off
	 * saves the current master volume and sets the volume to 0. Turning it on restores the saved
	 * volume, or 1.0 if none was stored. Example: sound on at 1.0 turns off and stores
	 * sound=false, masterVolume=1.0; toggling again restores 1.0.
	 */
	private boolean toggleSound(){ // ENABLED BY DEFAULT ALWAYS
    	    	
		boolean sound = true;

		SharedPreferences prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		sound = prefs.getBoolean("sound", sound);

		float masterVolume = prefs.getFloat("masterVolume", 1.0f); // ENABLED BY DEFAULT ALWAYS
		
		if(sound){
			masterVolume = this.mEngine.getSoundManager().getMasterVolume();
	    	this.mEngine.getSoundManager().setMasterVolume(0);
		}else{
			this.mEngine.getSoundManager().setMasterVolume(masterVolume);
		}
	    
    	editor.putBoolean("sound", !sound);
    	editor.putFloat("masterVolume", masterVolume);

    	editor.commit();
    	
    	return sound;  	
    	
    }
    
    /**
     * Stores and applies a newly chosen deck. The stored file name is compared with
     * mCards[currentIndex], and only when they differ is the preference written, mCardsDefault
     * set, the card regions reloaded and the options menu rebuilt.
     */
    private void changeOptionsDeckMenuItem(final int currentIndex){

    	SharedPreferences prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE);
		String prefs_deck = prefs.getString("deck", "piacentine.png");
		
	    if(prefs_deck.compareTo(mCards[currentIndex]) != 0){

	    	SharedPreferences.Editor editor = prefs.edit();
	    	editor.putString("deck", mCards[currentIndex]);
	    	
	    	mCardsDefault = currentIndex;
	    	editor.commit();
	    	
			// Reloads the sheet and rebuilds the per-card region map for the new deck.
			this.loadCards();
	    	
	        optionsMenuScene = this.resetOptionsMenuScene(optionsMenuScene);
        
        }
        
    }
    
    /**
     * Loads the selected deck's sheet into a 1680 × 1152 atlas and cuts one CARD_WIDTH ×
     * CARD_HEIGHT region per card, at the position each card reports. Any earlier sheet is cleared
     * and unloaded first, so only one deck's texture stays loaded.
     */
    private void loadCards() {

    	if(mCardDeckTexture!=null){
        	mCardDeckTexture.clearTextureAtlasSources();
        	mCardDeckTexture.unload();
    	}

    	if(mBriscolaCardTotextureRegionMap!=null)
    		mBriscolaCardTotextureRegionMap.clear();

    	mCardDeckTexture = new BitmapTextureAtlas(this.getTextureManager(), 1680, 1152, TextureOptions.BILINEAR);
    	BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mCardDeckTexture, this, mCards[mCardsDefault], 0, 0);
    	this.mCardDeckTexture.load();

        mBriscolaCardTotextureRegionMap = new HashMap<BriscolaCard, ITextureRegion>();
        
        for(BriscolaCard card : BriscolaCard.values()){
        	ITextureRegion cardTextureRegion = TextureRegionFactory.extractFromTexture(this.mCardDeckTexture, card.getTexturePositionX(), card.getTexturePositionY(), BriscolaCard.CARD_WIDTH, BriscolaCard.CARD_HEIGHT);
        	mBriscolaCardTotextureRegionMap.put(card, cardTextureRegion);
        }

		
	}

    /**
     * Applies the stored settings at startup: the master volume from the sound flag and saved
     * volume, and mCardsDefault from the stored deck file name. An unknown name leaves the index
     * at 0.
     */
    private void initPreferences(){ // ENABLED BY DEFAULT ALWAYS
		
		SharedPreferences prefs = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE);
		boolean prefs_sound = prefs.getBoolean("sound", true);
		String prefs_deck = prefs.getString("deck", "piacentine.png");
		float masterVolume = prefs.getFloat("masterVolume", 1.0f);
				
	    if(prefs_sound){
	    	this.mEngine.getSoundManager().setMasterVolume(masterVolume);
	    }else{
	    	this.mEngine.getSoundManager().setMasterVolume(0);
	    }
			    
	    for(int i=0; i < mCards.length; i++){
	        	if(prefs_deck.compareTo(mCards[i])==0){
	        		mCardsDefault = i;
	        		break;
	        	}
	    }
	    
	}

    /**
     * Draws a filled, bordered box around a region given as dims = {left, top, right, bottom},
     * grown by 5 × boxPadding on each side, then sorts the scene. Callers attach their content
     * afterwards, so that content draws over the box.
     */
    private void createBackBox(final Scene scene, final int[] dims, final int borderWidth, final int boxPadding, final Color backColor, final Color borderColor) {
        
    	final int[] backBoxCoord = new int[4];
        // Converts to x, y, width and height. dims (100, 50, 300, 120) with padding 2 give x 90, y
        // 40, width 300 − 90 + 10 = 220 and height 120 − 40 + 10 = 90: a box from 90 to 310 across
        // and 40 to 130 down.
        backBoxCoord[0] = dims[0] - (boxPadding  * 5);
        backBoxCoord[1] = dims[1] - (boxPadding  * 5);
        backBoxCoord[2] = dims[2] - backBoxCoord[0] + (boxPadding * 5 );
        backBoxCoord[3] = dims[3] - backBoxCoord[1] + (boxPadding * 5 ); 
    	
        final Rectangle backBox = new Rectangle(backBoxCoord[0], backBoxCoord[1], backBoxCoord[2], backBoxCoord[3], getVertexBufferObjectManager());
        backBox.setColor(backColor);
        final Line lineBackBoxBorderTop = new Line(backBox.getX(), backBox.getY(), backBox.getX()+backBox.getWidth(), backBox.getY(), borderWidth, getVertexBufferObjectManager());
        final Line lineBackBoxBorderBottom = new Line(backBox.getX(), backBox.getY()+backBox.getHeight(), backBox.getX()+backBox.getWidth(), backBox.getY()+backBox.getHeight(), borderWidth, getVertexBufferObjectManager());
        final Line lineBackBoxBorderLeft = new Line(backBox.getX(), backBox.getY(), backBox.getX(), backBox.getY()+backBox.getHeight(), borderWidth, getVertexBufferObjectManager());
        final Line lineBackBoxBorderRight = new Line(backBox.getX()+backBox.getWidth(), backBox.getY()+backBox.getHeight(), backBox.getX()+backBox.getWidth(), backBox.getY(), borderWidth, getVertexBufferObjectManager());
        
        lineBackBoxBorderTop.setColor(borderColor);
        lineBackBoxBorderBottom.setColor(borderColor);
        lineBackBoxBorderLeft.setColor(borderColor);
        lineBackBoxBorderRight.setColor(borderColor);
        
        // All five parts share the background z-index, which sorts them below resting cards and
        // overlays.
        backBox.setZIndex(ZINDEX_BACKGROUND);
        lineBackBoxBorderTop.setZIndex(ZINDEX_BACKGROUND);
        lineBackBoxBorderBottom.setZIndex(ZINDEX_BACKGROUND);
        lineBackBoxBorderLeft.setZIndex(ZINDEX_BACKGROUND);
        lineBackBoxBorderRight.setZIndex(ZINDEX_BACKGROUND);
        
	    scene.attachChild(backBox);
	    scene.attachChild(lineBackBoxBorderTop);
	    scene.attachChild(lineBackBoxBorderBottom);
	    scene.attachChild(lineBackBoxBorderLeft);
	    scene.attachChild(lineBackBoxBorderRight);
	    
	    scene.sortChildren();
	    
	}
	
}
