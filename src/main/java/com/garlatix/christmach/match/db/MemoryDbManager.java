/*
 * Acts as a static facade over one MemoryDbAdapter, opened on the application context the first
 * time initMemoryDbManager runs. Returned cursors are registered with the most recent Activity
 * through startManagingCursor, so that Activity's lifecycle manages them. Before initialization,
 * the query methods return null and saveItem does nothing. deleteAllItems expects initialization
 * to have happened.
 */
package com.garlatix.christmach.match.db;

import android.app.Activity;
import android.database.Cursor;

public class MemoryDbManager {

    private static Activity mContext;
    private static MemoryDbManager mMemoryDbManager = null;
    private static MemoryDbAdapter mDbAdapter = null;
    private static String TAG = "MemoryDbManager";

    private MemoryDbManager(final Activity pContext) {
        mContext = pContext;
        mDbAdapter = new MemoryDbAdapter(mContext.getApplicationContext());
        mDbAdapter.open();
    }

    public static void initMemoryDbManager(final Activity pContext) {
        // Later calls keep the first database but manage cursors with the newest Activity.
        if (mMemoryDbManager == null) {
            mMemoryDbManager = new MemoryDbManager(pContext);
        }
        mContext = pContext;
    }

    /**
     * Returns the id itself when a row with that id exists, otherwise null; only the id column is
     * queried.
     */
    public static Integer getItemById(final int pItemId) {
        Integer itemSaved = null;
        if (mMemoryDbManager != null) {
            final Cursor cursor = mDbAdapter.fetchItem(pItemId);
            mContext.startManagingCursor(cursor);
            if (cursor.moveToFirst()) {
                itemSaved = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MemoryDbAdapter.ITEM_ID));
            }
        }
        return itemSaved;
    }

    /**
     * Takes the first row of the score-descending query, which is the top score; returns null
     * before initialization.
     */
    public static Integer getHighScore() {
        if (mMemoryDbManager != null) {
            final Cursor cursor = fetchArcadeAllItems();
            if (cursor != null) {
                // An empty table has no high score yet, read as 0 like the seeded rows.
                return cursor.moveToFirst() ? cursor.getInt(cursor
                        .getColumnIndex(MemoryDbAdapter.KEY_SCORE)) : 0;
            }
        }
        return null;
    }

    public static boolean deleteAllItems() {
        return mDbAdapter.deleteAllItems();
    }

    public static Cursor fetchArcadeAllItems() {
        if (mMemoryDbManager != null) {
            final Cursor cursor = mDbAdapter.fetchArcadeAllItems();
            mContext.startManagingCursor(cursor);
            return cursor;
        }
        return null;
    }

    /**
     * Inserts a new row each time rather than updating one of the rows seeded with 0.
     */
    public static void saveItem(final int pScore) {
        if (mMemoryDbManager != null) {
            mDbAdapter.createItem(pScore);
        }
    }
}
