/*
 * Runs on the main dispatcher after decodeBitmapCoroutine. It finds the view holder for the
 * pager's current page, puts the bitmap into its image view and saves the bitmap for the
 * attachment. It then invalidates Picasso's cache entry for the file, so later loads read the file
 * again.
 */
package app.mycollection.ui2

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.mycollection.coroutines.CollectionViewModel
import com.squareup.picasso.Picasso
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.mycollection2.ActivityMyCollectionMediaViewer
import java.io.File
import uk.co.gemtv.mycollection2.R

/**
 * Shows the rotated [bitmap] in the current page, saves it and drops the cached image of [file].
 */
suspend fun showBitmapCoroutine(
    viewer: ActivityMyCollectionMediaViewer,
    file: File,
    bitmap: Bitmap,
    attachment: MyCollectionAttachment
) {
    // If the pager's child is not a RecyclerView, or the current page has no view holder, the
    // bitmap is neither shown nor saved.
    val recyclerView = (viewer.binding!!.footer as ViewPager2).getChildAt(0) as? RecyclerView
    val viewHolder = recyclerView?.findViewHolderForAdapterPosition(
        (viewer.binding!!.footer as ViewPager2).currentItem
    )
    viewHolder?.itemView?.findViewById<ImageView>(R.id.cell_media_image_iv_image)
        ?.apply {
            setImageBitmap(bitmap)
            CollectionViewModel.saveRotatedBitmap(viewer, attachment, bitmap)
        }
    Picasso.get().invalidate(file)
}
