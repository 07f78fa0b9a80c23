/*
 * Static helpers that open the app database through DataProvider.DatabaseHelper, run SQL built by
 * appending a caller-supplied fragment to a fixed SELECT, and turn the rows into MCCode lists,
 * strings or arrays. getMCCodeResultQuery picks a query from the selected string resource id. For
 * the first five groups it joins ZLOCALIZEDSTRING rows in the device language when
 * SyrezoDrillingUtils.isLanguageIdPresent() is true, and every such list query goes through
 * makeQuery. Each method except initRoundingModel opens the database itself and closes it in a
 * finally block, so callers keep no connection afterwards. initRoundingModel instead leaves the
 * database open while it returns a non-empty cursor.
 */
package com.syrezo.library.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.syrezo.library.R;
import com.syrezo.library.entity.MCCode;
import com.syrezo.library.units.SyrezoDrillingUtils;

import java.util.ArrayList;
import java.util.Locale;

public class DataProviderUtilities {

	/**
	 * condition is pasted straight after the FROM list, so in the localized branches it must start
	 * a WHERE clause that the appended " and ..." can extend. The plain iso_group and
	 * application_type queries ignore it. An itemSelected matched by no branch yields an empty
	 * list, not null.
	 */
	public static ArrayList<MCCode> getMCCodeResultQuery(Context context,
			int itemSelected, String condition) {
		// Language code of the default locale, for example "de", compared literally with
		// ZLOCALIZEDSTRING.ZLANGUAGECODE.
		String languageId = Locale.getDefault().getLanguage();
		if (itemSelected == R.string.iso_group) {
			Log.d("DataProviderUtilities", "enclosing_method :==================: "+Locale.getDefault().getLanguage());
			if(SyrezoDrillingUtils.isLanguageIdPresent()){
				// Passing ZSTRINGVALUE as column3 makes the localized text both value and id2,
				// while ZISOGROUPID becomes the id.
				return makeQuery(
						context,
						"SELECT DISTINCT ZISOGROUP, ZISOGROUPID, ZSTRINGVALUE FROM ZLOCALIZEDSTRING, ZMCCODE "
								+ condition + " and ZLOCALIZEDSTRING.ZLANGUAGECODE = '"+languageId+"' order by ZSORTORDER",
						"ZISOGROUP", "ZISOGROUPID","ZSTRINGVALUE", true); 	
			}else{
				// Without localization, ZISOGROUP serves as both value and id2.
				return makeQuery(
						context,
						"SELECT DISTINCT ZISOGROUP, ZISOGROUPID FROM ZMCCODE order by ZSORTORDER",
						"ZISOGROUP", "ZISOGROUPID", null, true);
			}		
		} else if (itemSelected == R.string.main_group) {
			if(SyrezoDrillingUtils.isLanguageIdPresent()){
				return makeQuery(
						context,
						"SELECT DISTINCT ZSTRINGVALUE, ZMAINGROUP, ZMAINGROUPID FROM ZLOCALIZEDSTRING, ZMCCODE "
								+ condition + " and (ZLOCALIZEDSTRING.ZMCCODE2 = ZMCCODE.Z_PK) and ZLOCALIZEDSTRING.ZLANGUAGECODE = '"+languageId+"' order by ZSORTORDER",
						"ZMAINGROUP", "ZMAINGROUPID","ZSTRINGVALUE", true);
			}else{
				return makeQuery(context,"SELECT DISTINCT ZMAINGROUP, ZMAINGROUPID FROM ZMCCODE "+ condition +" order by ZSORTORDER","ZMAINGROUP", "ZMAINGROUPID", null, true);
			}

		} else if (itemSelected == R.string.sub_group) {
			if(SyrezoDrillingUtils.isLanguageIdPresent()){
				return makeQuery(
						context,
						"SELECT DISTINCT ZSTRINGVALUE, ZSUBGROUP, ZSUBGROUPID FROM ZLOCALIZEDSTRING, ZMCCODE "
								+ condition + " and (ZLOCALIZEDSTRING.ZMCCODE4 = ZMCCODE.Z_PK)and ZLOCALIZEDSTRING.ZLANGUAGECODE = '"+languageId+"' order by ZSORTORDER",
						"ZSUBGROUP", "ZSUBGROUPID", "ZSTRINGVALUE", true);	
			}else{
				return makeQuery(context,"SELECT DISTINCT ZSUBGROUP, ZSUBGROUPID FROM ZMCCODE "+ condition +" order by ZSORTORDER","ZSUBGROUP", "ZSUBGROUPID",null, true);
			}
		} else if (itemSelected == R.string.manufacturing_process) {
			if(SyrezoDrillingUtils.isLanguageIdPresent()){
				return makeQuery(
						context,
						"SELECT DISTINCT ZSTRINGVALUE, ZMANUFACTURINGPROCESS, ZMANUFACTURINGPROCESSID FROM ZLOCALIZEDSTRING, ZMCCODE "
								+ condition + " and (ZLOCALIZEDSTRING.ZMCCODE3 = ZMCCODE.Z_PK) and ZLOCALIZEDSTRING.ZLANGUAGECODE = '"+languageId+"' order by ZSORTORDER",
								"ZMANUFACTURINGPROCESS", "ZMANUFACTURINGPROCESSID", "ZSTRINGVALUE",true);
			}else{
				return makeQuery(context, "SELECT DISTINCT ZMANUFACTURINGPROCESS, ZMANUFACTURINGPROCESSID FROM ZMCCODE " + condition +" order by ZSORTORDER", "ZMANUFACTURINGPROCESS", "ZMANUFACTURINGPROCESSID", null, true);
			}
			
		} else if (itemSelected == R.string.heat_treatment) {
			if(SyrezoDrillingUtils.isLanguageIdPresent()){
				return makeQuery(
						context,
						"SELECT DISTINCT ZSTRINGVALUE, ZHEATTREATMENT, ZHEATTREATMENTID FROM ZLOCALIZEDSTRING, ZMCCODE "
								+ condition + " and (ZLOCALIZEDSTRING.ZMCCODE = ZMCCODE.Z_PK) and ZLOCALIZEDSTRING.ZLANGUAGECODE = '"+languageId+"' order by ZSORTORDER",
						"ZHEATTREATMENT", "ZHEATTREATMENTID", "ZSTRINGVALUE",true);
			}else{
				return makeQuery(context,
						"SELECT DISTINCT ZHEATTREATMENT, ZHEATTREATMENTID FROM ZMCCODE " + condition + " order by ZSORTORDER",
						"ZHEATTREATMENT", "ZHEATTREATMENTID", null, true);
			}
		} else if (itemSelected == R.string.standard) {
			// withId2 is false, so only id and value are set, both from ZSTANDARDNAME because
			// column1 and column2 are the same column.
			return makeQuery(context,"SELECT DISTINCT ZSTANDARDNAME FROM ZHOLESTANDARD "+ condition +" order by ZSTANDARDNAME", "ZSTANDARDNAME","ZSTANDARDNAME", null, false);
		} else if (itemSelected == R.string.tolerance_class) {
			return makeQuery(context, "SELECT DISTINCT ZTOLERANCECLASS FROM ZTOLERANCES "	+ condition +" order by ZTOLERANCECLASS", "ZTOLERANCECLASS", "ZTOLERANCECLASS", null, false);
		} else if (itemSelected == R.string.thread_diameter) {
			// id is the thread diameter; value and id2 are the thread name.
			return makeQuery(context, "SELECT DISTINCT ZTHREADNAME, ZTHREADDIAMETER FROM ZHOLESTANDARD "+ condition +" order by ZSORTORDER", "ZTHREADNAME", "ZTHREADDIAMETER", null, true);
		} else if (itemSelected == R.string.pitch) {
			return makeQuery(context, "SELECT DISTINCT ZPITCH FROM ZHOLESTANDARD "	+ condition +" order by ZSORTORDER", "ZPITCH", "ZPITCH", null, false);
		} 
		else if (itemSelected == R.string.application_type) {
			// Lists every application type, with no filter and no ordering.
			return makeQuery(context, "SELECT DISTINCT ZAPPLICATIONTYPE FROM ZISOTOLERANCESTANDARD ", "ZAPPLICATIONTYPE", "ZAPPLICATIONTYPE", null, false);
		} else if (itemSelected == R.string.standard_name) {
			return makeQuery(context, "SELECT DISTINCT ZSTANDARDNAME FROM ZISOTOLERANCESTANDARD "+condition, "ZSTANDARDNAME", "ZSTANDARDNAME", null, true);
		} else if (itemSelected == R.string.tolerance_class_iso) {
			return makeQuery(context, "SELECT DISTINCT ZTOLERANCECLASS FROM ZISOTOLERANCESTANDARD "+condition, "ZTOLERANCECLASS", "ZTOLERANCECLASS", null, false);
		} else if (itemSelected == R.string.range) {
			// No DISTINCT here, so duplicate ranges are kept. ZABOVE becomes value and id2 and
			// ZUPTO the id, so a row with above 3 and up to 6 gives value "3" and id "6".
			// makeQuery drops rows whose ZABOVE is empty.
			return makeQuery(context,"SELECT ZABOVE, ZUPTO FROM zisodimensions "+ condition, "ZABOVE", "ZUPTO",	null, true);
		}
		return new ArrayList<MCCode>();
	}

