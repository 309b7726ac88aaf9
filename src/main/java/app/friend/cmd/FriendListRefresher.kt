/*
 * Fetches friends page by page from FriendBiz's repository, gathering them into one list, and
 * reports progress through FriendBiz.statusFlow as LOADING, then ERROR or SUCCESS. A failed page
 * aborts the whole refresh without updating FriendBiz; otherwise the gathered list is passed to
 * FriendBiz.updateFriendList.
 */
package app.friend.cmd

import com.meta.box.biz.friend.FriendBiz
import com.meta.box.biz.friend.model.DataResult
import com.meta.box.biz.friend.model.FriendInfo
import app.friend.data.store.getFriendList
import app.friend.data.FriendApiException
import timber.log.Timber

/**
 * 分页拉取所有好友数据
 * [maxPages] 限制拉取页数
 * [pageSize] 每页数量
 */
internal suspend fun FriendListRefresher(maxPages: Int, pageSize: Int): DataResult<List<FriendInfo>> {
    FriendBiz.statusFlow.emit(DataResult.Status.LOADING)
    val friendList = arrayListOf<FriendInfo>()
    // Pages start at 1 and at most maxPages requests are made, so with maxPages 3 fetching stops
    // after page 3 even if more remain.
    for (page in 1..maxPages) {
        Timber.i("准备拉取第%d页好友数据", page)
        val fetchResult = FriendBiz.repository.getFriendList(page, pageSize)
        when {
            !fetchResult.isSuccess -> {
                Timber.i(fetchResult.exception, "拉取第%d页好友数据失败", page)
                // 拉取错误不推后 直接终止
                FriendBiz.statusFlow.emit(DataResult.Status.ERROR)
                // Friends gathered from earlier pages are discarded here.
                return DataResult.error(FriendApiException(fetchResult.exception))
            }

            else -> {
                val pagingResult = fetchResult.data
                val datalist = pagingResult?.dataList
                // A null or empty page ends fetching but still counts as success with whatever was
                // gathered.
                if (pagingResult != null && datalist != null && datalist.isNotEmpty()) {
                    Timber.i("拉取第%d页好友数据完成，是否全部拉取完毕:%s", page, pagingResult.end)
                    friendList.addAll(datalist)
                    if (pagingResult.end) {
                        break
                    } else {
                        continue
                    }
                } else {
                    Timber.i("拉取第%d页好友数据Data为空 终止拉取", page)
                    break
                }
            }
        }
    }
    Timber.i("全部好友数据拉取完毕，共:%d条", friendList.size)
    FriendBiz.updateFriendList(friendList, true)
    FriendBiz.statusFlow.emit(DataResult.Status.SUCCESS)
    return DataResult.success(friendList)
}
