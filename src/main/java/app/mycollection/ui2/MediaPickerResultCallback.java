/*
 * Receives activity results for the notes fragment's permission requests and media captures, with
 * resultKind choosing how the result is read. Kinds 0 and 1 take a single permission grant, kind 2
 * a map of permissions to grants, kind 3 a Boolean outcome for the fragment's temporary image URI,
 * kind 4 a picked image URI, and the rest a Boolean outcome for the temporary video URI. The image
 * kinds copy the content into a new file from CameraUtils, created for the session user's id, and
 * save it as an attachment of the card held in the view model's active-view live data. The video
 * kind builds a product review, shows it in the media adapter and queues its upload. Checked I/O
 * exceptions escape through rethrow.
 */
package app.mycollection.ui2;

import timber.log.Timber;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import app.camera.CameraUtils;
import app.mycollection.coroutines.EnqueueStoryUpload;
import app.mycollection.coroutines.MyCollectionViewModel;
import app.mycollection.coroutines.SaveAttachment;
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard;
import app.mycollection.ui.ReviewAdapter;
import app.session.SessionViewModel;
import kotlin.jvm.internal.Intrinsics;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;
import com.google.android.material.snackbar.Snackbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.io.FileOutputStream;

import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import uk.co.gemtv.mycollection2.R;

public final class MediaPickerResultCallback implements ActivityResultCallback {
    /**
     * Chooses the branch in onActivityResult and so the type the result is cast to: Boolean for
     * kinds 0, 1, 3 and 5 upward, Map for kind 2, and Uri for kind 4.
     */
    public final int resultKind;
    public final CardNotesFragment owner;

