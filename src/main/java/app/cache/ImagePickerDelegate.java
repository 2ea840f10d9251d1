/*
 * Base for choosing a product's image through pickImage; each instance builds its own stub, so
 * binder calls reach it.
 */
package app.cache;

import app.parcel.ProductPayload;
import images.ImageRef;

import java.util.List;

public abstract class ImagePickerDelegate {
    public final ImagePickerStub stub = new ImagePickerStub(this);

    /**
     * Returns null when the payload or its image list is null or empty, otherwise the image at
     * index 0.
     */
    public static ImageRef firstImage(ProductPayload productPayload) {
        List images = productPayload != null ? productPayload.images : null;
        if (images == null || (images.isEmpty())) {
            return null;
        }
        return (ImageRef) images.get(0);
    }

    public abstract ImageRef pickImage(ProductPayload productPayload, PickerRequestParams pickerRequestParams);
}
