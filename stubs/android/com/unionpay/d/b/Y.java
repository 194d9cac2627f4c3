/*
 * Stand-in for a request of the payment TSM client (com.unionpay.d.b.Y, command type 24); it carries nothing
 * here, since the TSM manager stand-in answers every request "not available".
 */
package com.unionpay.d.b;

public class Y extends ae {
}
