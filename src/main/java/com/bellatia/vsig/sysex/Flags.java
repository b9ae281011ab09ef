/*
 * Holds an integer flag value, DUMP_ALL, SKIP_COL or SKIP_SET, and converts it to and from ASCII
 * hex text.
 */
package com.bellatia.vsig.sysex;

import com.bellatia.util.Util;

public class Flags
{
   public static final int DUMP_ALL  = 0;
   public static final int SKIP_COL  = 1;
   public static final int SKIP_SET  = 2;

   protected int flags;

   public Flags(int flags)
   {
      this.flags = flags;
   }

   public Flags(byte bytes[])
   {
      try
      {
         // Reads the bytes as hex text, so "2" gives 2. Bad text goes to Util.fatal and flags
         // stays 0.
         flags = Integer.parseInt(new String(bytes), 16);
      }
      catch(Exception e)
      {
         Util.fatal(e.toString());
      }

      return;
   }

   public byte[] getBytes()
   {
      String hex = Integer.toHexString(flags);
      return hex.getBytes(); 
   }

   public String toString()
   {
      String base = "00";
      String hex = Integer.toHexString(flags);

      // Pads to two digits, so a flags value of 2 prints as "0x02".
      return "0x" + base.substring(hex.length()) + hex;
   }
}
