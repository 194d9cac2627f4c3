/*
 * Listener with no-argument callbacks for connection and disconnection.
 */
package com.unionpay.d;

public interface p {
    void onTsmConnected();

    void onTsmDisconnected();
}
