/*
 * Stand-in for a result of the payment TSM client (com.unionpay.d.c.o); no TSM service exists to send one.
 */
package com.unionpay.d.c;

public class o extends TsmResult {
}
