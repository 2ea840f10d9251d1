/*
 * Refreshes the settings fragment's preference summaries when run. Both branches call
 * updatePreferenceSummaries, so kind does not change the result. ActivityReadyCallback posts it to
 * the UI thread with kind 1.
 */
package app.auth.ui;

import cx.amber.auth.FragmentMySettings;

public final class SettingsRunnable implements Runnable {
    public final int kind;
    public final FragmentMySettings settings;


    public SettingsRunnable(FragmentMySettings my, int kind) {
        super();
        this.kind = kind;
        this.settings = my;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.settings.updatePreferenceSummaries();
                return;
            default:
                this.settings.updatePreferenceSummaries();
                return;
        }
    }
}
