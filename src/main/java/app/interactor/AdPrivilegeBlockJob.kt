/*
 * Fetches the ad block entries for ids "111" and "112" from the owner's repository and saves them
 * into the analytics key-value store. run() collects the returned flow with AdBlockCollector,
 * which acts on successful results only. Entry "111" carries a JSON list that becomes a
 * package-name-to-gid map, stored as JSON under "block_ad_game". Entry "112" carries a JSON string
 * list, stored as a string set under "block_ad_type". Any other id is ignored.
 */
package app.interactor

import app.util.GsonProvider
import com.google.gson.Gson
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.privilege.AdBlackGemaInfo
import com.meta.box.data.model.privilege.AdBlackInfo
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import app.data.remote.getAdBlackList
import app.data.repository.getAdBlackList

class AdPrivilegeBlockJob(private val owner: UserPrivilegeInteractor, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    /**
     * Invoking the job as a coroutine block just runs run(); the scope argument is not used.
     */
    override suspend operator fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Both ids go in one comma-separated string, and collect suspends until the flow
        // completes.
        owner.repository.getAdBlackList("111,112")
            .collect(AdBlockCollector(owner))
    }

    class AdBlockCollector(private val owner: UserPrivilegeInteractor) : FlowCollector<DataResult<List<AdBlackInfo>>> {
        override suspend fun emit(value: DataResult<List<AdBlackInfo>>) {
            // A failed result returns early, so previously stored values stay untouched.
            if (!value.isSuccess) return
            value.data?.forEach {
                when (it.id) {
                    "111" -> {
                        timber.log.Timber.d("ad_free_adBlack %s", it.value)
                        // Malformed JSON is logged and becomes null, so an empty map is then
                        // written.
                        val gemaList: List<AdBlackGemaInfo?>? = try {
                            val type: Type = object : com.google.gson.reflect.TypeToken<List<AdBlackGemaInfo?>?>() {}.type
                            GsonProvider.gson.fromJson<List<AdBlackGemaInfo?>?>(it.value, type)
                        } catch (e: Exception) {
                            timber.log.Timber.e(e)
                            null
                        }
                        val set = HashMap<String?, String?>()
                        if (gemaList != null) {
                            for (value in gemaList) {
                                if (value != null) {
                                    val key = value.pkgName
                                    // Entries that share a pkgName overwrite each other and the
                                    // last gid wins; for example, pkgName a with gids 1 and then 2
                                    // gives {"a":"2"}.
                                    set[key] = value.gid
                                }
                            }
                        }
                        val store = owner.metaKV.getAnalyticsStore()
                        timber.log.Timber.d("ad_free_adBlock %s", Gson().toJson(set))
                        // This overwrites any earlier "block_ad_game" value, even when the map is
                        // empty and serializes to "{}".
                        store.metaKv.putString("block_ad_game", Gson().toJson(set))
                    }
                    "112" -> {
                        val blockList: List<String?>? = try {
                            val type: Type = object : com.google.gson.reflect.TypeToken<List<String?>?>() {}.type
                            GsonProvider.gson.fromJson<List<String?>?>(it.value, type)
                        } catch (e: Exception) {
                            timber.log.Timber.e(e)
                            null
                        }
                        val blockTypeSet = HashSet<String>()
                        if (blockList != null) {
                            for (value in blockList) {
                                // Null items are skipped and the set merges duplicates, so ["x",
                                // null, "x"] stores {x}.
                                if (value == null) continue
                                blockTypeSet.add(value)
                            }
                        }
                        val store = owner.metaKV.getAnalyticsStore()
                        timber.log.Timber.d("ad_free_adBlock %s", blockTypeSet)
                        // The set is written even when empty, which replaces the earlier
                        // "block_ad_type" set.
                        store.metaKv.putStringSet("block_ad_type", blockTypeSet)
                    }
                }
            }
        }
    }

}
