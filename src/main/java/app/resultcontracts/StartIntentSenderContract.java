package app.resultcontracts;

import android.content.Intent;

import androidx.activity.i_2;
import androidx.activity.result.j_2;

import contracts.DbUtil;

/**
 * Contract for starting intent senders and handling their results
 */
public final class StartIntentSenderContract extends DbUtil {

    /**
     * Creates an intent for starting an intent sender
     *
     * @param context The context to launch from
     * @param input The intent sender request to process
     * @return The prepared intent
     */
    @Override
    public final Intent createCaptureIntent(i_2 context, Object input) {
        j_2 request = (j_2) input;
        // The request goes in as is, so any options bundle stays inside the request's intent.
        // ActivityResultContractAdapter kind 3 moves that bundle out.
        Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
        return intent;
    }

    /**
     * Processes the result from starting an intent sender
     *
     * @param intent The result intent
     * @param resultCode The result code
     * @return The result intent and code wrapped together
     */
    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // Every result code and intent are wrapped unchanged, including cancellations.
        return new androidx.activity.result.a_2(intent, resultCode);
    }
}
