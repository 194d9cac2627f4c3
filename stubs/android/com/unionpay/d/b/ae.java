/*
 * Stand-in for the base of the payment TSM client's requests (com.unionpay.d.b.ae).
 */
package com.unionpay.d.b;

public class ae {
}
