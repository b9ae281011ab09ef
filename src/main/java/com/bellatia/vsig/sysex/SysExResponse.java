package com.bellatia.vsig.sysex;

public abstract class SysExResponse
{
   protected byte deviceId;
   protected byte command;

   public static final byte EX_OK                   = (byte) 0x00; //responce OK
   public static final byte EX_USEROBJECT           = (byte) 0x02; //user controlled object
   public static final byte EX_BANKCHANGE           = (byte) 0x03; // bank has been changed
   public static final byte EX_SIGFILE_DUMP         = (byte) 0x08; // dump sigfile
   public static final byte EX_SIGFILE_DUMP_REMOTE  = (byte) 0x0a; // dump sigfile (remote control)
   public static final byte EX_SIGDBASE_DUMP        = (byte) 0x0c; // dump tdb signature data base
   public static final byte EX_ERROR                = (byte) 0x0d; // error
   public static final byte EX_FILES_DUMP           = (byte) 0x0f; // dump file directory
   public static final byte EX_INTERNAL_DUMP        = (byte) 0x11; // dump internal directory
   public static final byte EX_CARD_DUMP            = (byte) 0x13; // dump card directory
   public static final byte EX_PROGRAM_DUMP         = (byte) 0x15; // dump program data
   public static final byte EX_SETUP_DUMP           = (byte) 0x16; // dump machine setup data
   public static final byte EX_SCREEN_DUMP          = (byte) 0x17; // dump current screen cursor
   public static final byte EX_INFO_DUMP            = (byte) 0x19; // dump orville info
   public static final byte EX_PARAMETERS_DUMP      = (byte) 0x2c; // dump current parameter values
   public static final byte EX_VALUE_DUMP           = (byte) 0x2e; // dump a value
   public static final byte EX_OBJECTINFO_DUMP      = (byte) 0x32; // dump object info

   public SysExResponse(byte deviceId, byte command)
   {
     this.deviceId = deviceId;
     this.command = command;
   }
}
