/*
 * Wraps a compiled Pattern so that it serializes as a RegexSerialized holding the pattern text and
 * flags. Its split keeps trailing empty strings.
 */
package app.regex

import java.io.Serializable
import java.util.regex.Pattern

class CompiledRegex(pattern: Pattern) : Serializable {
    val pattern: Pattern = pattern

    constructor(regex: String) : this(Pattern.compile(regex))

    private fun writeReplace(): Any {
        return RegexSerialized(pattern.pattern(), pattern.flags())
    }

    fun split(input: CharSequence): List<String> {
        // Split without a limit
        requireNonNegativeLimit(0)
        val matcher = pattern.matcher(input)
        if (!matcher.find()) return listOf(input.toString())

        val result = ArrayList<String>(10)
        var lastStart = 0

        do {
            result.add(input.subSequence(lastStart, matcher.start()).toString())
            lastStart = matcher.end()
        } while (matcher.find())

        // The remainder after the last match is always added, even when it is empty: splitting
        // "a,b," on "," gives a, b and an empty string.
        result.add(input.subSequence(lastStart, input.length).toString())
        return result
    }

    override fun toString(): String = pattern.toString()
}
