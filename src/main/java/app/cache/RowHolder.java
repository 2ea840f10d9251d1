/*
 * Holds a track row's label and radio button; TrackListAdapter keeps it as the row view's tag to
 * avoid repeat lookups.
 */
package app.cache;

import android.widget.RadioButton;
import android.widget.TextView;

public final class RowHolder {
    public final TextView text;
    public final RadioButton radioButton;

    public RowHolder(TextView textView, RadioButton radioButton) {
        this.text = textView;
        this.radioButton = radioButton;
    }
}
