/*
 * Passes each verbose, debug, info and wtf call on to every tree in AppLogger.forest, and plant
 * registers further trees. The direct log entry point throws AssertionError instead of writing
 * anything.
 */
package logging

import app.base.CrashReportingTree

class BroadcastTree : LogTree() {
    override fun verbose(message: String?, vararg args: Any?) {
        for (tree in AppLogger.forest) {
            tree.verbose(message, *args)
        }
    }

    override fun debug(message: String?, vararg args: Any?) {
        for (tree in AppLogger.forest) {
            tree.debug(message, *args)
        }
    }

    override fun info(message: String?, vararg args: Any?) {
        for (tree in AppLogger.forest) {
            tree.info(message, *args)
        }
    }

    public override fun log(priority: Int, tag: String?, message: String) {
        throw AssertionError()
    }

    override fun wtf(message: String?, vararg args: Any?) {
        for (tree in AppLogger.forest) {
            tree.wtf(message, *args)
        }
    }

    /** Add a new logging tree.  */
    fun plant(tree: CrashReportingTree) {
        require(tree !== this) { "Cannot plant Timber into itself." }
        // Appends while holding a lock on forestAsArray, then replaces forest with a new array. A
        // loop already iterating the old array is unaffected.
        synchronized(AppLogger.forestAsArray) {
            AppLogger.forestAsArray.add(tree)
            AppLogger.forest = AppLogger.forestAsArray.toTypedArray()
        }
    }
}
