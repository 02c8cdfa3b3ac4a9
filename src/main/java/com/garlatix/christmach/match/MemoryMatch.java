/*
 * Runs a timed card-matching game on AndEngine as a single activity that owns the engine, camera,
 * shared resources and a status-driven menu flow. Startup goes onLoadEngine, then onLoadResources,
 * then onLoadScene, which builds a layered main scene with the game menu attached. Starting a
 * level loads a Stage through LevelLoader, lays its cards out in a grid sized to the screen, and
 * counts the remaining time down with a repeating timer; reaching zero ends the game. The score is
 * the time left, summed over levels; at game end the top three totals are written to the database,
 * and a replay can put the previous table back. Scene and status changes mostly run through
 * runOnUpdateThread so the scene graph is changed on the engine's update thread, and menus call
 * back into this activity through checkMenuItem.
 */
package com.garlatix.christmach.match;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.droidcorp.ads.AdsAdapter;
import com.droidcorp.ads.AdsUtility;
import com.garlatix.christmach.match.audio.SoundAdapter;
import com.garlatix.christmach.match.audio.sound.SoundAsset;
import com.garlatix.christmach.match.db.MemoryDbAdapter;
import com.garlatix.christmach.match.db.MemoryDbManager;
import com.garlatix.christmach.match.menu.Menu;
import com.garlatix.christmach.match.menu.MenuSceneMemory;
import com.garlatix.christmach.match.menu.main.GameMenu;
import com.garlatix.christmach.match.menu.main.PlayMenu;
import com.garlatix.christmach.match.menu.scene.GameCompleteMenu;
import com.garlatix.christmach.match.menu.scene.GameOverMenu;
import com.garlatix.christmach.match.menu.scene.NextLevelMenu;
import com.garlatix.christmach.match.menu.scene.QuitGameMenu;
import com.garlatix.christmach.match.menu.scene.QuitPlayMenu;
import com.garlatix.christmach.match.menu.scene.scores.HighScoresMenu;
import com.garlatix.christmach.match.sprites.Card;
import com.garlatix.christmach.match.sprites.PairResult;
import com.garlatix.christmach.match.sprites.ParticleEffect;
import com.garlatix.christmach.match.sprites.SnowParticle;
import com.garlatix.christmach.match.utils.FontUtility;
import com.garlatix.christmach.match.utils.GlobalUtils;
import com.garlatix.christmach.match.utils.SceneUtility;
import com.garlatix.christmach.match.utils.ScoreUtility;
import com.garlatix.christmach.match.xml.Level;
import com.garlatix.christmach.match.xml.LevelLoader;
import com.garlatix.christmach.match.xml.Stage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;
import org.xml.sax.SAXException;

public class MemoryMatch extends BaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {

	public static final String TAG = "MemoryMatch";

	public static final String GAME_BACKGROUND = "background.jpg";
	public static final String MAIN_MENU_MUSIC = "music.mp3";

	public static final int FONT_SIZE = 10;
	public static final int TOP_ITEM_SEP = 10;
	public static final float DENSITY_SEPARATOR = 0.1f;

	public static final int TIMER_DELAY = 1;

	// level data
	private final Scene mLevelScene = new Scene();
	/**
	 * Level currently being played; null until the first startLevel, and reset before another
	 * level is loaded or the main menu is shown.
	 */
	private Level mLevel;
	private TimerHandler mTimeHandler;
	/**
	 * Remaining level time, kept as a Date whose millisecond value the timer lowers each tick;
	 * calculateScore reads it and increaseLevelDate raises it.
	 */
	private Date mLevelDate;
	/**
	 * Milliseconds that increaseLevelDate adds to the remaining time, taken from the level's
	 * getTimeUp in initScene.
	 */
	private long mLevelTimeUp;

	// separator & size sprite for all sprites & cards
	private int mSepPx;
	/**
	 * Card edge length in pixels, computed by initScale alongside the gap mSepPx.
	 */
	private int mSizeSprite;
	private int mTopItemSep;

