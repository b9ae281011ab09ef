/*
 * Value holding a double as Double.toString text, so 2 gives "2.0".
 */
package com.bellatia.vsig.sysex;

public class NumValue
   extends Value
{
   public NumValue(double val)
   {
      byteString = Double.toString(val);
   }
}
