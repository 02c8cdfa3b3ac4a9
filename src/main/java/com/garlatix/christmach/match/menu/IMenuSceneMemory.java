/*
 * Contract for a menu scene: initMenuScene builds it, values lists its EnumMenu constants,
 * initMenuItem wraps each text item, and checkMenuItem handles a clicked item id.
 */
package com.garlatix.christmach.match.menu;

import com.garlatix.christmach.match.MemoryMatch;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;

public interface IMenuSceneMemory {

    boolean checkMenuItem(MemoryMatch pMemoryMatch, int pMenuItemId);

    IMenuItem initMenuItem(EnumMenu pEnumMenu, TextMenuItem pMenuItem);

    EnumMenu[] values();

    void initMenuScene();
}
