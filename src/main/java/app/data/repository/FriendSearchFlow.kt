/*
 * Searches friends by keyword for one page and adds highlighted display text and a self flag to
 * each returned item. The DataResult is then emitted to the collector exactly once, whether or not
 * those fields were filled in.
 */
package app.data.repository

import app.data.base.DataSource2
import app.util.HighlightSpanUtil
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.PagingApiResult
import com.meta.box.data.model.im.FriendSearchInfo
import kotlinx.coroutines.flow.FlowCollector

class FriendSearchFlow(
    private val keyword: String,
    private val friendRepository: FriendRepository,
    private val page: Int,
    private val pageSize: Int,
) {
    suspend operator fun invoke(action: FlowCollector<DataResult<PagingApiResult<FriendSearchInfo>>>) {
        val result = DataSource2.getDataResult<PagingApiResult<FriendSearchInfo>> {
            friendRepository.metaApi.searchFriends(
                keyword = keyword,
                pageNum = page,
                pageSize = pageSize,
            )
        }

        val dataList = result.data?.dataList
        when {
            // A failed call, a null or empty page, or a blank keyword skips decoration; the result
            // is still emitted unchanged below.
            !result.isSuccess || dataList.isNullOrEmpty() || keyword.isBlank() -> {

            }

            else -> {
                for (item in dataList) {
                    item.displayName =
                        HighlightSpanUtil.highlightText(HighlightSpanUtil.INSTANCE, item.nickname, keyword, 0, 4)

                    // For example, metaNumber 12345 gives "233号: 12345"; only an exact match with
                    // the keyword is highlighted, and a partial match shows plain text.
                    val metaNumber = "233号: %s".format(item.metaNumber)
                    if (item.metaNumber == keyword) {
                        item.displayMetaNumber =
                            HighlightSpanUtil.highlightText(HighlightSpanUtil.INSTANCE, metaNumber, keyword, 0, 4)

                    } else {
                        item.displayMetaNumber = metaNumber
                    }

                }

                for (item in dataList) {
                    // isSelf is true only for the item whose uuid equals the uuid held in the
                    // account store.
                    val curUserId = friendRepository.metaKV.accountStore().getUuid()
                    val uuid = item.uuid
                    val isMe = uuid == curUserId
                    item.isSelf = isMe
                }
            }
        }

        action.emit(result)
    }
}
