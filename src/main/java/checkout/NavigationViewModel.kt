package checkout

import androidx.lifecycle.LiveData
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

    /** Whether the main navigation menu shows; the menu hides itself once it has acted on an item. */
    val isVisible: LiveData<Boolean> = savedStateHandle.getLiveData("IsVisible", false)

    fun setIsVisible(visible: Boolean) {
        savedStateHandle["IsVisible"] = visible
    }
}
