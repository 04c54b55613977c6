package com.prinofen.gde;

/**
 * Shows the user an error of a bean (the page runtime's container implements it).
 */
public interface BeanErrorHandler
{
	/** An error of the bean named by source in reading the PLC. */
	public void reportReadError(String source, String text);
}
