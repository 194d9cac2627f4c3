package com.easemob.chat;

import com.easemob.util.EMLog;

class CallStanzaListener extends com.h.a.e
{
    private static final String TAG = CallStanzaListener.class.getSimpleName();
    private CallSession callSession = null;

    CallStanzaListener(org.b.a.S paramS) {
        super(paramS);
    }

    public final void a_(org.b.a.d.l paramStanza) {
        int k = 0;
        int i = 1;
        c.a.a.a.a.a.a.a.a.m localIQ = (c.a.a.a.a.a.a.a.a.m) paramStanza;
        // Only error code 503 ends the current session, and only if one is set; other error codes
        // are just logged.
        if (localIQ.h() == org.b.a.d.f.d) {
            EMLog.error(TAG, "error is received with error code = " + localIQ.m().a());
            if (localIQ.m().a() == 503)
                if (this.callSession != null) {
                    this.callSession.setState(CallState.DISCONNNECTED, CallError.ERROR_INAVAILABLE);
                    this.callSession.endSession((c.a.a.a.a.a.a.a.a.t) null);
                }
        } else {
            c.a.a.a.a.a.a.a.a.l localStanzaType = localIQ.e();
            // content and session actions are handled by the default session manager
            if ((localStanzaType != c.a.a.a.a.a.a.a.a.l.CONTENT_ADD) && (localStanzaType != c.a.a.a.a.a.a.a.a.l.CONTENT_MODIFY) && (localStanzaType != c.a.a.a.a.a.a.a.a.l.CONTENT_ACCEPT) && (localStanzaType != c.a.a.a.a.a.a.a.a.l.CONTENT_REJECT) && (localStanzaType != c.a.a.a.a.a.a.a.a.l.CONTENT_REMOVE) && (localStanzaType != c.a.a.a.a.a.a.a.a.l.DESCRIPTION_INFO) && (localStanzaType != c.a.a.a.a.a.a.a.a.l.SECURITY_INFO) && (localStanzaType != c.a.a.a.a.a.a.a.a.l.SESSION_INFO) && (localStanzaType != c.a.a.a.a.a.a.a.a.l.SESSION_TERMINATE))
                i = k;
            // i is 0 for every type not listed above, so those take the call-specific branch.
            if (i != 0) {
                super.a_(paramStanza);
            } else {
                com.h.a.g localStanzaListener = this.a.get(localIQ.b());
                // shouldHandle returns false here, so unless a subclass overrides it, stanzas
                // reaching this branch are dropped.
                if (shouldHandle(localIQ))
                    if (localIQ.e() == c.a.a.a.a.a.a.a.a.l.CALL_ACCEPT) {
                        // CALL_ACCEPT and CALLER_RELAY are ignored when no listener is registered
                        // for the stanza.
                        if (localStanzaListener != null)
                            ((CallSession) localStanzaListener).onCallAccept(localIQ);
                    } else if (localIQ.e() == c.a.a.a.a.a.a.a.a.l.CALLER_RELAY) {
                        if (localStanzaListener != null)
                            ((CallSession) localStanzaListener).onCallerRelay(localIQ);
                    } else
                        super.a_(paramStanza);
            }
        }
    }

    protected boolean shouldHandle(c.a.a.a.a.a.a.a.a.m paramm) {
        return (false);
    }

    final void setCallSession(CallSession paramCallSession) {
        this.callSession = paramCallSession;
    }
}
