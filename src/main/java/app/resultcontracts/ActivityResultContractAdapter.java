/*
 * Builds launch intents, early results and parsed outputs for five kinds of activity-result
 * contract, with one int fixed at construction choosing the behaviour. createCaptureIntent and
 * getSynchronousResult dispatch on kind and hand String inputs to createRequestIntent or
 * getSynchronousResultForString, and Uri inputs to createMediaCaptureIntent. Those helpers switch
 * on kind again, so they give the right intent only for the kind that routes to them. parseResult
 * turns the returned intent and result code into a Uri, a Boolean via toBooleanResult, or an a_2
 * wrapper.
 */
package app.resultcontracts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.i_2;
import androidx.activity.result.j_2;
import androidx.fragment.app.s0_2;
import androidx.fragment.app.s_2;

import contracts.DbUtil;

import permissions.ContextPermissions;

/**
 * Activity result contracts, with the contract selected by {@link #kind}
 */
public final class ActivityResultContractAdapter extends DbUtil {

    /**
     * Kinds 0 to 3 each have their own branch, and any other value behaves as video capture; it is
     * final, so the behaviour is fixed for the contract's lifetime.
     */
    public final int kind;

    /**
     * Creates the contract of the given kind
     *
     * @param type 0=get content, 1=request permission, 2=take picture, 3=start intent sender, otherwise capture video
     */
    public ActivityResultContractAdapter(int type) {
        super();
        this.kind = type;
    }

    @Override
    public final Intent createCaptureIntent(i_2 context, Object input) {
        // The input is cast to the type this kind expects, so passing another type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return createRequestIntent(context, (String) input);
            case 1:
                return createRequestIntent(context, (String) input);
            case 2:
                return createMediaCaptureIntent(context, (Uri) input);
            case 3:
                {
                    j_2 request = (j_2) input;
                    Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                    // The options bundle is read from the Intent held in request.x, and that
                    // intent may be null.
                    Intent requestIntent = request.x;
                    // Move the activity options bundle from the request's intent onto the launch intent
                    if (requestIntent != null) {
                        Bundle bundleExtra = requestIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                        if (bundleExtra != null) {
                            intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", bundleExtra);
                            // The bundle is removed from the source intent after being copied, so
                            // it is carried only on the launch intent.
                            requestIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                            if (requestIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                                // When the fragment flag is set, the request is rebuilt with null
                                // in place of its intent; otherwise the original request is sent
                                // unchanged.
                                request = new j_2(request.w, null, request.y, request.z);
                            }
                        }
                    }
                    intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
                    // The built intent is logged only when s0_2.F(2) returns true.
                    if (s0_2.F(2)) {
                        Log.v("FragmentManager", "CreateIntent created the following intent: " + intent);
                    }
                    return intent;
                }
            default:
                return createMediaCaptureIntent(context, (Uri) input);
        }
    }

    public final Intent createMediaCaptureIntent(i_2 context, Uri input) {
        switch (this.kind) {
            case 2:
                // The "output" extra carries the Uri that the capture result is written to.
                Intent intent3 = new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", input);
                return intent3;
            default:
                Intent intentVideo = new Intent("android.media.action.VIDEO_CAPTURE");
                intentVideo.putExtra("output", input);
                return intentVideo;
        }
    }

    public final Intent createRequestIntent(i_2 context, String input) {
        switch (this.kind) {
            case 0:
                Intent intent = new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType(input);
                return intent;
            default:
                // The single permission is wrapped in a one-element array because the request
                // extra holds a list of permissions.
                String[] stringArray = {input};
                Intent intent2 = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", stringArray);
                return intent2;
        }
    }

    @Override
    public final s_2 getSynchronousResult(i_2 context, Object input) {
        switch (this.kind) {
            case 0:
                return getSynchronousResultForString(context, (String) input);
            case 1:
                return getSynchronousResultForString(context, (String) input);
            case 2:
                // Picture capture never produces an early result, so it always goes through a
                // launch.
                return null;
            default:
                super.getSynchronousResult(context, input);
                return null;
        }
    }

    public final s_2 getSynchronousResultForString(i_2 context, String input) {
        s_2 result = null;
        switch (this.kind) {
            case 0:
                return null;
            default:
                // A check result of 0 is the granted value; an early result holding TRUE is
                // returned only then, and null otherwise.
                boolean permissionGranted = ContextPermissions.checkSelfPermission(context, input) == 0;
                Boolean p = Boolean.valueOf(permissionGranted);
                return permissionGranted ? new s_2(p) : result;
        }
    }

    /**
     * Converts an incoming result to the typed output for each contract type
     *
     * @param intent The result Intent
     * @param resultCode The result code
     * @return Typed result object
     */
    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        switch (this.kind) {
            case 0:
                // -1 is the OK result code, so a cancelled launch with code 0 gives null even when
                // an intent with data came back.
                boolean isOk = resultCode == -1;
                if (!isOk) {
                    intent = null;
                }
                return intent != null ? intent.getData() : null;
            case 1:
                return toBooleanResult(intent, resultCode);
            case 2:
                return toBooleanResult(intent, resultCode);
            case 3:
                // Intent-sender results are wrapped with their code unchanged, with no
                // interpretation.
                return new androidx.activity.result.a_2(intent, resultCode);
            default:
                return toBooleanResult(intent, resultCode);
        }
    }

    /**
     * Parses an Intent result into a Boolean
     *
     * @param intent The result Intent
     * @param resultCode The result code
     * @return Parsed boolean result
     */
    public final Boolean toBooleanResult(Intent intent, int resultCode) {
        boolean result;
        switch (this.kind) {
            case 1:
                // A missing intent or any code other than OK counts as denied.
                if (intent == null || resultCode != -1) {
                    result = false;
                } else {
                    boolean paramsGranted = false;
                    // The array is scanned for any 0 entry, so [-1, 0] gives true, while an empty
                    // or absent array gives false.
                    int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (grantResults != null) {
                        // Granted as soon as any result is granted
                        for (int grantResult : grantResults) {
                            if (grantResult == 0) {
                                paramsGranted = true;
                                break;
                            }
                        }
                    }
                    result = paramsGranted;
                }
                return result;
            case 2:
                // Capture success depends only on the result code, and the returned intent is
                // ignored.
                return resultCode == -1;
            default:
                return resultCode == -1;
        }
    }
}
