/*
 * Holds the studio fragment as a KeyboardDelegate; the class defines nothing beyond its
 * constructor and this field.
 */
package app.auctions.ui;

import app.video.listeners.KeyboardDelegate;

import cx.amber.gemporia.appauctions.FragmentAuctionsMessageStudio;

public final class StudioEventListener implements KeyboardDelegate {

    public final FragmentAuctionsMessageStudio studio;

    public StudioEventListener(FragmentAuctionsMessageStudio studio) {
        this.studio = studio;
    }
}