	/**
	 * table selects one of four two-column queries, and any other number leaves the cursor null,
	 * so an empty list is returned. The rows come back flattened: rows (a1,b1),(a2,b2) give
	 * [a1,b1,a2,b2], so callers read pairs at indexes 2k and 2k+1. An SQLiteException is printed,
	 * and whatever was collected before it is returned.
	 */
	public static ArrayList<String> getPhdValue(Context context, String condition, int table) {
		SQLiteDatabase db = null;
		ArrayList<String> values = new ArrayList<String>();// the first two columns of every row, one after the other
		try {
			DataProvider.DatabaseHelper dbH = new DataProvider.DatabaseHelper(context);
			db = dbH.getWritableDatabase();
			Cursor c = null;
			if (table == 0) {
				String execute = "SELECT ZHOLEDIAMETER, Z_PK FROM ZHOLESTANDARD " + condition;
				c = db.rawQuery(execute, null);
			} 
			else  if (table == 1) {
				Log.d("DataProviderUtilities", "getPhdValue ::SELECT ZMAXTOLERANCE, ZMINTOLERANCE FROM zstockremovalparameters "+ condition);
				c = db.rawQuery(" SELECT ZMAXTOLERANCE, ZMINTOLERANCE FROM zstockremovalparameters "+ condition, null);
			} 
			else  if (table == 2) {
				c = db.rawQuery("SELECT ZMAXTOLERANCE, ZMINTOLERANCE FROM ZTOLERANCES "+ condition, null);
			}
			else  if (table == 3) {
				c = db.rawQuery("SELECT ZMAXTOLERANCE, ZMINTOLERANCE FROM zisodimensions "+ condition, null);
				Log.d("ISOToleranceCodes", "getPhdValue ::SELECT ZMAXTOLERANCE, ZMINTOLERANCE FROM zisodimensions" + condition );
			}

			if (c != null && c.moveToFirst()) {
					do {
						Log.d("ISOToleranceCodes", "getPhdValue :: c getstring::" + c.getString(0) + ":==========:" + c.getString(1));
						values.add(c.getString(0));
						values.add(c.getString(1));
					} while (c.moveToNext());
			}
			if (c != null) {
				c.close();
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return values;
	}
	
	/**
	 * Query is appended after the table name, so it must be a WHERE or ORDER fragment. The loop
	 * overwrites kc1Value on every row, so the result is the ZKC1VALUE of the last matched row. It
	 * is "" when nothing matches or the query throws.
	 */
	public static String getValue(Context context, String Query) {
		String kc1Value = "";
		SQLiteDatabase db = null;
		try {
			DataProvider.DatabaseHelper dbH = new DataProvider.DatabaseHelper(context);
			db = dbH.getWritableDatabase();
			Log.d("calculateFinalValue", "calculateFinalValue ::SELECT ZKC1VALUE FROM ZMCCODEPARAMETERS" + Query);
			Cursor c = db.rawQuery("SELECT ZKC1VALUE FROM ZMCCODEPARAMETERS "+ Query, null);
			if (c != null && c.moveToFirst()) {
				do {
					kc1Value = c.getString(0);
				} while (c.moveToNext());
			}
			if (c != null) {
				c.close();
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return kc1Value;
	}
	
	/* Runs the given query for parameter keys, then reads the kc1 value of each key */
	public static int[] getValue1(Context context, String Query) {
		SQLiteDatabase db = null;
		try {
			DataProvider.DatabaseHelper dbH = new DataProvider.DatabaseHelper(context);
			db = dbH.getWritableDatabase();
			Log.d("calculateFinalValue",
					"calculateFinalValue ::SELECT ZKC1VALUE FROM ZMCCODEPARAMETERS"
							+ Query);
			// Unlike getValue, Query here is a complete statement whose first column holds
			// ZMCCODEPARAMETERS primary keys.
			Cursor parentCursor = db.rawQuery(Query, null);
			if (parentCursor != null && parentCursor.getCount() > 0) {
				// Both arrays are sized from the row count, so result index i belongs to the i-th
				// key in cursor order.
				String[] parameterKeys = new String[parentCursor.getCount()];
				int[] kc1Values = new int[parentCursor.getCount()];

				int count = 0;
				while (parentCursor.moveToNext()) {
					parameterKeys[count] = parentCursor.getString(0);
					count = count + 1;
				}
				parentCursor.close();
				if (parameterKeys != null && parameterKeys.length > 0) {
					for (int i = 0; i < parameterKeys.length; i++) {
						// One lookup per key. A missing row, a null value or a non-integer string
						// leaves 0 at that index, because the parse failure is caught and ignored.
						Cursor c = db.rawQuery(
								"SELECT ZKC1VALUE FROM ZMCCODEPARAMETERS where z_pk = '"
										+ parameterKeys[i] + "'", null);
						if (c != null && c.getCount() > 0) {
							c.moveToFirst();
							try {
								kc1Values[i] = Integer.parseInt(c.getString(0));
							} catch (Exception e) {
							}
						}
						if (c != null) {
							c.close();
						}
					}
					// An array is returned only when the key query produced rows; otherwise the
					// method falls through to return null.
					return kc1Values;
				}
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		// Reached when the key query matches nothing or throws, so callers get null rather than an
		// empty array.
		return null;
	}

	/**
	 * Same pattern as getValue for the ZMC column: the last matched row wins, and "" is returned
	 * when there is no row.
	 */
	public static String getMcValue(Context context, String Query) {
		String mcValue = "";
		SQLiteDatabase db = null;
		try {
			DataProvider.DatabaseHelper dbH = new DataProvider.DatabaseHelper(context);
			db = dbH.getWritableDatabase();
			Log.d("calculateFinalValue",
					"calculateFinalValue ::SELECT ZMC FROM ZMCCODEPARAMETERS"
							+ Query);
			Cursor c = db.rawQuery("SELECT ZMC FROM ZMCCODEPARAMETERS "
					+ Query, null);
			if (c != null && c.moveToFirst()) {
				do {
					mcValue = c.getString(0);
				} while (c.moveToNext());
			}
			if (c != null) {
				c.close();
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return mcValue;
	}
	
	/* Runs the given query for parameter keys, then reads the mc value of each key */
	public static double[] getMcValue1(Context context, String Query) {
		SQLiteDatabase db = null;
		try {
			DataProvider.DatabaseHelper dbH = new DataProvider.DatabaseHelper(context);
			db = dbH.getWritableDatabase();

			// Query is a full statement whose first column is the parameter key, as in getValue1.
			Cursor parentCursor = db.rawQuery(Query, null);
			if (parentCursor != null && parentCursor.getCount() > 0) {
				String[] parameterKeys = new String[parentCursor.getCount()];
				double[] mcValues = new double[parentCursor.getCount()];

				int count = 0;
				while (parentCursor.moveToNext()) {
					parameterKeys[count] = parentCursor.getString(0);
					count = count + 1;
				}
				parentCursor.close();
				if (parameterKeys != null && parameterKeys.length > 0) {
					// Each key is quoted as a string literal in its own lookup, and each per-key
					// cursor is closed before the next lookup.
					for (int i = 0; i < parameterKeys.length; i++) {
						Cursor c = db
								.rawQuery(
										"SELECT ZMC FROM ZMCCODEPARAMETERS where z_pk = '"
												+ parameterKeys[i] + "'", null);
						if (c != null && c.getCount() > 0) {
							c.moveToFirst();
							try {
								String result = c.getString(0);
								// A null or empty ZMC leaves 0.0 without reaching parseDouble, and
								// a value such as "2.5" stores 2.5. Other unparsable text is
								// printed and also leaves 0.0.
								if(null != result && result.length() > 0){
									mcValues[i] = Double.parseDouble(result);
								}
								
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (c != null) {
							c.close();
						}
					}
					return mcValues;
				}
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		// null, not an empty array, when the key query returns no rows or throws.
		return null;
	}
	
	/**
	 * column1 is the filter column: rows where it is null or empty are skipped. id always comes
	 * from column2. When column3 is non-empty it supplies value and, if withId2 is set, id2;
	 * otherwise column1 supplies them. Every name passed must appear in the SELECT list, because
	 * it is looked up with getColumnIndex.
	 */
	private static ArrayList<MCCode> makeQuery(Context context, String rawQuery,
			String column1, String column2, String column3, boolean withId2) {
		Log.d("DataProviderUtilities", "makeQuery :: rawQuery :: "+rawQuery);
		SQLiteDatabase db = null;
		ArrayList<MCCode> mccodeList = new ArrayList<MCCode>();
		try {
			DataProvider.DatabaseHelper dbH = new DataProvider.DatabaseHelper(context);
			db = dbH.getWritableDatabase();
			Cursor c = db.rawQuery(rawQuery, null);
			Log.d("DataProviderUtilities", "makeQuery :: rawQuery :c: "+c);
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				do {
					MCCode mcCodeObj = new MCCode();
					if (!TextUtils.isEmpty(c.getString(c.getColumnIndex(column1)))) {
						mcCodeObj.setId(c.getString(c.getColumnIndex(column2)));
						Log.d("DataProviderUtilities", "makeQuery :COULMN2: "+c.getString(c.getColumnIndex(column2)));
						if (withId2) {
							// id2 follows the same column choice as value below, so when both are
							// set they always hold the same text.
							if (TextUtils.isEmpty(column3)) {
								mcCodeObj.setId2(c.getString(c.getColumnIndex(column1)));
							} else {
								mcCodeObj.setId2(c.getString(c.getColumnIndex(column3)));
							}
						}
						if (TextUtils.isEmpty(column3)) {
							mcCodeObj.setValue(c.getString(c.getColumnIndex(column1)));
							Log.d("DataProviderUtilities", "makeQuery :column1: "+c.getString(c.getColumnIndex(column1)));
						} else {
							mcCodeObj.setValue(c.getString(c.getColumnIndex(column3)));
							Log.d("DataProviderUtilities", "makeQuery :column3: "+c.getString(c.getColumnIndex(column3)));
						}
						mccodeList.add(mcCodeObj);
					}
				} while (c.moveToNext());

			}
			if (c != null) {
				c.close();
			}
	
		} catch (SQLiteException e) {

			e.printStackTrace();

		} finally {
			if (db != null) {
				db.close();
			}

		}
		return mccodeList;

	}
	
	/**
	 * Returns an open cursor over milling_machine_list_name rows whose Type equals type, or null
	 * when none match. On success the database stays open because the cursor reads from it, and
	 * the caller owns the cursor. type is bound as a parameter, not concatenated. SQLiteException
	 * is not caught here.
	 */
	public static Cursor initRoundingModel(Context context, int type) {

		Cursor c = null;
		DataProvider.DatabaseHelper dbH = new DataProvider.DatabaseHelper(context);
		SQLiteDatabase db = dbH.getWritableDatabase();
		Cursor found = db.rawQuery("Select *from milling_machine_list_name where Type=?", new String[] {String.valueOf(type)});
		if (found != null && found.getCount() > 0) {
			c = found;
		} else {
			// With no rows the cursor and database are closed here, since nothing is handed back.
			if (found != null) {
				found.close();
			}
			db.close();
		}
		return c;
	}
}
