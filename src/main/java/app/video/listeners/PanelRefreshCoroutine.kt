/*
 * A suspendable callable that hides the panel's video bar.
 */
package app.video.listeners

import cx.amber.gemporia.appauctions.ui.AuctionsVideoPanel

class PanelRefreshCoroutine(private val panel: AuctionsVideoPanel) {
    suspend operator fun invoke() {
        panel.hideVideoBar()
    }
}
