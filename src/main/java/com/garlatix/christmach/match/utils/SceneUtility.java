/*
 * Walks the chain of nested child scenes recursively. It can attach a new scene at the deepest
 * level, clear the whole chain from the bottom up, or check whether a scene is already somewhere
 * in the chain.
 */
package com.garlatix.christmach.match.utils;

import org.anddev.andengine.entity.scene.Scene;

public class SceneUtility {
	/**
	 * Attaches at the deepest child, so the new scene sits above every scene already open. If
	 * pChildScene is met on the way down, the walk stops and nothing is attached.
	 */
	public static void attachMenuScene(Scene pScene, Scene pChildScene) {
		if (!pScene.equals(pChildScene)) {
			if (pScene.hasChildScene()) {
				attachMenuScene(pScene.getChildScene(), pChildScene);
			} else {
				// This differs from attachChildScene only in the third flag, which is true here
				// and false there.
				pScene.setChildScene(pChildScene, false, true, true);
			}
		}
	}
	
	public static void attachChildScene(Scene pScene, Scene pChildScene) {
		if (!pScene.equals(pChildScene)) {
			if (pScene.hasChildScene()) {
				attachChildScene(pScene.getChildScene(), pChildScene);
			}else {
				pScene.setChildScene(pChildScene, false, false, true);
			}
		}	
	}
	
	/**
	 * Clears the deepest child first, then each parent's link on the way back up.
	 */
	public static void clearChildScene(Scene pScene) {
		if (pScene.hasChildScene()) {
			Scene scene = pScene.getChildScene();
			clearChildScene(scene);
			pScene.clearChildScene();
		}
	}
	
	/**
	 * Checks only the scenes below pScene, not pScene itself.
	 */
	public static boolean hasChildScene(Scene pScene, Scene pChildScene) {
		boolean result = false;
		
		if (pScene.hasChildScene()) {
			Scene scene = pScene.getChildScene();
			result = (scene.equals(pChildScene) || hasChildScene(scene, pChildScene));
		}	
		
		return result;
	}
}
