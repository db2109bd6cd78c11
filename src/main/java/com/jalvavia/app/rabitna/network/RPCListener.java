/*
 * Callback for an RPCBase request; both methods receive the request index first.
 */
package com.jalvavia.app.rabitna.network;

public interface RPCListener
{
    void onFailed(int index, int resCode, String resMsg);
    void onResponse(int retCode, RPCParser parser);
}
