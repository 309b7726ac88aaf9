/* Stand-in for the MetaCloud IM SDK's connection listener. */
package com.ly123.tes.mgs.metacloud;

public interface IConnectStatusListener {
    void onConnected();

    void onDisconnected(int code, String errorMessage);
}
