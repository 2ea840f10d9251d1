package cx.amber.mycollection2.data.workers

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.di.ServiceLocator
import app.mycollection.api.ApiClientHolder
import app.mycollection.dao.getSmallItemsMissingLargeData
import app.mycollection.dao.insertItemLarge
import app.mycollection.dao.insertItemsSmall
import app.session.SettingsViewModel
import cx.amber.gemporia.core.data.room.mycollection.MyJewelleryUser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import uk.co.gemtv.R

/**
 * Downloads the customer's cards changed since the stored last-modified date (all of them when it
 * is empty), then the details of each card stored without them, reporting "Progress" (0-100).
 * Runs as the unique work "MyJewelleryAuthCardUnique" (BackgroundCleaner).
 */
class MyCollectionAuthCardSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val context = applicationContext
        MyJewelleryUser.initWithContext(context)
        val started = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        val languageId = SettingsViewModel.defaultLanguageId
        val deliveryCountryId = PreferenceManager.getDefaultSharedPreferences(context)
            .getInt(context.getString(R.string.spk_delivery_country_id), SettingsViewModel.defaultDeliveryCountryId)
        val service = ApiClientHolder.myCollectionService
        val items = service.getItems(languageId, MyJewelleryUser.getLastModifiedDate(), "", null)
        val data = items.body()?.data
        if (!items.isSuccessful || data == null) return Result.failure()

        val dao = ServiceLocator.getDatabase(context).collectionDao()
        dao.insertItemsSmall(data.map { it.toMyCollectionItemSmall() })
        val missing = dao.getSmallItemsMissingLargeData()
        missing.forEachIndexed { index, item ->
            setProgress(workDataOf("Progress" to 100.0 * index / missing.size))
            val details = service.getItemDetails(languageId, item.myJewelleryId, deliveryCountryId)
            details.body()?.data?.let { dao.insertItemLarge(it.toMyCollectionItemLarge()) }
        }
        MyJewelleryUser.setLastModifiedDate(context, started)
        return Result.success(workDataOf("Progress" to 100.0))
    }
}
