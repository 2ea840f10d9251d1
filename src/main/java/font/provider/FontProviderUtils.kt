/*
 * Groups unrelated helpers: a placeholder builder, a font lookup through another app's content
 * provider, a sequential story writer, and fixed arrays and shared instances. The font lookup
 * first checks that the provider's package matches the request and that its sorted signing
 * certificates equal one requested set. A package mismatch throws, while a certificate mismatch
 * returns early without querying. Each provider row becomes a k_2, with fallbacks for missing
 * columns.
 */
package font.provider

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory
import data.gemstonestories.StoryDao
import data.gemstonestories.StoryWriteCallable
import java.util.Collections
import kotlinx.coroutines.withContext
import o0.b_2
import o0.c_2
import o0.d_2
import o0.j_2
import o0.k_2
import yh.x_2

object FontProviderUtils {

    /**
     * Writes numQuestionMarks question marks separated by commas, with no trailing comma; for 3
     * the builder gains "?,?,?", and zero or a negative count appends nothing.
     */
    fun appendPlaceholders(numQuestionMarks: Int, builder: StringBuilder) {
        for (i in 0 until numQuestionMarks) {
            builder.append("?")
            if (i < numQuestionMarks - 1) {
                builder.append(",")
            }
        }
    }

    /**
     * 외부앱의 폰트를 가져옴.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun fetchFontFamily(context: Context, request: d_2): j_2 {

        // Throws NameNotFoundException when request.c resolves to no provider or to one whose
        // package differs from request.d; the package lookup below can also throw it.
        val resources = context.resources
        val packageManager = context.packageManager

        // 패키지명 조회
        val providerInfo = packageManager.resolveContentProvider(request.c as String, 0)
            ?: throw PackageManager.NameNotFoundException("No package found for authority: ${request.c}")


        // 패키지명이 맞지 않으면 오류.
        if (providerInfo.packageName != request.d as String) {
            throw PackageManager.NameNotFoundException(
                "Found content provider ${request.c}, but package was not ${request.d}"
            )
        }

        // Signatures are copied as byte arrays and sorted with SIGNATURE_COMPARATOR so they can be
        // compared by position with each requested set, which is sorted the same way.
        val info = packageManager.getPackageInfo(
            providerInfo.packageName,
            PackageManager.GET_SIGNATURES
        )
        val packageSignatures = ArrayList<ByteArray>()
        for (i in info.signatures.indices) {
            val signature = info.signatures[i]
            packageSignatures.add(signature.toByteArray())
        }
        Collections.sort(packageSignatures, SIGNATURE_COMPARATOR)


        // 외부앱의 자격증명값과 비교.
        val requestCertificatesList: List<List<ByteArray>> =
            (request.g ?: x_2.C(
                resources,
                request.b
            )) as List<List<ByteArray>>

        // Matches when any requested set has the same number of entries and byte-equal contents
        // after sorting; package signatures [A, B] match a requested [B, A] but not [A] or [A, B,
        // C], and an empty request list never matches.
        val match = requestCertificatesList.any { requestSignatures ->

            val sortedSignatures: MutableList<ByteArray> = requestSignatures.map { it }.toMutableList()
            // Sorts the new list built by map, leaving the request's own lists in their order.
            sortedSignatures.sortWith (SIGNATURE_COMPARATOR)

            (packageSignatures.size == sortedSignatures.size
                    && packageSignatures.indices.all { i -> packageSignatures[i].contentEquals(sortedSignatures[i]) })
        }

        // Returns before any provider query, with 1 and null.
        if (!match) {
            return j_2(1, null)
        }

        val providerAuthority = providerInfo.authority
        val baseUri: Uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(providerAuthority)
            .build()
        val fileBaseUri: Uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(providerAuthority)
            .appendPath("file")
            .build()


        val result: MutableList<k_2> = ArrayList()
        var cursor: Cursor? = null
        // Rows are selected with "query = ?" bound to request.e; the cursor is closed in finally
        // even if reading throws.
        try {
            val uriQuery = "query = ?"
            cursor = c_2.a(
                context.contentResolver, baseUri,
                arrayOf(
                    "_id",
                    "file_id", "font_ttc_index",
                    "font_variation_settings", "font_weight",
                    "font_italic", "result_code"
                ), uriQuery, arrayOf(request.e as String), null, null
            )

            // A null or empty cursor leaves the result empty, so the call still returns 0 with an
            // empty array.
            if (cursor != null && cursor.count > 0) {
                val resultCodeColumnIndex = cursor.getColumnIndex("result_code")
                val idColumnIndex = cursor.getColumnIndex("_id")
                val fileIdColumnIndex = cursor.getColumnIndex("file_id")
                val ttcIndexColumnIndex = cursor.getColumnIndex("font_ttc_index")
                val weightColumnIndex = cursor.getColumnIndex("font_weight")
                val italicColumnIndex = cursor.getColumnIndex("font_italic")
                while (cursor.moveToNext()) {
                    // Missing columns fall back to result code 0, TTC index 0, weight 400 and
                    // non-italic; italic is true only for a stored 1.
                    val resultCode = if (resultCodeColumnIndex != -1) {
                        cursor.getInt(resultCodeColumnIndex)
                    } else {
                        0
                    }
                    val ttcIndex =
                        if (ttcIndexColumnIndex != -1) cursor.getInt(ttcIndexColumnIndex) else 0
                    val uri: Uri = if (fileIdColumnIndex == -1) {
                        val id = cursor.getLong(idColumnIndex)
                        ContentUris.withAppendedId(baseUri, id)
                    } else {
                        val id = cursor.getLong(fileIdColumnIndex)
                        ContentUris.withAppendedId(fileBaseUri, id)
                    }
                    val weight =
                        if (weightColumnIndex != -1) cursor.getInt(weightColumnIndex) else 400
                    val italic = italicColumnIndex != -1 && cursor.getInt(italicColumnIndex) == 1
                    result.add(
                        k_2(
                            uri, ttcIndex, weight, italic, resultCode
                        )
                    )
                }
            }
        } finally {
            cursor?.close()
        }

        return j_2(
            0,
            result.toTypedArray()
        )

    }



    /**
     * Stories are written strictly in list order, each waiting on dao.dispatcher for a result that
     * must be a Number or the cast throws; an empty list writes nothing.
     */
    suspend fun emitAll(dao: StoryDao, list: List<MyGemstoneStory>) {
        for (story in list) {
            val id = withContext(dao.dispatcher, StoryWriteCallable(dao, story, 0)) as Number
            // A result of -1 from the first write triggers the second one.
            if (id.toLong() == -1L) {
                withContext(dao.dispatcher, StoryWriteCallable(dao, story, 1))
            }
        }
    }

    val RESERVED_USER_PROPERTIES = arrayOf(
        "firebase_last_notification",
        "first_open_time",
        "first_visit_time",
        "last_deep_link_referrer",
        "user_id",
        "last_advertising_id_reset",
        "first_open_after_install",
        "lifetime_user_engagement",
        "session_user_engagement",
        "non_personalized_ads",
        "ga_session_number",
        "ga_session_id",
        "last_gclid",
        "session_number",
        "session_id"
    )

    val RESERVED_PARAM_ALIASES = arrayOf(
        "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi",
        "_lte", "_se", "_npa",
        "_sno", "_sid", "_lgclid", "_sno", "_sid"
    )
    /**
     * One shared comparator sorts both sides of the signature comparison in fetchFontFamily, so
     * equal sets end up in the same order.
     */
    val SIGNATURE_COMPARATOR = b_2(0)

    val DEFAULT_EXECUTOR = o2.v_2(4)
    val DEFAULT_SCHEDULER = w9.j_2(12)
    val DEFAULT_DISPATCHER = la.c_2(12)
    val DEFAULT_CALLBACK_POOL = w9.j_2(16)
}
