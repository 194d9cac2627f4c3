package com.unionpay.d;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.d.c.A;
import com.unionpay.d.c.C;
import com.unionpay.d.c.E;
import com.unionpay.d.c.G;
import com.unionpay.d.c.I;
import com.unionpay.d.c.K;
import com.unionpay.d.c.M;
import com.unionpay.d.c.s;
import com.unionpay.d.c.u_2;
import com.unionpay.d.c.w;
import com.unionpay.d.c.y;

final class q extends d_2 {
    private m c;
    /**
     * Request id; its string form is the key in H[a].
     */
    private int b;
    private int a;

    private q(m tsmManagerBase, int type, int requestId) {
        this.c = tsmManagerBase;
        this.a = type;
        this.b = requestId;
    }

    /**
     * The byte argument is ignored.
     */
    q(m tsmManagerBase, int type, int requestId, byte b) {
        this(tsmManagerBase, type, requestId);
    }

    /**
     * Sends a bundle holding only errorCode and errorDesc. The callback is fetched before its
     * entry is removed, so it is still present at lookup.
     */
    @Override
    public final void onError(String str, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString("errorCode", str);
        bundle.putString("errorDesc", str2);
        m.a((c_2) this.c.H[this.a].get(String.valueOf(this.b)), bundle);
        this.c.H[this.a].remove(String.valueOf(this.b));
        // Example: with ids 5 and 6 pending for type 3, the reply for 5 leaves 6 in the map and
        // I[3] unchanged; the reply for 6 empties the map and sets I[3] to 0.
        if (this.c.H[this.a].isEmpty()) {
            this.c.I[this.a] = 0;
        }
    }

    /**
     * When the rebuilt parcel is not empty, the listed types deliver resultBundle. Unlisted types
     * (5, 14, 16 to 18, 21 and 24 to 27) deliver the incoming bundle unchanged.
     */
    @Override
    public final void onResult(Bundle bundle) {
        new Bundle();
        int type = this.a;
        Bundle resultBundle = new Bundle();
        // Pooled parcel, recycled once the switch has read from it.
        Parcel parcel = Parcel.obtain();
        String errorCode = bundle.getString("errorCode");
        String result = bundle.getString("result");
        parse: {
            if (!TextUtils.isEmpty(result)) {
                // The result text goes through the helper and is then base64-decoded with flags 0
                // (Base64.DEFAULT); malformed base64 makes decode throw IllegalArgumentException.
                byte[] data = Base64.decode(com.easemob.b.a_2.r(result), 0);
                resultBundle.putString("errorCode", errorCode);
                if (data != null && data.length != 0) {
                    // unmarshall loads the raw bytes, and setDataPosition(0) rewinds so
                    // readParcelable starts at the first byte.
                    parcel.unmarshall(data, 0, data.length);
                    parcel.setDataPosition(0);
                }
                // an empty parcel is passed on with the error code only
                if (parcel.dataSize() == 0) {
                    bundle = resultBundle;
                    break parse;
                }
            }
            // Each listed type reads one parcelable using its own class's loader, so the object is
            // rebuilt as that class and stored under the key result.
            switch (type) {
                case 0:
                    resultBundle.putParcelable("result", (I) parcel.readParcelable(I.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 1:
                    resultBundle.putParcelable("result", (com.unionpay.d.c.q) parcel.readParcelable(com.unionpay.d.c.q.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 2:
                    resultBundle.putParcelable("result", (com.unionpay.d.c.o) parcel.readParcelable(com.unionpay.d.c.o.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 3:
                    resultBundle.putParcelable("result", (A) parcel.readParcelable(A.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 4:
                    resultBundle.putParcelable("result", (com.unionpay.d.c.m) parcel.readParcelable(com.unionpay.d.c.m.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 6:
                    resultBundle.putParcelable("result", (u_2) parcel.readParcelable(u_2.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 7:
                    resultBundle.putParcelable("result", (com.unionpay.d.c.k) parcel.readParcelable(com.unionpay.d.c.k.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 8:
                    resultBundle.putParcelable("result", (com.unionpay.d.c.i) parcel.readParcelable(com.unionpay.d.c.i.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 9:
                    resultBundle.putParcelable("result", (E) parcel.readParcelable(E.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 10:
                    resultBundle.putParcelable("result", (G) parcel.readParcelable(G.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 11:
                    resultBundle.putParcelable("result", (y) parcel.readParcelable(y.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 12:
                    resultBundle.putParcelable("result", (C) parcel.readParcelable(C.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 13:
                    resultBundle.putParcelable("result", (w) parcel.readParcelable(w.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 15:
                    resultBundle.putParcelable("result", (com.unionpay.d.c.a_2) parcel.readParcelable(com.unionpay.d.c.a_2.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 19:
                    resultBundle.putParcelable("result", (com.unionpay.d.c.e) parcel.readParcelable(com.unionpay.d.c.e.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 20:
                    resultBundle.putParcelable("result", (K) parcel.readParcelable(K.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 22:
                    resultBundle.putParcelable("result", (M) parcel.readParcelable(M.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 23:
                    resultBundle.putParcelable("result", (com.unionpay.d.c.g) parcel.readParcelable(com.unionpay.d.c.g.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 28:
                    resultBundle.putParcelable("result", (s) parcel.readParcelable(s.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                case 29:
                    resultBundle.putParcelable("result", (com.unionpay.d.c.c_2) parcel.readParcelable(com.unionpay.d.c.c_2.class.getClassLoader()));
                    bundle = resultBundle;
                    break;
                // Unlisted types keep the incoming bundle, so its errorCode and raw result string
                // reach the callback as received.
                default:
                    break;
            }
        }
        // Recycled before delivery; the parcel is not touched after this point.
        parcel.recycle();
        m.a((c_2) this.c.H[this.a].get(String.valueOf(this.b)), bundle);
        this.c.H[this.a].remove(String.valueOf(this.b));
        if (this.c.H[this.a].isEmpty()) {
            this.c.I[this.a] = 0;
        }
    }
}
