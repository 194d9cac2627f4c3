/*
 * Routes incoming call IQ stanzas. Error stanzas are logged, and only code 503 ends the current
 * call session, if one was set through setCallSession. Content and session actions go straight to
 * the superclass. Every other action is passed on only when shouldHandle approves it: CALL_ACCEPT
 * and CALLER_RELAY go to the fetched listener as a CallSession, and the rest go to the superclass.
 * Because shouldHandle returns false here, those other actions are neither dispatched nor passed
 * on unless a subclass overrides it.
 */
package com.easemob.chat;

import com.easemob.util.EMLog;

class CallStanzaListener extends com.h.a.e
{
    private static final String TAG = CallStanzaListener.class.getSimpleName();
    /**
     * Stays null until setCallSession is called; while it is null, a 503 error is only logged.
     */
    private CallSession callSession = null;

    CallStanzaListener(org.b.a.S connection) {
        super(connection);
    }

    public final void a_(org.b.a.d.l stanza) {
        int k = 0;
        // i stays 1 only when the action is one of the nine actions listed below; any other action
        // resets it to k, which is 0.
        int i = 1;
        c.a.a.a.a.a.a.a.a.m iq = (c.a.a.a.a.a.a.a.a.m) stanza;
        if (iq.h() == org.b.a.d.f.d) {
            EMLog.error(TAG, "error is received with error code = " + iq.m().a());
            if (iq.m().a() == 503)
                if (this.callSession != null) {
                    this.callSession.setState(CallState.DISCONNNECTED, CallError.ERROR_INAVAILABLE);
                    this.callSession.endSession((c.a.a.a.a.a.a.a.a.t) null);
                }
        } else {
            c.a.a.a.a.a.a.a.a.l action = iq.e();
            // content and session actions are handled by the default session manager
            if ((action != c.a.a.a.a.a.a.a.a.l.CONTENT_ADD) && (action != c.a.a.a.a.a.a.a.a.l.CONTENT_MODIFY) && (action != c.a.a.a.a.a.a.a.a.l.CONTENT_ACCEPT) && (action != c.a.a.a.a.a.a.a.a.l.CONTENT_REJECT) && (action != c.a.a.a.a.a.a.a.a.l.CONTENT_REMOVE) && (action != c.a.a.a.a.a.a.a.a.l.DESCRIPTION_INFO) && (action != c.a.a.a.a.a.a.a.a.l.SECURITY_INFO) && (action != c.a.a.a.a.a.a.a.a.l.SESSION_INFO) && (action != c.a.a.a.a.a.a.a.a.l.SESSION_TERMINATE))
                i = k;
            if (i != 0) {
                super.a_(stanza);
            } else {
                // The listener is fetched with iq.b() and cast to CallSession only in the two call
                // branches, so a null result is just skipped.
                com.h.a.g listener = this.a.get(iq.b());
                if (shouldHandle(iq))
                    if (iq.e() == c.a.a.a.a.a.a.a.a.l.CALL_ACCEPT) {
                        if (listener != null)
                            ((CallSession) listener).onCallAccept(iq);
                    } else if (iq.e() == c.a.a.a.a.a.a.a.a.l.CALLER_RELAY) {
                        if (listener != null)
                            ((CallSession) listener).onCallerRelay(iq);
                    } else
                        super.a_(stanza);
            }
        }
    }

    /**
     * Override point for subclasses; false means that actions outside the listed set are dropped.
     */
    protected boolean shouldHandle(c.a.a.a.a.a.a.a.a.m iq) {
        return (false);
    }

    final void setCallSession(CallSession callSession) {
        this.callSession = callSession;
    }
}
