/*
 * Holds an integer key that is read from hex text bytes and written as unpadded hex bytes.
 */
package com.bellatia.vsig.sysex;

import com.bellatia.util.Util;

public class Key
{
   protected int key;

   public Key(int key)
   {
      this.key = key;
   }


   public Key(byte bytes[])
   {
      try
      {
         key = Integer.parseInt(new String(bytes), 16);
      }
      catch(Exception e)
      {
         Util.fatal(e.toString());
      }

      return;
   }

   public byte[] getBytes()
   {
      String hex = Integer.toHexString(key);
      return hex.getBytes(); 
   }

   public String toString()
   {
      String base = "00000000";
      String hex = Integer.toHexString(key);

      // Pads to eight digits, so 0x1f prints as "0x0000001f".
      return "0x" + base.substring(hex.length()) + hex;
   }
}
