package app.proxy.auth;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import Dd.k_2;
import pd.C_2;
import pd.G_2;
import pd.J_2;
import pd.c_2;

public final class BasicProxyAuthInterceptor implements c_2 {
    public final String username;
    public final String password;

    public BasicProxyAuthInterceptor(String username, String password) {
        this.username = username;
        this.password = password;
    }

    // Answers a proxy challenge by re-sending the request with Basic credentials.
    @Override
    public final C_2 a(J_2 route, G_2 response) throws IOException {
        // Characters outside Latin-1 become '?' when encoded, so such credentials reach the proxy
        // altered.
        Charset charset = StandardCharsets.ISO_8859_1;
        // The first colon ends the username, so only the password may contain one.
        byte[] bytes = (username + ":" + password).getBytes(charset);
        String credential = "Basic ".concat(new k_2(bytes).a());
        C_2.a_2 builder = response.a.c();
        builder.d("Proxy-Authorization", credential);
        return builder.b();
    }
}
