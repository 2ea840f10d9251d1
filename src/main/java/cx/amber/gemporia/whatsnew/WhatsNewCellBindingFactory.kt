package cx.amber.gemporia.whatsnew

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cx.amber.gemporia.databinding.FragmentWhatsNewCellBinding
import uk.co.gemtv.R
import androidx.viewbinding.ViewBindings

/**
 * Builds a FragmentWhatsNewCellBinding by looking up four views by id inside the cell's view, in a
 * fixed order: navigation button, points list, title, then image. It is a no-argument function, so
 * it can be passed wherever a binding supplier is expected. Because it calls requireView(), it
 * must be invoked only after the cell's view has been created.
 */
class WhatsNewCellBindingFactory(private val cell: FragmentWhatsNew.FragmentWhatsNewCell) : () -> FragmentWhatsNewCellBinding {

    override fun invoke(): FragmentWhatsNewCellBinding {
        val view = cell.requireView()
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.whatsnew_btn_navigation
        // Each lookup runs only if the one before it succeeded. The id is updated before each
        // step, so the error names the first view that is missing.
        val button = ViewBindings.findChildViewById<View>(view, R.id.whatsnew_btn_navigation) as Button?
        if (button != null) {
            id = R.id.whatsnew_rv_newpoints
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.whatsnew_rv_newpoints) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.whatsnew_tv_versiontitle
                val titleView = ViewBindings.findChildViewById<View>(view, R.id.whatsnew_tv_versiontitle) as TextView?
                if (titleView != null) {
                    id = R.id.whatsnews_iv_image
                    val imageView = ViewBindings.findChildViewById<View>(view, R.id.whatsnews_iv_image) as ImageView?
                    if (imageView != null) {
                        return FragmentWhatsNewCellBinding(button, recyclerView, titleView, imageView)
                    }
                }
            }
        }
        // For example, if the button and the list are found but the title is missing, id holds
        // whatsnew_tv_versiontitle and the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
