/*
 * Empty final class that declares no members, so it has only the implicit constructor.
 */
package com.frame.basic.base.ktx;

public final class LayoutConstants {

}
