/*
 * Stand-in for the Jingle library's JingleIQ (obfuscated as c.a.a.a.a.a.a.a.a.m): an IQ with an action, a
 * session id and, for a session-terminate, a reason.
 */
package c.a.a.a.a.a.a.a.a;

import org.b.a.d.d_2;
import org.b.a.d.f;

public class m extends d_2 {
	private final l action;
	private final String sid;
	private final t reason;

	public m(l action, String sid, t reason) {
		this.action = action;
		this.sid = sid;
		this.reason = reason;
		a(f.b);
	}

	/** getAction */
	public l e() {
		return action;
	}

	/** getSID */
	public String b() {
		return sid;
	}

	public t getReason() {
		return reason;
	}

	@Override
	public String a() {
		return "<jingle xmlns=\"urn:xmpp:jingle:1\" action=\"" + action.name().toLowerCase().replace('_', '-') + "\" sid=\"" + sid + "\">"
				+ (reason == null ? "" : "<reason>" + reason + "</reason>") + "</jingle>";
	}
}
