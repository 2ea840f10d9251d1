/*
 * Binder stub that answers cast image picker transactions from the delegate it was built with.
 * Code 1 replies with the payload's first image, and code 4 replies with whatever the delegate's
 * pickImage returns for the payload and request parameters. Code 2 replies with the delegate
 * wrapped as a remote object, and code 3 replies with a fixed integer.
 */
package app.cache;

import android.os.Parcel;

import app.parcel.ProductPayload;
import com.google.android.gms.internal.cast.o_2;
import com.google.android.gms.internal.cast.x_2;
import images.ImageRef;
import wrappers.RemoteObject;
import wrappers.RemoteObjectWrapper;

public final class ImagePickerStub extends o_2 implements ImagePicker {
    public final ImagePickerDelegate picker;

    public ImagePickerStub(ImagePickerDelegate imagePickerDelegate) {
        // The interface descriptor string identifies this stub on the binder, and the calling side
        // must use the same string.
        super("com.google.android.gms.cast.framework.media.IImagePicker", 0);
        this.picker = imagePickerDelegate;
    }

    @Override
    public final RemoteObject getImageResult() {
        return new RemoteObjectWrapper(this.picker);
    }

    @Override
    public final boolean j(int code, Parcel parcel, Parcel parcel2) {
        RemoteObject imageResult;
        ImageRef image;
        ImagePickerDelegate imagePickerDelegate = this.picker;
        if (code == 1) {
            ProductPayload productPayload = (ProductPayload) x_2.a(parcel, ProductPayload.CREATOR);
            // The int after the payload is read and discarded, so the parcel position moves past
            // it before x_2.b runs.
            parcel.readInt();
            x_2.b(parcel);
            image = ImagePickerDelegate.firstImage(productPayload);
        } else {
            if (code == 2) {
                imageResult = getImageResult();
                parcel2.writeNoException();
                x_2.d(parcel2, imageResult);
                return true;
            }
            if (code == 3) {
                parcel2.writeNoException();
                // Code 3 answers with a fixed integer constant after the no-exception marker.
                parcel2.writeInt(12451000);
                return true;
            }
            // Any code outside 1 to 4 returns false, so this method leaves that transaction
            // unhandled.
            if (code != 4) {
                return false;
            }
            ProductPayload productPayload2 = (ProductPayload) x_2.a(parcel, ProductPayload.CREATOR);
            PickerRequestParams pickerRequestParams = (PickerRequestParams) x_2.a(parcel, PickerRequestParams.CREATOR);
            x_2.b(parcel);
            image = imagePickerDelegate.pickImage(productPayload2, pickerRequestParams);
        }
        // Codes 1 and 4 share this reply: a flag of 0 for no image, or 1 followed by the image's
        // parcel form, so the reader must check the flag before it reads an image.
        parcel2.writeNoException();
        if (image == null) {
            parcel2.writeInt(0);
        } else {
            parcel2.writeInt(1);
            image.writeToParcel(parcel2, 1);
        }
        return true;
    }
}
