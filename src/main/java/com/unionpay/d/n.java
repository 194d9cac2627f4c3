/*
 * Handler callback that maps message 0 to the manager's static b() and message 1 to its static
 * c(), returning false for any other code so the Handler's own handleMessage runs.
 */
package com.unionpay.d;

import android.os.Handler;
import android.os.Message;

final class n implements Handler.Callback {
    private m a;

    n(m tsmManagerBase) {
        this.a = tsmManagerBase;
    }

    @Override
    public final synchronized boolean handleMessage(Message message) {
        boolean handled;
        switch (message.what) {
            case 0:
                m.b();
                handled = true;
                break;
            case 1:
                m.c();
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
