package binding2;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Views of res/layout/fragment_image_zoomer.xml (FragmentImageZoomer), looked up by app.auctions.ui.BindingFactory.
 */
public final class ZoomerBinding {
    public final FrameLayout blanker;
    public final PhotoView imageView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    public ZoomerBinding(FrameLayout blanker, PhotoView imageView, ProgressBar progressBar, RecyclerView recyclerView, TextView titleText) {
        this.blanker = blanker;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

}
