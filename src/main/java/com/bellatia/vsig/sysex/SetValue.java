/*
 * Value holding a set id as decimal text, e.g. 12 gives "12".
 */
package com.bellatia.vsig.sysex;

public class SetValue
   extends Value
{
   public SetValue(int setId)
   {
      byteString = Integer.toString(setId);
   }
}
