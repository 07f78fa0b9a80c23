package com.syrezo.library.views;

/**
 * The listener generally implemented in Activity when there multiple id 
 * is used for a single find.
 *
 */

public interface MCCodeMultipleIDDialogListener extends MCCodeDialogListener{

	/**
	 *  The call back method when selection is made in <b>MCCodeMultipleIDDialog</b>.
	 *  @param value 
	 * 			selected value
	 */
	void selectedValue2(String value);
	
}
