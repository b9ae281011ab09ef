package com.bellatia.vsig.sysex;

import com.bellatia.vsig.comm.MidiPacket;

public abstract class SysExCommand
{
   protected byte deviceId;
   protected byte command;
   protected MidiPacket packet;

   public static final byte EX_KEYPRESS             = (byte) 0x01; // internal keypress
   public static final byte EX_PROGRAM_WANT         = (byte) 0x06; // request a program dump
   public static final byte EX_SETUP_WANT           = (byte) 0x07; // request machine setup dump
   public static final byte EX_SIGFILE_DUMP         = (byte) 0x08; // dump the sigfile
   public static final byte EX_SIGFILE_WANT         = (byte) 0x09; // request a sigfile dump
   public static final byte EX_SIGFILE_DUMP_REMOTE  = (byte) 0x0a; // dump a sigfile
   public static final byte EX_SIGFILE_WANT_QUICK   = (byte) 0x0b; // request a quick sigfile dump
   public static final byte EX_SIGDBASE_WANT        = (byte) 0x0e; // request the signature data base
   public static final byte EX_FILES_DUMP           = (byte) 0x0f; // dump the file directory
   public static final byte EX_FILES_WANT           = (byte) 0x10; // request the file directory
   public static final byte EX_INTERNAL_DUMP        = (byte) 0x11; // dump the internal directory
   public static final byte EX_INTERNAL_WANT        = (byte) 0x12; // request the internal directory
   public static final byte EX_CARD_DUMP            = (byte) 0x13; // dump the card directory
   public static final byte EX_CARD_WANT            = (byte) 0x14; // request the card directory
   public static final byte EX_PROGRAM_DUMP         = (byte) 0x15; // dump program set data
   public static final byte EX_SETUP_DUMP           = (byte) 0x16; // dump machine setup data
   public static final byte EX_SCREEN_WANT          = (byte) 0x18; // request current screen cursor
   public static final byte EX_INFO_WANT            = (byte) 0x1a; // request ORVILLE info
   public static final byte EX_PARAMETERS_WANT      = (byte) 0x2b; // dump current parameter values
   public static final byte EX_VALUE_PUT            = (byte) 0x2d; // put a value
   public static final byte EX_OBJECTINFO_WANT      = (byte) 0x31; // request object info

   public SysExCommand(int deviceId, byte command)
   {
      init(deviceId, command);
   }

   public SysExCommand(byte command)
   {
      init(1, command);
   }

   protected void init(int deviceId, byte command)
   {
      this.deviceId = (byte) deviceId;
      this.command = command;

      packet = new MidiPacket();
               
      packet.add(SysEx.START);
      packet.add(SysEx.EVENTIDE);
      packet.add(SysEx.MODEL);
      packet.add(this.deviceId);
      packet.add(this.command);
   }
                       
   public MidiPacket getPacket()
   {
      return packet;
   }
}
