/*
 * Value key built from two vc.b_2 values and an optional vc.c_2, any of which may be null. equals
 * compares all three fields pairwise and treats two nulls as equal, and hashCode XORs their hashes
 * with 0 for null, so equal keys hash alike.
 */
package app.keys;

public final class RangeKey {
    public final vc.c_2 third;
    public final vc.b_2 second;
    public final vc.b_2 first;

    public RangeKey(vc.b_2 first, vc.b_2 second, vc.c_2 third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final String toString() {
        StringBuilder builder;
        builder = new StringBuilder("[ ").append(this.first)
                .append(" , ")
                .append(this.second)
                .append(" : ");

        vc.c_2 pattern = this.third;
        // A null third prints as "null"; otherwise only its int field a is printed, so a key whose
        // first prints X, second prints Y and third has a of 7 prints "[ X , Y : 7 ]".
        return builder.append(pattern == null ? "null" : (Object) Integer.valueOf(pattern.a)).append(" ]").toString();
    }

    public final boolean equals(Object o) {
        if (!(o instanceof RangeKey)) {
            return false;
        }
        RangeKey rangeKey = (RangeKey) o;
        vc.b_2 otherFirst = rangeKey.first;
        vc.b_2 ownFirst = this.first;
        // Fields are checked in the order first, second, third, and the first mismatch falls
        // through to false.
        boolean equals1 = ownFirst == null ? otherFirst == null : ownFirst.equals(otherFirst);
        if (equals1) {
            vc.b_2 ownSecond = this.second;
            vc.b_2 otherSecond = rangeKey.second;
            boolean equals2 = ownSecond == null ? otherSecond == null : ownSecond.equals(otherSecond);
            if (equals2) {
                vc.c_2 ownThird = this.third;
                vc.c_2 otherThird = rangeKey.third;
                boolean equals3 = ownThird == null ? otherThird == null : ownThird.equals(otherThird);
                if (equals3) {
                    return true;
                }
            }
        }

        return false;
    }

    public final int hashCode() {
        vc.b_2 ownFirst = this.first;
        int thirdHash = 0;
        int firstHash = ownFirst == null ? 0 : ownFirst.hashCode();
        vc.b_2 ownSecond = this.second;
        int secondHash = ownSecond == null ? 0 : ownSecond.hashCode();
        // XOR is symmetric, so swapping first and second gives the same hash even though equals
        // tells those keys apart; they only share a bucket.
        int combined = firstHash ^ secondHash;
        vc.c_2 ownThird = this.third;
        if (ownThird != null) {
            thirdHash = ownThird.hashCode();
        }
        return combined ^ thirdHash;
    }
}
