/*
 * Runs one command against the manager in three steps. Two preliminary manager calls must each
 * return 0. The string from the second call is then processed and stored through the helper class.
 * Only after that is the request handed to the manager method that matches the command type. The
 * type, request and callback are fixed at construction, and a nonzero status from either
 * preliminary call is returned at once, so the command is not dispatched.
 */
package com.unionpay.d;

import android.content.Context;
import android.os.RemoteException;

import com.unionpay.d.b.A;
import com.unionpay.d.b.C;
import com.unionpay.d.b.E;
import com.unionpay.d.b.G;
import com.unionpay.d.b.I;
import com.unionpay.d.b.K;
import com.unionpay.d.b.M;
import com.unionpay.d.b.O;
import com.unionpay.d.b.Q;
import com.unionpay.d.b.S;
import com.unionpay.d.b.U;
import com.unionpay.d.b.W;
import com.unionpay.d.b.Y;
import com.unionpay.d.b.aa;
import com.unionpay.d.b.ac;
import com.unionpay.d.b.ae;
import com.unionpay.d.b.ag;
import com.unionpay.d.b.ai;
import com.unionpay.d.b.s;
import com.unionpay.d.b.u_2;
import com.unionpay.d.b.w;
import com.unionpay.d.b.y;

public final class l {
    private m a;
    private ae c;
    private c_2 d;
    /**
     * Selects the case in a(); every constructor ends in the private one, so the -1 initializer is
     * always replaced by the given type.
     */
    private int b = -1;
    /**
     * The constructors only ever set this to null, so the overloads used in cases 16, 17, 18 and
     * 25 receive null as their third argument.
     */
    private f e;

    /**
     * Delegates through the byte overload, where the byte argument is ignored.
     */
    public l(m tsmManagerBase, int i, ae commandRequest, c_2 commandCallback) {
        this(tsmManagerBase, i, commandRequest, commandCallback, (byte) 0);
    }

    /**
     * The byte argument is ignored; this always passes a null listener and 1000, and the private
     * constructor drops both.
     */
    public l(m tsmManagerBase, int i, ae commandRequest, c_2 commandCallback, byte b) {
        this(tsmManagerBase, i, commandRequest, commandCallback, null, 1000);
    }

    // the listener and the last value are not kept
    private l(m tsmManagerBase, int i, ae commandRequest, c_2 commandCallback, f s, int value) {
        this.a = tsmManagerBase;
        this.b = i;
        this.c = commandRequest;
        this.d = commandCallback;
        this.e = null;
    }

    /**
     * Returns the first nonzero status from the two preliminary calls, otherwise the status of the
     * dispatched call; RemoteException propagates as declared. The same one-element array carries
     * the first call's string into the second call and the second call's string onward.
     */
    public final int a() throws RemoteException {
        int i = 0;
        // One-element out-parameter; the manager writes its string into output[0].
        String[] output = new String[1];
        // First preliminary call, with 1000 as its first argument; any nonzero status becomes the
        // return value and nothing further runs.
        int status = this.a.a(1000, output);
        if (status != 0) {
            i = status;
        } else {
            // The first call's output is combined with a second helper value before it goes back
            // to the manager.
            String data = com.easemob.b.a_2.f(output[0], com.easemob.b.a_2.i());
            // Reuses output, so output[0] now holds this call's string instead of the first one.
            int nextStatus = this.a.a(data, output);
            if (nextStatus != 0) {
                i = nextStatus;
            } else {
                // The second call's output is processed and stored before dispatch, so the command
                // runs only after both preliminary steps have succeeded.
                String value = com.easemob.b.a_2.r(output[0]);
                com.easemob.b.a_2.o(value);
                Context context = this.a.a();
                // Without a context, the store keyed by package name is skipped, but the command
                // still runs.
                if (context != null) {
                    com.easemob.b.a_2.e(context.getPackageName(), value);
                }
                // pass the request to the manager call for its command type
                switch (this.b) {
                    // Each cast must match the request class for its type; a request of another
                    // class throws ClassCastException here.
                    case 0:
                        i = this.a.a((aa) this.c, this.d);
                        break;
                    case 1:
                        i = this.a.a((G) this.c, this.d);
                        break;
                    case 2:
                        i = this.a.a((C) this.c, this.d);
                        break;
                    case 3:
                        i = this.a.a((Q) this.c, this.d);
                        break;
                    case 4:
                        i = this.a.a((A) this.c, this.d);
                        break;
                    case 5:
                        i = this.a.a((E) this.c, this.d);
                        break;
                    case 6:
                        i = this.a.a((K) this.c, this.d);
                        break;
                    case 7:
                        i = this.a.a((y) this.c, this.d);
                        break;
                    case 8:
                        i = this.a.a((w) this.c, this.d);
                        break;
                    case 9:
                        i = this.a.a((U) this.c, this.d);
                        break;
                    case 10:
                        i = this.a.a((W) this.c, this.d);
                        break;
                    case 11:
                        i = this.a.a((O) this.c, this.d);
                        break;
                    case 12:
                        i = this.a.a((S) this.c, this.d);
                        break;
                    case 13:
                        i = this.a.a((M) this.c, this.d);
                        break;
                    case 14:
                        i = this.a.a((ai) this.c, this.d);
                        break;
                    case 15:
                        i = this.a.a((com.unionpay.d.b.e) this.c, this.d);
                        break;
                    case 16:
                        // This overload also takes the listener, which is null for every instance
                        // built here.
                        i = this.a.a((com.unionpay.d.b.g) this.c, this.d, this.e);
                        break;
                    case 17:
                        i = this.a.a((com.unionpay.d.b.c_2) this.c, this.d, this.e);
                        break;
                    case 18:
                        i = this.a.a((com.unionpay.d.b.a_2) this.c, this.d, this.e);
                        break;
                    case 19:
                        i = this.a.a((com.unionpay.d.b.q) this.c, this.d);
                        break;
                    case 20:
                        i = this.a.a((ac) this.c, this.d);
                        break;
                    case 21:
                        i = this.a.a((com.unionpay.d.b.o) this.c, this.d);
                        break;
                    case 22:
                        i = this.a.a((ag) this.c, this.d);
                        break;
                    case 23:
                        i = this.a.a((s) this.c, this.d);
                        break;
                    case 24:
                        i = this.a.a((Y) this.c, this.d);
                        break;
                    case 25:
                        i = this.a.a((u_2) this.c, this.d, this.e);
                        break;
                    case 26:
                        i = this.a.a((com.unionpay.d.b.i) this.c, this.d);
                        break;
                    case 27:
                        i = this.a.a((com.unionpay.d.b.k) this.c, this.d);
                        break;
                    case 28:
                        i = this.a.a((I) this.c, this.d);
                        break;
                    case 29:
                        i = this.a.a((com.unionpay.d.b.m) this.c, this.d);
                        break;
                    // An unknown type leaves i at 0, so the caller sees 0 although nothing was
                    // dispatched.
                    default:
                        break;
                }
            }
        }
        return i;
    }
}
