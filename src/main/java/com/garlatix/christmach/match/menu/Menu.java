/*
 * Keeps one shared set of the game's menu scenes behind static getters. init wraps the given
 * context and engine in a new Menu and at once constructs each scene and calls its initMenuScene,
 * so items, fonts and textures exist before any getter hands a scene out. The context type must be
 * both an Android Context and a menu click listener; the scene classes shown here load assets
 * through it and register it as their listener.
 */
package com.garlatix.christmach.match.menu;

import android.content.Context;

import com.garlatix.christmach.match.menu.main.GameMenu;
import com.garlatix.christmach.match.menu.main.PlayMenu;
import com.garlatix.christmach.match.menu.scene.GameCompleteMenu;
import com.garlatix.christmach.match.menu.scene.GameOverMenu;
import com.garlatix.christmach.match.menu.scene.NextLevelMenu;
import com.garlatix.christmach.match.menu.scene.QuitGameMenu;
import com.garlatix.christmach.match.menu.scene.QuitPlayMenu;
import com.garlatix.christmach.match.menu.scene.scores.HighScoresMenu;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;

public class Menu<T extends Context & MenuScene.IOnMenuItemClickListener> {

    /**
     * Set only by init; every getter reads through it, so calling a getter before init throws
     * NullPointerException.
     */
    private static Menu mMenu;


    private GameMenu mGameMenu;

    private PlayMenu mPlayMenu;

    private NextLevelMenu mNextLevelMenu;

    private GameCompleteMenu mGameCompleteMenu;

    private GameOverMenu mGameOverMenu;

    private QuitPlayMenu mQuitPlayMenu;

    private QuitGameMenu mQuitGameMenu;

    private HighScoresMenu mHighScoresMenu;


    private T mContext;

    private Engine mEngine;

    private Menu(T pContext, Engine pEngine) {
        this.mContext = pContext;
        this.mEngine = pEngine;
    }

    /**
     * A second call replaces the instance and rebuilds every scene, so scenes fetched earlier are
     * no longer the ones the getters return.
     */
    public static <C extends Context & MenuScene.IOnMenuItemClickListener> void init(C pContext,Engine pEngine){

        mMenu = new Menu(pContext,pEngine);

        mMenu.initMenus();

    }

    /**
     * Construction alone leaves a scene without content; the initMenuScene call right after each
     * constructor is what adds its items and background.
     */
    private void initMenus(){

        mGameMenu = new GameMenu(mEngine, mContext);
        mGameMenu.initMenuScene();

        mPlayMenu = new PlayMenu(mEngine, mContext);
        mPlayMenu.initMenuScene();

        mNextLevelMenu = new NextLevelMenu(mEngine,mContext);
        mNextLevelMenu.initMenuScene();

        mGameCompleteMenu = new GameCompleteMenu(mEngine, mContext);
        mGameCompleteMenu.initMenuScene();

        mGameOverMenu = new GameOverMenu(mEngine,mContext);
        mGameOverMenu.initMenuScene();

        mQuitPlayMenu = new QuitPlayMenu(mEngine,mContext);
        mQuitPlayMenu.initMenuScene();

        mQuitGameMenu = new QuitGameMenu(mEngine,mContext);
        mQuitGameMenu.initMenuScene();

        mHighScoresMenu = new HighScoresMenu(mEngine,mContext);
        mHighScoresMenu.initMenuScene();

    }

    /**
     * Each getter returns the scene built by the latest init.
     */
    public static GameMenu getGameMenu() {
        return mMenu.mGameMenu;
    }

    public static PlayMenu getPlayMenu() {
        return mMenu.mPlayMenu;
    }

    public static NextLevelMenu getNextLevelMenu(){
        return mMenu.mNextLevelMenu;
    }

    public static GameCompleteMenu getGameCompleteMenu(){
        return mMenu.mGameCompleteMenu;
    }

    public static QuitPlayMenu getQuitPlayMenu() {
        return mMenu.mQuitPlayMenu;
    }

    public static QuitGameMenu getQuitGameMenu() {
        return mMenu.mQuitGameMenu;
    }

    public static GameOverMenu getGameOverMenu(){
        return mMenu.mGameOverMenu;
    }

    public static HighScoresMenu getHighScoresMenu() {
        return mMenu.mHighScoresMenu;
    }
}
