/*
 * Provides German text for the same lookup keys. ResourceBundle.getBundle chooses it when the
 * requested locale, or the default locale used as a fallback, has the language code de. Lookups
 * try this table first and then the unsuffixed base class as its parent, so a key left out here
 * still yields the base English label instead of an exception. The strings contain letters such as
 * ä, ö, ü and ß written directly in the source, so the file must be compiled with the encoding it
 * was saved in for those characters to come through intact.
 */
package com.prinofen.widgets;

import java.util.ListResourceBundle;

/**
 * The class name must be the base class name plus the _de suffix, in the same package, because
 * getBundle finds locale bundles by building that class name from the base name and the locale.
 * Extending ListResourceBundle means only getContents has to be supplied; lookups, key enumeration
 * and parent fallback come from the superclass.
 */
public class BeanBoxStrBundle_de extends ListResourceBundle  {
    /**
     * Rows are pairs of key and German text in the same layout as the base table. Keys are matched
     * exactly and case-sensitively, so a key spelled differently from its base counterpart does
     * not override it and can only be reached under its own spelling. A null in either slot makes
     * building the lookup map throw NullPointerException, and a repeated key keeps its later text.
     * Unit hints in parentheses or brackets are display text only; nothing here converts values.
     */
    private static final Object[][] strings = new Object[][] {
       // BeanBox entry prompts.
        {"ENTER_VALS_PROMPT",           "Werte unten eingeben (ein Wert pro Zeile)"},
        {"ENTER_CHOICES_PROMPT",        "Optionen unten eingeben (eine Option pro Zeile)"},
        {"ENTER_MESSAGES_PROMPT",       "Nachrichten unten eingeben (ein Nachricht pro Zeile)"},
        
        // Beanbox Display Names.
        {"VSLIDER_NAME",                "Vertikaler Gleitregler"},
        {"VSELECTOR_NAME",              "Vertikaler Wählknopf"},
        {"VINDICATOR_NAME",             "Vertikaler Anzeiger"},
        {"RSLIDER_NAME",                "Rotations-Gleitregler"},
        {"RSELECTOR_NAME",              "Rotations-Wählknopf"},
        {"PUSHBUTTON_NAME",             "Drucktaste"},
        {"METER_NAME",                  "Analogmeter"},
        {"MINDICATOR_NAME",             "Nachrichtenanzeige"},
        {"HSLIDER_NAME",                "Horizontaler Gleitregler"},
        {"HSELECTOR_NAME",              "Horizontaler Wählknopf"},
        {"HINDICATOR_NAME",             "Horizontaler Anzeiger"},
        {"DINDICATOR_NAME",             "Digitalanzeiger"},
        {"CHART_NAME",                  "Trendrekorder"},
        {"DISPLAYLINK_NAME",            "Anzeigeverknüpfung"},

        // Indicator Light
        {"INDICATORLT_NAME",            "Anzeigelampe"},
        
        // Motor Control
        {"MOTORCONTROL_NAME",           "Motorkontrollstation"},

        // Direct Output
        {"DIRECTOUT_NAME",              "Direkte Ausgangsstation"},
        
        // These are the property names of the various components.
        {"NAME_PROP",                   "Name"},
        {"BACKGROUND_PROP",             "Hintergrund"},
        {"SELECTOR_CHOICES_PROP",       "Optionen"},
        {"MESSAGE_CHOICES_PROP",        "Nachrichten"},
        {"MINORTICS_PROP",              "Kleine Skalenteilungen"},
        {"MAJORTICS_PROP",              "Große Skalenteilungen"},
        {"SCALECOLOR_PROP",             "Skalenfarbe"},
        {"SCALEFONT_PROP",              "Skalenschriftart"},
        {"LABEL_PROP",                  "Etikett"},
        {"LABELCOLOR_PROP",             "Etikettfarbe"},
        {"LABELFONT_PROP",              "Etikettschriftart"},
        {"BORDERWIDTH_PROP",            "Umrandungsbreite"},
        {"BORDERCOLOR_PROP",            "Umrandungsfarbe"},
        {"MINIMUM_PROP",                "Minimum EU-Wert"},
        {"MAXIMUM_PROP",                "Maximum EU-Wert"},
        {"MAXVALUE_PROP",               "Maximum SPS-Wert"},
        {"MINVALUE_PROP",               "Minimum SPS-Wert"},
        {"SCALEPRECISION_PROP",         "Skalenpräzision"},
        {"VALUEPRECISION_PROP",         "Wertpräzision"},
        {"BLOCKINCREMENT_PROP",         "Blockinkrement"},
        {"UNITINCREMENT_PROP",          "Einheitsinkrement"},
        {"ADDRESS_PROP",                "Adresse"},
        {"DATATYPE_PROP",               "Datentyp"},
        {"SCALEVISIBLE_PROP",           "Skala sichtbar"},

        // Chart Properties
        {"BARFOREGROUND_PROP",          "Balkenfarbe"},
        {"BARBACKGROUND_PROP",          "Balkenhintergrund"},
        {"CHARTFOREGROUND_PROP",        "Stiftfarbe"},
        {"CHARTBACKGROUND_PROP",        "Diagrammhintergrund"},
        {"GRIDCOLOR_PROP",              "Rasterfarbe"},
        {"PEN_LABEL_PROP",              "Stiftmarkierung"},
        {"UPDATEINTERVAL_PROP",         "Zeitraum akutalisieren (Sekunden)"},
        {"GRIDDIVISIONS_PROP",          "Vertikale Rasterteilungen"},
        {"TIMEDIVISIONS_PROP",          "Zeitskalenteilungen"},
        {"LIMITLOLO_PROP",              "Unterer unterer Grenzwert"},
        {"COLORLOLO_PROP",              "Untere untere Grenzfarbe"},
        {"LIMITLO_PROP",                "Unterer Grenzwert"},
        {"COLORLO_PROP",                "Untere Grenzfarbe"},
        {"LIMITHI_PROP",                "Oberer Grenzwert"},
        {"COLORHI_PROP",                "Obere Grenzfarbe"},
        {"LIMITHIHI_PROP",              "Oberer oberer Grenzwert"},
        {"COLORHIHI_PROP",              "Obere obere Grenzfarbe"},
        {"DEADBAND_PROP",               "Grenzentotzone (%)"},

        // Meter Properties
        {"DEGSWEEP_PROP",               "Meßscheibenabtastug in Grad"},
        {"DIALCOLOR_PROP",              "Meßscheibenfarbe"},
        {"KNOBCOLOR_PROP",              "Knopffarbe"},
        {"POINTERTYPE_PROP",            "Zeigertyp"},
        {"POINTERCOLOR_PROP",           "Zeigerfarbe"},

        // Push Button Properties
        {"BTNLABEL_PROP",               "Knopfetikett"},
        {"BTNBACKGROUND_PROP",          "Knopfhintergrund"},
        {"BTNFOREGROUND_PROP",          "Knopfetikettfarbe"},
        {"BTNFONT_PROP",                "Knopfetikettschriftart"},
        {"VALUES_PROP",                 "Werte"},
        {"RESETVALUES_PROP",            "Rücksetzwerte"},
        {"RESETDELAY_PROP",             "Rücksetzverzögerung (ms)"},

        // Message Properties
        {"MSGFOREGROUND_PROP",          "Nachrichtenfarbe"},
        {"MSGBACKGROUND_PROP",          "Nachrichtenhintergrund"},
        {"MSGFONT_PROP",                "Nachrichtenschriftart"},
        
        // Common properties
        {"FORMAT_PROP",                 "Wertformat"},
        {"VALUEFOREGROUND_PROP",        "Wertfarbe"},
        {"VALUEBACKGROUND_PROP",        "Werthintergrund"},
        {"VALUEFONT_PROP",              "Wertschriftart"},
        {"VALUEVISIBLE_PROP",           "Wert sichtbar"},
        {"UNITS_PROP",                  "Einheiten"},
        {"PLCVALUE_PROP",               "SPS-Wert"},
        
        // Display Link Properties
        {"LINK_PROP",                   "Verknüpfungsanzeigename"},
        
        // Indicator Light Properties
        {"OFF_WORD_PROP",               "AUS Wort"},
        {"OFF_BACKGROUND_PROP",         "AUS Wort Hintergrund"},
        {"OFF_FOREGROUND_PROP",         "AUS Wort Farbe"},
        {"OFF_FONT_PROP",               "AUS Wort Schriftart"},
        {"ON_WORD_PROP",                "On Wort"},
        {"ON_BACKGROUND_PROP",          "On Wort Hintergrund"},
        {"ON_FOREGROUND_PROP",          "On Wort Farbe"},
        {"ON_FONT_PROP",                "On Wort Schriftart"},
        {"FLASHING_PROP",               "Flash-Intervall [ms]"},
        {"SHAPE_PROP",                  "Shape"},

        // Machine Control Properties
        {"INVERTED_PROP",               "Invertierter Eingang"},
        {"VALUE_PROP",                  "Wert"},
        {"RESETVALUE_PROP",             "Rücksetzwert"},
        
        {"MININPUTVALUE_PROP",          "Minimum Eingang (EU)"},
        {"MAXINPUTVALUE_PROP",          "Maximum Eingang (EU)"},
        
        // Formats
        {"FMT_DEC",     "dezimal"},
        {"FMT_HEX",     "Hex"},
        {"FMT_BIN",     "binär"},
        {"FMT_TIME",    "Zeit"},
        {"FMT_ASCII",   "ASCII"},

        // Pointers
        {"NEEDLE_PTR",  "Nadel"},
        {"ARROW_PTR",   "Pfeilspitze"},
        {"HAND_PTR",    "Uhrzeiger"},

        // Indicator Light Shapes
        {"RECT_LIGHT",      "Rechteck"},
        {"RNDRECT_LIGHT",   "Rechteck gerundet"},
        {"OVAL_LIGHT",      "oval"},
        {"CIRCLE_LIGHT",    "Kreis"},

        // Machine Control tabs
        {"MCC_GEN_TAB",     "Allgemeines"},
        {"MCC_LIGHT_TAB",   "Lampe"},
        {"MCC_TOPPB_TAB",   "Obere Schaltfläche"},
        {"MCC_BTMPB_TAB",   "Untere Schaltfläche"},

        // Chart Control tabs
        {"CC_GEN_TAB",      "Allgemeines"},
        {"CC_PENS1",        "Stifte 1 - 3"},
        {"CC_PENS2",        "Stifte 4 -6"},
    };

    /**
     * Overrides the method in ListResourceBundle
     * @return Localized String table.
     */
    public Object[][] getContents() {
        // Hands back the shared static array itself. ListResourceBundle loads it into a lookup map
        // the first time a key is requested and serves all later lookups from that map, so this
        // method is not called for each lookup. The inherited public no-argument constructor lets
        // getBundle create the bundle reflectively.
        return strings;
    }
}
