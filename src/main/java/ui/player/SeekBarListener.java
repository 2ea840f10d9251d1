/*
 * Registering it gives a seek bar a listener whose three callbacks do nothing, so progress changes
 * and touch tracking run no app code.
 */
package ui.player;

import android.widget.SeekBar;

/**
 * Seek bar listener that ignores all events.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {}
}
