/*
 * Stand-in for the charts library's plot legend (what org.d.a.a_2.g() returns): a key of the slice
 * colours and labels, drawn while shown.
 */
package org.d.a;

public class PlotLegend {
	boolean shown = true;

	/** hide */
	public void b() {
		shown = false;
	}
}
