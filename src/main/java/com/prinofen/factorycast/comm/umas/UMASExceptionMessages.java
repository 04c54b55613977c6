package com.prinofen.factorycast.comm.umas;

import com.prinofen.misc.GlobalConfig;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class holds messages for UMAS exceptions
 */
class UMASExceptionMessages
{
    private static final String BUNDLE = "com.prinofen.factorycast.comm.umas.res.UMASExceptionStrBundle";
    private static ResourceBundle messages;

    /**
     * Initializes the bundle
     *
     * @param locale
     *        The locale
     */
    static void init(Locale locale)
    {
        messages = ResourceBundle.getBundle(BUNDLE, locale);
    }

    /**
     * Returns the message for the specified key
     *
     * @param key
     *        The key
     * @return the message
     */
    static String get(String key)
    {
        try
        {
            // The bundle is reloaded on every call, so a change to the global locale applies to
            // the next message.
            init(GlobalConfig.getLocale());
            return messages.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A key with no entry comes back as "<key>", so the caller still gets readable text.
            return new StringBuilder("<").append(key).append(">").toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any other failure, such as a null key, gives "?" instead of throwing.
            return "?";
        }
    }
}
