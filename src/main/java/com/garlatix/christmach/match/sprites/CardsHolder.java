package com.garlatix.christmach.match.sprites;

/**
 * One checked pick of two cards. The deleted flag is set by the check and read by the thread that
 * turns a mismatched pair back.
 */
public class CardsHolder {
	private final Card mCardOne;
	private final Card mCardTwo;
	private volatile boolean mDeleted;

	public CardsHolder(Card pCardOne, Card pCardTwo) {
		mCardOne = pCardOne;
		mCardTwo = pCardTwo;
		mDeleted = false;
	}

	public Card getCardOne() {
		return mCardOne;
	}

	public Card getCardTwo() {
		return mCardTwo;
	}

	public boolean isDeleted() {
		return mDeleted;
	}

	public void setDeleted(boolean pDeleted) {
		mDeleted = pDeleted;
	}
}
