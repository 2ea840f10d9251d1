/*
 * Inflates one of two card layouts and gathers their child views into one object. Each static
 * method inflates its layout, looks up the required children one by one by ID, and builds the
 * binding through the constructor that matches that layout's view types. The first child not found
 * stops the lookup and raises a NullPointerException naming that ID. Fields typed as View hold
 * whichever view each layout places in that role.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cx.amber.gemporia.core.ui.views.PageControl;

import uk.co.gemtv.mycollection2.R;

/**
 * View binding shared by two layouts, which differ in the type of some of their views.
 */
public final class CardPageBinding
{
    /**
     * Used by inflateStoryCell: the CardView root becomes pageControl and the Guideline becomes
     * pager, while layout is the clickable child ConstraintLayout rather than the root.
     */
    public CardPageBinding(CardView pageControl, ConstraintLayout layout, Guideline pager, ImageView image, ImageView overlay, ProgressBar progress) {
        this.pageControl = pageControl;
        this.layout = layout;
        this.pager = pager;
        this.image = image;
        this.overlay = overlay;
        this.progress = progress;
    }

    /**
     * Used by inflate: here the root itself is the layout, and pageControl, pager and overlay are
     * a PageControl, a ViewPager2 and a FrameLayout.
     */
    public CardPageBinding(ConstraintLayout layout, ImageView image, ProgressBar progress, PageControl pageControl, ViewPager2 pager, FrameLayout overlay) {
        this.layout = layout;
        this.image = image;
        this.progress = progress;
        this.pageControl = pageControl;
        this.pager = pager;
        this.overlay = overlay;
    }

	@NonNull public final ConstraintLayout layout;
	/**
	 * Typed as View so it can hold either the CardView root or a PageControl, depending on which
	 * factory built the binding.
	 */
	@NonNull public final View pageControl;
	@NonNull public final View pager;
	@NonNull public final ImageView image;
	@NonNull public final View overlay;
	@NonNull public final ProgressBar progress;

    /** Inflates cell_my_gemstone_story_video_view (the first layout, a card's story video); throws if one of its views is missing. */
    @NonNull
    public static CardPageBinding inflateStoryCell(@NonNull LayoutInflater inflater, android.view.ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the parent supply layout parameters
        // without adding the view to it.
        View view = inflater.inflate(R.layout.cell_my_gemstone_story_video_view, parent, false);
        // id always holds the ID being looked up, so after a failed lookup it names the missing
        // view; if the thumbnail is absent, the message ends with the resource name of
        // mygvv_iv_thumbnail.
        int id = R.id.mygvv_cl_click;
        ConstraintLayout layout = ViewBindings.findChildViewById(view, id);
        if (layout != null) {
            id = R.id.mygvv_gl_progress;
            Guideline pager = ViewBindings.findChildViewById(view, id);
            if (pager != null) {
                id = R.id.mygvv_iv_play;
                ImageView image = ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    id = R.id.mygvv_iv_thumbnail;
                    ImageView overlay = ViewBindings.findChildViewById(view, id);
                    if (overlay != null) {
                        id = R.id.mygvv_pb_progress;
                        ProgressBar progress = ViewBindings.findChildViewById(view, id);
                        if (progress != null) {
                            // The root is cast to CardView, so a layout whose root is another type
                            // fails here with a ClassCastException.
                            return new CardPageBinding((CardView) view, layout, pager, image, overlay, progress);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** Inflates activity_my_collection_auth_card (the second layout); throws if one of its views is missing. */
    @NonNull
    public static CardPageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated on its own and nothing attaches it.
        View view = inflater.inflate(R.layout.activity_my_collection_auth_card, null, false);
        int id = R.id.authcard_iv_image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.authcard_pb_progress;
            ProgressBar progress = ViewBindings.findChildViewById(view, id);
            if (progress != null) {
                id = R.id.authcard_pc_pagecontrol;
                PageControl pageControl = ViewBindings.findChildViewById(view, id);
                if (pageControl != null) {
                    id = R.id.authcard_vp_pager;
                    ViewPager2 pager = ViewBindings.findChildViewById(view, id);
                    if (pager != null) {
                        id = R.id.authcard_fl_overlay;
                        FrameLayout overlay = ViewBindings.findChildViewById(view, id);
                        if (overlay != null) {
                            return new CardPageBinding((ConstraintLayout) view, image, progress, pageControl, pager, overlay);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
