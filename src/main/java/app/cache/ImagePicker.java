/*
 * Binder interface for the cast image picker; its one call returns the picker wrapped as a remote
 * object.
 */
package app.cache;

import android.os.IInterface;
import android.os.RemoteException;

import wrappers.RemoteObject;

public interface ImagePicker extends IInterface {
    RemoteObject getImageResult() throws RemoteException;
}
