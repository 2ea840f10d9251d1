package cx.amber.gemporia.app.cynozo.data.workers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.session.CustomerPreferences;

import app.story.sync.FetchStoriesCoroutine;

import uk.co.gemtv.R;

/**
 * Background work that starts a stories fetch for the stored customer and delivery country.
 */
public final class CynoZoFetchWorker extends CoroutineWorker {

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
        // Falls back to 49 when no delivery country is stored.
        int countryId = preferences.getInt(ctx.getString(R.string.spk_delivery_country_id), 49);

        // A customer id of zero or below means no usable customer, so the work fails before any
        // fetch starts.
        if (customerId <= 0) {
            return ListenableWorker.Result.failure();
        }

        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new FetchStoriesCoroutine(
                        23,
                        countryId,
                        this
                ).run(cont));

        // Success is returned without using anything the call above returns, so it does not
        // reflect how the fetch turns out.
        return ListenableWorker.Result.success();

    }

}
