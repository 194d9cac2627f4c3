/*
 * Stand-in for a result of the payment TSM client (com.unionpay.d.c.a_2); no TSM service exists to send one.
 */
package com.unionpay.d.c;

public class a_2 extends TsmResult {
}
