/*
 * Stand-in for the payment TSM client's progress listener (com.unionpay.d.f); its callers pass none.
 */
package com.unionpay.d;

public interface f {
}
