/*
 * Stand-in for the charts library's PieData (org.d.a.b_2): one slice.
 */
package org.d.a;

public class b_2 {
	final String label;
	final String pctLabel;
	final float percentage;
	final int color;
	private boolean selected;

	public b_2(String label, String pctLabel, float percentage, int color) {
		this.label = label;
		this.pctLabel = pctLabel;
		this.percentage = percentage;
		this.color = color;
	}

	/** isSelected */
	public boolean d() {
		return selected;
	}

	/** setSelected */
	public void a(boolean selected) {
		this.selected = selected;
	}
}
