/*
 * Defines a source-only int annotation for payment results: 1 means success, 2 cancel and -1
 * error. The nested PayResultCodes singleton, exposed as CODES, repeats the same three values so
 * they can also be read through an object.
 */
package com.zendelia.miraclekeyboard.utils.pay.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * With SOURCE retention the annotation is dropped at compile time and does not exist at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface PayResultCode {
    @NotNull
    public static final PayResultCodes CODES = PayResultCodes.INSTANCE;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_CANCEL = 2;
    public static final int STATUS_ERROR = -1;

    final class PayResultCodes {
        public static final PayResultCodes INSTANCE;
        public static final int SUCCESS = 1;
        public static final int CANCEL = 2;
        public static final int ERROR = -1;

        static  {
            PayResultCodes codes = new PayResultCodes();
            INSTANCE = codes;
        }
    }
}
