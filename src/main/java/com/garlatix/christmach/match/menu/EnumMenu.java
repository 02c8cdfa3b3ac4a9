/*
 * Menu constant contract: getOrdinal is the item id, getValue the label resource.
 */
package com.garlatix.christmach.match.menu;

public interface EnumMenu {

    int getOrdinal();
    int getValue();

}
