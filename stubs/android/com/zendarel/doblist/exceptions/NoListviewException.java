/* Stand-in for the DobList library (served by no registry here): thrown by register(null). */
package com.zendarel.doblist.exceptions;

public class NoListviewException extends Exception {
}
