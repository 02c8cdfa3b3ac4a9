package com.garlatix.christmach.match;

/**
 * Represents all possible game statuses.
 */
public enum GameStatus {
    OPENED,
    /**
     * ResultListener runs the level-complete flow only while the status is STARTED.
     */
    STARTED,
    PAUSED,
    NEXT_LEVEL,
    COMPLETED,
    GAME_OVER;
}
