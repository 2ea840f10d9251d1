package app.basket

import androidx.activity.OnBackPressedCallback

// Back-press handler that does nothing
val OnBackPressedNoop = { callback: OnBackPressedCallback -> }
