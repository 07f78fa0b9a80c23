package com.syrezo.library.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base provider of the calculator apps: the app names its package, bundled database file and
 * authority. It answers the rounding list query; all other tables are read through DatabaseHelper.
 */
public abstract class DataProvider extends ContentProvider {

	private static final String MILLING_MACHINE_LIST_TABLE = "milling_machine_list_name";
	/** Same authority as the app's getProviderName() and the manifest. */
	public static final Uri MILLING_MACHINE_LIST_CONTENT_URI = Uri.parse(
			"content://com.syrezo.drillingcalculator.db.DataProvider/" + MILLING_MACHINE_LIST_TABLE);
	private static final String[] LIST_COLUMNS = { MillingMachinePListModel.KEY_TITLE,
			MillingMachinePListModel.KEY_METRICUNIT, MillingMachinePListModel.KEY_INCHUNIT,
			MillingMachinePListModel.KEY_CONVERSIONFACTOR, MillingMachinePListModel.KEY_TOOLTIP,
			MillingMachinePListModel.KEY_METRICDECIMALS, MillingMachinePListModel.KEY_INCHDECIMALS,
			MillingMachinePListModel.KEY_KEY, MillingMachinePListModel.KEY_SUB_TITLE };

	/** Database file name, set from databaseName() when the provider is created (before the Application). */
	private static String databaseFile;
	private DatabaseHelper helper;

	public abstract String getPackage();

	public abstract String databaseName();

	public abstract String getProviderName();

	@Override
	public boolean onCreate() {
		databaseFile = databaseName();
		helper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		if (!MILLING_MACHINE_LIST_CONTENT_URI.equals(uri)) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return helper.getReadableDatabase().query(MILLING_MACHINE_LIST_TABLE, projection, selection,
				selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("read only: " + uri);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read only: " + uri);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read only: " + uri);
	}

	/**
	 * Stores one milling_machine_list_name row per dict of the asset plist, with the given Type.
	 * A missing locale file falls back to the English one (Name_en.xml).
	 */
	@SuppressWarnings("unchecked")
	public static void parseMillingListData(Context context, String fileName, int type) {
		InputStream in;
		try {
			try {
				in = context.getAssets().open(fileName);
			} catch (IOException e) {
				in = context.getAssets().open(fileName.substring(0, fileName.lastIndexOf('_')) + "_en.xml");
			}
			PListParser parser = new PListParser(in);
			in.close();
			if (!(parser.root instanceof ArrayList)) {
				Log.e("DataProvider", "no list in " + fileName);
				return;
			}
			SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
			db.beginTransaction();
			try {
				for (Object entry : (ArrayList<Object>) parser.root) {
					HashMap<String, Object> dict = (HashMap<String, Object>) entry;
					ContentValues values = new ContentValues();
					for (String column : LIST_COLUMNS) {
						if (dict.containsKey(column)) {
							// As text: the column types convert it, and a real keeps its written digits.
							values.put(column, String.valueOf(dict.get(column)));
						}
					}
					values.put(MillingMachinePListModel.KEY_TYPE, type);
					db.insertOrThrow(MILLING_MACHINE_LIST_TABLE, null, values);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				db.close();
			}
		} catch (IOException e) {
			Log.e("DataProvider", "cannot read " + fileName, e);
		}
	}

	/**
	 * Opens the one database file; on first use the bundled, already populated copy is put in
	 * place from the assets. Its user_version is 1, so onCreate and onUpgrade have nothing to do.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			super(context, databaseFile, null, 1);
			putInPlace(context);
		}

		private static synchronized void putInPlace(Context context) {
			if (databaseFile == null) {
				throw new IllegalStateException("DataProvider not created yet");
			}
			File file = context.getDatabasePath(databaseFile);
			if (file.exists()) {
				return;
			}
			File temp = new File(file.getPath() + ".tmp");
			try {
				file.getParentFile().mkdirs();
				InputStream in = context.getAssets().open(databaseFile);
				OutputStream out = new FileOutputStream(temp);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
				if (!temp.renameTo(file)) {
					throw new IOException("cannot rename " + temp);
				}
			} catch (IOException e) {
				temp.delete();
				throw new IllegalStateException("cannot put " + databaseFile + " in place", e);
			}
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
