/*
 * Receives SignalRAuctionHub callbacks as a SignalRHubDelegate and turns each one into coroutine
 * work started through CastController.launch, building an update object from the callback's
 * argument and this model. The public final holders are created in the constructor and, being
 * final, stay the same objects for the model's whole life. The four message callbacks launch with
 * one context argument, while the connection and recovery callbacks use another. reconnectDelay is
 * drawn once per instance.
 */
package cx.amber.gemporia.core.data.network.sockets;

import androidx.lifecycle.g1_2;
import androidx.lifecycle.k0_2;

import collections.ProductPayload;

import coroutines.CastController;

import handlers.AuctionChatUpdate;
import handlers.ChannelAuctionFlagsUpdate;
import handlers.ConnectionClosedUpdate;
import handlers.ConnectionOpenedUpdate;
import handlers.DisasterRecoveryUpdate;
import handlers.DynamicFlagsUpdate;
import handlers.PrevAuctionFlagsUpdate;

import hb.a_2;

import java.util.Collections;
import java.util.List;
import java.util.Timer;

import kotlinx.coroutines.scheduling.d_2;

import logging.AppLogger;

import ranges.IntInterval;

import yh.d0_2;

public final class AuctionViewModel extends g1_2 implements SignalRAuctionHub.SignalRHubDelegate {
    public final k0_2 channelAuctionFlags;
    public final k0_2 channelsOverview;
    public final k0_2 isDisasterRecoveryActive;
    public final k0_2 prevAuctionFlags;
    /**
     * Fixed at construction; each instance draws its own value.
     */
    public final long reconnectDelay;
    public Timer timer;
    public final k0_2 dynamicFlags;
    public final k0_2 auctionChat;

    public AuctionViewModel() {
        super();
        // 5000 ms plus a random 1-1000 ms
        List delays = ProductPayload.toMutableList(new IntInterval(1, 1000));
        // Shuffling and taking the first element picks one value at random; if 347 comes first,
        // reconnectDelay is 5347 ms, so it always lies between 5001 and 6000.
        Collections.shuffle(delays);
        this.reconnectDelay = 5000+((long)((Number) ProductPayload.first(delays)).intValue());
        this.channelsOverview = new k0_2();
        k0_2 recoveryActive = new k0_2();
        recoveryActive.k(Boolean.FALSE);
        this.isDisasterRecoveryActive = recoveryActive;
        this.dynamicFlags = new k0_2();
        this.auctionChat = new k0_2();
        this.prevAuctionFlags = new k0_2();
        this.channelAuctionFlags = new k0_2();
    }

    /**
     * The hub calls this for each "updateAuctionChat" server message.
     */
    @Override
    public void onAuctionChatMessageReceived(SocketSignal signal) {
        CastController.launch(a_2.a(d0_2.b), null, new AuctionChatUpdate(signal, this, null),3);
    }

    /**
     * Fed by the hub's "updateChannelsOverview" messages.
     */
    @Override
    public void onChannelAuctionFlagsChanged(SocketSignal signal) {
        CastController.launch(a_2.a(d0_2.b), null, new ChannelAuctionFlagsUpdate(signal, this, null),3);
    }

    /**
     * Fed by the hub's "updateDynamicFlags" messages.
     */
    @Override
    public void onChannelDynamicFlagDataChanged(SocketSignal signal) {
        CastController.launch(a_2.a(d0_2.b), null, new DynamicFlagsUpdate(signal, this, null),3);
    }

    /**
     * Fed by the hub's "updatePreviousAuctionFlags2" messages.
     */
    @Override
    public void onChannelPrevAuctionFlagsChanged(SocketSignal signal) {
        CastController.launch(a_2.a(d0_2.b), null, new PrevAuctionFlagsUpdate(signal, this, null),3);
    }

    /**
     * The hub calls this from a main-looper post made 0-750 ms after its close callback.
     */
    @Override
    public void onConnectionClosed() {
        AppLogger.tree.wtf("ViewModel connection closed");
        // the value is unused; the read only loads the dispatcher holder
        d_2 scheduler = d0_2.a;
        CastController.launch(a_2.a(kotlinx.coroutines.internal.l_2.a), null, new ConnectionClosedUpdate(this, null),3);
    }

    /**
     * The hub calls this once its delayed check finds the connection CONNECTED, 4000-4500 ms after
     * the attempt that succeeded began.
     */
    @Override
    public void onConnectionOpened() {
        AppLogger.tree.wtf("ViewModel connection opened");
        // the value is unused; the read only loads the dispatcher holder
        d_2 scheduler = d0_2.a;
        CastController.launch(a_2.a(kotlinx.coroutines.internal.l_2.a), null, new ConnectionOpenedUpdate(this, null),3);
    }

    /**
     * isLive is true only when the hub's "isDRAuctionLive" payload parses as "true", ignoring
     * case; a null payload gives false.
     */
    @Override
    public void onDisasterRecoveryStatusChanged(boolean isLive) {
        // the value is unused; the read only loads the dispatcher holder
        d_2 scheduler = d0_2.a;
        CastController.launch(a_2.a(kotlinx.coroutines.internal.l_2.a), null, new DisasterRecoveryUpdate(isLive, this, null),3);
    }
}
