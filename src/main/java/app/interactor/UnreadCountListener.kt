package app.interactor

import com.ly123.tes.mgs.metacloud.IUnreadMessageCountChangedListener

/** Reloads the IM interactor's unread count whenever the IM SDK reports that it changed. */
class UnreadCountListener(private val imInteractor: ImInteractor) : IUnreadMessageCountChangedListener {
    override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
        imInteractor.loadUnreadCount()
    }
}
