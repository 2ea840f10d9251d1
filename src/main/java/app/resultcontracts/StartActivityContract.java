package app.resultcontracts;

import android.content.Intent;

import androidx.activity.i_2;

import contracts.DbUtil;

/**
 * Contract for starting activities and handling their results
 */
public final class StartActivityContract extends DbUtil {

    /**
     * Creates an intent for starting a new activity
     *
     * @param context The context to launch from
     * @param input The intent to launch
     * @return The prepared intent
     */
    @Override
    public final Intent createCaptureIntent(i_2 context, Object input) {
        // The input intent is returned as the same object. A non-Intent input throws
        // ClassCastException.
        Intent intent = (Intent) input;
        return intent;
    }

    /**
     * Processes the result from starting an activity
     *
     * @param intent The result intent
     * @param resultCode The result code
     * @return The result intent and code wrapped together
     */
    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // Every result code passes through unchecked, so cancelled results with a null intent are
        // delivered too.
        return new androidx.activity.result.a_2(intent, resultCode);
    }
}
