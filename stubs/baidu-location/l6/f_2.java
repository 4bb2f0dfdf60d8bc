// Stand-in for the Baidu location SDK's shared settings: the option's bounds and the stored
// config's decoding, here the bytes as given.
package l6;

public class f_2 {
    public static double H;
    public static double I;
    public static double J;
    public static double K;

    public static byte[] i(byte[] bytes) {
        return bytes;
    }
}
