/*
 * Runnable that carries a GaugeManager, a string and an h_2 event, and when run hands all three to
 * one of two static GaugeManager methods chosen by kind.
 */
package app.monitor;

import com.google.firebase.perf.session.gauges.GaugeManager;

import zb.h_2;

public final class GaugeManagerTask implements Runnable {
    public final String text;
    public final GaugeManager manager;
    public final h_2 event;
    public final int kind;

    public GaugeManagerTask(GaugeManager manager, String text, h_2 event, int of) {
        this.kind = of;
        this.manager = manager;
        this.text = text;
        this.event = event;
    }

    @Override
    public final void run() {
        // kind 0 goes to GaugeManager.c, and any other value goes to GaugeManager.a.
        switch (kind) {
            case 0:
                GaugeManager.c(this.manager, this.text, this.event);
                break;
            default:
                GaugeManager.a(this.manager, this.text, this.event);
                break;
        }
    }
}
