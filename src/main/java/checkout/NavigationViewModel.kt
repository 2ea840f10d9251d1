package checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Holds the main navigation menu item the current screen asks to select, under "SelectedItemId";
 * the navigation fragment acts on values above 0 and then resets the entry to 0.
 */
class NavigationViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    fun navigateTo(itemId: Int) {
        savedStateHandle["SelectedItemId"] = itemId
    }
}
