package com.prinofen.gde;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

/**
 * Helpers the BeanInfos of the graphic widgets share.
 */
public class GdeBeanSupport
{
	/**
	 * The image of the given name beside the BeanInfo's class (e.g. a bean's icon), null
	 * when there is none.
	 */
	public static Image loadImage(Object beanInfo, String name)
	{
		if (beanInfo instanceof SimpleBeanInfo)
			return ((SimpleBeanInfo) beanInfo).loadImage(name);
		return null;
	}
}
