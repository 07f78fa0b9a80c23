/*
 * Carries one MC code result row as plain getter and setter pairs, with no logic linking one field
 * to another. Several field names mirror column-name constants declared in MCCode, such as Z_PK,
 * Z_OPT, Z_ENT and ZSORTORDER, though nothing here ties the two together.
 */
package com.syrezo.library.entity;

/**
 * @Module     :MCCodeResult
 * @description:Model class holding an MC code query result
 */

public class MCCOdeResult {

	/**
	 * Numeric fields default to 0 and text fields to null, so a getter that returns 0 cannot tell
	 * a stored zero from a field that was never set.
	 */
	private int mPk = 0;
	private int mOPT = 0;
	private int mENT = 0;
	private int mZsortOrder = 0;
	/**
	 * Both the parameter and its id are int, unlike the text-valued group names that follow.
	 */
	private int mZmcCodeParameter = 0;
	private String mZheattreatment = null;
	private int mZmcCodeParameterId = 0;
	/**
	 * The ISO group and manufacturing group ids are kept as String, while the main and sub group
	 * ids below are int, so callers must convert differently depending on which id they read or
	 * compare.
	 */
	private String mZisoGroup = null;
	private String mZisoGroupId = null;
	private String mZManufactiringGroup = null;
	private String mZManufactiringGroupId = null;
	private String mZmainGroup = null;
	private int mZmainGroupID = 0;
	private String mZSubGroup = null;
	private int mZSubGroupID = 0;

	public int getmPk() {
		return mPk;
	}

	public void setmPk(int mPk) {
		this.mPk = mPk;
	}

	public int getmOPT() {
		return mOPT;
	}

	public void setmOPT(int mOPT) {
		this.mOPT = mOPT;
	}

	public int getmENT() {
		return mENT;
	}

	public void setmENT(int mENT) {
		this.mENT = mENT;
	}

	public int getmZsortOrder() {
		return mZsortOrder;
	}

	public void setmZsortOrder(int mZsortOrder) {
		this.mZsortOrder = mZsortOrder;
	}

	public int getmZmcCodeParameter() {
		return mZmcCodeParameter;
	}

	public void setmZmcCodeParameter(int mZmcCodeParameter) {
		this.mZmcCodeParameter = mZmcCodeParameter;
	}

	public String getmZheattreatment() {
		return mZheattreatment;
	}

	public void setmZheattreatment(String mZheattreatment) {
		this.mZheattreatment = mZheattreatment;
	}

	public int getmZmcCodeParameterId() {
		return mZmcCodeParameterId;
	}

	public void setmZmcCodeParameterId(int mZmcCodeParameterId) {
		this.mZmcCodeParameterId = mZmcCodeParameterId;
	}

	public String getmZisoGroup() {
		return mZisoGroup;
	}

	public void setmZisoGroup(String mZisoGroup) {
		this.mZisoGroup = mZisoGroup;
	}

	public String getmZisoGroupId() {
		return mZisoGroupId;
	}

	public void setmZisoGroupId(String mZisoGroupId) {
		this.mZisoGroupId = mZisoGroupId;
	}

	public String getmZManufactiringGroup() {
		return mZManufactiringGroup;
	}

	public void setmZManufactiringGroup(String mZManufactiringGroup) {
		this.mZManufactiringGroup = mZManufactiringGroup;
	}

	public String getmZManufactiringGroupId() {
		return mZManufactiringGroupId;
	}

	public void setmZManufactiringGroupId(String mZManufactiringGroupId) {
		this.mZManufactiringGroupId = mZManufactiringGroupId;
	}

	public String getmZmainGroup() {
		return mZmainGroup;
	}

	public void setmZmainGroup(String mZmainGroup) {
		this.mZmainGroup = mZmainGroup;
	}

	public int getmZmainGroupID() {
		return mZmainGroupID;
	}

	public void setmZmainGroupID(int mZmainGroupID) {
		this.mZmainGroupID = mZmainGroupID;
	}

	public String getmZSubGroup() {
		return mZSubGroup;
	}

	public void setmZSubGroup(String mZSubGroup) {
		this.mZSubGroup = mZSubGroup;
	}

	/**
	 * Each getter returns the stored field directly and each setter overwrites it without any
	 * check, so null or negative values pass through unchanged.
	 */
	public int getmZSubGroupID() {
		return mZSubGroupID;
	}

	public void setmZSubGroupID(int mZSubGroupID) {
		this.mZSubGroupID = mZSubGroupID;
	}
}
