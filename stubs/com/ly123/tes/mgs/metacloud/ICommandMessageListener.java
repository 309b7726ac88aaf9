/* Stand-in for the MetaCloud IM SDK's listener of command messages. */
package com.ly123.tes.mgs.metacloud;

public interface ICommandMessageListener {
    void onReceived(String data);
}
