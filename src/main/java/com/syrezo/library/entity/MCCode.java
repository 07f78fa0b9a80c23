/*
 * Pairs a set of column-name constants with a small mutable holder of two ids, a value and a
 * localized string. The constants are plain strings whose text is the name to use when reading a
 * column, and the holder's toString returns only the value.
 */
package com.syrezo.library.entity;

/**
 * @Module      :MCCode
 * @description :Model class holding an MC code value and its column names
 * 
 */
public class MCCode {
	public static final String Z_PK = "Z_PK";
	public static final String Z_OPT = "Z_OPT";
	public static final String Z_ENT = "Z_ENT";
	public static final String ZTHREADDIAMETER = "ZTHREADDIAMETER";
	public static final String ZUPTO = "ZUPTO";
	public static final String ZHOLESTANDARD = "ZHOLESTANDARD";
	public static final String ZISOTOLERANCESTANDARD = "ZISOTOLERANCESTANDARD";
	public static final String ZSTRINGVALUE = "ZSTRINGVALUE";
	public static final String ZTOLERANCECLASS = "ZTOLERANCECLASS";
	public static final String ZTHREADNAME = "ZTHREADNAME";
	public static final String ZHEATTREATMENTID = "ZHEATTREATMENTID";
	public static final String ZHEATTREATMENT = "ZHEATTREATMENT";
	public static final String ZSORTORDER = "ZSORTORDER";
	/**
	 * The constant name differs from its text: both ZMANUFACTURINGID and ZMANUFACTURING resolve to
	 * names ending in PROCESS, so lookups use "ZMANUFACTURINGPROCESSID" and
	 * "ZMANUFACTURINGPROCESS".
	 */
	public static final String ZMANUFACTURINGID = "ZMANUFACTURINGPROCESSID";
	public static final String ZPITCH = "ZPITCH";
	public static final String ZABOVE = "ZABOVE";
	public static final String ZMAINGROUPID = "ZMAINGROUPID";
	public static final String ZMANUFACTURING = "ZMANUFACTURINGPROCESS";
	public static final String ZAPPLICATIONTYPE = "ZAPPLICATIONTYPE";
	public static final String ZISOGROUPID = "ZISOGROUPID";
	public static final String ZMCCODEPARAMETERS = "ZMCCODEPARAMETERS";
	public static final String ZSTANDARDNAME = "ZSTANDARDNAME";
	public static final String ZSUBGROUPID = "ZSUBGROUPID";
	public static final String ZISOGROUP = "ZISOGROUP";
	public static final String ZMAINGROUP = "ZMAINGROUP";
	public static final String ZISFORM = "ZISFORM";
	public static final String ZMINTOLERANCE = "ZMINTOLERANCE";
	public static final String ZMAXTOLERANCE = "ZMAXTOLERANCE";
	public static final String ZSUBGROUP = "ZSUBGROUP";
	public static final String ZHOLEDIAMETER = "ZHOLEDIAMETER";

	/**
	 * All four fields start null and are set only by their setters, and id and id2 are stored
	 * independently of each other.
	 */
	private String id;
	private String id2;
	private String value;
	private String localizedString;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId2(String id2) {
		this.id2 = id2;
	}

	public String getId2() {
		return id2;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public String getLocalizedString() {
		return localizedString;
	}

	public void setLocalizedString(String localizedString) {
		this.localizedString = localizedString;
	}

	/**
	 * Returns value alone and ignores the ids and localizedString; when value is unset this
	 * returns null, which string concatenation prints as "null".
	 */
	@Override
	public String toString() {
		return value;
	}
}
