/*
 * Holds one front-panel key as a 16-character hex code string, taken from a fixed table of codes
 * with a parallel table of names. The constructor takes either a code or a name and always stores
 * the code. getBytes turns that code into 8 raw bytes, and toString maps it back to its name.
 * Invalid input and parse failures are reported through Util.fatal.
 */
package com.bellatia.vsig.sysex;

import com.bellatia.util.Util;

public class KeyCode
{
   public static final String BYPASS = "0F0F0F0F0F0D0F0F";
   public static final String BYPASS_HOLD = "0F0F0F0F0F0D0F0E";
   public static final String SOFT1 = "0F0B0F0F0F0F0F0F";
   public static final String SOFT2 = "0F0F0F0B0F0F0F0F";
   public static final String SOFT3 = "0F0F0F0F0F0B0F0F";
   public static final String SOFT4 = "0F0F0F0F0F0F0F0B";
   public static final String DSP_A_B = "0F0D0F0F0F0D0F0F";
   public static final String PROGRAM = "0F070F0F0F0F0F0F";
   public static final String PGM_HOLD = "0F070F0F0F0F0F0E";
   public static final String PARAMETER = "0F0F0F070F0F0F0F";
   public static final String PATCH = "0F0F0F0F0F0F0F07";
   public static final String SELECT = "0F0F0F0F0F0E0F0F";
   public static final String SEL_HOLD = "0F0F0F0F0F0E0F0E";
   public static final String UP = "0F0E0F0F0F0D0F0F";
   public static final String DOWN = "0F0F0F0E0F0D0F0F";
   public static final String PREVIOUS = "0F0F0F0E0F0F0F0F";
   public static final String NEXT = "0F0E0F0F0F0F0F0F";
   public static final String ZERO = "0F0F0E0F0F0F0F0F";
   public static final String ONE = "070F0F0F0F0F0F0F";
   public static final String TWO = "0F0F070F0F0F0F0F";
   public static final String THREE = "0F0F0F0F070F0F0F";
   public static final String FOUR = "0B0F0F0F0F0F0F0F";
   public static final String FIVE = "0F0F0B0F0F0F0F0F";
   public static final String SIX = "0F0F0F0F0B0F0F0F";
   public static final String SEVEN = "0D0F0F0F0F0F0F0F";
   public static final String EIGHT = "0F0F0D0F0F0F0F0F";
   public static final String NINE = "0F0F0F0F0D0F0F0F";
   public static final String DOT = "0E0F0F0F0F0F0F0F";
   public static final String MINUS = "0F0F0F0F0E0F0F0F";
   public static final String INC = "0F0F0F0F0F0F070F";
   public static final String DEC = "0F0F0F0F0F0F0B0F";
   public static final String CXL = "0F0F0F0F0F0F0D0F";
   public static final String ENT = "0F0F0F0F0F0F0E0F";
   public static final String LEVELS = "0F0F0F0F0F0F0F0D";
   public static final String SETUP = "0F0F0F0F0F070F0F";
   public static final String USER1 = "0F0D0F0F0F0F0F0F";
   public static final String USER2 = "0F0F0F0D0F0F0F0F";

   /**
    * Must stay in the same order as keyNames: the constructor and toString pair the two arrays by
    * index alone.
    */
   public static final String[] keys = {BYPASS,
                                        BYPASS_HOLD, 
                                        SOFT1,
                                        SOFT2, 
                                        SOFT3, 
                                        SOFT4,
                                        DSP_A_B, 
                                        PROGRAM,
                                        PGM_HOLD, 
                                        PARAMETER, 
                                        PATCH, 
                                        SELECT, 
                                        SEL_HOLD,
                                        UP, 
                                        DOWN, 
                                        PREVIOUS, 
                                        NEXT, 
                                        ZERO,
                                        ONE, 
                                        TWO, 
                                        THREE,
                                        FOUR, 
                                        FIVE, 
                                        SIX,
                                        SEVEN, 
                                        EIGHT, 
                                        NINE,
                                        DOT, 
                                        MINUS, 
                                        INC,
                                        DEC, 
                                        CXL, 
                                        ENT,
                                        LEVELS, 
                                        SETUP,
                                        USER1,
                                        USER2};

   /**
    * The name at each index belongs to the code at the same index in keys; adding a key means
    * appending to both arrays at the same position.
    */
   public static final String keyNames[] = {"BYPASS",
                                            "BYPASS_HOLD", 
                                            "SOFT1", 
                                            "SOFT2", 
                                            "SOFT3", 
                                            "SOFT4",
                                            "DSP_A_B",
                                            "PROGRAM",
                                            "PGM_HOLD",
                                            "PARAMETER",
                                            "PATCH",
                                            "SELECT",
                                            "SEL_HOLD",
                                            "UP",
                                            "DOWN",
                                            "PREVIOUS",
                                            "NEXT",
                                            "ZERO",
                                            "ONE",
                                            "TWO",
                                            "THREE",
                                            "FOUR", 
                                            "FIVE", 
                                            "SIX",
                                            "SEVEN",
                                            "EIGHT",
                                            "NINE",
                                            "DOT",
                                            "MINUS",
                                            "INC",
                                            "DEC",
                                            "CXL",
                                            "ENT",
                                            "LEVELS",
                                            "SETUP",
                                            "USER1",
                                            "USER2"};
   /**
    * After a successful constructor call this holds a code from keys, never a name.
    */
   protected String key;

   /**
    * A null argument throws NullPointerException at the first equals call. Neither loop breaks
    * early, so every entry is checked.
    */
   public KeyCode(String key)
   {
      boolean invalid = true;

      for(int i = 0; i < keys.length; i++)
      {
         // First pass: the argument is already a valid code and is kept as it is.
         if(key.equals(keys[i])) invalid = false;
      }

      for(int i = 0; i < keyNames.length; i++)
      {
         if(key.equals(keyNames[i])) 
         {
            invalid = false;
            // Second pass: a matching name is swapped for the code at the same index. Later
            // comparisons in this loop then use that code, which matches no name, so the swap
            // happens at most once.
            key = keys[i];
         }
      }

      // Set only when the argument matched neither a code nor a name.
      if(invalid)
      {
         Util.fatal("Invalid Key: " + key);
      }

      this.key = key;
   }
 
   /**
    * Splits the 16-character code into 8 two-digit hex pairs, one per byte.
    */
   public byte[] getBytes()
   {
     byte ret[] = new byte[8];
     
     try
     {
        for(int i = 0; i < ret.length; i++)
        {
           // Byte i comes from characters 2i and 2i+1; for example, characters 4 and 5 give byte
           // 2. The cast keeps the low 8 bits of the parsed value.
           ret[i] = (byte)
              Integer.parseInt((key.charAt(2*i) + "") + key.charAt(2*i+1), 16);
        }
     }
     catch(Exception e)
     {
        Util.fatal(e.toString());
     }

     return ret;
   }

   public String toString()
   {
      // Reverse lookup by index into keyNames; the first matching code wins.
      for(int i = 0; i < keys.length; i++)
      {
         if(key.equals(keys[i]))
         {
            return keyNames[i];
         }
      }

      return "Unknown keycode";
   }
}
