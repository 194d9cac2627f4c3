/*
 * Service connection that records the connected flag and bound interface on the manager, then
 * posts message 0 on connect or 1 on disconnect to handler K, so follow-up work runs on that
 * handler's thread.
 */
package com.unionpay.d;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class o implements ServiceConnection {
    private m a;

    o(m tsmManagerBase) {
        this.a = tsmManagerBase;
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.a.f = true;
        this.a.e = j.a(iBinder);
        this.a.K.sendEmptyMessage(0);
    }

    @Override
    public final synchronized void onServiceDisconnected(ComponentName componentName) {
        this.a.f = false;
        this.a.e = null;
        this.a.K.sendEmptyMessage(1);
    }
}
