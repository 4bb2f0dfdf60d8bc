/*
 * Gives OkHttp Basic credentials for proxy challenges. When a proxy rejects a request, a copy of
 * that request is built carrying the encoded username and password, unless the same header value
 * was already sent.
 */
package app.proxy.auth;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okio.ByteString;

public final class BasicProxyAuthInterceptor implements Authenticator {
    public final String username;
    public final String password;

    public BasicProxyAuthInterceptor(String username, String password) {
        this.username = username;
        this.password = password;
    }

    // Answers a proxy challenge by re-sending the request with Basic credentials.
    @Override
    public final Request authenticate(Route route, Response response) throws IOException {
        // ISO-8859-1 encodes each character as one byte, and characters outside that set are
        // replaced during encoding.
        Charset charset = StandardCharsets.ISO_8859_1;
        byte[] bytes = (username + ":" + password).getBytes(charset);
        String credential = "Basic ".concat(ByteString.of(bytes).base64());
        // Returning null makes OkHttp stop and return the challenge response, so credentials that
        // were already rejected are not retried endlessly.
        if (credential.equals(response.request().header("Proxy-Authorization"))) {
            return null;
        }
        Request.Builder builder = response.request().newBuilder();
        builder.header("Proxy-Authorization", credential);
        return builder.build();
    }
}
