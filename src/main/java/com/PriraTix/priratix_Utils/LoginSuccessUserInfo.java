package com.PriraTix.priratix_Utils;

/**
 * An empty class with no fields, methods or behavior of its own.
 */
public class LoginSuccessUserInfo {
}
