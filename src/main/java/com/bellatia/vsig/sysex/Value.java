/*
 * Sysex value base: subclasses set byteString, which is returned as text or as
 * platform-default-charset bytes.
 */
package com.bellatia.vsig.sysex;

public abstract class Value
{
   protected String byteString;

   public byte[] getBytes()
   {
      return byteString.getBytes();
   }

   public String toString()
   {
      return byteString;
   }
}
