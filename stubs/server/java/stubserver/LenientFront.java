package stubserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Front door of the server stand-in. The JDK's HttpServer answers 400 to a request whose target
 * java.net.URI rejects, such as the raw JSON of a geocoder query ("postStr={...}", which OkHttp
 * sends unescaped and real servers take). This accepts connections on the public port,
 * percent-encodes such characters in request lines, and passes everything else through unchanged
 * to the HttpServer behind it.
 */
class LenientFront {

    private static final Pattern REQUEST_LINE = Pattern.compile("([A-Z]+) (\\S+) (HTTP/1\\.[01]\r?\n)");
    private static final String UNSAFE = "{}|\\^`[]\"<>";

    private final ServerSocket socket;
    private final InetSocketAddress backend;
    private volatile boolean running = true;

    LenientFront(int port, InetSocketAddress backend) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.backend = backend;
    }

    int port() {
        return socket.getLocalPort();
    }

    void start() {
        daemon(() -> {
            while (running) {
                try {
                    Socket client = socket.accept();
                    Socket server = new Socket(backend.getAddress(), backend.getPort());
                    daemon(() -> copy(server, client));
                    daemon(() -> requests(client, server));
                } catch (IOException e) {
                    if (!running) {
                        return;
                    }
                }
            }
        });
    }

    void stop() {
        running = false;
        close(socket);
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-front");
        t.setDaemon(true);
        t.start();
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignore) {
        }
    }

    /** Answers, byte for byte. */
    private static void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignore) {
        } finally {
            close(from);
            close(to);
        }
    }

    /**
     * Requests, line by line: a line that is a request line gets its target mended; a partial line
     * is held back only while it could still be one (briefly), so bodies pass as they come.
     */
    private static void requests(Socket client, Socket server) {
        try {
            client.setSoTimeout(50);
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = new BufferedOutputStream(server.getOutputStream());
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            while (true) {
                int b;
                try {
                    b = in.read();
                } catch (SocketTimeoutException e) {
                    line.writeTo(out);
                    line.reset();
                    out.flush();
                    continue;
                }
                if (b < 0) {
                    break;
                }
                line.write(b);
                if (b == '\n' || line.size() > 8192) {
                    out.write(mend(line.toByteArray()));
                    line.reset();
                }
                if (in.available() == 0) {
                    byte[] partial = line.toByteArray();
                    if (partial.length > 0 && !(partial[0] >= 'A' && partial[0] <= 'Z')) {
                        line.writeTo(out);
                        line.reset();
                    }
                    out.flush();
                }
            }
            line.writeTo(out);
            out.flush();
        } catch (IOException ignore) {
        } finally {
            close(client);
            close(server);
        }
    }

    private static byte[] mend(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        Matcher m = REQUEST_LINE.matcher(text);
        if (!m.matches()) {
            return bytes;
        }
        StringBuilder target = new StringBuilder();
        for (char c : m.group(2).toCharArray()) {
            if (UNSAFE.indexOf(c) >= 0) {
                target.append('%').append(String.format("%02X", (int) c));
            } else {
                target.append(c);
            }
        }
        return (m.group(1) + " " + target + " " + m.group(3)).getBytes(StandardCharsets.ISO_8859_1);
    }
}
