/*
 * Reads the image zoomer's three required navigation arguments from a Bundle into a map and
 * exposes them through typed getters. fromBundle is the only code shown that fills the map. It
 * validates the keys in a fixed order and stops at the first problem. equals and hashCode combine
 * all three values, so two argument sets can be compared or used as keys.
 */
package app.auctions.ui;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class FragmentImageZoomerArgs implements NavArgs {

	/**
	 * Keyed by the argument names "clickPosition", "imageUrls" and "productCode". Each getter
	 * casts its entry, so a value of the wrong type stored here would fail at read time.
	 */
	public final HashMap arguments = new HashMap();

	/**
	 * Checks run in order: clickPosition, imageUrls, productCode. For example, a bundle holding
	 * clickPosition 2 and imageUrls but no productCode throws at the productCode check, and the
	 * partly filled instance is discarded.
	 */
	public static FragmentImageZoomerArgs fromBundle(Bundle bundle) {
		FragmentImageZoomerArgs fragmentImageZoomerArgs = new FragmentImageZoomerArgs();
		// The class loader is set before any read so that parcelled values in the bundle unmarshal
		// with this app's loader.
		bundle.setClassLoader(FragmentImageZoomerArgs.class.getClassLoader());
		if (!bundle.containsKey("clickPosition")) {
			throw new IllegalArgumentException("Required argument \"clickPosition\" is missing and does not have an android:defaultValue");
		}
		// clickPosition is read as a primitive int, so unlike the two arrays or strings it has no
		// null check.
		fragmentImageZoomerArgs.arguments.put("clickPosition", Integer.valueOf(bundle.getInt("clickPosition")));
		if (!bundle.containsKey("imageUrls")) {
			throw new IllegalArgumentException("Required argument \"imageUrls\" is missing and does not have an android:defaultValue");
		}
		String[] stringArray = bundle.getStringArray("imageUrls");
		// A key that is present but mapped to null is rejected separately from a missing key, with
		// its own message.
		if (stringArray != null) {
			fragmentImageZoomerArgs.arguments.put("imageUrls", stringArray);
			if (!bundle.containsKey("productCode")) {
				throw new IllegalArgumentException("Required argument \"productCode\" is missing and does not have an android:defaultValue");
			}
			String string = bundle.getString("productCode");
			if (string != null) {
				fragmentImageZoomerArgs.arguments.put("productCode", string);
				return fragmentImageZoomerArgs;
			}
			throw new IllegalArgumentException("Argument \"productCode\" is marked as non-null but was passed a null value.");
		}
		throw new IllegalArgumentException("Argument \"imageUrls\" is marked as non-null but was passed a null value.");
	}

	/**
	 * Unboxes the stored Integer, so this throws NullPointerException if the map has no
	 * clickPosition entry.
	 */
	public final int getClickPosition() {
		return ((Integer) this.arguments.get("clickPosition")).intValue();
	}

	public final String[] getImageUrls() {
		return (String[]) this.arguments.get("imageUrls");
	}

	public final String getProductCode() {
		return (String) this.arguments.get("productCode");
	}

	public final boolean equals(Object obj) {
		if (this != obj) {
			if (obj != null && FragmentImageZoomerArgs.class == obj.getClass()) {
				FragmentImageZoomerArgs fragmentImageZoomerArgs = (FragmentImageZoomerArgs) obj;
				// For each entry, key presence is compared before the value; any mismatch returns
				// false.
				if (this.arguments.containsKey("clickPosition") != fragmentImageZoomerArgs.arguments.containsKey("clickPosition") || getClickPosition() != fragmentImageZoomerArgs.getClickPosition() || this.arguments.containsKey("imageUrls") != fragmentImageZoomerArgs.arguments.containsKey("imageUrls")) {
					return false;
				}
				if (getImageUrls() == null ? fragmentImageZoomerArgs.getImageUrls() == null : getImageUrls().equals(fragmentImageZoomerArgs.getImageUrls())) {
					return this.arguments.containsKey("productCode") == fragmentImageZoomerArgs.arguments.containsKey("productCode") && (getProductCode() == null ? fragmentImageZoomerArgs.getProductCode() == null : getProductCode().equals(fragmentImageZoomerArgs.getProductCode()));
				}
				return false;
			}
			return false;
		}
		return true;
	}

	public final int hashCode() {
		// Uses the standard 31-multiplier combination. Example: clickPosition 2 with null urls and
		// null productCode gives ((2+31)*31+0)*31+0 = 31713. Arrays.hashCode hashes the URL
		// contents and returns 0 for null.
		return (((getClickPosition() + 31) * 31) + Arrays.hashCode(getImageUrls())) * 31 + (getProductCode() != null ? getProductCode().hashCode() : 0);
	}

	public final String toString() {
		return "FragmentImageZoomerArgs{clickPosition=" + getClickPosition() + ", imageUrls=" + getImageUrls() + ", productCode=" + getProductCode() + "}";
	}
}
