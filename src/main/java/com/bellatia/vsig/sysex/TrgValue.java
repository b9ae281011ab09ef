/*
 * Value whose text is always the fixed string "1"; it takes no arguments.
 */
package com.bellatia.vsig.sysex;

public class TrgValue
   extends Value
{
   public TrgValue()
   {
      byteString = "1";
   }
}
