package app.text;

/** Text with a prefix and a suffix around a value, e.g. format("来自", "Ann", "的文集") is "来自Ann的文集". */
public final class QuoteFormatter {
    public static String format(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