	// level counter
	private int mLevelScore;
	private int mTotalScore;
	/**
	 * Index into Stage.values() for the level startLevel loads; hasNextLevel moves it forward, and
	 * replayLevel moves it back while the status is NEXT_LEVEL.
	 */
	private int mNextLevel = 0;

	// record
	private boolean mSavedScore = false;
	/**
	 * Score table as read from the database by the last saveTotalScore; returnTotalScore writes it
	 * back when mSavedScore says the table was replaced.
	 */
	private List<Integer> mScores = new ArrayList<Integer>();

	// camera
	private int mCameraWidth;
	private int mCameraHeight;
	private MemoryCamera mCamera;

	// scene menu
	private GameMenu mGameMenu;
	private PlayMenu mPlayMenu;
	private NextLevelMenu mNextLevelMenu;
	private GameOverMenu mGameOverMenu;
	private GameCompleteMenu mGameCompleteMenu;
	private QuitPlayMenu mQuitPlayMenu;
	private QuitGameMenu mQuitGameMenu;
	private HighScoresMenu mHighScoresMenu;

	/**
	 * Root scene: its children are one Entity per MainLayer, and menus and the level scene are
	 * attached to it as child scenes.
	 */
	private Scene mMainScene;

	// current game status
	private GameStatus mGameStatus = GameStatus.OPENED;

	// font
	private Font mFont;

	// background scene texture
	private BitmapTextureAtlas mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;
	private Sprite mBackgroundSprite;

	/**
	 * Pair tracker created for each level with that level's pair count; showMenu asks it whether a
	 * menu may open during play.
	 */
	private ResultListener mResultListener;

	/**
	 * Countdown text in the level header, rewritten by updateLevelDate on each timer tick.
	 */
	private ChangeableText mTextTimeValue;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// ScoreUtility is set up here, and the onStart, onStop and onActivityResult overrides
		// below pass those lifecycle events on to it.
		ScoreUtility.init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ScoreUtility.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ScoreUtility.onStop();
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int responseCode, final Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		ScoreUtility.onActivityResult(requestCode, responseCode, intent);
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		// The render surface is wrapped in a full-screen RelativeLayout and centred in it; ads are
		// set up only after this view tree is installed.
		final RelativeLayout relativeLayout = new RelativeLayout(this);

