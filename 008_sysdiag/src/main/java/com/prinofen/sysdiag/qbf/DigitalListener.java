/*
 * Repaints a run of point labels from value updates that arrive as BitSets, coloring each label by
 * its bit, and turns the labels magenta when a non-empty subscribe status arrives. It writes into
 * the shared label array from startIndex for numPoints entries.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.Label;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;

class DigitalListener implements PropertyChangeListener
{
	Label[] DataArray;
	int numPoints;
	int startIndex;
	boolean fRegisterRef;
	boolean safety;
	boolean outputSafety;
	
	DigitalListener(Label[] _DataArray, int _numPoints, int _startIndex, boolean _fRegisterRef, boolean safe, boolean outdata)
	{
		startIndex = _startIndex;
		DataArray = _DataArray;
		numPoints = _numPoints;
		fRegisterRef = _fRegisterRef;
		safety = safe;
		outputSafety = outdata;
	}
	
	public void propertyChange(PropertyChangeEvent evt)
		{
		String name = evt.getPropertyName();
		if(name.equals("value"))
			{
       		BitSet newVal = (BitSet)evt.getNewValue();
       		int index = 0;
       		// Register reads with fewer than 16 points take the top bits: numPoints 4 reads bits
       		// 12 to 15.
       		if(fRegisterRef && numPoints < 16)
       			{
       				index = 16- numPoints;
       			}
       		if (safety && startIndex >= 16 && numPoints <= 32)
       			{
       				// Overwrites the numPoints field, so later updates and setErrorLabels also
       				// cover 16 labels.
       				numPoints = 16;
       				index = 16;
       			}
       		int j = 0;
       		for (int i = startIndex; i < startIndex + numPoints; i++)
       			{
				DataArray[i].setAlignment(Label.CENTER);
				if (safety && index >= 16)
					{
					// Output safety reads bits from 0 and shows a set bit dark red; otherwise bits
					// are read from 16 and a set bit is shown bright red.
					if(outputSafety)
						{
						DataArray[i].setForeground((newVal.get(j++))? Color.red.darker().darker() : Color.red.brighter());
						}
					else
						{
						DataArray[i].setForeground((newVal.get(index++))? Color.red.brighter(): Color.red.darker().darker());
						}
					}
				else
					{
					DataArray[i].setForeground((newVal.get(index++))? Color.green.brighter(): Color.green.darker().darker());
					}
				}
			}
		else
			if(name.equals("subscribeStatus"))
        	{
        	String subStatus = (String)evt.getNewValue();
      		if(subStatus.length() > 0)
				{
				setErrorLabels();
				System.out.println(subStatus);
				}
        	}
       	}
   private void setErrorLabels()
   		{
   		for (int i = startIndex; i < startIndex + numPoints; i++)
			{
			DataArray[i].setAlignment(Label.CENTER);
			DataArray[i].setForeground(Color.magenta.darker());
			}
   		}
   }
