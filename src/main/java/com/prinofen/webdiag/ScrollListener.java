package com.prinofen.webdiag;

/**
 * Is told by a ScrollLink the index of the first element to show.
 */
public interface ScrollListener {

	public void scrollValueChange(int value);
}
