package cx.amber.mycollection2

import app.mycollection.ui.AttachmentImageAdapter
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.mycollection.coroutines.CollectionViewModel
import app.mycollection.ui2.LiveDataObserverAdapter
import app.mycollection.ui2.MediaViewerUpdater
import app.mycollection.ui2.PageChangeListener
import app.binding.ContainerBinding
import app.base.ThemedActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mapbox.common.location.compat.DispatchingCallback

class ActivityMyCollectionMediaViewer : ThemedActivity() {

    // Define a variable to hold the view binding generated from the XML layout file
    @JvmField var binding: ContainerBinding? = null

    val collectionViewModel: CollectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the UI components and assign the root layout as the content view
        val tempBindingRef = ContainerBinding.inflate(layoutInflater)
        binding = tempBindingRef
        setContentView(tempBindingRef.root)

        (binding!!.footer as ViewPager2).adapter = pagerAdapter
        pendingPageChange = false

        // The card's pictures are the pages; the first list opens on the tapped one.
        collectionViewModel.primaryResults.observe(this, LiveDataObserverAdapter(0, MediaViewerUpdater(this, 0)))
        collectionViewModel.secondaryResults.observe(this, LiveDataObserverAdapter(1, MediaViewerUpdater(this, 1)))

        // A selected page shows the menu bar.
        (binding!!.footer as ViewPager2).registerOnPageChangeCallback(PageChangeListener(this, 1))

        // A missing id extra yields 0L as the trigger value.
        collectionViewModel.refreshTrigger.value = intent.getLongExtra(
            "cx.amber.gemporia.mycollection.ActivityMyJewelleryMediaViewer.bkMyJewelleryId", 0L)

        (binding!!.header as BottomNavigationView).setOnItemSelectedListener(DispatchingCallback(0, this))
    }

    var pendingPageChange: Boolean = false

    companion object {
        /**
         * Return a bitmap rotated by 90 degrees
         * @param bitmap the original bitmap
         * @return the rotated bitmap
         */
        @JvmStatic
        fun rotateBitmap(bitmap: Bitmap): Bitmap {
            val w = bitmap.width
            val h = bitmap.height
            val mtx = Matrix()
            mtx.postRotate(90f)
            // Rotating Bitmap
            return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true)
        }
    }

    override fun onDestroy() {
        this.binding = null
        super.onDestroy()
    }

    /**
     * Created at construction, so it already exists when onCreate attaches it to the footer.
     */
    val pagerAdapter = AttachmentImageAdapter()
}
