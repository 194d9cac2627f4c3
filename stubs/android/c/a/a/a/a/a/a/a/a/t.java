/*
 * Stand-in for the Jingle library's reason element (obfuscated as c.a.a.a.a.a.a.a.a.t), sent with a
 * session-terminate.
 */
package c.a.a.a.a.a.a.a.a;

public class t {
	private final String reason;

	public t(String reason) {
		this.reason = reason;
	}

	@Override
	public String toString() {
		return reason;
	}
}
