/* Stand-in for the MetaCloud IM SDK's listener of received messages. */
package com.ly123.tes.mgs.metacloud;

import com.ly123.tes.mgs.metacloud.message.ImMessageEvent;

public interface ImMessageListener {
    void onReceived(ImMessageEvent messageEvent);
}
