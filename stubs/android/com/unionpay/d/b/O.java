/*
 * Stand-in for a request of the payment TSM client (com.unionpay.d.b.O, command type 11); it carries nothing
 * here, since the TSM manager stand-in answers every request "not available".
 */
package com.unionpay.d.b;

public class O extends ae {
}
