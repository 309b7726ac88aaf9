/* Stand-in for the MetaCloud IM SDK's unread count listener. */
package com.ly123.tes.mgs.metacloud;

public interface IUnreadMessageCountChangedListener {
    void onTotalUnreadMessageCountChanged(long totalUnreadCount);
}
