/*
 * Gson model for one attachment record of a jewellery item, converted into the Room
 * MyCollectionAttachment entity for local storage.
 */
package cx.amber.mycollection2.data.api.models

import com.google.gson.annotations.SerializedName

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment

data class ApiMyCollectionItemAttachment(
    @SerializedName("myJewelleryId")
    val myJewelleryId: Long,
    @SerializedName("localFileName")
    val localFileName: String,
    @SerializedName("guid")
    val guid: String?,
    @SerializedName("globalFileName")
    val globalFileName: String,
    @SerializedName("isDeleted")
    val isDeleted: Boolean
){
    /**
     * Copies each field across one to one, and the two filename fields change casing in the
     * entity's parameter names.
     */
    fun toMyCollectionAttachment(): MyCollectionAttachment{
        return MyCollectionAttachment(
            myJewelleryId = this.myJewelleryId,
            localFilename = this.localFileName,
            globalFilename = this.globalFileName,
            guid = this.guid.orEmpty(),
            isDeleted = this.isDeleted
        )
    }
}
