package com.syrezo.library.views;

/**
 * The listener generally implemented in Activity when there one single find used.
 * 
 */
public interface MCCodeDialogListener {
	/**
	 * The call back method when selection is made in <b>MCCodeDialog</b>.
	 * @param value 
	 * 			selected value
	 */
	void selectedValue(String value);

}
