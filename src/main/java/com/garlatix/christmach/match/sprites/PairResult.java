/*
 * Tracks the two cards the player turns up and decides whether they form a pair. updateCard stores
 * the first card; on the second it wraps both in a CardsHolder, adds it to mCards, empties the two
 * slots and calls checkCards. A match plays a sound, hides both cards and notifies the listener. A
 * mismatch starts a thread that turns the pair back after WAIT_TIME, unless resetCards has already
 * done so because the player picked the next card first. init must run first so that a listener is
 * set.
 */
package com.garlatix.christmach.match.sprites;

import android.util.Log;

import com.garlatix.christmach.match.ResultListener;
import com.garlatix.christmach.match.audio.SoundAdapter;
import com.garlatix.christmach.match.audio.sound.SoundAsset;

import java.util.ArrayList;
import java.util.Vector;

public class PairResult {
	public static final String TAG = "PairResult";
	/**
	 * Delay in milliseconds, passed to Thread.sleep, before a mismatched pair is turned back.
	 */
	public final static long WAIT_TIME = 2000;
	private static final PairResult mPairResult = new PairResult();
	private Card mCardOne, mCardTwo;
	private Vector<CardsHolder> mCards;
	private ResultListener mResultListener;

	private PairResult() {
		mCards = new Vector<CardsHolder>();
	}

	public static void updateCard(Card pCard) {
		if (mPairResult.getCardOne() == null) {
			// A mismatched pair still waiting is turned back at once when the next first card
			// arrives, so the player need not wait out WAIT_TIME.
			if (mPairResult.mCards.size() != 0)
				resetCards();
			mPairResult.setCardOne(pCard);
		} else if (mPairResult.getCardTwo() == null) {
			mPairResult.setCardTwo(pCard);
			CardsHolder cardsHolder = new CardsHolder(mPairResult.getCardOne(),
					mPairResult.getCardTwo());
			mPairResult.clearCards();
			mPairResult.mCards.add(cardsHolder);
			mPairResult.checkCards();
		}
	}

	private void checkCards() {
		// Iterates over a copy, because holders are removed from mCards inside this loop and by
		// the delayed threads.
		for (final CardsHolder ch : new ArrayList<CardsHolder>(mPairResult.mCards)) {
			if (!ch.isDeleted()) {
				Card cardOne = ch.getCardOne();
				Card cardTwo = ch.getCardTwo();
				boolean result = cardOne.equals(cardTwo);
				// The flag marks a checked pair whose turn-back is still owed; resetCards clears
				// it before turning the pair back, so the delayed thread's test then fails.
				ch.setDeleted(true);
				if (result) {
					// Hiding and notifying happen only if this call actually removed the holder,
					// so they run once per pair.
					if (mPairResult.mCards.remove(ch)) {
						SoundAdapter.playSound(SoundAsset.CARD_FOUND);
						cardOne.hide();
						cardTwo.hide();
						mResultListener.checkResult();
					}
				} else {
					// Turn the mismatched pair back after a short delay
					new Thread() {
						@Override
						public void run() {
							try {
								sleep(WAIT_TIME);
							} catch (InterruptedException e) {
								Log.e(TAG, e.getMessage());
								e.printStackTrace();
							}
							// Checked and turned back under the lock that resetCards holds, so
							// the pair is not turned back twice.
							synchronized (PairResult.class) {
								if (ch.isDeleted())
									returnBack(ch);
							}
							this.interrupt();
						}

					}.start();
				}
			}
		}

	}

	/**
	 * Static synchronized locks PairResult.class, the same monitor the delayed thread takes, so
	 * the flag test and the turn-back cannot interleave.
	 */
	public static synchronized void resetCards() {
		if (mPairResult.mCards.size() != 0) {
			for (CardsHolder ch : new ArrayList<CardsHolder>(mPairResult.mCards)) {
				if (ch.isDeleted()) {
					ch.setDeleted(false);
					mPairResult.returnBack(ch);
				}
			}
		}
	}

	private void clearCards() {
		mCardOne = mCardTwo = null;
	}

	private void backCards(Card pCardOne, Card pCardTwo) {
		pCardOne.rotateBack();
		pCardTwo.rotateBack();
	}

	private void returnBack(CardsHolder pCh) {
		Card cardOne = pCh.getCardOne();
		Card cardTwo = pCh.getCardTwo();
		mPairResult.backCards(cardOne, cardTwo);
		mPairResult.mCards.remove(pCh);
	}

	public static void init(ResultListener pResultListener) {
		mPairResult.setResultListener(pResultListener);
		mPairResult.clearCards();
		// Pending holders are dropped without being turned back.
		mPairResult.mCards = new Vector<CardsHolder>();
	}

	public void setCardOne(Card pCardOne) {
		this.mCardOne = pCardOne;
	}

	public Card getCardOne() {
		return mCardOne;
	}

	public void setCardTwo(Card pCardTwo) {
		this.mCardTwo = pCardTwo;
	}

	public Card getCardTwo() {
		return mCardTwo;
	}

	public ResultListener getResultListener() {
		return mResultListener;
	}

	public void setResultListener(ResultListener resultListener) {
		this.mResultListener = resultListener;
	}

}
