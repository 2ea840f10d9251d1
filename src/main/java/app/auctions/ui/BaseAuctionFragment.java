/*
 * Declares an abstract base that extends AuctionBaseActivity and takes on six callback and
 * contract interfaces without adding any members of its own.
 */
package app.auctions.ui;

import app.video.listeners.PanelDelegate;
import ui.player.MenuItemActionListener;

import cx.amber.gemporia.core.data.network.sockets.SignalRAuctionHub;

import navigation.ScreenContract;

import toolbar.ToolbarContract;

import feature.FeatureContract;

public abstract class BaseAuctionFragment extends AuctionBaseActivity implements FeatureContract, ScreenContract, MenuItemActionListener, ToolbarContract, SignalRAuctionHub.SignalRHubDelegate, PanelDelegate {
}
