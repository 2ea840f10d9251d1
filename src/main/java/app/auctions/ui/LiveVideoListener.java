/*
 * Holds a reference to a FragmentAuctionsLiveVideo as a PanelDelegate2 and declares no methods of
 * its own.
 */
package app.auctions.ui;

import app.video.listeners.PanelDelegate2;

import cx.amber.gemporia.appauctions.FragmentAuctionsLiveVideo;

public final class LiveVideoListener implements PanelDelegate2 {

    public final FragmentAuctionsLiveVideo fragment;

    public LiveVideoListener(FragmentAuctionsLiveVideo fragmentAuctionsLiveVideo) {
        this.fragment = fragmentAuctionsLiveVideo;
    }

}
