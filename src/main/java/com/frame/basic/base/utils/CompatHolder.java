/*
 * Empty final class with no members and only the implicit constructor.
 */
package com.frame.basic.base.utils;

public final class CompatHolder {
}