		final ViewGroup.LayoutParams relativeLayoutLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
		AdsAdapter.init(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.anddev.andengine.ui.activity.BaseGameActivity#onLoadEngine()
	 */
	@Override
	public Engine onLoadEngine() {

		// camera
		final Display display = getWindowManager().getDefaultDisplay();
		// The camera is the display's size in pixels, so game coordinates map one-to-one onto
		// screen pixels and the ratio policy keeps that aspect.
		final int cameraWidth = display.getWidth();
		final int cameraHeight = display.getHeight();

		this.mCamera = new MemoryCamera(0, 0, cameraWidth, cameraHeight);
		// Entities with z outside -100..100 are clipped.
		this.mCamera.setZClippingPlanes(-100, 100);

		// engine
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
						cameraWidth, cameraHeight), this.mCamera);
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);
		// Vertex buffer objects are turned off, so the renderer does not use that GL extension.
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		return new Engine(engineOptions);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.anddev.andengine.ui.activity.BaseGameActivity#onLoadResources()
	 */
	@Override
	public void onLoadResources() {
		MemoryDbManager.initMemoryDbManager(this);
		GlobalUtils.init(this);

		// Width and height are cast to int once here because all layout arithmetic below is
		// integer pixels.
		this.mCameraWidth = (int) this.mCamera.getWidth();
		this.mCameraHeight = (int) this.mCamera.getHeight();
		this.mTopItemSep = GlobalUtils.applyDimension(TOP_ITEM_SEP);

		// folder name
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(GlobalUtils.PATH_ASSET);
		FontFactory.setAssetBasePath(GlobalUtils.FONT_PATH);
		SoundFactory.setAssetBasePath(GlobalUtils.SOUND_PATH);
		MusicFactory.setAssetBasePath(GlobalUtils.SOUND_PATH);

		// background
		this.mBackgroundTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.DEFAULT);
		// The background region is cut from the atlas origin, so the 512x1024 atlas must be at
		// least as large as the background image.
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBackgroundTexture, this,
						GAME_BACKGROUND, 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);

		// font
		final FontUtility.FontGame fontGame = FontUtility.loadFontGame(GlobalUtils.FONT_NAME,
				FONT_SIZE, this, this.mEngine);
		this.mFont = fontGame.getFont();

		// init util
		SoundAdapter.init(this, mEngine);
		// These helpers must be set up here because onLoadScene reads Menu's menus and
		// SnowParticle's particle system right away.
		SnowParticle.init(this);
		Menu.init(this, mEngine);
		ParticleEffect.init(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.anddev.andengine.ui.activity.BaseGameActivity#onLoadScene()
	 */
	@Override
	public Scene onLoadScene() {
		// Logs frames per second for the life of the engine.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// init menu
		this.mGameMenu = Menu.getGameMenu();
		// Each menu is fetched once and kept, so the hasChildScene checks later compare against
		// these same instances.
		this.mPlayMenu = Menu.getPlayMenu();
		this.mNextLevelMenu = Menu.getNextLevelMenu();
		this.mGameCompleteMenu = Menu.getGameCompleteMenu();
		this.mGameOverMenu = Menu.getGameOverMenu();
		this.mQuitPlayMenu = Menu.getQuitPlayMenu();
		this.mQuitGameMenu = Menu.getQuitGameMenu();
		this.mHighScoresMenu = Menu.getHighScoresMenu();

		// background
		this.mBackgroundSprite = new Sprite(0, 0, this.mCameraWidth,
				this.mCamera.getFullHeight(), this.mBackgroundTextureRegion) {
			// Dithering is enabled when the background sprite is first drawn.
			@Override
			protected void onInitDraw(final GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableDither(pGL);
			}
		};

		// init main scene
		this.mMainScene = new Scene();
		// One empty Entity per MainLayer value is attached in enum order, so
		// getChild(layer.ordinal()) finds that layer and the enum order sets the draw order.
		final int layerCount = MainLayer.values().length;
		for (int i = 0; i < layerCount; i++) {
			this.mMainScene.attachChild(new Entity());
		}

		// attach children
		this.mMainScene.getChild(MainLayer.BACKGROUND.ordinal()).attachChild(
				this.mBackgroundSprite);
		// Snow sits on its own layer, drawn after the background.
		this.mMainScene.getChild(MainLayer.SNOW_PARTICLE.ordinal())
				.attachChild(SnowParticle.getParticleSystem());

		// attach child scene
		SceneUtility.attachChildScene(mMainScene, mGameMenu);
		// The app opens on the game menu with status OPENED and plays the menu music.
		setGameStatus(GameStatus.OPENED);
		SoundAdapter.playMusic(MAIN_MENU_MUSIC);

		return this.mMainScene;
	}

	private void initScene(final Scene pScene) {
		// Builds the level header, the countdown timer and the card grid on a scene whose
		// LevelLayer entities initLevelScene has already attached.
		final int levelId = mLevel.getLevelId();
		final long levelTime = GlobalUtils.getMs(mLevel.getTime());
		// The time bonus is kept in a field because increaseLevelDate uses it later in the level.
		this.mLevelTimeUp = GlobalUtils.getMs(mLevel.getTimeUp());
		final int cols = mLevel.getCols();
		final int rows = mLevel.getRows();
		final List<Card> cards = mLevel.getCards();

		// attach level info
		final String nameLevel = getString(R.string.game_level);
		final int widthNameLevel = this.mFont.getStringWidth(nameLevel);
		final Text textLevel = new Text(mTopItemSep, mTopItemSep, mFont,
				nameLevel, HorizontalAlign.CENTER);
		// The level number starts one margin after the label: at x = 2 * margin + label width.
		final Text textLevelValue = new Text(mTopItemSep * 2 + widthNameLevel,
				mTopItemSep, mFont, Integer.toString(levelId),
				HorizontalAlign.CENTER);

		// attach time info
		final String nameTime = getString(R.string.game_time);
		final int widthNameTime = this.mFont.getStringWidth(nameTime);
		// The countdown starts at the level's full time in milliseconds and is lowered in place by
		// the timer.
		this.mLevelDate = new Date(levelTime);
		final String timeValue = GlobalUtils.formatTime(mLevelDate);
		final int widthTimeValue = this.mFont.getStringWidth(timeValue);
		// Label and value are right-aligned with one margin between them and two at the right
		// edge; with width 480, margin 10, label 40 and value 50, the label sits at 360 to 400 and
		// the value at 410 to 460.
		final Text textTime = new Text(this.mCameraWidth - mTopItemSep * 3
				- widthNameTime - widthTimeValue, mTopItemSep, this.mFont,
				nameTime, HorizontalAlign.CENTER);
		this.mTextTimeValue = new ChangeableText(this.mCameraWidth
				- widthTimeValue - mTopItemSep * 2, mTopItemSep, this.mFont,
				timeValue);

		// All four header texts go on the INFO layer of the level scene.
		final IEntity entity = pScene.getChild(LevelLayer.INFO.getOrdinal());
		entity.attachChild(textLevel);
		entity.attachChild(textLevelValue);
		entity.attachChild(textTime);
		entity.attachChild(mTextTimeValue);

		// init listener timer for continous work with time
		final int timeStep = (int) GlobalUtils.getMs(TIMER_DELAY);
		// The handler repeats every TIMER_DELAY seconds, and each tick takes timeStep, getMs of
		// the same delay, off the clock, so the display follows the timer period.
		mTimeHandler = new TimerHandler(TIMER_DELAY, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Time only runs while the status is STARTED; once it becomes NEXT_LEVEL,
						// COMPLETED, GAME_OVER or OPENED, ticks do nothing.
						if (GameStatus.STARTED
								.equals(MemoryMatch.this.getGameStatus())) {
							final long timeUpdate = mLevelDate.getTime()
									- timeStep;
							mLevelDate.setTime(timeUpdate);

							MemoryMatch.this.updateLevelDate();

							// At zero or below the game-over menu is queued; it sets status
							// GAME_OVER, which stops later ticks from counting further.
							if (timeUpdate <= 0) {
								MemoryMatch.this.showGameOverMenu();
							}
						}
					}
				});
		// The handler is registered on the level scene, so it is dropped along with that scene.
		pScene.registerUpdateHandler(mTimeHandler);

		// sprites counts width & height
		final int width = this.mCameraWidth;
		// One font line is reserved for the header, so the grid lays out in the remaining height
		// and its centre is shifted down by that line.
		final int height = this.mCameraHeight - mFont.getLineHeight();
		initScale(cols, rows, width, height);

		// center X & Y coordinates
		final int centerX = width / 2;
		final int centerY = height / 2 + mFont.getLineHeight();

		// start X & Y coordinates
		final int x = centerX - (mSizeSprite * cols + mSepPx * (cols - 1)) / 2;
		// Start corner centres the grid: with width 480, 4 columns, size 100 and gap 10, the grid
		// is 4*100 + 3*10 = 430 wide, so x = 240 - 215 = 25.
		final int y = centerY - (mSizeSprite * rows + mSepPx * (rows - 1)) / 2;

		int curX = x;
		int curY = y;

		// load sprites
		final Iterator<Card> cardsIterator = cards.iterator();
		// Cards fill column by column, top to bottom and then rightward; the level must supply at
		// least cols * rows cards, or next() throws NoSuchElementException.
		if (cardsIterator.hasNext()) {
			final int sizeSpriteSep = mSizeSprite + mSepPx;
			for (int c = 0; c < cols; c++) {
				for (int r = 0; r < rows; r++) {
					final Card card = cardsIterator.next();
					card.loadScene(pScene, curX, curY, mSizeSprite);
					curY += sizeSpriteSep;
				}
				curX += sizeSpriteSep;
				curY = y;
			}
		}
	}

	private void initScale(final int pCols, final int pRows, final int pWidth,
			final int pHeight) {
		// Sizes cards by whichever axis gives the smaller cell, so the grid fits both ways; pCols
		// and pRows must be positive.
		final int width = pWidth / pCols;
		final int height = pHeight / pRows;

		int countSprite;
		int cameraSize;

		// Example: width 480, height 760, 4 columns, 5 rows gives cells 120 by 152; width is
		// smaller, so the gap is (int)(120 * 0.1) = 12 and sizing uses the 4 columns across 480
		// pixels.
		if (width < height) {
			this.mSepPx = (int) (width * DENSITY_SEPARATOR);
			countSprite = pCols;
			cameraSize = pWidth;
		} else {
			this.mSepPx = (int) (height * DENSITY_SEPARATOR);
			countSprite = pRows;
			cameraSize = pHeight;
		}

		// The count + 1 gaps include both outer margins; continuing the example, (480 - 12*5) / 4
		// = 105, and the grid 4*105 + 3*12 = 456 fits in 480.
		this.mSizeSprite = (cameraSize - this.mSepPx * (countSprite + 1))
				/ countSprite;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// The menu key toggles the in-game play menu and reports the key handled; every other key
		// goes to the default handling.
		boolean result = true;
		if ((pKeyCode == KeyEvent.KEYCODE_MENU)
				&& (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			showPlayScene();
		} else {
			result = super.onKeyDown(pKeyCode, pEvent);
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.anddev.andengine.entity.scene.menu.MenuScene.
	 * IOnMenuItemClickListener
	 * #onMenuItemClicked(org.anddev.andengine.entity.scene.menu.MenuScene,
	 * org.anddev.andengine.entity.scene.menu.item.IMenuItem, float, float)
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		// Every menu that reports here must be a MenuSceneMemory, which maps the clicked item's id
		// to an action on this activity.
		final MenuSceneMemory menuSceneMemory = (MenuSceneMemory) pMenuScene;
		SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
		return menuSceneMemory.checkMenuItem(this, pMenuItem.getID());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
		// Back goes straight to the main menu after a completed game; in every other status it
		// goes through showQuitMenu.
		final GameStatus gameStatus = getGameStatus();
		if (GameStatus.COMPLETED.equals(gameStatus)) {
			this.showMainMenu();
		} else {
			this.showQuitMenu();
		}
	}

	@Override
	public void onResumeGame() {
		// Music comes back and ads load again on resume.
		SoundAdapter.restoreMusic();
		AdsAdapter.loadAds();
	}

	@Override
	public void onPauseGame() {
		// Music is released on pause, and a running level gets its play menu opened, unless that
		// menu is already up, so play does not resume unattended.
		SoundAdapter.destroyMusic();
		if (GameStatus.STARTED.equals(getGameStatus())
				&& !SceneUtility.hasChildScene(mMainScene, mPlayMenu)) {
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					MemoryMatch.this.showMenu(mPlayMenu);
					MemoryMatch.this.mPlayMenu.updateSound();
				}
			});
		}
	}

	public void showMainMenu() {
		// Status is set to OPENED and the level reset before the child scenes are cleared and the
		// game menu attached, all on the update thread.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				MemoryMatch.this.setGameStatus(GameStatus.OPENED);
				if (mLevel != null) {
					mLevel.reset();
				}
				SceneUtility.clearChildScene(mMainScene);
				SceneUtility.attachChildScene(mMainScene, mGameMenu);
				mGameMenu.updateSound();
			}
		});
	}

	public void showPlayScene() {
		// Does nothing on the main menu; in any other status it closes the play menu if it is
		// open, otherwise closes any open quit menu and opens the play menu.
		final GameStatus gameStatus = getGameStatus();
		if (!GameStatus.OPENED.equals(gameStatus)) {
			SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
			if (SceneUtility.hasChildScene(mMainScene, mPlayMenu)) {
				this.mPlayMenu.back();
			} else {
				if (SceneUtility.hasChildScene(mMainScene, mQuitPlayMenu)) {
					mQuitPlayMenu.back();
				}
				if (SceneUtility.hasChildScene(mMainScene, mQuitGameMenu)) {
					mQuitGameMenu.back();
				}
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						MemoryMatch.this.showMenu(mPlayMenu);
						MemoryMatch.this.mPlayMenu.updateSound();
					}
				});
			}
		}
	}

	public void showQuitMenu() {
		// On the main menu, Back closes an open submenu of the game menu, else opens the quit-game
		// menu; during play it closes the quit-play or play menu, else opens the play menu.
		if (GameStatus.OPENED.equals(getGameStatus())) {
			if (this.mGameMenu.hasChildScene()) {
				this.mGameMenu.getChildScene().back();
			} else {
				showMenu(mQuitGameMenu);
			}
		} else {
			if (SceneUtility.hasChildScene(mMainScene, mQuitPlayMenu)) {
				this.mQuitPlayMenu.back();
			} else {
				if (SceneUtility.hasChildScene(mMainScene, mPlayMenu)) {
					this.mPlayMenu.back();
				} else {
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							MemoryMatch.this.showMenu(mPlayMenu);
							MemoryMatch.this.mPlayMenu.updateSound();
						}
					});
				}
			}
		}
	}

	public void startGame() {
		// A new game has saved no score yet, so a replay has no table to put back.
		mSavedScore = false;
		// Total score and stage index return to zero before the first level loads.
		resetGameLevel();
		nextLevel();
	}

	/**
	 * Reset level score & start level.
	 */
	public void nextLevel() {
		// The stage index is not advanced here; hasNextLevel does that.
		resetLevelScore();
		startLevel();
	}

	/**
	 * Roll back scores & replay level.
	 */
	public void replayLevel() {
		// In NEXT_LEVEL the stage index is stepped back by one before reloading.
		final GameStatus gameStatus = getGameStatus();
		if (GameStatus.NEXT_LEVEL.equals(gameStatus)) {
			this.mNextLevel--;
		}
		// After NEXT_LEVEL or COMPLETED, calculateScore has already added this level's score, so
		// it is taken off; after GAME_OVER it was never added, so the total stays.
		if (GameStatus.NEXT_LEVEL.equals(gameStatus)
				|| GameStatus.COMPLETED.equals(gameStatus)) {
			this.mTotalScore -= this.mLevelScore;
		}

		// If this game replaced the stored high scores, the old table is written back before the
		// level is played again.
		returnTotalScore();

		startLevel();
	}

	private void startLevel() {
		// The stage is chosen from mNextLevel on the calling thread; loading and scene changes
		// happen on the update thread.
		SoundAdapter.playSound(SoundAsset.LEVEL_START);

		// load level
		final Stage stage = Stage.values()[mNextLevel];

		// mNextLevel must be a valid Stage index here; hasNextLevel only advances it while a later
		// stage exists.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// init level
				if (mLevel != null) {
					mLevel.reset();
				}
				// The loader builds the new level into the shared mLevelScene, and initLevelScene
				// adds its layer entities before anything is placed on them.
				try {
					mLevel = LevelLoader.loadLevelFromAsset(MemoryMatch.this,
							stage, mLevelScene);
					initLevelScene(mLevel);
				} catch (final SAXException e) {
					Log.e(TAG, e.getMessage());
					e.printStackTrace();
				}

				// clear main scene
				SceneUtility.clearChildScene(mMainScene);
				// Clears menus from the main scene and resets the snow layer for the new level.
				mMainScene.getChild(MainLayer.SNOW_PARTICLE.getOrdinal()).reset();

				// init listener pairs
				MemoryMatch.this.mResultListener = new ResultListener(
						MemoryMatch.this, mLevel.getCountPairs());
				// A fresh listener with this level's pair count replaces the previous one and is
				// handed to PairResult.
				PairResult.init(mResultListener);

				// set game status to STARTED
				setGameStatus(GameStatus.STARTED);

				// start level
				mLevel.create();
				// Status is already STARTED, so the timer set up by initScene counts from its
				// first tick.
				initScene(mLevel.getScene());
				SceneUtility.attachChildScene(mMainScene, mLevel.getScene());

				AdsUtility.initInterstitials();
			}
		});
	}

	private void initLevelScene(final Level pLevel) {
		// Adds one empty Entity per LevelLayer so initScene's
		// getChild(LevelLayer.INFO.getOrdinal()) finds its layer; it must run before initScene.
		final Scene scene = pLevel.getScene();
		final int layerCount = LevelLayer.values().length;
		for (int i = 0; i < layerCount; i++) {
			scene.attachChild(new Entity());
		}
	}

	/**
	 * 
	 * @return true if game has next level, otherwise false
	 */
	public boolean hasNextLevel() {
		// Advances the index as a side effect; with three stages, calls at index 0 and 1 move
		// forward, and a call at 2 returns false and leaves it.
		boolean result = false;
		if (mNextLevel < Stage.values().length - 1) {
			this.mNextLevel++;
			result = true;
		}
		return result;
	}

	/**
	 * Show high scores menu.
	 */
	public void showHighScoresMenu() {
		// The menu's contents are refreshed before it is shown.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mHighScoresMenu.updateMenu();
				showMenu(mHighScoresMenu);
			}
		});
	}

	private void calculateScore() {
		// The score is the remaining time in tenths of a second; 25,300 ms left gives 253. The
		// long is cast to int before the division.
		this.mLevelScore = ((int) mLevelDate.getTime() / 100);
		this.mTotalScore += this.mLevelScore;
	}

	/**
	 * Show next level menu.
	 */
	public void showNextLevelMenu() {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// NEXT_LEVEL is set before the score is added, and replayLevel relies on that
				// status to take this score back off.
				MemoryMatch.this.setGameStatus(GameStatus.NEXT_LEVEL);
				MemoryMatch.this.calculateScore();

				MemoryMatch.this.mNextLevelMenu.updateMenu(mLevelScore,
						mTotalScore);
				MemoryMatch.this.showMenu(mNextLevelMenu);

				AdsUtility.showInterstitials();
			}
		});
	}

	/**
	 * Save total score.
	 */
	private void saveTotalScore() {
		// Reads the stored scores and marks the table for rewriting when the total beats at least
		// one of them.
		final Cursor cursor = MemoryDbManager.fetchArcadeAllItems();
		// The activity manages the cursor's lifecycle.
		startManagingCursor(cursor);

		// The pre-save table is kept so returnTotalScore can write it back.
		mScores = new ArrayList<Integer>();
		while (cursor.moveToNext()) {
			final int score = cursor.getInt(cursor
					.getColumnIndex(MemoryDbAdapter.KEY_SCORE));
			mScores.add(score);

			if (mTotalScore > score) {
				mSavedScore = true;
			}
		}

		// The whole table is replaced: old scores plus the new total, sorted from high to low, and
		// the loop writes the first three.
		if (mSavedScore) {
			MemoryDbManager.deleteAllItems();
			// save top three scores
			final List<Integer> scores = new ArrayList<Integer>(mScores);
			scores.add(mTotalScore);
			Collections.sort(scores, Collections.reverseOrder());
			for (int i = 0; i < 3; i++) {
				final int score = scores.get(i);
				MemoryDbManager.saveItem(score);
			}
		}
	}

	/**
	 * Restore previous scores.
	 */
	private void returnTotalScore() {
		// Runs only when this game rewrote a non-empty table; clearing the flag afterwards keeps a
		// later replay from restoring it twice.
		if (mSavedScore && mScores.size() != 0) {
			// return previous scores
			MemoryDbManager.deleteAllItems();
			for (final int score : mScores) {
				MemoryDbManager.saveItem(score);
			}
			mSavedScore = false;
		}
	}

	/**
	 * Show game complete menu.
	 */
	public void showGameCompleteMenu() {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// The final level's score is added before saving, so the stored total includes it.
				MemoryMatch.this.setGameStatus(GameStatus.COMPLETED);
				MemoryMatch.this.calculateScore();
				MemoryMatch.this.saveTotalScore();

				MemoryMatch.this.mGameCompleteMenu.updateMenu(mLevelScore,
						mTotalScore);
				MemoryMatch.this.showMenu(mGameCompleteMenu);

				AdsUtility.showInterstitials();
			}
		});
	}

	/**
	 * Show game over menu.
	 */
	public void showGameOverMenu() {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// No calculateScore here: the level that ran out of time adds nothing to the total
				// that is saved and shown.
				MemoryMatch.this.setGameStatus(GameStatus.GAME_OVER);
				MemoryMatch.this.saveTotalScore();

				MemoryMatch.this.mGameOverMenu.updateMenu(mTotalScore);
				MemoryMatch.this.showMenu(mGameOverMenu);

				AdsUtility.showInterstitials();
			}
		});
	}

	/**
	 * Show quit play menu.
	 */
	public void showQuitPlayMenu() {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Opened on the update thread like the other menus.
				MemoryMatch.this.showMenu(mQuitPlayMenu);
			}
		});
	}

	private void showMenu(final MenuScene pMenuScene) {
		// On the main menu a menu is simply attached; otherwise particle effects are reset first,
		// and during play the menu opens only if checkPairsCount() returns false.
		if (!GameStatus.OPENED.equals(getGameStatus())) {
			if (GameStatus.STARTED.equals(getGameStatus())) {
				if (!this.mResultListener.checkPairsCount()) {
					ParticleEffect.resetEffects();
					SceneUtility.attachMenuScene(mMainScene, pMenuScene);
				}
			} else {
				ParticleEffect.resetEffects();
				SceneUtility.attachMenuScene(mMainScene, pMenuScene);
			}
		} else {
			SceneUtility.attachMenuScene(mMainScene, pMenuScene);
		}
	}

	/**
	 * Show more games.
	 */
	public void showMoreGames() {
		// Opens the more-games link from resources with the system's ACTION_VIEW handler.
		final Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri
				.parse(getString(R.string.link_more_games)));
		startActivity(browseIntent);
	}

	/**
	 * Quit game.
	 */
	public void quitGame() {
		// Ends the activity.
		finish();
	}

	/**
	 * Reset game level & total score.
	 */
	public void resetGameLevel() {
		// Stage index goes back to the first stage.
		this.mNextLevel = 0;
		resetTotalScore();
	}

	/**
	 * Reset level score.
	 */
	public void resetLevelScore() {
		this.mLevelScore = 0;
	}

	/**
	 * Reset total score.
	 */
	public void resetTotalScore() {
		this.mTotalScore = 0;
	}

	/**
	 * Update game status.
	 * 
	 * @param pGameStatus
	 */
	public void setGameStatus(final GameStatus pGameStatus) {
		// Status drives the timer, Back-key handling, showMenu and replayLevel, so it has to
		// change along with the scene.
		this.mGameStatus = pGameStatus;
	}

	public GameStatus getGameStatus() {
		return this.mGameStatus;
	}

	public NextLevelMenu getNextLevelMenu() {
		return this.mNextLevelMenu;
	}

	public QuitPlayMenu getQuitPlayMenu() {
		return this.mQuitPlayMenu;
	}

	public PlayMenu getPlayMenu() {
		return this.mPlayMenu;
	}

	public GameMenu getGameMenu() {
		return this.mGameMenu;
	}

	public Scene getMainScene() {
		return this.mMainScene;
	}

	/**
	 * Update level time.
	 */
	public void updateLevelDate() {
		// Rewrites the header clock from the current remaining time; the timer calls it on every
		// tick.
		mTextTimeValue.setText(GlobalUtils.formatTime(mLevelDate));
	}

	/**
	 * Increase level time.
	 */
	public void increaseLevelDate() {
		// Restarting the timer puts the next tick a full period away before the time bonus is
		// added.
		mTimeHandler.reset();
		mLevelDate.setTime(mLevelDate.getTime() + mLevelTimeUp);
	}
}
