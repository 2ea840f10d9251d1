package ue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * State of the image zoom screen (FragmentImageZoomer): the image list, position and product code in the
 * saved state ("ZoomerImageUrls", "ZoomerImagePosition", "ZoomerProductCode"), and whether the full image loads.
 */
class ZoomerViewModel(val savedState: SavedStateHandle) : ViewModel() {
    val loading = MutableLiveData(false)
}
