/*
 * Simulates a touch swipe by dispatching synthetic down, move and up events, and gives views a
 * coroutine scope tied to window attachment. The down event is dispatched immediately; moves run
 * in the view's scope, waiting between steps on the IO dispatcher and dispatching each event on
 * the main thread.
 */
package cx.amber.gemporia.core.extensions

import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import app.livedata.ScopeCloser

import cx.amber.gemporia.core.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

fun ViewGroup.performSwipe(target: View, distanceX: Float, distanceY: Float, stepCount: Int = 20) {
	val windowLocation = IntArray(2)

	getLocationInWindow(windowLocation)

	val targetLocation = IntArray(2)

	target.getLocationInWindow(targetLocation)


	// The start point sits a few pixels inside the target's top edge, horizontally at half of this
	// group's width rather than the target's.
	val initGlobalX = targetLocation[0] + width / 2f + 3
	val initGlobalY = targetLocation[1] + 3f

	// Subtracting this group's window position makes these coordinates relative to this group.
	val initLocalX = targetLocation[0] + width / 2f - windowLocation[0] + 1
	val initLocalY = targetLocation[1] - windowLocation[1] + 1f

	val downTime = SystemClock.uptimeMillis()

	// 비동기로 MotionEvent를 dispatch 한다.
	var i = 0

	// ACTION_DOWN
	var obtain = MotionEvent.obtain(downTime,
			SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, initGlobalX, initGlobalY, 0)
	obtain.setLocation(initLocalX, initLocalY)
	obtain.source = InputDevice.SOURCE_TOUCHSCREEN
	dispatchTouchEvent(obtain)

	viewScope.launch {
		withContext(Dispatchers.IO) {
			// Sends stepCount + 1 moves, for i from 0 to stepCount. With the default 20 steps and
			// distanceX 200, x advances 10 px per step and the last move lands on the full
			// distance.
			while (i in 0..stepCount) {
				val globalX = initGlobalX + i * distanceX / stepCount
				val globalY = initGlobalY + i * distanceY / stepCount

				val localX = initLocalX + i * distanceX / stepCount
				val localY = initLocalY + i * distanceY / stepCount

				// Events are built and dispatched on the main thread; only the delay runs on IO.
				withContext(Dispatchers.Main) {
					obtain = MotionEvent.obtain(downTime,
							SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, globalX, globalY, 0)
					obtain.setLocation(localX, localY)
					obtain.source = InputDevice.SOURCE_TOUCHSCREEN
					dispatchTouchEvent(obtain)
				}
				// about 24 frame
				delay(40)
				i++
			}

			// ACTION_UP
			withContext(Dispatchers.Main) {
				obtain = MotionEvent.obtain(downTime,
						SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, initGlobalX + distanceX, initGlobalY + distanceY, 0)
				obtain.setLocation(initLocalX + distanceX, initLocalY + distanceY)
				obtain.source = InputDevice.SOURCE_TOUCHSCREEN
				dispatchTouchEvent(obtain)
			}
		}
	}
}

val View.viewScope: CoroutineScope
	get() {
		// A scope cached in the view tag is reused; any other tag value is logged and replaced by
		// a new scope.
		if (getTag(R.id.view_scope) != null) {
			when (val scope = getTag(R.id.view_scope)) {
				is CoroutineScope -> {
					return scope
				}
				else -> Timber.e("check why the value of KEY_VIEW_SCOPE is ${scope.javaClass.name}")
			}
		}
		val scope = ScopeCloser(SupervisorJob() + Dispatchers.Main.immediate)
		setTag(R.id.view_scope, scope)
		if (!ViewCompat.isAttachedToWindow(this)) {
			Timber.w("Creating a CoroutineScope before ${javaClass.name} attaches to a window. Coroutine jobs won't be canceled if the view has never been attached to a window.")
		}
		addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
			// On detach the tag is cleared and the scope is closed, so the next access creates a
			// fresh scope.
			override fun onViewDetachedFromWindow(v: View) {
				removeOnAttachStateChangeListener(this)
				setTag(R.id.view_scope, null)
				scope.close()
			}

			override fun onViewAttachedToWindow(v: View) = Unit
		})
		return scope
	}
