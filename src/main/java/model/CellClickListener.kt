package model

import android.view.View

/**
 * Click on the navigation button of a release-note page, shown only for a note with a badge
 * count. No release note carries a badge, and none names a screen for it to open, so a click
 * opens nothing.
 */
class CellClickListener : View.OnClickListener {
    override fun onClick(v: View) = Unit
}
