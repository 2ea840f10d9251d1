/*
 * Wraps a single DecoratedBarcodeView, stored as scanner and serving as the binding's root.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ScannerBinding
{
    @NonNull
	public final DecoratedBarcodeView scanner;

    public ScannerBinding(@NonNull DecoratedBarcodeView root)
    {
        this.scanner = root;
    }

}
