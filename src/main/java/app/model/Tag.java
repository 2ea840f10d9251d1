package app.model;

/**
 * Value type: equality and hash code depend only on the tag string.
 */
public final class Tag {
    public final String tag;

    public Tag(String tag) {
        hb.a_2.l("tag", tag);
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
            return (obj instanceof Tag) && hb.a_2.b(this.tag, ((Tag) obj).tag);
        }
        return true;
    }
}
