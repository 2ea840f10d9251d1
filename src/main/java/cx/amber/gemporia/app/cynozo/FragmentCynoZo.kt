/*
 * Shows the user's gemstone stories in a grid and asks before deleting one. The list, upload state
 * and uploading row come from a view model shared with the activity, and download work is watched
 * through WorkManager by tag. Every observer is bound to the view lifecycle. The adapter calls
 * back into confirmDelete through DeleteDelegate, and the terms link opens a dialog set in the app
 * font.
 */
package cx.amber.gemporia.app.cynozo

import app.videoreview.DeleteDelegate
import app.videoreview.VideoReviewAdapter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.WorkManager
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import cx.amber.gemporia.app.cynozo.databinding.FragmentCynoZoBinding
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import androidx.appcompat.app.AlertDialog.Builder as PermissionDialogBuilder
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat as FontLoader
import app.cynozo.ui.StoriesMenuProvider
import app.cynozo.ui.ActivityResultHandler
import app.cynozo.ui.DeleteStoryClickListener
import app.cynozo.ui.DismissClickListener
import app.cynozo.ui.StoriesObserver2
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory
import uk.co.gemtv.cynozo.R
import app.viewmodel.GemstoneStoriesViewModel

class FragmentCynoZo : Fragment(R.layout.fragment_my_gemstone_stories), View.OnClickListener, DeleteDelegate {

    val adapter = VideoReviewAdapter(this)
    val viewBinding by viewLifecycleLazy { FragmentCynoZoBinding.bind(requireView()) }
    val storiesViewModel: GemstoneStoriesViewModel by activityViewModels()
    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment is created; each result gets a new ActivityResultHandler.
     */
    val resultLauncher = registerForActivityResult(StartActivityContract()) { ActivityResultHandler(2, this).onActivityResult(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle owner, so the menu provider is removed when the view is
        // destroyed and added again with the next view.
        requireActivity().addMenuProvider(StoriesMenuProvider(this), viewLifecycleOwner)

        // The column count is read from an integer resource, so it can differ between
        // configurations.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            resources.getInteger(R.integer.my_gemstone_story_collection_column_count)
        )
        viewBinding.recyclerView.adapter = adapter
        viewBinding.terms.setOnClickListener(this)

        storiesViewModel.isUploading.observe(viewLifecycleOwner) { StoriesObserver2(this, 0)(it) }

        storiesViewModel.stories.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }

        storiesViewModel.uploadingRowId.observe(viewLifecycleOwner) { StoriesObserver2(this, 2)(it) }

        // Watches the download tag, which is not the tag the activity gives its fetch work.
        WorkManager.getInstance(requireContext())
            .getWorkInfosByTagLiveData("gemstone_story_download")
            .observe(viewLifecycleOwner) { StoriesObserver2(this, 3)(it) }
    }

    override fun onClick(v: View) {
        // The terms view is the only view given this listener here, so any other view is ignored.
        if (v == viewBinding.terms) {
            val font = FontLoader.getFont(v.context, uk.co.gemtv.R.font.fontfamily_montserrat)
            val dialog = PermissionDialogBuilder(v.context).apply {
                setTitle(uk.co.gemtv.R.string.termsandconditions)
                setMessage(uk.co.gemtv.R.string.vv_terms)
            }.setPositiveButton(uk.co.gemtv.R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
                .create()
            // The fonts are set after show() because the dialog's message and button views are
            // created only when it is shown; earlier, the lookups would return null and the safe
            // calls would skip them.
            dialog.show()
            dialog.window?.findViewById<TextView>(android.R.id.message)?.typeface = font
            dialog.window?.findViewById<Button>(android.R.id.button1)?.typeface = font
            dialog.window?.findViewById<Button>(android.R.id.button2)?.typeface = font
        }
    }

    /**
     * A long press on a story's cell: asks before the story is deleted here and on the server.
     */
    override fun confirmDelete(story: MyGemstoneStory) {
        // Delete hands the story to DeleteStoryClickListener, while Cancel only dismisses.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_story_title)
            .setMessage(story.reviewTitle)
            .setPositiveButton(uk.co.gemtv.R.string.delete, DeleteStoryClickListener(story, this, requireActivity()))
            .setNegativeButton(uk.co.gemtv.R.string.cancel, DismissClickListener(0))
            .show()
    }
}
