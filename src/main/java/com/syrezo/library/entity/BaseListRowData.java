package com.syrezo.library.entity;

/**
 * @Module     :BaseListRowData
 * @description:Model class holding the data of a list row
 */

public class BaseListRowData 
{
	/**
	 * Defaults to 0 until set.
	 */
	private int rowNameId;
	private boolean isSpaceRequired;

	public int getRowNameId() 
	{
		return rowNameId;
	}
	public void setRowNameId(int rowNameId) 
	{
		this.rowNameId = rowNameId;
	}
	public boolean isSpaceRequired() 
	{
		return isSpaceRequired;
	}
	public void setSpaceRequired(boolean isSpaceRequired) 
	{
		this.isSpaceRequired = isSpaceRequired;
	}
}
