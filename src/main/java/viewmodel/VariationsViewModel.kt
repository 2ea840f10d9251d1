package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cx.amber.gemporia.core.data.network.models.AmberProductVariation

/**
 * The ring sizer's product variations: set by ActivityBelroTra from its intent (null when it is not
 * opened for a product), observed by FragmentBelroTra.
 */
class VariationsViewModel : ViewModel() {
    val variations = MutableLiveData<List<AmberProductVariation>?>()
}
