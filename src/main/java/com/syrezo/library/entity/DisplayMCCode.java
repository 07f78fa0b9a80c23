/*
 * Holds one MC code as pairs of ids and display values for the ISO group, main group, sub group,
 * manufacturing and heat treatment, plus a drill type and a rake angle, all as strings. Every
 * field starts null and changes only through its setter, except the rake angle, whose getter fills
 * in a default from the shared SyrezoConstants.currentApplication the first time it is read while
 * unset.
 */
package com.syrezo.library.entity;

import com.syrezo.library.units.SyrezoConstants;

/**
 * @Module    :DisplayMCCode
 * @description:Model class holding the ids and values of an MC code
 */

public class DisplayMCCode {

	/**
	 * Each ID field pairs with the Value field of the same group below, but the setters are
	 * independent, so setting an id does not change its value.
	 */
	private String ISOGroupId;
	private String mainGroupID;
	private String subGroupID;
	private String manufacturingID;
	private String heatTreatmentID;
	private String ISOGroupValue;
	private String mainGroupValue;
	private String subGroupValue;
	private String manufacturingValue;
	private String heatTreatmentValue;
	private String drillType;
	private String rakeAngle;

	public String getISOGroupId() {
		return ISOGroupId;
	}

	public void setISOGroupId(String iSOGroupId) {
		ISOGroupId = iSOGroupId;
	}

	public String getMainGroupID() {
		return mainGroupID;
	}

	public void setMainGroupID(String mainGroupID) {
		this.mainGroupID = mainGroupID;
	}

	public String getSubGroupID() {
		return subGroupID;
	}

	public void setSubGroupID(String subGroupID) {
		this.subGroupID = subGroupID;
	}

	public String getManufacturingID() {
		return manufacturingID;
	}

	public void setManufacturingID(String manufacturingID) {
		this.manufacturingID = manufacturingID;
	}

	public String getHeatTreatmentID() {
		return heatTreatmentID;
	}

	public void setHeatTreatmentID(String heatTreatmentID) {
		this.heatTreatmentID = heatTreatmentID;
	}

	public String getISOGroupValue() {
		return ISOGroupValue;
	}

	public void setISOGroupValue(String iSOGroupValue) {
		ISOGroupValue = iSOGroupValue;
	}

	public String getMainGroupValue() {
		return mainGroupValue;
	}

	public void setMainGroupValue(String mainGroupValue) {
		this.mainGroupValue = mainGroupValue;
	}

	public String getSubGroupValue() {
		return subGroupValue;
	}

	public void setSubGroupValue(String subGroupValue) {
		this.subGroupValue = subGroupValue;
	}

	public String getManufacturingValue() {
		return manufacturingValue;
	}

	public void setManufacturingValue(String manufacturingValue) {
		this.manufacturingValue = manufacturingValue;
	}

	public String getHeatTreatmentValue() {
		return heatTreatmentValue;
	}

	public void setHeatTreatmentValue(String heatTreatmentValue) {
		this.heatTreatmentValue = heatTreatmentValue;
	}

	public String getDrillType() {
		return drillType;
	}

	public void setDrillType(String drillType) {
		this.drillType = drillType;
	}

	/**
	 * With rakeAngle null and currentApplication equal to MILLING_APP, the first call stores and
	 * returns "0"; with TURNING_APP it stores "6". For any other application nothing is stored and
	 * null is returned, and the check runs again on the next call. The default is written into the
	 * field, so a later change of currentApplication does not alter it; only setRakeAngle(null)
	 * lets a new default be chosen.
	 */
	public String getRakeAngle() {
		// Default rake angle depends on the current application
		if (rakeAngle == null) {
			if (SyrezoConstants.currentApplication == SyrezoConstants.MILLING_APP) {
				rakeAngle = "0";
			} else if (SyrezoConstants.currentApplication == SyrezoConstants.TURNING_APP) {
				rakeAngle = "6";
			}
		}
		return rakeAngle;
	}

	public void setRakeAngle(String rakeAngle) {
		this.rakeAngle = rakeAngle;
	}

}
