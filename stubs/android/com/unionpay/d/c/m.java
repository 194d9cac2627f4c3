/*
 * Stand-in for a result of the payment TSM client (com.unionpay.d.c.m); no TSM service exists to send one.
 */
package com.unionpay.d.c;

public class m extends TsmResult {
}
