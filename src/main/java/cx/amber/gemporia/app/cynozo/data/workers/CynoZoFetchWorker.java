package cx.amber.gemporia.app.cynozo.data.workers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import coroutines.CastController;

import hb.a_2;

import hh.g_2;

import prefs.PreferenceNameProvider;

import app.session.CustomerPreferences;

import app.story.sync.FetchStoriesCoroutine;

import uk.co.gemtv.R;

import work.ResultFactory;

import yh.d0_2;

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
    public final Object i(final g_2 continuation) {

        Context ctx = this.context;

        SharedPreferences preferences = PreferenceNameProvider.getPreferences(ctx);

        int customerId = CustomerPreferences.getCustomerId(ctx);
        // Falls back to 49 when no delivery country is stored.
        int countryId = preferences.getInt(ctx.getString(R.string.spk_delivery_country_id), 49);

        // A customer id of zero or below means no usable customer, so the work fails before any
        // fetch starts.
        if (customerId <= 0) {
            return ResultFactory.failure();
        }

        CastController.K(
                a_2.a(d0_2.b),
                null, new FetchStoriesCoroutine(
                        23,
                        countryId,
                        preferences,
                        this,
                        null
                ), 3);

        // Success is returned without using anything the call above returns, so it does not
        // reflect how the fetch turns out.
        return ResultFactory.success();

    }

}
