/*
 * Stateless marker type; the int passed to its constructor is not stored.
 */
package app.model2;

public final class Tag {

    public Tag(int snapshotVersion) {

    }
}
