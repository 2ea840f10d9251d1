/*
 * Walks a generator: getInitialValue gives the first value, getNextValue derives each later value
 * from the previous one, and the first null ends iteration.
 */
package sequences

class SequenceIterator<T : Any>(private val sequence: GeneratorSequence<T>) : Iterator<T> {
    // -2: not started, -1: next value not yet computed, 0: finished, 1: value ready
    private var state = -2
    private var nextValue: T? = null

    private fun computeNext() {
        // nextValue is kept after next() so the generator can derive the following value from it.
        nextValue = if (state == -2) sequence.getInitialValue() else sequence.getNextValue(nextValue!!)
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = nextValue as T
        state = -1
        return result
    }
}
