package com.garlatix.christmach.match.sprites;

import com.garlatix.christmach.match.LevelLayer;
import com.garlatix.christmach.match.audio.SoundAdapter;
import com.garlatix.christmach.match.audio.sound.SoundAsset;

import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * A card of a pair: the back sprite with the face as its child, shown while the card is face up.
 * Two cards are equal when they share the pair id.
 */
public class Card {
	/** Seconds a turn takes, from edge-on to flat. */
	public static final float TURN_TIME = 0.2f;
	public static final float TURN_ANGLE = 90.0f;

	private BaseGameActivity mContext;
	private int mId;
	private BitmapTextureAtlas mFaceTexture;
	private BitmapTextureAtlas mBackTexture;
	private TextureRegion mFaceTextureRegion;
	private TextureRegion mBackTextureRegion;
	private Scene mScene;
	private RotationSprite mSprite;
	private Sprite mFaceSprite;
	private volatile boolean mFaceUp;

	private Card(BaseGameActivity pContext, int pId) {
		mContext = pContext;
		mId = pId;
	}

	/**
	 * Loads the face and back images into textures of pSize x pSize, so both must fit that size.
	 */
	public static Card initInstance(BaseGameActivity pContext, int pSize, String pFace, String pBack, int pId) {
		Card card = new Card(pContext, pId);
		card.mFaceTexture = new BitmapTextureAtlas(pSize, pSize, TextureOptions.BILINEAR);
		card.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(card.mFaceTexture,
				pContext, pFace, 0, 0);
		card.mBackTexture = new BitmapTextureAtlas(pSize, pSize, TextureOptions.BILINEAR);
		card.mBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(card.mBackTexture,
				pContext, pBack, 0, 0);
		pContext.getEngine().getTextureManager().loadTextures(card.mFaceTexture, card.mBackTexture);
		return card;
	}

	/**
	 * Shows the card face down at pX, pY on the CARDS layer and registers it as a touch area.
	 */
	public void loadScene(Scene pScene, int pX, int pY, int pSize) {
		mScene = pScene;
		mFaceUp = false;
		mSprite = new RotationSprite(pX, pY, pSize, pSize, mBackTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pAreaTouchEvent.isActionDown()) {
					Card.this.turnUp();
				}
				return true;
			}
		};
		mFaceSprite = new Sprite(0, 0, pSize, pSize, mFaceTextureRegion);
		mFaceSprite.setVisible(false);
		mSprite.attachChild(mFaceSprite);
		pScene.getChild(LevelLayer.CARDS.getOrdinal()).attachChild(mSprite);
		pScene.registerTouchArea(mSprite);
	}

	/**
	 * A face-down card turns up and joins the current pick; a card that is face up or found ignores
	 * the touch.
	 */
	private void turnUp() {
		if (mFaceUp) {
			return;
		}
		mFaceUp = true;
		SoundAdapter.playSound(SoundAsset.PRESS_CARD);
		turn(true);
		PairResult.updateCard(this);
	}

	public void rotateBack() {
		turn(false);
		mFaceUp = false;
	}

	/**
	 * Turns about the vertical axis: the side to show comes in edge-on and turns flat.
	 */
	private void turn(boolean pFaceUp) {
		mFaceSprite.setVisible(pFaceUp);
		mSprite.clearEntityModifiers();
		mSprite.setRotation(TURN_ANGLE);
		mSprite.registerEntityModifier(new RotationModifier(TURN_TIME, TURN_ANGLE, 0));
	}

	/**
	 * The card was found: it disappears, takes no more touches and plays the stars.
	 */
	public void hide() {
		mSprite.setVisible(false);
		mScene.unregisterTouchArea(mSprite);
		ParticleEffect.addParticleSystem(mSprite);
	}

	public void reset() {
		if (mSprite != null) {
			mScene.unregisterTouchArea(mSprite);
			mSprite.detachSelf();
		}
	}

	public void freeResources() {
		mContext.getEngine().getTextureManager().unloadTexture(mFaceTexture);
		mContext.getEngine().getTextureManager().unloadTexture(mBackTexture);
	}

	@Override
	public boolean equals(Object pObject) {
		return (pObject instanceof Card) && ((Card) pObject).mId == mId;
	}

	@Override
	public int hashCode() {
		return mId;
	}
}
