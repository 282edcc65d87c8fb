/* Stand-in for the DobList library (served by no registry here): thrown by startCentralLoading() without an empty view. */
package com.zendarel.doblist.exceptions;

public class NoEmptyViewException extends Exception {
}
