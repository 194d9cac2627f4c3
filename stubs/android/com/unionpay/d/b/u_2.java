/*
 * Stand-in for a request of the payment TSM client (com.unionpay.d.b.u_2, command type 25); it carries nothing
 * here, since the TSM manager stand-in answers every request "not available".
 */
package com.unionpay.d.b;

public class u_2 extends ae {
}
