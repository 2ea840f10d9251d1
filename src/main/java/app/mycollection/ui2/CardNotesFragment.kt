/*
 * Shows and edits the notes of the active collection card and manages adding photos, gallery
 * images and videos to it. The card comes from the activity-scoped MyCollectionViewModel. onResume
 * looks it up again by its lookup token and re-attaches an observer, while onViewCreated fills the
 * notes field and wires the text, button, saved-message and download-work observers. Adding media
 * starts in showAddMediaMenu, then a request method checks runtime permissions, shows a rationale
 * dialog or asks directly, and finally starts a launcher. Temporary capture Uris live in fields
 * and are saved to the instance state so they outlive recreation.
 */
package app.mycollection.ui2

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager

import app.binding.SearchBarBinding
import app.cart.CartTracker
import app.mycollection.coroutines.MyCollectionViewModel
import app.mycollection.ui.ReviewAdapter
import app.platform.PlatformHelper
import app.session.SessionViewModel
import files.FileNameFactory

import cx.amber.gemporia.core.data.layoutmanagers.GridLayoutManagerWrapper
import cx.amber.gemporia.core.extensions.viewLifecycleLazy

import uk.co.gemtv.mycollection2.R

/**
 * Fragment inflates the layout passed to its constructor itself, so onViewCreated can bind to it
 * without overriding onCreateView.
 */
class CardNotesFragment : Fragment(R.layout.fragment_my_jewellery2_card_notes) {

    val viewBinding by viewLifecycleLazy { NotesBindingFactory(this, 1)() as SearchBarBinding }

    /**
     * Both view models are scoped to the activity, so their state is shared with its other
     * fragments and outlives this fragment's view.
     */
    val viewModel: MyCollectionViewModel by activityViewModels()
    val notesViewModel: SessionViewModel by activityViewModels()

    /**
     * The factory runs only on the first read of adapterLazy.value, not at construction.
     */
    val adapterLazy = lazy(NotesBindingFactory(this, 0))

    // Media picker stuff
    var mediaSelection: ReviewAdapter? = null
    /**
     * Set just before a capture launches, so the result callback and onSaveInstanceState can reach
     * the target file.
     */
    var tempVideoUri: Uri? = null
    var tempImageUri: Uri? = null
    val tempImageUriKey = "cx.amber.mycollection2.FragmentMyCollectionCardNotes.bkTempImageUri"
    val tempVideoUriKey = "cx.amber.mycollection2.FragmentMyCollectionCardNotes.bkTempVideoUri"


    // --- Lifecycle ---
    override fun onResume() {
        super.onResume()
        // If the active card or its token is null, ?: return leaves onResume here, so no lookup is
        // made and no observer is attached.
        viewModel.lookupItem(viewModel.activeViewLiveData.value?.basicInfo?.lookupToken ?: return)
        // Clearing first keeps repeated onResume calls from stacking observers on the same view
        // lifecycle.
        viewModel.activeViewLiveData.removeObservers(viewLifecycleOwner)
        viewModel.activeViewLiveData.observe(viewLifecycleOwner,
            LiveDataObserverAdapter(18, CollectionUiLambda(this, 0)))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The Uris are saved even when null, and the restore in onViewCreated then yields null
        // too.
        outState.putParcelable(tempImageUriKey, tempImageUri)
        outState.putParcelable(tempVideoUriKey, tempVideoUri)
    }

    companion object {

        /**
         * launchWhenStarted begins createTempImage only once the fragment is at least started and
         * suspends it while stopped.
         */
        fun loadData(fragment: CardNotesFragment) {
            val scope = fragment.lifecycleScope
            scope.launchWhenStarted { createTempImage(fragment) }
        }
    }

    // --- ON VIEW CREATED ---
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Logs a screen_view only when the shared analytics instance exists; otherwise the screen
        // goes unrecorded.
        val firebaseAnalytics = CartTracker.firebaseAnalytics
        if (firebaseAnalytics != null) {
            val bundle = Bundle()
            bundle.putString("screen_name", "CardPageNotes")
            bundle.putString("screen_class", null)
            firebaseAnalytics.logEvent("screen_view", bundle)
        }

        // Restore any selected Uris after recreation
        tempVideoUri = savedInstanceState?.getParcelable(tempVideoUriKey)
        // savedInstanceState is null on first creation, which resets both Uris to null.
        tempImageUri = savedInstanceState?.getParcelable(tempImageUriKey)

        viewBinding.results.overScrollMode = View.OVER_SCROLL_NEVER
        viewBinding.results.layoutManager = GridLayoutManagerWrapper(requireContext())

