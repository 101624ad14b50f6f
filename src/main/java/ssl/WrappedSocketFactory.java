package ssl;

import app.http.CallbackHolder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Hands out the delegate's sockets and times each one from its creation to the end of its TLS
 * handshake, in ms, into the holder's client as fallbackCode, which HttpClient reports as
 * connectCostTime. Unconnected sockets are not offered, so HttpsURLConnection connects a plain
 * socket first and layers TLS over it here (the handshake it then starts is what is timed).
 */
public final class WrappedSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;
    public final CallbackHolder holder;

    public WrappedSocketFactory(SSLSocketFactory delegate, CallbackHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    private Socket timed(long start, Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).addHandshakeCompletedListener(event -> this.holder.owner.fallbackCode = (int) (System.currentTimeMillis() - start));
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return timed(System.currentTimeMillis(), this.delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return timed(System.currentTimeMillis(), this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return timed(System.currentTimeMillis(), this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return timed(System.currentTimeMillis(), this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return timed(System.currentTimeMillis(), this.delegate.createSocket(address, port, localAddress, localPort));
    }
}
