package com.bellatia.util;

//
// Thrown when user input is poorly constructed. The message
// describes the problem so that the caller can report it.
//
public class BadSyntaxException extends Exception {
   public static final String id = "$Id: BadSyntaxException.java,v 1.1.1.1 2003/03/09 17:30:32 devuser Exp $";
   public BadSyntaxException(String msg) 
     { super(msg); }
}
