/*
 * Holds a map view, which must be present, and an optional check box; the constructor stores both
 * as given.
 */
package app.binding;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.maps.MapView;

public final class MapBinding
{
	@Nullable public final CheckBox checkBox;
	@NonNull public final MapView map;

	public MapBinding(@Nullable CheckBox checkBox, @NonNull MapView map) {
		this.checkBox = checkBox;
		this.map = map;
	}
}
