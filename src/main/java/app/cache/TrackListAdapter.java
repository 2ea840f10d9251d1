/*
 * Adapter for the cast track chooser list, where each row shows a track name and a radio button
 * checked only at selectedIndex. Tapping a row reads the position stored on its radio button,
 * makes it the selection and redraws the list. Rows are reused, with a RowHolder kept in each
 * view's tag.
 */
package app.cache;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.Locale;

import uk.co.gemtv.R;
import util.ViewFinder;

public final class TrackListAdapter extends ArrayAdapter implements View.OnClickListener {
    public final Context context;
    /**
     * Position of the checked row; a value outside the list, such as -1, leaves every row
     * unchecked.
     */
    public int selectedIndex;

    public TrackListAdapter(ArrayList arrayList, FragmentActivity activity, int selectedIndex) {
        // A null list becomes an empty one, so the adapter never holds null data.
        super(activity, R.layout.cast_tracks_chooser_dialog_row_layout, arrayList == null ? new ArrayList() : arrayList);
        this.context = activity;
        this.selectedIndex = selectedIndex;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        Context context = this.context;
        RowHolder holder;
        // A new row is inflated only when none is offered for reuse, and its holder goes in the
        // tag so later calls and onClick can find it.
        if (view == null) {
            Object systemService = context.getSystemService("layout_inflater");
            ViewFinder.checkNotNull(systemService);
            view = ((LayoutInflater) systemService).inflate(R.layout.cast_tracks_chooser_dialog_row_layout, viewGroup, false);
            holder = new RowHolder((TextView) view.findViewById(R.id.text), (RadioButton) view.findViewById(R.id.radio));
            view.setTag(holder);
        } else {
            Object tag = view.getTag();
            holder = (RowHolder) tag;
            ViewFinder.checkNotNull(tag);
        }
        Integer num = position;
        // The position goes on the radio button's tag because rows are reused for other positions,
        // and onClick reads it back from there.
        holder.radioButton.setTag(num);
        holder.radioButton.setChecked(this.selectedIndex == position);
        view.setOnClickListener(this);
        Object item = getItem(position);
        ViewFinder.checkNotNull(item);
        MediaTrack mediaTrack = (MediaTrack) item;
        String languageTag = mediaTrack.G;
        // An empty or null language tag gives no locale.
        Locale locale = TextUtils.isEmpty(languageTag) ? null : Locale.forLanguageTag(languageTag);
        String trackName = mediaTrack.F;
        // An unnamed track shows the closed-captions string when H is 2, else the locale's display
        // language, else the default name filled with position plus one. For example, an unnamed
        // track at position 0 with tag "fr" shows French's display name, while one with no tag
        // shows the default name filled with 1.
        if (TextUtils.isEmpty(trackName)) {
            if (mediaTrack.H == 2) {
                trackName = context.getString(R.string.cast_tracks_chooser_dialog_closed_captions);
            } else if (locale != null) {
                trackName = locale.getDisplayLanguage();
                if (TextUtils.isEmpty(trackName)) {
                    trackName = context.getString(R.string.cast_tracks_chooser_dialog_default_track_name, Integer.valueOf(position + 1));
                }
            } else {
                trackName = context.getString(R.string.cast_tracks_chooser_dialog_default_track_name, Integer.valueOf(position + 1));
            }
        }
        holder.text.setText(trackName);
        return view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object tag = view.getTag();
        ViewFinder.checkNotNull(tag);
        Object tag2 = ((RowHolder) tag).radioButton.getTag();
        ViewFinder.checkNotNull(tag2);
        // The selection comes from the tapped row's radio tag, and notifyDataSetChanged redraws
        // the list so the old row becomes unchecked.
        this.selectedIndex = ((Integer) tag2).intValue();
        notifyDataSetChanged();
    }
}
