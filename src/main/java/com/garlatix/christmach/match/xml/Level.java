/*
 * Holds one level's settings as read from XML and builds its deck of cards on a scene. The parser
 * fills it through the setters and addFace. The public init then binds the activity and scene and
 * computes the pair count. create clears any previous round and deals shuffled pairs. reset
 * empties the scene and the deck, while unload frees each card's resources.
 */
package com.garlatix.christmach.match.xml;

import com.garlatix.christmach.match.sprites.Card;
import com.garlatix.christmach.match.utils.SceneUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Level {
	private BaseGameActivity mBaseGameActivity;
	private int mLevelId;
	private int mCols;
	private int mRows;
	private int mTime;
	private int mTimeUp;
	private int mSize;
	private int mCountPairs;
	private String mBack;
	/**
	 * This is null until init runs; reset and create dereference it.
	 */
	private Scene mLevelScene;
	private List<String> mFaceList;
	private List<Card> mCards;
	
	public Level(int pLevelId) {
		mLevelId = pLevelId;
		mCols = 0;
		mRows = 0;
		mTime = 0;
		mTimeUp = 0;
		mSize = 0;
		mCountPairs = 0;
		mBack = null;
		mLevelScene = null;
		mFaceList = new ArrayList<String>();
		mCards = new ArrayList<Card>();
	}
	
	public void addFace(String pFace) {
		mFaceList.add(pFace);
	}
	
	public void init(BaseGameActivity pGameActivity, Scene pScene) {
		mBaseGameActivity = pGameActivity;
		mLevelScene = pScene;
		mLevelScene.setBackgroundEnabled(false);
		// Integer division drops an odd cell. For example, 5 columns by 3 rows gives 15 / 2 = 7
		// pairs, which is 14 cards. This must run after cols and rows are set.
		mCountPairs = (mCols * mRows) / 2;
		mLevelScene.reset();
		// Detaching removes leftover entities when a scene is reused for another level.
		mLevelScene.detachChildren();
	}
	
	/**
	 * Each face is added twice with the same id, so a pair is two cards sharing an id. mFaceList
	 * needs at least mCountPairs faces. The public init must have run first. The shuffle sets card
	 * positions.
	 */
	private void init() {
		for(int i = 0;i < mCountPairs;i++) {
			addCard(mBaseGameActivity, mFaceList.get(i), i);
			addCard(mBaseGameActivity, mFaceList.get(i), i);
		}
		Collections.shuffle(mCards);
	}
	
	private void addCard(BaseGameActivity pGameActivity, String pFace, int pId) {
		Card gameCard = Card.initInstance(pGameActivity, mSize, pFace, mBack, pId);
		mCards.add(gameCard);
	}
	
	public void create() {
		// reset empties mCards first, so calling create again deals a fresh deck instead of
		// doubling the old one.
		reset();
		init();
	}
	
	public void reset() {
		SceneUtility.clearChildScene(mLevelScene);
		mLevelScene.clearTouchAreas();
		mLevelScene.clearUpdateHandlers();
		mLevelScene.reset();
		
		if (!mCards.isEmpty()) {
			for (Card card : mCards) {
				// Each card is reset before the list drops it.
				card.reset();
			}
			mCards.clear();
		}
	}
	
	/**
	 * This leaves mCards filled; only reset empties it.
	 */
	public void unload() {
		if (!mCards.isEmpty()) {
			for (Card card : mCards) {
				card.freeResources();
			}
		}
	}
	
	public int getLevelId() {
		return mLevelId;
	}
	
	public void setLevelId(int pLevelId) {
		mLevelId = pLevelId;
	}
	
	public int getCols() {
		return mCols;
	}

	public void setCols(int pCols) {
		mCols = pCols;
	}

	public int getRows() {
		return mRows;
	}

	public void setRows(int pRows) {
		mRows = pRows;
	}
	
	public int getSize() {
		return mSize;
	}
	
	public int getTime() {
		return mTime;
	}

	public void setTime(int pTime) {
		mTime = pTime;
	}

	public int getTimeUp() {
		return mTimeUp;
	}

	public void setTimeUp(int pTimeUp) {
		mTimeUp = pTimeUp;
	}

	public void setSize(int pSize) {
		mSize = pSize;
	}

	public String getBack() {
		return mBack;
	}

	public void setBack(String pBack) {
		mBack = pBack;
	}

	/**
	 * The list itself is returned, so changing it changes what create deals.
	 */
	public List<String> getFaceList() {
		return mFaceList;
	}

	public void setFaceList(List<String> pFaceList) {
		mFaceList = pFaceList;
	}

	public List<Card> getCards() {
		return mCards;
	}

	public void setCards(List<Card> pCards) {
		this.mCards = pCards;
	}

	/**
	 * This stays 0 until the public init runs.
	 */
	public int getCountPairs() {
		return mCountPairs;
	}

	public Scene getScene() {
		return mLevelScene;
	}
}
