package timeline

import android.os.Bundle
import android.util.Pair
import kotlin.jvm.internal.DomainWhitelist
import kotlin.math.max
import kotlin.math.min
import util.ParcelWriter

/** Base implementation of a timeline made of windows and periods. */
abstract class BaseTimeline : PlayCoreServiceConnection {
  /** Returns the index of the period following the given one, or -1 if there is none. */
  fun getNextPeriodIndex(
    periodIndex: Int,
    period: Period,
    window: Window,
    repeatMode: Int,
    shuffleModeEnabled: Boolean
  ): Int {
    // Only the last period of a window moves on to another window. Any other period steps to
    // periodIndex + 1.
    val windowIndex = getPeriod(periodIndex, period).windowIndex
    return if (getWindow(windowIndex, window).lastPeriodIndex == periodIndex) {
      // It's the last period in the window. We need to move to the next window.
      val nextWindowIndex =
        getNextWindowIndex(shuffleModeEnabled, windowIndex, repeatMode)
      // -1 from the window step means playback ends here, so there is no next period.
      if (nextWindowIndex == -1) -1
      else getWindow(nextWindowIndex, window).firstPeriodIndex
    } else {
      periodIndex + 1
    }
  }

  companion object {
    @JvmField
    val EMPTY_WINDOW: EmptyTimeline = EmptyTimeline()
  }

  fun getWindow(windowIndex: Int, window: Window): Window {
    // Fills with a default position projection of 0.
    return fillWindow(windowIndex, window, 0)
  }

  fun getPeriod(periodIndex: Int, period: Period): Period {
    // Fills without ids. Use getPeriodByUid or fillPeriod with true when uid is needed.
    return fillPeriod(periodIndex, period, false)
  }

  open fun getPeriodByUid(periodUid: Any, period: Period): Period {
    return fillPeriod(getIndexOfPeriod(periodUid), period, true)
  }

  fun isEmpty(): Boolean {
    return getWindowCount() == 0
  }

  // Repeat modes: 0, 1 and 2; any other value is rejected.
  open fun getNextWindowIndex(
    shuffleModeEnabled: Boolean, windowIndex: Int, repeatMode: Int
  ): Int {
    // 0 stops after the last window, 1 repeats the same window, and 2 wraps to the first. Here
    // shuffleModeEnabled only picks the first and last index, and the base order is always
    // ascending.
    when (repeatMode) {
      0 ->
        return if (windowIndex == getLastWindowIndex(shuffleModeEnabled)) -1
        else windowIndex + 1

      1 -> return windowIndex
      2 ->
        return if (windowIndex == getLastWindowIndex(shuffleModeEnabled))
          getFirstWindowIndex(shuffleModeEnabled)
        else windowIndex + 1

      else -> throw IllegalStateException()
    }
  }

  open fun getPreviousWindowIndex(
    shuffleModeEnabled: Boolean, windowIndex: Int, repeatMode: Int
  ): Int {
    // This mirrors getNextWindowIndex: 0 stops before the first window, 1 stays, and 2 wraps to
    // the last.
    when (repeatMode) {
      0 ->
        return if (windowIndex == getFirstWindowIndex(shuffleModeEnabled)) -1
        else windowIndex - 1

      1 -> return windowIndex
      2 ->
        return if (windowIndex == getFirstWindowIndex(shuffleModeEnabled))
          getLastWindowIndex(shuffleModeEnabled)
        else windowIndex - 1

      else -> throw IllegalStateException()
    }
  }

  open fun getFirstWindowIndex(shuffleModeEnabled: Boolean): Int {
    // An empty timeline has no first or last window, so both return -1.
    return if (isEmpty()) -1 else 0
  }

  open fun getLastWindowIndex(shuffleModeEnabled: Boolean): Int {
    return if (isEmpty()) -1 else getWindowCount() - 1
  }

  fun getPeriodPosition(
    window: Window, period: Period, windowIndex: Int, windowPositionUs: Long
  ): Pair<Any, Long> {
    // Passes a projection of 0. The !! below throws when the position is unset and the window has
    // no default.
    val periodPositionUs =
      getPeriodPositionUs(window, period, windowIndex, windowPositionUs, 0)
    return periodPositionUs!!
  }

  // -9223372036854775807 marks an unset time.
  fun getPeriodPositionUs(
    window: Window, period: Period, windowIndex: Int, windowPositionUs: Long, defaultPositionUs: Long
  ): Pair<Any, Long>? {
    var windowPositionUs = windowPositionUs
    // Rejects windowIndex outside 0 until the window count before any window is filled.
    ParcelWriter.checkIndex(windowIndex, getWindowCount())
    fillWindow(windowIndex, window, defaultPositionUs)
    // An unset position falls back to the window default. If that is also unset, there is no
    // position and the result is null.
    if (windowPositionUs == -9223372036854775807L) {
      windowPositionUs = window.defaultPositionUs
      if (windowPositionUs == -9223372036854775807L) {
        return null
      }
    }
    var periodIndex = window.firstPeriodIndex
    getPeriod(periodIndex, period)
    // Walks forward while the next period's positionInWindowUs does not exceed the position. It
    // never goes past the window's last period.
    while (periodIndex < window.lastPeriodIndex && period.positionInWindowUs != windowPositionUs) {
      val nextPeriodIndex = periodIndex + 1
      if (getPeriod(nextPeriodIndex, period).positionInWindowUs > windowPositionUs) {
        break
      }
      periodIndex = nextPeriodIndex
    }
    // Refilled with setIds true. The uid read below must be non-null, or the !! throws.
    fillPeriod(periodIndex, period, true)
    var periodPositionUs = windowPositionUs - period.positionInWindowUs
    if (period.durationUs != -9223372036854775807L) {
      // When durationUs is set, the result is capped at one below it, then floored at 0.
      // For example, position 5000, positionInWindowUs 2000 and durationUs 1000 give min(3000,
      // 999) = 999.
      periodPositionUs = min(periodPositionUs, period.durationUs - 1)
    }
    periodPositionUs = max(0L, periodPositionUs)
    val uid = period.uid!!
    return Pair.create(uid, periodPositionUs)
  }

