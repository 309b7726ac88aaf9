/*
 * Assembles a related-games request body and headers from constructor values and PandoraToggle,
 * then queries the API on each call.
 */
package app.data.repository

import android.text.TextUtils
import com.meta.box.data.model.recommend.RecommendRelatedGamesBody
import com.meta.box.function.pandora.PandoraToggle.INSTANCE as PandoraToggle

class MetaRelatedGamesFetch(
    private val repository: MetaRepository,
    private val typeValue: Int,
    private val limit: Int,
    private val id: Long,
    private val name: String?,
)
{
    suspend operator fun invoke(): Any
    {
        // A null name becomes an empty string.
        val body = RecommendRelatedGamesBody(
            typeValue,
            limit,
            id,
            name ?: "",
            "6102"
        )
        val headers = hashMapOf<String, String>()
        val rsConfigArr = PandoraToggle.rsConfig
        // The rsConfigArr header is sent only when the config is non-null and non-empty, while
        // libra is always set.
        if (!TextUtils.isEmpty(rsConfigArr))
        {
            headers["rsConfigArr"] = rsConfigArr
        }
        headers["libra"] = PandoraToggle.controlRecommendLibra()
        return repository.metaApi
            .queryRelatedRecommendGames(
                body,
                headers
            )
    }
}
