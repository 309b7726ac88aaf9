/* Stand-in for the MetaCloud IM SDK's conversation change listener. */
package com.ly123.tes.mgs.metacloud;

public interface IConversationListener {
    void onConversationChanged();
}
