/*
 * Applies one submitted list to a paging differ, skipping it when a newer generation has been
 * submitted, then runs the optional completion callback.
 */
package app.base.differ

import com.meta.box.ui.base.BaseDifferAdapter

internal class SubmitDataCoroutine(
    private val differ: BaseDifferAdapter.AsyncPagingDataDiffer<Any>,
    private val generation: Int,
    private val data: List<Any?>,
    private val forceUpdate: Boolean,
    private val onComplete: (() -> Unit)?,
) {
    suspend fun submit() {
        val differ = differ

        // Ignore events from previously submitted generations.
        if (differ.generationCounter.get() != generation) return

        differ.submitInternal(
            currentItems = data,
            generation = generation,
            forceUpdate = forceUpdate,
        )
        // Runs only after submitInternal returns, and is skipped along with it for a stale
        // generation.
        onComplete?.invoke()
    }
}
