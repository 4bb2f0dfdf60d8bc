/*
 * Converts a byte array to uppercase hexadecimal with two digits per byte, so {10, -1} gives
 * "0AFF"; an empty array gives an empty string.
 */
package app.hex;

public final class Hex {
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 255 maps negative bytes into 0..255, so -1 becomes ff rather than
            // ffffffff.
            String hexString = Integer.toHexString(b & 255);
            String upperCase = hexString.toUpperCase();
            if (upperCase.length() == 1) {
                sb.append("0");
            }
            sb.append(upperCase);
            sb.append("");
        }
        return sb.toString();
    }
}
