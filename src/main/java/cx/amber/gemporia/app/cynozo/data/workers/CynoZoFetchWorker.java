/*
 * Background WorkManager job that fetches stories for the signed-in customer and their delivery
 * country. doWork reads both ids from preferences and fails at once when no customer is known.
 * Otherwise it blocks its thread until FetchStoriesCoroutine has run on the IO dispatcher.
 */
package cx.amber.gemporia.app.cynozo.data.workers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.session.CustomerPreferences;

import app.story.sync.FetchStoriesCoroutine;

import uk.co.gemtv.R;

public final class CynoZoFetchWorker extends CoroutineWorker {

    /**
     * The application context passed to the constructor, used here to read preferences.
     */
    public final Context context;

    public CynoZoFetchWorker(
            final Context appContext,
            final WorkerParameters params
    ) {

        super(appContext, params);

        this.context = appContext;

    }

    @Override
    public final Object doWork(final Continuation<? super ListenableWorker.Result> continuation) {

        Context ctx = this.context;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);

        int customerId = CustomerPreferences.getCustomerId(ctx);
        // Falls back to 49 when no delivery country id has been stored.
        int countryId = preferences.getInt(ctx.getString(R.string.spk_delivery_country_id), 49);

        // A customer id of zero or below means there is no customer, so no fetch is attempted and
        // the run is reported as failed.
        if (customerId <= 0) {
            return ListenableWorker.Result.failure();
        }

        try {
            // runBlocking holds the calling thread until the coroutine ends, so doWork returns
            // only after the fetch has finished.
            BuildersKt.runBlocking(
                    Dispatchers.getIO(), (scope, cont) -> new FetchStoriesCoroutine(
                            23,
                            countryId,
                            this
                    ).run(cont));
        } catch (InterruptedException e) {
            // Seen from Java, runBlocking throws InterruptedException when the waiting thread is
            // interrupted; that outcome also reports failure.
            return ListenableWorker.Result.failure();
        }

        // Success is returned once the fetch above has completed; a fetch that throws fails the
        // work. The value the call returns is not used.
        return ListenableWorker.Result.success();

    }

}
