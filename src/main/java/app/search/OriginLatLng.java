/*
 * Value object for a named origin with a map position: latitude, longitude and zoom. equals and
 * hashCode cover all four fields, so instances with the same values act as the same key.
 */
package app.search;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class OriginLatLng
{
	@NonNull
	public final String origin;
	public final double lat;
	public final double lng;
	public final double zoom;

	public OriginLatLng(@NonNull String origin, double lat, double lng, double zoom) {
		Intrinsics.checkNotNullParameter(origin, "origin");
		this.origin = origin;
		this.lat = lat;
		this.lng = lng;
		this.zoom = zoom;
	}

	/**
	 * Returns a string representation of the object.
	 */
	@Override
	@SuppressWarnings("StringBufferReplaceableByString")
	public final String toString() {
		return new StringBuilder() .append("OriginLatLng(origin=")
				.append(origin)
				.append(", lat=")
				.append(lat)
				.append(", lng=")
				.append(lng)
				.append(", zoom=")
				.append(zoom)
				.append(")")
				.toString();
	}

	@Override
	public final int hashCode()
	{
		int result = origin.hashCode();
		long temp;
		temp = Double.doubleToLongBits(lat);
		// Each double is folded to an int from its 64-bit pattern, as Double.hashCode does, then
		// combined with factor 31.
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(lng);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(zoom);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof OriginLatLng)) return false;

		OriginLatLng that = (OriginLatLng) other;

		if (!Intrinsics.areEqual(origin, that.origin)) return false;
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching the
		// bit patterns hashCode uses.
		if (Double.compare(lat, that.lat) != 0) return false;
		if (Double.compare(lng, that.lng) != 0) return false;
		//noinspection RedundantIfStatement
		if (Double.compare(zoom, that.zoom) != 0) return false;

		return true;
	}

}
