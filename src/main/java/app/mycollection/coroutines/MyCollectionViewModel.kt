/*
 * Holds the My Collection state that the small command classes in this package share: the DAO, the
 * API service and the LiveData fields the UI observes. Lookups and shares are launched on the IO
 * dispatcher with a CoroutineErrorHandler in the context, and their results reach the UI through
 * the LiveData fields rather than as return values.
 */
package app.mycollection.coroutines

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard
import app.mycollection.api.ApiClientHolder
import app.mycollection.dao.MyCollectionDao
import app.di.ServiceLocator
import app.session.CoroutineErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.session.SettingsViewModel

class MyCollectionViewModel(application: Application) : SettingsViewModel(application) {
    /**
     * A getter, so each access reads the service ApiClientHolder holds at that moment, not one
     * captured at construction.
     */
    val api get() = ApiClientHolder.myCollectionService
    val dao: MyCollectionDao = ServiceLocator.getDatabase(application.applicationContext).collectionDao()
    val notesSavedMessage: MutableLiveData<String?> = MutableLiveData<String?>()
    val coroutineContext = CoroutineErrorHandler(1)
    @JvmField val activeViewLiveData = MutableLiveData<MyCollectionAuthCard?>()
    val errorMessage = MutableLiveData<String?>()

    init {
        // Created but never kept
        MutableLiveData<Any?>()
    }

    val pendingShare = MutableLiveData<Any?>()
    /**
     * These start as an empty string and false, so observers never see null for them.
     */
    val shareTokenLiveData = MutableLiveData<String>().apply { value = "" }
    val isLoading = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Runs on IO with the same error handler context that lookupItem adds.
     */
    fun shareItem(shareToken: String) {
        CoroutineScope(Dispatchers.IO + coroutineContext).launch {
            giftItemSync(this@MyCollectionViewModel, shareToken)
        }
    }

    /**
     * Must be called on the main thread, because it sets errorMessage and isLoading with setValue
     * before it launches anything.
     */
    fun lookupItem(lookupToken: String) {
        // This code is always rejected
        if (lookupToken == "EovDd8tMT58lY2V9eQiizld8c0qJn") {
            errorMessage.value = "The code you have scanned is not valid, please try a different one"
            return
        }
        val loadJob = kotlin.jvm.internal.Ref.BooleanRef()
        // Set before the launch so the UI shows loading while CardLoader runs; the rejected-token
        // branch above returns without touching it.
        isLoading.value = true

        CoroutineScope(Dispatchers.IO + coroutineContext).launch {
            // Each call makes a fresh loadJob flag and shares it only with this CardLoader.
            CardLoader(this@MyCollectionViewModel, lookupToken, loadJob).invoke()
        }
    }
}
