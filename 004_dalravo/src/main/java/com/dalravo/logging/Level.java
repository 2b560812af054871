package com.dalravo.logging;

/**
 * Enum representing the log severity levels.
 */
public enum Level {
   /** debug messages */
   DEBUG,
   /** informational messages */
   INFO,
   /** warning messages */
   WARNING,
   /** error messages */
   ERROR,
   /** fake console pseudo-level */
   CONSOLE;
}
