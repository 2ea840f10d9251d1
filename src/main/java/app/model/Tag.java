/*
 * Value object for one non-null tag string: two Tags are equal when their strings are, and
 * toString of tag "new" gives "Tag(tag=new)".
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Tag {
    public final String tag;

    public Tag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
    }

    public String toString() {
        return "Tag(tag=" + tag + ")";
    }

    public int hashCode() {
        String str = this.tag;
        return (str != null ? str.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Tag) && Intrinsics.areEqual(this.tag, ((Tag) obj).tag);
        }
        return true;
    }
}
