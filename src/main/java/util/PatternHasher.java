package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes a drawn gesture pattern (its cell ids joined in order) the way the stored gesture
 * password is kept: SHA-256, as lower-case hex. Returns null when the digest is not available.
 */
public final class PatternHasher {
    private PatternHasher() {
    }

    public static String getHashString(String pattern) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(pattern.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
