package cx.amber.mycollection2

import app.mycollection.ui.AttachmentImageAdapter
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.mycollection.coroutines.MediaViewerViewModel
import app.binding.ContainerBinding
import app.base.ThemedActivity

class ActivityMyCollectionMediaViewer : ThemedActivity() {

    // Define a variable to hold the view binding generated from the XML layout file
    private var binding: ContainerBinding? = null

    private val mediaViewModel: MediaViewerViewModel by viewModels()
    fun getCollectionViewModelForMedia(): MediaViewerViewModel {
        return mediaViewModel
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the UI components and assign the root layout as the content view
        val tempBindingRef = ContainerBinding.inflate(layoutInflater)
        binding = tempBindingRef
        setContentView(tempBindingRef.root)

        binding!!.footer.adapter = pagerAdapter
        pendingPageChange = false

        getCollectionViewModelForMedia().primaryResults.observe(this, Observer{
            pagerAdapter.submitList(it)
            if (it==null) {
                pendingPageChange = false
            }
            else if (it.size==1) {
                if (pendingPageChange) {
                    pendingPageChange = false
                    binding!!.footer.setCurrentItem(1, false)
                }
            }
        } )
        getCollectionViewModelForMedia().secondaryResults.observe(this, Observer{
            // The header is visible only when the secondary results have a first entry. Each
            // update removes the page transformer until the next page selection adds it back.
            val picture = it?.get(0)
            binding!!.header.isVisible = picture!=null
            binding!!.footer.setPageTransformer(
                null
            )
        } )

        binding!!.footer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The transformer is rebuilt on every page selection from the footer's current
                // width, which is 0 before the first layout.
                binding!!.footer.setPageTransformer(
                    DepthPageTransformer(
                        binding!!.footer.width.toFloat()
                    )
                )
            }
        })

        // A missing id extra yields 0L as the trigger value.
        getCollectionViewModelForMedia().refreshTrigger.value = intent.getLongExtra(
            "cx.amber.gemporia.mycollection.ActivityMyJewelleryMediaViewer.bkMyJewelleryId", 0L)

        binding!!.header.setOnItemSelectedListener {
            false
        }
    }

    var pendingPageChange: Boolean = false

    companion object {
        /**
         * Return a bitmap rotated by 90 degrees
         * @param bitmap the original bitmap
         * @return the rotated bitmap
         */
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
    private val pagerAdapter = AttachmentImageAdapter()
}
