package app.mycollection.coroutines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the text of the last QR code the scanner read, for the search screen that hosts it. */
class QrScannerViewModel : ViewModel() {
    val scanData = MutableLiveData<String>()
}
