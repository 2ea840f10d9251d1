/*
 * Saves the UI mode into the activity's own intent on pause, then recreates the activity on resume
 * if the mode differs.
 */
package cx.amber.gemporia.core

import androidx.appcompat.app.AppCompatActivity

abstract class AmberThemedActivity : AppCompatActivity() {

    private var oldUiMode : Int = 0

    companion object {
        const val bkOldUiMode = "cx.amber.gemporia.core.AmberThemedActivity.bkOldUiMode"
    }

    override fun onPause() {
        super.onPause()
        intent.putExtra(bkOldUiMode, resources.configuration.uiMode)
    }

    override fun onResume() {
        super.onResume()
        // The default is the current mode, so a resume with no saved extra never recreates.
        if(resources.configuration.uiMode != intent.getIntExtra(bkOldUiMode, resources.configuration.uiMode))
            recreate()
    }

}
