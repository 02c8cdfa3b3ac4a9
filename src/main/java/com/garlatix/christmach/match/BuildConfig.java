package com.garlatix.christmach.match;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
