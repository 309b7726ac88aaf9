/*
 * Loads a list page by page into LiveData. load posts a start event, picks the page number and
 * collects the caller's flow with a LoadCollector. For each emitted result, the collector appends
 * to or replaces the list, computes a DiffUtil diff on the Default dispatcher, then posts the list
 * followed by a state event. currentPage is the only state kept between calls: refresh resets it,
 * and a successful load-more sets it from the server's pageNum. Because the LiveData values are
 * set directly, load must be called on the main thread.
 */
package app.data.base

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.PagingApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PagingDataHelper<Data : Any>(
    private val dataListLiveData: MutableLiveData<Pair<DiffUtil.DiffResult, List<Data>>>,
    private val pagingStateLiveData: MutableLiveData<ListEvent>,
    private val dataListWithStateLiveData: MutableLiveData<Pair<ListEvent, List<Data>>>? = null,
    private val diffCallback: DiffUtil.ItemCallback<Data>,
    private val initialPage: Int
) {

    /**
     * Holds the last page accepted by a load-more; it is never updated from a refresh response.
     */
    private var currentPage = initialPage

    suspend fun load(
        isRefresh: Boolean,
        loadPage: suspend (page: Int) -> Flow<DataResult<PagingApiResult<Data>>>,
    ) {
        pagingStateLiveData.value =
            if (isRefresh) ListEvent.RefreshStart else ListEvent.LoadMoreStart
        if (isRefresh) {
            currentPage = initialPage
        }
        // For example, with initialPage 1 and currentPage 3, a load-more requests page 4 and a
        // refresh requests page 1.
        val loadPageNum = if (isRefresh) initialPage else currentPage + 1
        timber.log.Timber.d("Prepare to load page $loadPageNum")
        val dataResult = loadPage(loadPageNum)
        // Every emission of the flow is handled in order, so a flow that emits twice updates the
        // list twice.
        dataResult.collect(LoadCollector(page = loadPageNum, isRefresh = isRefresh, helper = this))
    }

    /**
     * Handles one page result on behalf of helper, writing straight into its LiveData fields and
     * currentPage.
     */
    private class LoadCollector<Data : Any>(
        private val page: Int,
        private val isRefresh: Boolean,
        private val helper: PagingDataHelper<Data>
    ) : FlowCollector<DataResult<PagingApiResult<Data>>> {

        override suspend fun emit(value: DataResult<PagingApiResult<Data>>) {
            val pagingResult = value.data
            // A failed result or null data only posts an error event; the list and currentPage
            // stay as they were.
            if (!value.isSuccess || pagingResult == null) {
                if (isRefresh) {
                    helper.pagingStateLiveData.value = ListEvent.RefreshError
                } else {
                    helper.pagingStateLiveData.value = ListEvent.LoadMoreError
                }
                return
            }

            val loadDataList: List<Data>? = pagingResult.dataList
            val isEmptyResult = loadDataList == null || loadDataList.isEmpty()
            val isLoadedToEnd = pagingResult.end

            timber.log.Timber.d(
                "Data loaded for page $page pageNum:${pagingResult.pageNum} isRefresh:$isRefresh isEmptyResult:$isEmptyResult isLoadedToEnd:$isLoadedToEnd"
            )

            if (!isRefresh) {
                // The next load-more follows the server's pageNum rather than loadPageNum, so a
                // response that reports another page moves the counter there.
                helper.currentPage = pagingResult.pageNum
                val dataList: ArrayList<Data> = ArrayList()
                // The merged list holds the old items followed by the new ones; for example, 20
                // old items plus 10 new ones gives 30, diffed against the 20.
                val diffResult = withContext(Dispatchers.Default) {
                    helper.dataListLiveData.value?.second?.let { oldDataList ->
                        dataList.addAll(oldDataList)
                    }
                    loadDataList?.let { newDataList ->
                        dataList.addAll(newDataList)
                    }
                    diffData(
                        diffCallback = helper.diffCallback,
                        oldList = helper.dataListLiveData.value?.second,
                        newList = dataList
                    )
                }
                // The list is set before the state event, so state observers can already read the
                // updated list.
                helper.dataListLiveData.value = Pair(diffResult, dataList)
                // The empty check comes first, so an empty last page reports LoadMoreEmptyResult
                // even when end is true.
                if (isEmptyResult) {
                    helper.pagingStateLiveData.value = ListEvent.LoadMoreEmptyResult
                    helper.dataListWithStateLiveData?.value =
                        Pair(ListEvent.LoadMoreEmptyResult, dataList)
                } else if (isLoadedToEnd) {
                    helper.pagingStateLiveData.value = ListEvent.LoadMoreToEnd
                    helper.dataListWithStateLiveData?.value =
                        Pair(ListEvent.LoadMoreToEnd, dataList)
                } else {
                    helper.pagingStateLiveData.value = ListEvent.LoadMoreComplete
                    helper.dataListWithStateLiveData?.value =
                        Pair(ListEvent.LoadMoreComplete, dataList)
                }
            } else {
                // A refresh diffs the current list directly against the new page, dropping all
                // earlier pages.
                val diffResult = withContext(Dispatchers.Default) {
                    diffData(
                        diffCallback = helper.diffCallback,
                        oldList = helper.dataListLiveData.value?.second,
                        newList = loadDataList
                    )
                }
                // A null or empty page becomes a fresh empty list, so the posted pair never holds
                // null.
                val dataList = if (loadDataList == null || loadDataList.isEmpty()) {
                    ArrayList<Data>()
                } else {
                    ArrayList(loadDataList)
                }
                helper.dataListLiveData.value = Pair(diffResult, dataList)
                if (isEmptyResult) {
                    // In this branch the combined pair is set before pagingStateLiveData, the
                    // reverse of the other branches.
                    helper.dataListWithStateLiveData?.value =
                        Pair(ListEvent.RefreshEmptyResult, dataList)
                    helper.pagingStateLiveData.value = ListEvent.RefreshEmptyResult
                } else if (isLoadedToEnd) {
                    helper.pagingStateLiveData.value = ListEvent.RefreshToEnd
                    helper.dataListWithStateLiveData?.value = Pair(ListEvent.RefreshToEnd, dataList)
                } else {
                    helper.pagingStateLiveData.value = ListEvent.RefreshComplete
                    helper.dataListWithStateLiveData?.value =
                        Pair(ListEvent.RefreshComplete, dataList)
                }
            }
        }
    }

    companion object {

        /**
         * 计算新旧列表差异，任一列表为空时按空列表处理
         */
        inline fun <Data> diffData(
            diffCallback: DiffUtil.ItemCallback<Data>,
            oldList: List<Data>?,
            newList: List<Data>?
        ): DiffUtil.DiffResult {
            // Wraps the nullable lists in a DiffUtil.Callback that treats a null list as size zero
            // and passes non-null item pairs to diffCallback; calculateDiff with this overload
            // also detects moves.
            return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return oldList?.size ?: 0
                }

                override fun getNewListSize(): Int {
                    return newList?.size ?: 0
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem: Data? = oldList?.get(oldItemPosition)
                    val newItem: Data? = newList?.get(newItemPosition)
                    // Two null elements count as the same item, while a null paired with a
                    // non-null one does not.
                    return if (oldItem != null && newItem != null) {
                        diffCallback.areItemsTheSame(oldItem, newItem)
                    } else oldItem == null && newItem == null
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem: Data? = oldList?.get(oldItemPosition)
                    val newItem: Data? = newList?.get(newItemPosition)
                    if (oldItem != null && newItem != null) {
                        return diffCallback.areContentsTheSame(oldItem, newItem)
                    }
                    if (oldItem == null && newItem == null) {
                        return true
                    }
                    // Reached only when exactly one element is null; DiffUtil asks about contents
                    // only after areItemsTheSame returned true, which rules that mix out.
                    throw AssertionError()
                }

                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                    val oldItem: Data? = oldList?.get(oldItemPosition)
                    val newItem: Data? = newList?.get(newItemPosition)
                    if (oldItem != null && newItem != null) {
                        return diffCallback.getChangePayload(oldItem, newItem)
                    }
                    // DiffUtil requests a payload only for matching items whose contents differ,
                    // which neither a null pair nor a mixed pair can be.
                    throw AssertionError()
                }
            })
        }
    }

}
