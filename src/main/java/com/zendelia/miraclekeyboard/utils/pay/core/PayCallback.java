package com.zendelia.miraclekeyboard.utils.pay.core;

import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every callback does nothing unless the implementer overrides it.
 */
public interface PayCallback {
    public default void paySuccess(@Nullable PayRequest request) {
    }

    public default void payCancel(@Nullable PayRequest request) {
    }

    public default void payFailed(@Nullable PayRequest request) {
    }

    public default void payProcessEnd(@Nullable PayRequest request) {
    }

    public default void prePay(@Nullable PayRequest request) {
    }

    public default void checkClient(@Nullable PayRequest request, @Nullable Boolean checkFlag) {
    }


    /**
     * Static helpers that handle default arguments for PayCallback methods.
     */
    final class DefaultImpls {
        /**
         * Bit 0 of mask means the request argument was left out, so null is passed instead. A
         * non-null handler means a super call, which is rejected.
         */
        public static void paySuccess(PayCallback ins, PayRequest request, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: paySuccess");
            }

            ins.paySuccess((mask & 1) != 0 ? null : request);
        }

        /**
         * Default bodies do nothing; implementers get no behaviour unless they override.
         */
        public static void paySuccessImpl(@NotNull PayCallback ins, @Nullable PayRequest request) {
        }

        public static void payCancel(PayCallback ins, PayRequest request, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: payCancel");
            }

            ins.payCancel((mask & 1) != 0 ? null : request);
        }

        public static void payCancelImpl(@NotNull PayCallback ins, @Nullable PayRequest request) {
        }

        public static void payFailed(PayCallback ins, PayRequest request, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: payFailed");
            }

            ins.payFailed((mask & 1) != 0 ? null : request);
        }

        public static void payFailedImpl(@NotNull PayCallback ins, @Nullable PayRequest request) {
        }

        public static void payProcessEnd(PayCallback ins, PayRequest request, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: payProcessEnd");
            }

            ins.payProcessEnd((mask & 1) != 0 ? null : request);
        }

        public static void payProcessEndImpl(@NotNull PayCallback ins, @Nullable PayRequest request) {
        }

        public static void prePay(PayCallback ins, PayRequest request, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: prePay");
            }

            ins.prePay((mask & 1) != 0 ? null : request);
        }

        public static void prePayImpl(@NotNull PayCallback ins, @Nullable PayRequest request) {
        }

        /**
         * Only the request takes a default; checkFlag is always passed through as given.
         */
        public static void checkClient(PayCallback ins, PayRequest request, Boolean checkFlag, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkClient");
            }

            ins.checkClient((mask & 1) != 0 ? null : request, checkFlag);
        }

        public static void checkClientImpl(@NotNull PayCallback ins, @Nullable PayRequest request, @Nullable Boolean checkFlag) {
        }
    }
}
