/*
 * Pairs an AuctionsVideoPanel with a MotionLayout passed in by the caller; it finds no views
 * itself and adds no behaviour.
 */
package binding;

import androidx.constraintlayout.motion.widget.MotionLayout;

import cx.amber.gemporia.appauctions.ui.AuctionsVideoPanel;

public final class VideoPanelHolderBinding {

    public final AuctionsVideoPanel videoPanel;

    public final MotionLayout motionLayout;

    public VideoPanelHolderBinding(AuctionsVideoPanel auctionsVideoPanel, MotionLayout motionLayout) {

        this.videoPanel = auctionsVideoPanel;
        this.motionLayout = motionLayout;
    }

}
