/*
 * Supplies one shared hostname verifier and builds a TLS socket factory whose trust store is read
 * from a BKS file in the app's assets.
 */
package com.huawei.hms.framework.network.grs.ssl;

import android.content.Context;
import android.content.res.AssetManager;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import tls.BksKeyStore;
import tls.TlsSocketFactory;

/**
 * Chinese: 用于封装ssl相关方法
 *
 */
public class SslHelper {

    /**
     * Created once when the class loads, so every caller of getHostnameVerifier gets this same
     * instance.
     */
    private final static HostnameVerifier hostnameVerifier = new verifier.DefaultHostnameVerifier();

	public static HostnameVerifier getHostnameVerifier() {
		return hostnameVerifier;
	}
	
	/**
     * English: Get SSLSocketFactory backed by the brand's bundled BKS trust store.
     *
     */
    public static SSLSocketFactory createSslSocketFactory(Context context) {
        AssetManager assetManager = context.getAssets();
        // The asset path is whatever getBrand("/") returns, followed by grs_sp.bks.
        String pkiFile=GrsApp.getInstance().getBrand("/") + "grs_sp.bks";
        InputStream trustedCAKeysInputStream = null;
        try {
            trustedCAKeysInputStream =  assetManager.open(pkiFile);
            final SSLSocketFactory factory = new TlsSocketFactory(new BksKeyStore(trustedCAKeysInputStream));
            return factory;

        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Any failure while opening the asset, loading the store or setting up TLS becomes an
            // unchecked AssertionError, so callers never receive null.
            throw new AssertionError(e);
        } finally {
            // Runs on both success and failure; close errors are ignored so they cannot replace
            // the returned factory or the original exception.
            if (trustedCAKeysInputStream != null) {
                try {
                    trustedCAKeysInputStream.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }
}
