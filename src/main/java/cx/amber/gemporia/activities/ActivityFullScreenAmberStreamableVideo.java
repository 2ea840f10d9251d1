/*
 * Shows one video full screen. It builds the layout, connects the video view to the activity
 * lifecycle, and hands the view a local file, a stream URL and a thumbnail URL read from the
 * launching intent. The local file is used only when a path is given and the file exists on disk;
 * otherwise loadVideo gets null for the file and has only the two URLs.
 */
package cx.amber.gemporia.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.CircleProgressBinding;

import cx.amber.gemporia.ui.views.AmberStreamableVideoView;

import java.io.File;

import timber.log.Timber;

import androidx.viewbinding.ViewBindings;

public final class ActivityFullScreenAmberStreamableVideo extends AppCompatActivity {

    public CircleProgressBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(
                uk.co.gemtv.R.layout.activity_full_screen_amber_streamable_video,
                null,
                false
        );
        // findChildViewById searches only below the inflated root. A null result means the layout
        // lacks the video view, and the code fails at once with the view's resource name instead
        // of leaving a binding without its content view.
        AmberStreamableVideoView videoView = (AmberStreamableVideoView) ViewBindings.findChildViewById(
                view,
                uk.co.gemtv.R.id.fsasv_asvv_video
        );
        if (videoView == null) {
            String resourceName = view.getResources().getResourceName(uk.co.gemtv.R.id.fsasv_asvv_video);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        binding = new CircleProgressBinding((ConstraintLayout) view, 16, videoView);
        setContentView(this.binding.getRoot());

        // addObserver accepts only a LifecycleObserver, so from here on the video view receives
        // the activity's lifecycle events, up to and including destroy.
        getLifecycle().addObserver((AmberStreamableVideoView) this.binding.contentView);
        ((AmberStreamableVideoView) this.binding.contentView).setIsFullScreenHidden(true);

        File file = null;
        String filepath = getIntent()
                .getStringExtra(" cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kFilepath");

        // A missing or zero-length path leaves file null, so no File object is built for it.
        boolean isFilepathEmpty = filepath == null || filepath.length() == 0;
        if (!isFilepathEmpty) {
            file = new File(filepath);
        }

        String streamUrl = getIntent()
                .getStringExtra("cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kStreamUrl");
        String thumbUrl = getIntent()
                .getStringExtra("cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kThumbnailUrl");

        // Existence is logged as null when no File was built, which keeps "no path given" apart
        // from "path given but no file on disk".
        Timber.v("filePath = " + filepath + " - (" + ((file != null) ? file.exists() : null) + ")");
        Timber.v("streamUrl = " + streamUrl);
        Timber.v("thumbnailUrl = " + thumbUrl);

        // Example: a path naming a deleted file gives a non-null file but hasFile false, so
        // loadVideo receives null for the file along with streamUrl and thumbUrl.
        boolean hasFile = file != null;
        if (hasFile) {
            hasFile = file.exists();
        }

        AmberStreamableVideoView video_view = (AmberStreamableVideoView) this.binding.contentView;
        video_view.loadVideo(
                hasFile ? file : null,
                streamUrl,
                thumbUrl
        );

    }

}
