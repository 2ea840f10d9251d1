package host

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until done (for up to the timeout, in ms), then once more. */
fun idleUntil(timeout: Long = 15_000, done: () -> Boolean) = idleRounds(timeout, done) {
    shadowOf(Looper.getMainLooper()).idle()
}

/** As idleUntil, the main looper's clock moving on too, for screens that wait on it (delayed refreshes). */
fun idleOnClockUntil(done: () -> Boolean) = idleRounds(15_000, done) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}

/** As idleUntil, the device online: WorkManager (as tests run it) may start its queued work each round. */
fun idleOnlineUntil(timeout: Long = 15_000, done: () -> Boolean) = idleRounds(timeout, done) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
    WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
        .forEach { driver.setAllConstraintsMet(it.id) }
    shadowOf(Looper.getMainLooper()).idle()
}

private fun idleRounds(timeout: Long, done: () -> Boolean, round: () -> Unit) {
    val end = System.currentTimeMillis() + timeout
    while (!done() && System.currentTimeMillis() < end) {
        round()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Idles the main looper until the activity meets the condition (for up to 15 s), and hands the activity on. */
fun <T : Activity> runUntil(activity: T, until: (T) -> Boolean): T {
    val end = System.currentTimeMillis() + 15_000
    while (!until(activity) && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    return activity
}

/** Runs the main looper on a clock that keeps pace with the real one, until the condition holds; fails when it times out. */
fun waitUntil(seconds: Long = 20, condition: () -> Boolean) = check(waitFor(seconds, condition)) { "timed out" }

/** As waitUntil, telling whether the condition came to hold in time. */
fun waitFor(seconds: Long, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition()) {
        if (System.currentTimeMillis() >= end) return false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
    return true
}
