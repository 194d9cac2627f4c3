/*
 * Stand-in for a request of the payment TSM client (com.unionpay.d.b.a_2, command type 18); it carries nothing
 * here, since the TSM manager stand-in answers every request "not available".
 */
package com.unionpay.d.b;

public class a_2 extends ae {
}
