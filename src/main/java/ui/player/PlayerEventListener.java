package ui.player;

import android.view.View;

import cx.amber.gemporia.ui.views.AmberStreamableVideoView;

import java.util.List;

import p6.y_2;

import timeline.a2_2;
import timeline.b2_2;
import timeline.h1_2;
import timeline.j1_2;
import timeline.q_2;
import timeline.r_2;
import timeline.t2_2;
import timeline.w1_2;
import timeline.y1_2;
import timeline.z1_2;

/**
 * Player listener that switches between the artwork overlay and the player controller.
 */
public final class PlayerEventListener implements a2_2 {

    public final AmberStreamableVideoView playerView;

    /**
     * The listener keeps the view reachable for as long as the listener itself is.
     */
    public PlayerEventListener(final AmberStreamableVideoView playerViewRef) {
        this.playerView = playerViewRef;
    }

    /**
     * Only Q reacts to the player. Every other callback here is intentionally empty.
     */
    @Override
    public void A(final j1_2 value) {}

    @Override
    public void B(final int value) {}

    @Override
    public void C(final r_2 value) {}

    @Override
    public void D() {}

    @Override
    public void E(final boolean flag) {}

    @Override
    public void F(final List list) {}

    @Override
    public void G(final int value, final boolean flag) {}

    @Override
    public void H() {}

    @Override
    public void I(final int first, final int second) {}

    @Override
    public void J(final y1_2 value) {}

    @Override
    public void K(final b6.c_2 value) {}

    @Override
    public void O(final y_2 value) {}

    /**
     * When inactive, the artwork and overlay are shown and the controller is off, so these two
     * states are never mixed.
     */
    @Override
    public void Q(final boolean active) {
        // hide the artwork and overlay and enable the controller while active
        playerView.getViewBinding$app_release().artworkImage.setVisibility(active ? View.INVISIBLE : View.VISIBLE);
        // INVISIBLE keeps the views' layout space, so the player area keeps its size when this
        // toggles.
        playerView.getViewBinding$app_release().artworkOverlay.setVisibility(active ? View.INVISIBLE : View.VISIBLE);
        // Turning the controller off also stops touches from bringing up the playback controls.
        playerView.getViewBinding$app_release().videoView.setUseController(active);
    }

    @Override
    public void a(final int value) {}

    @Override
    public void b(final z1_2 value) {}

    @Override
    public void e(final q_2 value) {}

    @Override
    public void f(final boolean flag) {}

    @Override
    public void g() {}

    @Override
    public void h(final k5.b_2 value) {}

    @Override
    public void i(final int value, final boolean flag) {}

    @Override
    public void j(final int value) {}

    @Override
    public void k(final r_2 value) {}

    @Override
    public void m(final boolean flag) {}

    @Override
    public void o(final w1_2 value) {}

    @Override
    public void q(final int value, final boolean flag) {}

    @Override
    public void r(final int value, final b2_2 first, final b2_2 second) {}

    @Override
    public void s(final int value) {}

    @Override
    public void u(final h1_2 value, final int index) {}

    @Override
    public void x() {}

    @Override
    public void z(final t2_2 value) {}
}
