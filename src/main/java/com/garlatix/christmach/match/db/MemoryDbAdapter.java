package com.garlatix.christmach.match.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MemoryDbAdapter {

	/**
	 * Number of zero-score rows seeded when the table is created.
	 */
	public static final int COUNT_RECORDS = 3;

	private static final String TAG = "MemoryDbAdapter";

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static final String DATABASE_NAME = "data";
	private static final int DATABASE_VERSION = 1;
	/**
	 * Named _id, the id column Android cursor adapters look for.
	 */
	public static final String ITEM_ID = "_id";

	public static final String KEY_SCORE = "score";
	private static final String DATABASE_ARCADE_TABLE = "MemoryArcade";

	/**
	 * Database creation SQL statement
	 */
	private static final String DATABASE_CREATE = "create table "
			+ DATABASE_ARCADE_TABLE + " (" + ITEM_ID
			+ " integer primary key autoincrement," + KEY_SCORE
			+ " integer not null" + ");";

	private final Context mCtx;

	/**
	 * Inner class so onCreate can seed rows through the outer createItem.
	 */
	private class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(final Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
			// createItem inserts through mDb, and getWritableDatabase has not returned yet, so it
			// is set here first.
			mDb = db;
			// add empty score records
			for (int i = 1; i <= COUNT_RECORDS; i++) {
				createItem(0);
			}
		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
				final int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// Any version change drops the table and every score before recreating it.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_ARCADE_TABLE);
			onCreate(db);
		}
	}

	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 * 
	 * @param ctx
	 *            the Context within which to work
	 */
	public MemoryDbAdapter(final Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Open the database. If it cannot be opened, try to create a new instance
	 * of the database. If it cannot be created, throw an exception to signal
	 * the failure
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialisation call)
	 * @throws SQLException
	 *             if the database cannot be opened or created
	 */
	public MemoryDbAdapter open() throws SQLException {
		// Each call builds a new helper; an earlier one is not closed here.
		mDbHelper = new DatabaseHelper(this.mCtx);
		// Runs onCreate or onUpgrade first when the file is new or its version differs.
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * Create a new item with the given score. If the item is successfully
	 * created return the new rowId for that item, otherwise return a -1 to
	 * indicate failure.
	 * 
	 * @param pScore
	 *            the score of the item
	 * @return rowId or -1 if failed
	 */
	public long createItem(final int pScore) {
		final ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_SCORE, pScore);
		return mDb.insert(DATABASE_ARCADE_TABLE, null, initialValues);
	}

	/**
	 * Update the score of the item with the given id.
	 * 
	 * @param pItemId
	 *            id of item to update
	 * @param pScore
	 *            value to set item score to
	 * @return number of rows updated
	 */
	public long updateItem(final int pItemId, final int pScore) {
		final ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_SCORE, pScore);
		final String where = ITEM_ID + "=" + pItemId;
		return mDb.update(DATABASE_ARCADE_TABLE, initialValues, where, null);
	}

	/**
	 * Delete the item with the given rowId.
	 * 
	 * @param rowId
	 *            id of item to delete
	 * @return true if the item was deleted, false otherwise
	 */
	public boolean deleteItem(final long rowId) {
		// Returns false when no row has that id.
		return mDb.delete(DATABASE_ARCADE_TABLE, ITEM_ID + "=" + rowId, null) > 0;
	}

	/**
	 * Delete all items of the arcade table.
	 * 
	 * @return true if any item was deleted, false otherwise
	 */
	public boolean deleteAllItems() {
		// Also removes the seeded rows, so later high-score reads find an empty table.
		return mDb.delete(DATABASE_ARCADE_TABLE, null, null) > 0;
	}

	/**
	 * Return a Cursor over the list of all items in the arcade table, highest
	 * score first
	 * 
	 * @return Cursor over all items
	 */
	public Cursor fetchArcadeAllItems() {
		// Sorted by score descending, so the first row holds the high score.
		return mDb.query(DATABASE_ARCADE_TABLE, new String[] { ITEM_ID,
				KEY_SCORE }, null, null, null, null, KEY_SCORE + " DESC");
	}

	/**
	 * Return a Cursor positioned at the item that matches the given rowId
	 * 
	 * @param rowId
	 *            id of item to retrieve
	 * @return Cursor positioned to matching item, if found
	 */
	public Cursor fetchItem(final long rowId) throws SQLException {

		// Returns only the id column, with at most one row for a given key.
		final Cursor cursor = mDb.query(true, DATABASE_ARCADE_TABLE,
				new String[] { ITEM_ID }, ITEM_ID + "=" + rowId, null, null,
				null, null, null);
		if (cursor != null) {
			// With no match the cursor is empty and moveToFirst returns false.
			cursor.moveToFirst();
		}
		return cursor;

	}
}
