/*
 * Keeps final references to a player control's icon ImageView and its SeekBar slider so callers
 * reach them directly.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public final class PlayerControlsBinding {
    public final ImageView icon;
    public final SeekBar slider;

    public PlayerControlsBinding(LinearLayout root, ImageView icon, SeekBar slider) {
        this.icon = icon;
        this.slider = slider;
    }
}
