/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.bellatia.vsig.sysex;

public class SysExEncoder
{
}
