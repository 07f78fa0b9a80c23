/*
 * A single-method callback that implementers use to clear a field.
 */
package com.syrezo.library.activities;

public interface ClearListener {
	public void clearField();
}
