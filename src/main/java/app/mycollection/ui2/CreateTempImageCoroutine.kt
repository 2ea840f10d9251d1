package app.mycollection.ui2

import androidx.core.content.FileProvider
import java.io.File

// Creates a temporary image file in the cache and launches the capture for its content uri.
suspend fun createTempImage(fragment: CardNotesFragment) {
    // A detached fragment has no context; then no file is made and no capture is launched.
    val uri = fragment.context?.let {
        val tempFile = File.createTempFile("tmp_image_file", ".jpg", it.cacheDir)
        tempFile.createNewFile()
        tempFile.deleteOnExit()
        FileProvider.getUriForFile(
            it.applicationContext,
            it.packageName + ".fileprovider",
            tempFile
        )
    }
    uri?.let {
        // The uri is stored before launching so it is in place when the result returns.
        fragment.tempImageUri = it
        fragment.pickMediaLauncher.launch(it)
    }
}
