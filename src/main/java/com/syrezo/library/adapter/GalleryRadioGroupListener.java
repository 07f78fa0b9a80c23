/*
 * Callbacks telling the host which mode, single or compare, was chosen.
 */
package com.syrezo.library.adapter;

public interface GalleryRadioGroupListener {
	
	void singleModeClicked();
	
	void compareModeClicked();

}