    public MediaPickerResultCallback(CardNotesFragment owner, int resultKind) {
        this.resultKind = resultKind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        try {
            int resultKind = this.resultKind;
            // Starts as 1, meaning all granted, and kind 2 clears it on any refusal; the other
            // kinds ignore it.
            int i = 1;
            // This is the default message for kind 2. It is swapped for the audio message only
            // when the camera was granted but audio was not.
            int messageId = R.string.camera_permission_required;
            // Kind 3 uses this as a marker. Each nested step sets it after running, and the
            // enclosing level logs a diagnostic when it is still null, meaning the inner step did
            // not run.
            Object lastValue = null;
            CardNotesFragment owner = this.owner;
            switch (resultKind) {
                case 0: {
                    Boolean granted = (Boolean) result;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullExpressionValue(granted, "it");
                    // On a grant, the fragment's camera request is called again now that the
                    // permission exists. On a refusal, a short snackbar (duration -1 is
                    // LENGTH_SHORT) is shown, but only if the fragment still has a view.
                    if (granted) {
                        owner.requestCameraPermission();
                    } else {
                        View anchorView = owner.getView();
                        if (anchorView != null) {
                            Snackbar.make(anchorView, R.string.camera_permission_required, -1).show();
                        }
                    }
                    return;
                }
                case 1: {
                    Boolean granted = (Boolean) result;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullExpressionValue(granted, "it");
                    // Follows the same pattern as kind 0, using the storage grant and the storage
                    // message.
                    if (granted) {
                        owner.requestStoragePermission();
                    } else {
                        View anchorView = owner.getView();
                        if (anchorView != null) {
                            Snackbar.make(anchorView, R.string.storage_permission_required, -1).show();
                        }
                    }
                    return;
                }
                case 2: {
                    Map permissions = (Map) result;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // An empty map keeps i at 1, so it counts as fully granted and starts video
                    // capture.
                    for (String permission : (Set<String>) permissions.keySet()) {
                        if (!Intrinsics.areEqual(permissions.get(permission), Boolean.TRUE)) {
                            i = 0;
                        }
                    }
                    if (i != 0) {
                        owner.requestVideoCapture();
                    } else {
                        // When some permission was refused: a refused camera shows the camera
                        // message, and a granted camera with refused audio shows the audio
                        // message. When both camera and audio were granted, some other key was
                        // refused and nothing is shown.
                        Object cameraValue = permissions.get("android.permission.CAMERA");
                        Boolean granted = Boolean.TRUE;
                        View anchorView;
                        if (!Intrinsics.areEqual(cameraValue, granted)) {
                            anchorView = owner.getView();
                            if (anchorView == null) {
                                return;
                            }
                        } else {
                            if (Intrinsics.areEqual(permissions.get("android.permission.RECORD_AUDIO"), granted)) {
                                return;
                            }
                            anchorView = owner.getView();
                            if (anchorView == null) {
                                return;
                            }
                            messageId = R.string.record_audio_permission_required;
                        }
                        Snackbar.make(anchorView, messageId, -1).show();
                    }
                    return;
                }
                case 3: {
                    Boolean granted = (Boolean) result;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullExpressionValue(granted, "it");
                    if (granted) {
                        // The image is read back through the fragment's temporary URI; a null URI
                        // only logs.
                        Uri uri = owner.getTempImageUri();
                        if (uri != null) {
                            FragmentActivity activity = owner.getActivity();
                            if (activity != null) {
                                ContentResolver contentResolver = activity.getContentResolver();
                                if (contentResolver != null) {
                                    InputStream stream = contentResolver.openInputStream(uri);
                                    if (stream != null) {
                                        // Unlike kind 4, the file is created and filled before the
                                        // active card is read, so when no card is active only a
                                        // log line follows.
                                        File file = CameraUtils.INSTANCE.createImageFile(activity, ((SessionViewModel) owner.getNotesViewModel()).getUserId());
                                        // Copies in 8192-byte chunks, and try-with-resources
                                        // closes the output file. On failure the input stream is
                                        // closed too, any close error is attached as suppressed,
                                        // and then the original error is rethrown.
                                        try (FileOutputStream out = new FileOutputStream(file)) {
                                            ByteStreamsKt.copyTo(stream, out, 8192);
                                        } catch (Throwable error) {
                                            try {
                                                throw error;
                                            } finally {
                                                try {
                                                    stream.close();
                                                } catch (Throwable closeError) {
                                                    error.addSuppressed(closeError);
                                                }
                                            }
                                        }
                                        // On success the input stream is closed here, after the
                                        // output file has already been closed.
                                        stream.close();
                                        MyCollectionAuthCard authCard = (MyCollectionAuthCard) owner.getViewModel().activeViewLiveData.getValue();
                                        if (authCard != null) {
                                            // Runs in the view lifecycle scope, so the save is
                                            // cancelled if the fragment's view is destroyed first.
                                            // getViewLifecycleOwner throws if the fragment has no
                                            // view at this point.
                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> SaveAttachmentCoroutineKt.saveAttachment(authCard, file, owner, c));
                                            lastValue = authCard;
                                        }
                                        if (lastValue == null) {
                                            Timber.d("takeImageContract: viewModel.curAuthCard.value == null");
                                        }
                                        // Marks the stream level as done so the check below stays
                                        // quiet.
                                        lastValue = stream;
                                    }
                                    if (lastValue == null) {
                                        Timber.d("takeImageContract: openInputStream(" + uri + ") == null");
                                    }
                                } else {
                                    Timber.d("takeImageContract: Activity == null");
                                }
                                // Set whenever an activity existed, so the check below logs only
                                // when there was none.
                                lastValue = activity;
                            }
                            if (lastValue == null) {
                                Timber.d("takeImageContract: activity.contentResolved == null");
                            }
                        } else {
                            Timber.d("takeImageContract: tempImageUri == null");
                        }
                    }
                    return;
                }
                case 4: {
                    // The URI may be null. A null URI, a missing activity or resolver, or a stream
                    // that cannot be opened ends the branch without a message.
                    Uri uri = (Uri) result;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    FragmentActivity activity = owner.getActivity();
                    if (activity != null) {
                        ContentResolver contentResolver = activity.getContentResolver();
                        if (contentResolver != null && uri != null) {
                            InputStream stream = contentResolver.openInputStream(uri);
                            if (stream != null) {
                                // The file is created before the active card is checked. With no
                                // card, the stream is closed and the still-empty file is deleted.
                                File file = CameraUtils.INSTANCE.createImageFile(activity, ((SessionViewModel) owner.getNotesViewModel()).getUserId());
                                MyCollectionAuthCard authCard = (MyCollectionAuthCard) owner.getViewModel().activeViewLiveData.getValue();
                                if (authCard != null) {
                                    try (FileOutputStream out = new FileOutputStream(file)) {
                                        ByteStreamsKt.copyTo(stream, out, 8192);
                                    } catch (Throwable error) {
                                        try {
                                            throw error;
                                        } finally {
                                            try {
                                                stream.close();
                                            } catch (Throwable closeError) {
                                                error.addSuppressed(closeError);
                                            }
                                        }
                                    }
                                    stream.close();
                                    MyCollectionViewModel viewModel = owner.getViewModel();
                                    Context context = owner.requireContext();
                                    // The attachment uses the file name for both of its name
                                    // fields, with an empty string, false and 0 for the remaining
                                    // fields.
                                    long myJewelleryId = authCard.basicInfo.getMyJewelleryId();
                                    String name = file.getName();
                                    Intrinsics.checkNotNullExpressionValue(name, "file.name");
                                    String localName = file.getName();
                                    Intrinsics.checkNotNullExpressionValue(localName, "file.name");
                                    MyCollectionAttachment attachment = new MyCollectionAttachment(myJewelleryId, name, localName, "", false, 0L);
                                    viewModel.getClass();
                                    // Launched in the view model's scope, so it outlives the
                                    // fragment view but ends with the view model. The context is
                                    // the fragment's, taken with requireContext, which throws if
                                    // the fragment is detached.
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new SaveAttachment(attachment, viewModel, context).invoke(c));
                                } else {
                                    stream.close();
                                    file.delete();
                                }
                            }
                        }
                    }
                    return;
                }
                default: {
                    Boolean granted = (Boolean) result;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullExpressionValue(granted, "it");
                    if (granted) {
                        MyCollectionAuthCard authCard = (MyCollectionAuthCard) owner.getViewModel().activeViewLiveData.getValue();
                        if (authCard != null) {
                            MyCollectionItemSmall item = authCard.basicInfo;
                            if (item != null) {
                                long myJewelleryId = item.getMyJewelleryId();
                                Uri uri = owner.getTempVideoUri();
                                if (uri != null) {
                                    String path = uri.getPath();
                                    // A null path from the video URI becomes an empty string,
                                    // which gives a File whose name is empty.
                                    String safePath = path == null ? "" : path;
                                    File file = new File(safePath);
                                    String productReview = owner.getResources().getString(R.string.product_review);
                                    String name = file.getName();
                                    Locale locale = Locale.ENGLISH;
                                    // The review timestamp is the current moment in UTC, formatted
                                    // in the English locale as yyyy-MM-dd'T'HH:mm:ss with no zone
                                    // suffix. For example, 14:05:09 UTC gives the time part
                                    // T14:05:09.
                                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
                                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    String formattedDate = format.format(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime());
                                    Intrinsics.checkNotNullExpressionValue(formattedDate, "sdf.format(utcDate)");
                                    String productReviewText = owner.getResources().getString(R.string.product_review);
                                    Intrinsics.checkNotNullExpressionValue(productReviewText, "resources.getString(R.string.product_review)");
                                    Long boxedId = myJewelleryId;
                                    // The product review string fills both the first and the sixth
                                    // argument, and the card id is passed boxed as a Long.
                                    MyCollectionProductReview2 review = new MyCollectionProductReview2(productReview, null, name, formattedDate, "", productReviewText, "", false, boxedId, 0, 0L);
                                    ReviewAdapter adapter = owner.getMediaSelection();
                                    if (adapter != null) {
                                        // Records whether the adapter held a review before
                                        // replacing it. A value of 1 means none, so row 0 is
                                        // announced as inserted; otherwise row 0 is announced as
                                        // changed.
                                        int wasEmpty = adapter.getReview() != null ? 0 : 1;
                                        adapter.setReview(review);
                                        if (wasEmpty != 0) {
                                            adapter.notifyItemInserted(0);
                                        } else {
                                            adapter.notifyItemChanged(0);
                                        }
                                    }
                                    MyCollectionViewModel viewModel = owner.getViewModel();
                                    Context context = owner.requireContext();
                                    viewModel.getClass();
                                    // Launched after the adapter update. The same review object is
                                    // both shown in the row and handed to the upload.
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new EnqueueStoryUpload(viewModel, review, context).invoke(c));
                                    return;
                                }
                                Timber.d("getVideoContract: tempVidUri = NULL");
                                return;
                            }
                        }
                        // Reached when no card is active or its basic info is null. A refused
                        // result, meaning false, returns without logging.
                        Timber.d("getVideoContract: myJewelleryId is NULL");
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including a checked IOException from opening or copying streams, is
            // rethrown unchanged.
            throw rethrow(thrown);
        }
    }

    // Lets checked stream exceptions pass through a callback that cannot declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
