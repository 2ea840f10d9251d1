/*
 * Finds the image view of the page the footer ViewPager2 currently shows by looking into the
 * pager's internal RecyclerView. It then rotates the given bitmap and, on the main dispatcher,
 * displays it and passes it to CollectionViewModel.saveRotatedBitmap.
 */
package app.mycollection.ui2

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.mycollection.coroutines.CollectionViewModel
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.mycollection2.ActivityMyCollectionMediaViewer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.gemtv.mycollection2.R

// Rotates the bitmap of the current page and shows and saves it on the main thread.
suspend fun loadThumbnail(
    viewer: ActivityMyCollectionMediaViewer,
    bitmap: Bitmap,
    attachment: MyCollectionAttachment
) {
    val pager = viewer.binding!!.footer
    val child = (pager as ViewPager2).getChildAt(0)
    // ViewPager2 keeps its pages in a RecyclerView as first child; if that lookup fails, or the
    // current page has no bound holder, the function returns without rotating or saving.
    val recyclerView = child as? RecyclerView ?: return
    val holder = recyclerView.findViewHolderForAdapterPosition((viewer.binding!!.footer as ViewPager2).currentItem)
    val imageView = holder?.itemView?.findViewById<ImageView>(R.id.cell_media_image_iv_image)
    if (imageView == null) {
        return
    }
    // Rotation runs in the caller's context; only the view update and the save move to Main.
    val input = ActivityMyCollectionMediaViewer.rotateBitmap(bitmap)
    withContext(Dispatchers.Main) {
        imageView.setImageBitmap(input)
        CollectionViewModel.saveRotatedBitmap(viewer, attachment, input)
    }
}
