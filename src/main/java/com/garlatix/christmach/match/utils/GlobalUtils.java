package com.garlatix.christmach.match.utils;

import android.content.Context;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GlobalUtils {
	private static Context mContext;
	
	public static final String PATH_ASSET = "gfx/";
	public static final String SOUND_PATH = "mfx/";
	public static final String FONT_PATH = "font/";
	public static final String FONT_NAME = "Bayday.ttf";
	/**
	 * Unpadded minutes and two-digit seconds, e.g. "1:05", of a time span read in UTC, so no zone
	 * offset is added. This instance is shared, so call formatTime from one thread at a time.
	 */
	private static SimpleDateFormat timeShort = new SimpleDateFormat("m:ss");
	static {
		timeShort.setTimeZone(TimeZone.getTimeZone("UTC"));
	}
	public static final int HEIGHT_ADS = 50;
	public static int mHeightAds = 0;
	
	/**
	 * Must run before any applyDimension call, which reads mContext. Until then mHeightAds stays
	 * 0.
	 */
	public static void init(Context pContext) {
		mContext = pContext;
		mHeightAds = applyDimension(HEIGHT_ADS);
	}
	
	/**
	 * Truncates toward zero, e.g. 50 dp at density 1.5 gives 75, and at 1.33 gives 66.
	 */
	public static int applyDimension(int pValue) {
		return (int)applyDimension((float)pValue);
	}
	
	public static float applyDimension(float pValue) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pValue, mContext.getResources().getDisplayMetrics());
	}

	/**
	 * E.g. 5 gives 5000.
	 */
	public static long getMs(long pSecond) {
		return 1000 * pSecond;
	}
	
	public static String formatTime(Date time) {
		return (time == null)? null : timeShort.format(time);
	}
	
	public static int getY(int pY) {
		return pY - mHeightAds;
	}
	
	public static int getHeightAds() {
		return mHeightAds;
	}
}