        // Set the existing notes...
        viewBinding.input.setText(viewModel.activeViewLiveData.value?.extendedInfo?.myNotes ?: "")

        // Start listening for text changes
        viewBinding.input.addTextChangedListener(NotesTextWatcher(this))

        viewModel.notesSavedMessage.observe(viewLifecycleOwner,
            LiveDataObserverAdapter(19, CollectionUiLambda(this, 1)))

        // Set up click listeners
        viewBinding.clearButton.setOnClickListener(MyCollectionClickListener(this, 0))
        viewBinding.searchButton.setOnClickListener(MyCollectionClickListener(this, 1))

        // Work tagged gemstone_story_download is observed through viewLifecycleOwner, so the
        // observer lives only as long as the view.
        WorkManager.getInstance(requireContext()).getWorkInfosByTagLiveData("gemstone_story_download")
            .observe(viewLifecycleOwner, LiveDataObserverAdapter(20, CollectionUiLambda(this, 2)))
    }

    // --- ADD MEDIA ---
    fun showAddMediaMenu(view: View) {
        // Returns silently when the fragment is detached.
        val activity = this.activity ?: return
        if (PlatformHelper.isNetworkConnected(activity)) {
            val popup = PopupMenu(activity, view)
            popup.menuInflater.inflate(R.menu.menu_myjewellery_addmedia, popup.menu)
            // The product review entry appears only while no review is attached, including when
            // mediaSelection is null.
            popup.menu.findItem(R.id.myj_addmedia_prodreview).isVisible = mediaSelection?.review == null
            // Camera and gallery allow at most 3 items: with 2 attached they show, with 3 they
            // hide, and a null selection counts as 0.
            popup.menu.findItem(R.id.myj_addmedia_camera).isVisible = (mediaSelection?.items?.size ?: 0) < 3
            popup.menu.findItem(R.id.myj_addmedia_gallery).isVisible = (mediaSelection?.items?.size ?: 0) < 3

            popup.setOnMenuItemClickListener(AddMediaMenuListener(this))
            popup.show()
        } else {
            Toast.makeText(activity, resources.getString(R.string.internet_required_to_upload_images), Toast.LENGTH_SHORT).show()
        }
    }

    // --- GO GET IMAGE ---
    fun requestCameraPermission() {
        // Runtime permissions exist only from API 23, so older versions skip straight to loadData.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 0 is PackageManager.PERMISSION_GRANTED, and a detached fragment counts as not
            // granted.
            val isGranted = activity?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) == 0 } ?: false
            if (!isGranted) {
                // Without braces, the if governs only the activity?.let dialog and the else only
                // the launch. When a rationale is due, the explanation dialog shows; otherwise the
                // system prompt opens directly.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                    activity?.let {
                        val builder = AlertDialog.Builder(it)
                        builder.setTitle(R.string.permission_required)
                        builder.setMessage(R.string.camera_permission_required_reason)
                        builder.setPositiveButton(R.string.ok, PermissionRequestClickListener(this, 3))
                            .setNegativeButton(R.string.cancel, DialogDismissListener(7))
                            .create()
                            .apply { show()
                                // Fonts are set after show() because the dialog creates its
                                // message and button views when shown; looked up earlier they
                                // would be null and the ?. calls would change nothing.
                                val fontFamily = ResourcesCompat.getFont(it, uk.co.gemtv.R.font.fontfamily_montserrat)
                                this.window?.findViewById<TextView>(android.R.id.message)?.typeface = fontFamily
                                this.window?.findViewById<Button>(android.R.id.button1)?.typeface = fontFamily
                                this.window?.findViewById<Button>(android.R.id.button2)?.typeface = fontFamily
                            }
                    }
                else
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                // Returns without calling loadData, so nothing proceeds while the permission is
                // missing.
                return
            }
        }
        // Reached only when the permission is granted or the device is below API 23.
        loadData(this)
    }

    fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A detached fragment counts as not granted, as in the camera check.
            val isGranted = activity?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE) == 0 } ?: false
            if (!isGranted) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
                    activity?.let {
                        val builder = AlertDialog.Builder(it)
                        builder.setTitle(R.string.permission_required)
                        builder.setMessage(R.string.storage_permission_required_reason)
                        builder.setPositiveButton(R.string.ok, PermissionRequestClickListener(this, 2))
                            .setNegativeButton(R.string.cancel, DialogDismissListener(6))
                            .create()
                            .apply { show()
                                val fontFamily = ResourcesCompat.getFont(it, uk.co.gemtv.R.font.fontfamily_montserrat)
                                this.window?.findViewById<TextView>(android.R.id.message)?.typeface = fontFamily
                                this.window?.findViewById<Button>(android.R.id.button1)?.typeface = fontFamily
                                this.window?.findViewById<Button>(android.R.id.button2)?.typeface = fontFamily
                            }
                    }
                else
                    storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                return
            }
        }
        // Opens a content picker filtered to any image MIME type.
        pickImageLauncher.launch("image/*")
    }

    fun requestVideoCapture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Here the elvis defaults to true, so a detached fragment is treated as still needing
            // the permission.
            val cameraPermissionNeeded = activity?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) != 0 } ?: true

            if (cameraPermissionNeeded) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // Asks for camera and audio together, so one prompt covers both before
                    // recording.
                    cameraAudioPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
                    return
                }
                activity?.let {
                    val builder = AlertDialog.Builder(it)
                    builder.setTitle(R.string.permission_required)
                    builder.setMessage(R.string.camera_permission_required_reason)
                    builder.setPositiveButton(R.string.ok, PermissionRequestClickListener(this, 0))
                        .setNegativeButton(R.string.cancel, DialogDismissListener(4))
                        .create()
                        .apply { show()
                            val fontFamily = ResourcesCompat.getFont(it, uk.co.gemtv.R.font.fontfamily_montserrat)
                            this.window?.findViewById<TextView>(android.R.id.message)?.typeface = fontFamily
                            this.window?.findViewById<Button>(android.R.id.button1)?.typeface = fontFamily
                            this.window?.findViewById<Button>(android.R.id.button2)?.typeface = fontFamily
                        }
                }
            } else {
                // Camera is granted on this path; only audio is left to check.
                val audioPermissionNeeded = activity?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.RECORD_AUDIO) != 0 } ?: true
                if (!audioPermissionNeeded) {
                    activity?.let {
                        // The authority must match a FileProvider declared as packageName plus
                        // .fileprovider, or getUriForFile throws IllegalArgumentException.
                        val uri = FileProvider.getUriForFile(it, it.packageName + ".fileprovider", FileNameFactory.createMediaFile(it, 10, notesViewModel.userId))
                        // Stored before launching, so the video result and a recreation can still
                        // find the target Uri.
                        tempVideoUri = uri
                        captureVideoLauncher.launch(uri)
                    }
                    return
                }
                // Camera is already granted here, so the system prompt effectively asks only for
                // audio.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    cameraAudioPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
                    return
                }
                activity?.let {
                    val builder = AlertDialog.Builder(it)
                    builder.setTitle(R.string.permission_required)
                    builder.setMessage(R.string.camera_permission_required_reason)
                    builder.setPositiveButton(R.string.ok, PermissionRequestClickListener(this, 1))
                        .setNegativeButton(R.string.cancel, DialogDismissListener(5))
                        .create()
                        .apply { show()
                            val fontFamily = ResourcesCompat.getFont(it, uk.co.gemtv.R.font.fontfamily_montserrat)
                            this.window?.findViewById<TextView>(android.R.id.message)?.typeface = fontFamily
                            this.window?.findViewById<Button>(android.R.id.button1)?.typeface = fontFamily
                            this.window?.findViewById<Button>(android.R.id.button2)?.typeface = fontFamily
                        }
                }
            }
        }
    }

    // --- PERMISSION RESULT CALLBACKS ---
    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * Launchers are registered in property initializers, during construction, because
     * registerForActivityResult must run before the fragment is created. Each launcher gets its
     * own MediaPickerResultCallback with a distinct kind.
     */
    val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        MediaPickerResultCallback(this, 0)::onActivityResult)

    /**
     * RequestPermission delivers a single Boolean grant result to the callback with kind 1.
     */
    val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        MediaPickerResultCallback(this, 1)::onActivityResult)

    /**
     * RequestMultiplePermissions delivers a map from each permission name to its grant result.
     */
    val cameraAudioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        MediaPickerResultCallback(this, 2)::onActivityResult)

    // --- IMAGE PICK AND CAPTURE CALLBACKS ---
    val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        MediaPickerResultCallback(this, 3)::onActivityResult)

    /**
     * GetContent delivers the chosen Uri, or null when the user backs out.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        MediaPickerResultCallback(this, 4)::onActivityResult)

    /**
     * CaptureVideo records into the Uri passed to launch, here tempVideoUri, and reports success
     * as a Boolean.
     */
    val captureVideoLauncher = registerForActivityResult(
        ActivityResultContracts.CaptureVideo(),
        MediaPickerResultCallback(this, 5)::onActivityResult)
}
