/*
 * Stand-in for a result of the payment TSM client (com.unionpay.d.c.i); no TSM service exists to send one.
 */
package com.unionpay.d.c;

public class i extends TsmResult {
}
