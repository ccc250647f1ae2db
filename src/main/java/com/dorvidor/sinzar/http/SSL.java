/*
 * Builds a TLS SSLContext from the one trust manager passed in, with no key managers and the
 * provider's default randomness, then forwards every cipher-suite query and socket request to that
 * context's factory unchanged. The constructor is the only place state is set. Each override
 * passes its arguments straight through, so sockets and suite lists behave exactly like the
 * wrapped factory.
 */
package com.dorvidor.sinzar.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * TLS socket factory over the given trust manager, the pair OkHttp's sslSocketFactory takes, so the
 * sockets trust exactly what the trust manager trusts.
 */
public class SSL extends SSLSocketFactory {
    /**
     * Set once in the constructor; every override delegates to it.
     */
    private final SSLSocketFactory factory;

    public SSL(X509TrustManager trustManager) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom lets
            // the provider choose its default source.
            context.init(null, new TrustManager[]{trustManager}, null);
            factory = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing TLS provider or a failed init becomes an unchecked exception, so
            // construction either yields a usable factory or throws.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return factory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return factory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return factory.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return factory.createSocket();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return factory.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return factory.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return factory.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return factory.createSocket(address, port, localAddress, localPort);
    }
}
