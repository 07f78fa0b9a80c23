/*
 * Data holder for one milling-machine list row: title, subtitle, metric and inch unit labels with
 * their decimal counts, a conversion factor, a tooltip and a key. The KEY_ constants name the
 * matching columns, and _id and Type have no field.
 */
package com.syrezo.library.db;

public class MillingMachinePListModel {
	public static final String KEY_ID = "_id";
	public static final String KEY_TITLE = "title";
	public static final String KEY_METRICUNIT = "metricUnit";
	public static final String KEY_INCHUNIT = "inchUnit";
	public static final String KEY_CONVERSIONFACTOR = "conversionFactor";
	public static final String KEY_TOOLTIP = "tooltip";
	public static final String KEY_METRICDECIMALS = "metricDecimals";
	public static final String KEY_INCHDECIMALS = "inchDecimals";
	/**
	 * The column is named main_key, while the field that carries it is key.
	 */
	public static final String KEY_KEY = "main_key";
	public static final String KEY_SUB_TITLE = "subtitle";
	/**
	 * The column that DataProviderUtilities.initRoundingModel filters on with "where Type=?".
	 */
	public static final String KEY_TYPE ="Type";

	/**
	 * The fields are public as well as having accessors. Unset fields keep Java defaults: null for
	 * strings and 0 for numbers.
	 */
	public String title;
	public String metricUnit;
	public String inchUnit;
	public double conversionFactor;
	public String tooltip;
	public int metricDecimals;
	public int inchDecimals;
	public String key;
	public String subTitle;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMetricUnit() {
		return metricUnit;
	}

	public void setMetricUnit(String metricUnit) {
		this.metricUnit = metricUnit;
	}

	public String getInchUnit() {
		return inchUnit;
	}

	public void setInchUnit(String inchUnit) {
		this.inchUnit = inchUnit;
	}

	public double getConversionFactor() {
		return conversionFactor;
	}

	public void setConversionFactor(double conversionFactor) {
		this.conversionFactor = conversionFactor;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public int getMetricDecimals() {
		return metricDecimals;
	}

	public void setMetricDecimals(int metricDecimals) {
		this.metricDecimals = metricDecimals;
	}

	public int getInchDecimals() {
		return inchDecimals;
	}

	public void setInchDecimals(int inchDecimals) {
		this.inchDecimals = inchDecimals;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
}
