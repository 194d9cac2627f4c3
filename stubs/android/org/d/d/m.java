/*
 * Stand-in for the charts library's slice-label styles (org.d.d.m).
 */
package org.d.d;

public enum m {
	/** The label stands outside the slice, joined to it by a bent line. */
	BROKENLINE
}
