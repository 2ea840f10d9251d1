/*
 * Holds the fields a content block may carry. Gson fills them by their serialized names, and the
 * class can be sent through a Parcel. writeToParcel and the Parcel constructor must walk all
 * fourteen fields in the same order. Strings are written directly. Every other nullable field is
 * written as a presence int followed by its value. Nested items and file are handed to BlockItem
 * and BlockFile, so the constructor also depends on their write order.
 */
package cx.amber.gemporia.core.data.adapters.blockadapter.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a block can carry any subset of these keys.
 */
data class BlockData(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("anchor")
    val anchor: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("style")
    val style: String? = null,
    @SerializedName("items")
    val items: List<BlockItem>? = null,
    @SerializedName("withHeadings")
    val withHeadings: Boolean? = null,
    @SerializedName("content")
    val content: List<List<String>>? = null,
    @SerializedName("file")
    val file: BlockFile? = null,
    @SerializedName("caption")
    val caption: String? = null,
    @SerializedName("withBorder")
    val withBorder: Boolean? = null,
    @SerializedName("stretched")
    val stretched: Boolean? = null,
    @SerializedName("withBackground")
    val withBackground: Boolean? = null,
) : Parcelable {

    // Nullable values other than strings are preceded by a presence flag (0 = null).
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if(it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { list -> if(list == 0) null else MutableList<BlockItem>(parcel.readInt()) { BlockItem.CREATOR.createFromParcel(parcel) } },
        parcel.readInt().let { if(it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { list -> if(list == 0) null else MutableList<List<String>?>(parcel.readInt()) { parcel.createStringArrayList() } as List<List<String>> },
        parcel.readInt().let { if(it == 0) null else BlockFile.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let {if (it == 0) null else parcel.readInt() != 0},
        parcel.readInt().let {if (it == 0) null else parcel.readInt() != 0},
        parcel.readInt().let {if (it == 0) null else parcel.readInt() != 0}
    )

    /**
     * Any change to the order or encoding here must be mirrored in the Parcel constructor, or
     * every later field is read from the wrong offset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // For example, level = 3 writes 1 then 3, while a null level writes only 0. The
        // constructor reads a second int only after a non-zero flag.
        level?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(anchor)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(style)
        // Writes the flag, the list size, then each item in sequence. The constructor rebuilds the
        // list by calling BlockItem.CREATOR that many times.
        items?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { item -> item.writeToParcel(parcel, flags) } } ?: parcel.writeInt(0)
        withHeadings?.let { parcel.writeInt(1); parcel.writeInt( if(it) 1 else 0 ) } ?: parcel.writeInt(0)
        // Each row goes through writeStringList and comes back through createStringArrayList. A
        // two-row table writes 1, 2, and then the two string lists.
        content?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { item -> parcel.writeStringList(item) } } ?: parcel.writeInt(0)
        // The flag comes first, then BlockFile writes only its url. The constructor reads that url
        // back through BlockFile.CREATOR.
        file?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        parcel.writeString(caption)
        withBorder?.let { parcel.writeInt(1); parcel.writeInt( if(it) 1 else 0 ) } ?: parcel.writeInt(0)
        stretched?.let { parcel.writeInt(1); parcel.writeInt( if(it) 1 else 0 ) } ?: parcel.writeInt(0)
        withBackground?.let { parcel.writeInt(1); parcel.writeInt( if(it) 1 else 0 ) } ?: parcel.writeInt(0)
    }

    override fun toString(): String {
        return "BlockData(text=$text, level=$level, anchor=$anchor, title=$title, message=$message, style=$style, items=$items, withHeadings=$withHeadings, content=$content, file=$file, caption=$caption, withBorder=$withBorder, stretched=$stretched, withBackground=$withBackground)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android's Parcelable lookup expects to
         * find it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlockData> {
            override fun createFromParcel(parcel: Parcel): BlockData = BlockData(parcel)
            override fun newArray(size: Int): Array<BlockData?> = arrayOfNulls(size)
        }
    }
}
