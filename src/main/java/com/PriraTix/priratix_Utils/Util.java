/*
 * Null-or-empty check for strings; a string of spaces counts as non-empty.
 */
package com.PriraTix.priratix_Utils;

public class Util {
	public static boolean empty(String s) {
		if (s == null || s.equals("")) {
			return true;
		} else
			return false;
	}
}
