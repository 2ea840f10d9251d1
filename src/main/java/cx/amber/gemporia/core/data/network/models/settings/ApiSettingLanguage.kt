/*
 * Gson fills this language setting from its JSON keys, and toDbSettingLanguage copies it into the
 * Room SettingLanguage entity.
 */
package cx.amber.gemporia.core.data.network.models.settings

import com.google.gson.annotations.SerializedName
import cx.amber.gemporia.core.data.room.settings.SettingLanguage

data class ApiSettingLanguage(
    @SerializedName("culture")
    val culture: String,
    @SerializedName("language")
    val name: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("displayOrder")
    val displayOrder: Int = 0
) {
    // Room database object
    fun toDbSettingLanguage(): SettingLanguage {
        // The values are passed by position, so reordering the constructor parameters would
        // silently swap fields; displayOrder is 0 when a caller omits it.
        return SettingLanguage(
            culture,
            name,
            id,
            displayOrder
        )
    }
}
