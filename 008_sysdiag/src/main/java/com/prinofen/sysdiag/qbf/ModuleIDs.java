package com.prinofen.sysdiag.qbf;

import com.prinofen.misc.TextFiles;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

/*
 * This class defines the boot file Gcnftcop.sys as a string array and
 * keeps it in memory.  It's main use is so that we can easily get to
 * labels and names and whatnot for the mainbus modules.
 */
public class ModuleIDs
{
  public String[] desc;
  public String[] name;
  public String[] id;
  public int[] inBytes;
  public int[] outBytes;
  public boolean[] analog;
  public boolean[] is800IO;
  public boolean[] isSafety;
  public int counter;
  static final String delimiters = ",;";
  private Locale locale;
  private String host;
  String[] lines;
/*
 * Constructor goes here
 */
public ModuleIDs (Locale loc, String host) {
  TextFiles tfiles = new TextFiles(host, loc);
  try {
    lines = tfiles.getHTTP ("/conf/Gcnftcop.sys");
  }
  catch (IOException e) {
    System.out.println(e.getMessage());
    return;
  }
  // Comment lines start with this character
   String dline = new String(";");

   String lastDesc = new String();
   int i;
   int l = 0;
   counter = 0;
   // Init the arrays
   desc = new String[lines.length];
   name = new String[lines.length];
   id = new String[lines.length];
   inBytes = new int[lines.length];
   outBytes = new int[lines.length];
   analog = new boolean[lines.length];
   is800IO = new boolean[lines.length];
   isSafety = new boolean[lines.length];

   for (i = 0; i < name.length; i++) {
      String s1 = lines[i];
      // skip empty lines
      if (s1.length() == 0) continue;
      // If the line is a comment, continue to next
      if (s1.charAt(0) == dline.charAt(0)) continue;

      // do we need to grab a NAME?
      boolean isName = true;

      // The actual line we want to start tokenizing
      String s2 = lines[i];
      // The Tokenizer
      StringTokenizer t2 = new StringTokenizer(s2, delimiters);

      l = 0;
      while (t2.hasMoreTokens()) {
        // strip leading spaces, if any
        String temp2 = t2.nextToken();
        while (temp2.startsWith(" ") && temp2.length() > 1)
          temp2 = temp2.substring(1);

        if (l == 0 && isName) {
          name[counter] = temp2;
          lastDesc = temp2;
          isName = false;
        } else if (l == 1) {
          // ids below 0x67 are 800 series I/O; keep the id as hex
          if (Integer.valueOf(temp2).intValue() < 0x67) {
              int tempid = Integer.valueOf(temp2).intValue();
              id[counter] = Integer.toHexString(tempid); // Convert to hex
              is800IO[counter] = true;
          }
        // Get number of input bytes used
        } else if (l == 3) {
            inBytes[counter] = Integer.valueOf(temp2).intValue();
        // Get number of output bytes used - Put into int so math can be done
        } else if (l == 4) {
            outBytes[counter] = Integer.valueOf(temp2).intValue();
        // Get Description String
        } else if (l == 5) {
            desc[counter] = temp2;
      // See if Analog
        } else if (l == 6) {
          if (Integer.valueOf(temp2).intValue() > 0)
            analog[counter] = true;
          else
            analog[counter] = false;
        // non-800 series modules
        } else if (l == 7 && (temp2.startsWith("L") || temp2.startsWith("E"))) {
          // strip leading zeroes
          temp2=temp2.substring(1);
          while (temp2.startsWith("0") && temp2.length() > 1)
            temp2 = temp2.substring(1);
          id[counter] = temp2;
          is800IO[counter] = false;
          isSafety[counter] = false;
        } else if (l == 7 && temp2.startsWith("S")) {
          temp2=temp2.substring(1);
          while (temp2.startsWith("0") && temp2.length() > 1)
            temp2 = temp2.substring(1);
          id[counter] = temp2;
          is800IO[counter] = false;
          isSafety[counter] = false;
          // drop the first four characters of the name
          name[counter] = lastDesc.substring(4);
          // safety modules
        } else if (l == 7 && temp2.startsWith("I")) {
          temp2=temp2.substring(1);
          while (temp2.startsWith("0") && temp2.length() > 1)
            temp2 = temp2.substring(1);
          id[counter] = temp2;
          is800IO[counter] = false;
          isSafety[counter] = true;
        }

            l++;
        }// while

      counter++;
      }// for
}

/* This will return the position of the first matching id in the arrays.
 * With isSQIO == 0 only 800 series entries match, with isSQIO > 0 only
 * the other entries match.  If nothing matches, counter is returned.
 */
  public int findStringIndex(String srchstr, short isSQIO) {
    for (int i = 0; i < counter; i++) {
      if (srchstr.equalsIgnoreCase(id[i])) {
      if (isSQIO == 0 && is800IO[i] == true)
        return i;
      else if (isSQIO > 0 && is800IO[i] == false)
        return i;
      }
    }
  return counter;
  }
}
