/*
 * Declares no constants; the class has only a public no-argument constructor.
 */
package com.frame.basic.base.ktx;

public final class AppConstants {
    public AppConstants() {
    }

}
