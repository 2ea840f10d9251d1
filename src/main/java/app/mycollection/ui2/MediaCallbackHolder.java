/*
 * Implements MediaCallback by holding the owning notes fragment; nothing beyond the stored
 * reference is declared here.
 */
package app.mycollection.ui2;

import app.mycollection.ui.MediaCallback;

public final class MediaCallbackHolder implements MediaCallback {
    public final CardNotesFragment owner;

    public MediaCallbackHolder(CardNotesFragment owner) {
        this.owner = owner;
    }
}
