/*
 * Value whose text is the given string, stored unchanged.
 */
package com.bellatia.vsig.sysex;

public class StrValue
   extends Value
{
   public StrValue(String s)
   {
      byteString = s;
   }
}
