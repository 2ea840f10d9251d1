/*
 * Hosts a barcode scanner view whose camera pauses and resumes with the fragment, and which starts
 * a single decode once camera permission is held. On each start the permission is checked. Without
 * it, either a rationale dialog or the system request is shown, and a grant leads back to the same
 * check so scanning begins. The decoded text is written to scanData of the activity-scoped
 * QrScannerViewModel, which other fragments of the same activity share.
 */
package app.mycollection.ui2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.mycollection.coroutines.QrScannerViewModel
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.binding.ScannerBinding
import uk.co.gemtv.mycollection2.R

class QrScannerFragment : Fragment(R.layout.fragment_qr_scanner) {
    val viewBinding by viewLifecycleLazy { ViewBindingFactory(10, this)() as ScannerBinding }
    private val viewModel: QrScannerViewModel by activityViewModels()

    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires; a denial does nothing further.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                checkCameraPermission()
            }
        }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {



        viewBinding.scanner.setStatusText("")

    }

    override fun onPause() {
        super.onPause()
        viewBinding.scanner.barcodeView.pause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.scanner.barcodeView.resume()
    }

    override fun onStart() {
        super.onStart()
        // Because the check runs on every start, a permission granted in the system settings is
        // picked up when the user returns.
        checkCameraPermission()

    }

    // Starts scanning when the camera may be used, else explains or requests the permission
    fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // decodeSingle stops after one barcode; its text goes to the search screen.
            viewBinding.scanner.decodeSingle { result -> viewModel.scanData.value = result.text }
        } else {
            // Android returns true here after an earlier denial that was not permanent; OK asks
            // again, while Cancel leaves scanning off until the next start.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.jewellery_camera_permission_alert_title)
                builder.setMessage(R.string.jewellery_camera_permission_alert_message)
                builder.setPositiveButton("OK") { _, _ ->
                    permissionLauncher.launch(Manifest.permission.CAMERA)

                }
                builder.setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()

                }.create().show()

            } else {
                // On a first request or after a permanent denial the launch is direct; in the
                // permanent case the system answers denied without showing a prompt.
                permissionLauncher.launch(Manifest.permission.CAMERA)

            }
        }


    }
}
