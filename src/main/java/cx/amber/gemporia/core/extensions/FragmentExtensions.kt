package cx.amber.gemporia.core.extensions

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads the RecyclerView held in the private field "mRecyclerView", then multiplies the Int in its
 * field "mTouchSlop" by scale, truncating. For example, 16 at 1.5 gives 24, and 15 at 0.5 gives 7.
 * Repeated calls compound, and a missing field throws NoSuchFieldException.
 */
fun ViewPager2.scaleFlingVelocity(scale: Float) {
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView
    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField.get(recyclerView) as Int
    touchSlopField[recyclerView] = (touchSlop * scale).toInt()
}

/**
 * Lazily initialised value bound to the fragment's view lifecycle; it is
 * cleared when the view is destroyed.
 */
@Keep
fun <T> Fragment.viewLifecycleLazy(initialise: () -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
        private var value: T? = null
        private var owner: LifecycleOwner? = null

        init {
            // Follow each new view lifecycle owner so the value is cleared on its destruction.
            // Observed forever, so a new owner is seen as it arrives, before onViewCreated.
            viewLifecycleOwnerLiveData.observeForever { newOwner ->
                owner?.lifecycle?.removeObserver(this)
                owner = newOwner
                // A value read after the last view's destruction (in onDestroyView) belongs to
                // that view, so it is dropped when the next one arrives.
                value = null
                newOwner?.lifecycle?.addObserver(this)
            }
        }

        // The value is dropped with each view, so the first read after a new view is created runs
        // initialise again.
        override fun onDestroy(owner: LifecycleOwner) {
            value = null
        }

        // A null result is not cached, so initialise runs again on every access while it returns
        // null.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            value?.let { return@getValue it }

            return initialise().also { value = it }
        }
    }
