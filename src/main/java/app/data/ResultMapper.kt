package app.data

import com.google.gson.Gson
import cx.amber.gemporia.app.cynozo.data.api.models.TipsAndOffers

/**
 * Reads the untyped data of a CynoZo/TipsAndOffers answer (Gson's maps) as TipsAndOffers.
 */
object ResultMapper {
    fun map(data: Any?): TipsAndOffers? {
        if (data == null) return null
        val gson = Gson()
        return gson.fromJson(gson.toJsonTree(data), TipsAndOffers::class.java)
    }
}
