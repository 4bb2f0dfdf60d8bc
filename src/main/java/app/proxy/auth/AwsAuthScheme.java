/*
 * Provides one shared auth scheme named "AWS", which signs its requests with the shared AwsSigner
 * instance.
 */
package app.proxy.auth;

import signing.AwsSigner;
import signing.RequestSigner;

public final class AwsAuthScheme extends AuthScheme {
    public static final AwsAuthScheme INSTANCE = new AwsAuthScheme();

    @Override
    public final String getName() {
        return "AWS";
    }

    @Override
    public final RequestSigner getSigner() {
        return AwsSigner.INSTANCE;
    }
}
