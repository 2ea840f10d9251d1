package app.mycollection.coroutines

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.di.ServiceLocator
import app.mycollection.dao.MyCollectionDao
import app.search.JewellerySearchFilter
import app.search.OriginLatLng
import collection.parcel.MyCollectionItemSection
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmallSearchable
import grouping.GroupBy
import kotlinx.coroutines.launch

/**
 * The My Collection screens' shared state (one per ActivityMyCollection): the sign-in state, the
 * search filter with the option lists, results and suggestions it gives, the grouping of the
 * results, the gift token waiting to be claimed and the progress of the collection download.
 */
class CardScanRepository(application: Application) : AndroidViewModel(application) {
    @JvmField val collectionDao: MyCollectionDao = ServiceLocator.getDatabase(application).collectionDao()

    val userLoggedIn = MutableLiveData<Boolean>()
    val pageTitle = MutableLiveData<String>()
    val inUse = MutableLiveData<Boolean>()
    @JvmField val loading = MutableLiveData<Boolean>()
    val loadingProgress = MutableLiveData<Double>()
    val claimToken = MutableLiveData<String>()

    val searchFilter = MutableLiveData(JewellerySearchFilter())
    val groupBy = MutableLiveData(GroupBy.NONE)
    val groupedResults = MutableLiveData<List<MyCollectionItemSection>>()
    val itemsLiveData = MutableLiveData<List<*>?>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> query(kind: Int): LiveData<T> =
        searchFilter.switchMap { CollectionQueryFunction(this, kind).apply(it) as LiveData<T> }

    val jewelleryTypes: LiveData<List<String?>> = query(0)
    val gemstones: LiveData<List<String?>> = query(1)
    val collections: LiveData<List<String?>> = query(2)
    val metals: LiveData<List<String?>> = query(3)
    val origins: LiveData<List<String?>> = query(4)
    val collectionItems: LiveData<List<MyCollectionItemSmallSearchable>> = query(5)
    val searchResults: LiveData<List<MyCollectionItemSmallSearchable>> = query(6)
    val originLatLngs: LiveData<List<OriginLatLng>> = query(7)

    /** Publishes the changed filter and looks up the suggestions for its text. */
    fun updateFilter(filter: JewellerySearchFilter) {
        searchFilter.value = filter
        viewModelScope.launch { CollectionQuery(this@CardScanRepository, filter).invoke() }
    }
}
