package app.text;

/** Appends a web page's address to builder: the base url, the page's path, the id, then the next query key. */
public final class WebUrlAppender {
    public static void append(Object id, String baseUrl, String path, String query, StringBuilder builder) {
        builder.append(baseUrl).append(path).append(id).append(query);
    }
}