  /** Returns the index of the period identified by the given uid. */
  abstract fun getIndexOfPeriod(uid: Any): Int

  /**
   * Populates a {@link Window} with data for the window at the specified index.
   *
   * @param windowIndex The index of the window to populate.
   * @param window The {@link Window} to populate.
   * @return The populated {@link Window}.
   */
  abstract fun fillWindow(
    windowIndex: Int, window: Window, defaultPositionProjectionUs: Long
  ): Window

  /** Populates a {@link Period} with data for the period at the specified index. */
  abstract fun fillPeriod(periodIndex: Int, period: Period, setIds: Boolean): Period

  abstract fun getPeriodCount(): Int

  abstract fun getUidOfPeriod(periodIndex: Int): Any

  abstract fun getWindowCount(): Int

  /** Populates a {@link Bundle} holding the windows, periods and shuffled window order. */
  final override fun toBundle(): Bundle {
    val windowCount = getWindowCount()
    // One Window and one Period are reused for every index. Each one is turned into a Bundle
    // before the next fill.
    val representativeWindow = Window()
    val windowBundles = ArrayList<Bundle>()
    for (i in 0..<windowCount) {
      windowBundles.add(fillWindow(i, representativeWindow,  /* defaultPositionProjectionUs= */0).toBundle())
    }
    val periodCount = getPeriodCount()
    val representativePeriod = Period()
    val periodBundles = ArrayList<Bundle>()
    for (i in 0..<periodCount) {
      periodBundles.add(fillPeriod(i, representativePeriod,  /* setIds= */false).toBundle())
    }
    // Records the shuffled order by walking from the shuffled first index with repeat mode 0. An
    // empty timeline gives an empty array.
    val shuffledWindowIndices = IntArray(windowCount)
    if (windowCount > 0) {
      shuffledWindowIndices[0] = getFirstWindowIndex( /* shuffleModeEnabled= */true)
    }
    for (i in 1..<windowCount) {
      shuffledWindowIndices[i] =
        getNextWindowIndex(
          /* shuffleModeEnabled= */ true,
          shuffledWindowIndices[i - 1],
          /* repeatMode= */ 0
        )
    }
    val bundle = Bundle()
    // Keys are the field numbers in base 36, so 0, 1 and 2 give "0", "1" and "2".
    DomainWhitelist.putBinder(bundle, Integer.toString( /* field= */0, Character.MAX_RADIX), HeaderPayload(windowBundles))
    DomainWhitelist.putBinder(
      bundle, Integer.toString( /* field= */1, Character.MAX_RADIX), HeaderPayload(periodBundles)
    )
    bundle.putIntArray(Integer.toString( /* field= */2, Character.MAX_RADIX), shuffledWindowIndices)
    return bundle
  }

  final override fun hashCode(): Int {
    // Covers the same data equals compares: counts, windows, periods with ids, and the shuffled
    // order. Equal timelines therefore hash alike.
    var result = 7

    // Timeline specific info.
    val window = Window()
    val period = Period()
    result = 31 * result + getWindowCount()
    for (i in 0..<getWindowCount()) {
      result = 31 * result + getWindow(i, window).hashCode()
    }
    result = 31 * result + getPeriodCount()
    for (i in 0..<getPeriodCount()) {
      result = 31 * result + fillPeriod(i, period,  /* setIds= */true).hashCode()
    }

    // Shuffled window order
    var index = getFirstWindowIndex( /* shuffleModeEnabled= */true)
    // Repeat mode 0 returns -1 after the shuffled last window, which ends the walk.
    while (index != -1) {
      result = 31 * result + index
      index =
        getNextWindowIndex( /* shuffleModeEnabled= */true, index, /* repeatMode= */ 0)
    }
    return result
  }

  final override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is BaseTimeline) {
      return false
    }

    // Cheap count checks run before filling any window or period.
    if (other.getWindowCount() != getWindowCount() || other.getPeriodCount() != getPeriodCount()) {
      return false
    }

    val window = Window()
    val period = Period()
    val otherWindow = Window()
    val otherPeriod = Period()
    for (i in 0..<getWindowCount()) {
      if (!getWindow(i, window).equals(other.getWindow(i, otherWindow))) {
        return false
      }
    }
    for (i in 0..<getPeriodCount()) {
      // Periods are compared with ids set, matching hashCode.
      if (!fillPeriod(i, period,  /* setIds= */true).equals(other.fillPeriod(i, otherPeriod,  /* setIds= */true))) {
        return false
      }
    }
    var index = getFirstWindowIndex( /* shuffleModeEnabled= */true)
    if (index != other.getFirstWindowIndex( /* shuffleModeEnabled= */true)) {
      return false
    }
    val lastIndex = getLastWindowIndex( /* shuffleModeEnabled= */true)
    if (lastIndex != other.getLastWindowIndex( /* shuffleModeEnabled= */true)) {
      return false
    }
    // On empty timelines both ends are -1, so the loop is skipped.
    while (index != lastIndex) {
      val nextIndex =
        getNextWindowIndex( /* shuffleModeEnabled= */true, index, /* repeatMode= */ 0)
      if (nextIndex !=
        other.getNextWindowIndex( /* shuffleModeEnabled= */true, index, /* repeatMode= */ 0)
      ) {
        return false
      }
      index = nextIndex
    }
    return true
  }

}
