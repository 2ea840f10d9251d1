/*
 * Dialog button handler that puts the given token on the clipboard as plain text labelled "token",
 * shows a short toast below API 33, then dismisses the dialog.
 */
package app.auth.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Build
import android.widget.Toast

import cx.amber.auth.FragmentSecretSettings

class CopyTokenListener(val fragment: FragmentSecretSettings, val token: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        (fragment.requireContext().getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText("token", token))
        // From Android 13 (API 33) the system shows its own confirmation when the clipboard
        // changes.
        if (Build.VERSION.SDK_INT < 33) {
            Toast.makeText(fragment.requireContext(), "token copied to clipboard", 0).show()
        }

        dialog.dismiss()
    }
}
