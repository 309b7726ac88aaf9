/*
 * Gson type token for the cached recommended-games entry: a millisecond timestamp paired with a
 * nullable game list.
 */
package app.data.repository

import com.google.gson.reflect.TypeToken
import com.meta.box.data.model.game.GameInfo

class RecommendGameCacheType : TypeToken<Pair<Long, List<GameInfo>?>>()
