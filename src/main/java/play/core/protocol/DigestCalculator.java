/*
 * Contract for updating several MessageDigest instances over a range and reporting a total size.
 */
package play.core.protocol;

import java.io.IOException;
import java.security.MessageDigest;

public interface DigestCalculator {
    long getTotalSize();

    void updateDigests(MessageDigest[] messageDigestArr, long j, int i) throws IOException;
}
