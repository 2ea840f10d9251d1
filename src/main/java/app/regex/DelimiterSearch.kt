/*
 * Finds the first occurrence of any delimiter at or after a start index and returns its index and
 * matched length, or null when none occurs. invoke passes its two arguments to findDelimiter as
 * text and start index for both search modes. With several delimiters, positions are scanned left
 * to right and each position tries the delimiters in list order, so the earliest position wins and
 * ties go to the delimiter listed first.
 */
package app.regex

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

// mode 0: find any of the char delimiters, mode 1: find any of the string delimiters,
// any other mode: combine a coroutine context with an element
class DelimiterSearch(
    val mode: Int,
    val delimiters: Any?,
    val ignoreCase: Boolean
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * The length is always 1 for chars and the matched delimiter's length for strings. For
     * example, delimiters ["ab","a"] in "xab" from 0 give (1, 2) because "ab" is listed first.
     */
    fun findDelimiter(startIndex: Int, input: CharSequence): Pair<Int, Int>? {

        // Determine Search Type
        if (mode == 0) {

            // Char Array
            val cs = delimiters as CharArray
            val i2 = input.indexOfAny(cs, startIndex, ignoreCase)
            return if (i2 >= 0) Pair(i2, 1) else null

        } else {

            // Objects
            val delimitersList = delimiters as List<String>
            var referenceIndex =
                if (!ignoreCase && delimitersList.size == 1) { // single case-sensitive delimiter: plain `indexOf`

                    delimitersList.single()
                        .let { delimiter ->
                            input
                                .indexOf(delimiter, startIndex)
                                .takeIf {
                                    it >= 0
                                }
                                ?.let { index ->
                                    Pair(index, delimiter)
                                }
                        }
                } else { // otherwise check every position against each delimiter

                    // A negative start is clamped to 0. The range includes input.length, where
                    // only an empty delimiter can match.
                    val coercedStartIndex = (if (startIndex < 0) 0 else startIndex)
                    (coercedStartIndex..input.length)
                        .let search@{ indices ->
                            if (input is String) {

                                // The range ascends with step 1, so this only checks that the
                                // start does not pass input.length. A later start skips the loop
                                // and yields null.
                                if (indices.step > 0 && coercedStartIndex <= indices.last
                                    || indices.step < 0 && indices.last <= coercedStartIndex
                                ) {
                                    var index = coercedStartIndex
                                    while (true) {
                                        delimitersList.firstOrNull {
                                            it.regionMatches(0, input, index, it.length, ignoreCase)
                                        }?.let { delimiter ->
                                            return@search Pair(index, delimiter)
                                        }
                                        // Testing against indices.last before stepping stops the
                                        // loop exactly at the end of the range.
                                        if (index == indices.last) break
                                        index += indices.step
                                    }
                                }
                            } else {

                                if (indices.step > 0 && coercedStartIndex <= indices.last
                                    || indices.step < 0 && indices.last <= coercedStartIndex
                                ) {
                                    var index = coercedStartIndex
                                    while (true) {
                                        delimitersList.firstOrNull {
                                            // CharSequence inputs that are not Strings are matched
                                            // through regionMatchesImpl.
                                            it.regionMatchesImpl(0, input, index, it.length, ignoreCase)
                                        }?.let {
                                            return@search Pair(index, it)
                                        }
                                        if (index == indices.last) break
                                        index += indices.step
                                    }
                                }
                            }

                            null
                        }
                }

            // Turns the matched delimiter into its length, so string mode returns the same (index,
            // length) shape as char mode.
            return referenceIndex?.let { q ->
                Pair(q.first, q.second.length)
            }
        }
    }

    /**
     * In modes 0 and 1 the text comes first and the start index second, and the start index must
     * be a Number.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (mode) {
        0, 1 -> findDelimiter((second as Number).toInt(), first as CharSequence)
        else -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
    }
}
