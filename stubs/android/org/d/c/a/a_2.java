/*
 * Stand-in for the charts library's ArcPosition (org.d.c.a.a_2): which slice a point hit.
 */
package org.d.c.a;

public class a_2 {
	private final int index;

	public a_2(int index) {
		this.index = index;
	}

	/** The slice's index in the chart's data. */
	public int a() {
		return index;
	}
}
