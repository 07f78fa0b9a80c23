package com.syrezo.library.entity;

import com.syrezo.library.units.SyrezoConstants;

/**
 * @Module      :ResultEntity
 * @description :Model class holding one result card of a calculator screen (type 1 header,
 *               2 single, 3 compare, 4 ISO tolerance, 5 coolant)
 */
public class ResultEntity implements java.io.Serializable {

	private int type;
	private String title;
	private String inchUnit;
	private String metricUnit;
	private double currentValue;
	private double proposedValue;
	/**
	 * String resource id of the title, used as the rounding key; 0 until set.
	 */
	private int tag;
	/**
	 * Pre-formatted text shown as is instead of currentValue; null until set.
	 */
	private String tapCurrentValue;
	private String maxUnit;
	private String minUnit;
	private double firstUnitValue;
	private double secondUnitValue;
	private String applicationType;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setInchUnit(String inchUnit) {
		this.inchUnit = inchUnit;
	}

	public void setMetricUnit(String metricUnit) {
		this.metricUnit = metricUnit;
	}

	/**
	 * The unit of the current mode: the inch unit in inch mode, else the metric unit.
	 */
	public String getUnit() {
		return SyrezoConstants.inch_mode ? inchUnit : metricUnit;
	}

	public double getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(double currentValue) {
		this.currentValue = currentValue;
	}

	public double getProposedValue() {
		return proposedValue;
	}

	public void setProposedValue(double proposedValue) {
		this.proposedValue = proposedValue;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public String getTapCurrentValue() {
		return tapCurrentValue;
	}

	public void setTapCurrentValue(String tapCurrentValue) {
		this.tapCurrentValue = tapCurrentValue;
	}

	public String getMaxUnit() {
		return maxUnit;
	}

	public void setMaxUnit(String maxUnit) {
		this.maxUnit = maxUnit;
	}

	public String getMinUnit() {
		return minUnit;
	}

	public void setMinUnit(String minUnit) {
		this.minUnit = minUnit;
	}

	public double getFirstUnitValue() {
		return firstUnitValue;
	}

	public void setFirstUnitValue(double firstUnitValue) {
		this.firstUnitValue = firstUnitValue;
	}

	public double getSecondUnitValue() {
		return secondUnitValue;
	}

	public void setSecondUnitValue(double secondUnitValue) {
		this.secondUnitValue = secondUnitValue;
	}

	public String getApplicationType() {
		return applicationType;
	}

	public void setApplicationType(String applicationType) {
		this.applicationType = applicationType;
	}
}
