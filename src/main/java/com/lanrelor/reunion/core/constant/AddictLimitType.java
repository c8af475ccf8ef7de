package com.lanrelor.reunion.core.constant;

/**
 * Why the anti-addiction rules stopped a login or a payment.
 */
public enum AddictLimitType {
}
