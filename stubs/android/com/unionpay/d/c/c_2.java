/*
 * Stand-in for a result of the payment TSM client (com.unionpay.d.c.c_2); no TSM service exists to send one.
 */
package com.unionpay.d.c;

public class c_2 extends TsmResult {
}
