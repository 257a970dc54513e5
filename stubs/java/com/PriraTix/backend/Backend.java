// Stand-in for the app's PHP backend: a server on 127.0.0.1:80 (JDK com.sun.net.httpserver) answering from the in-memory Store.
package com.PriraTix.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The server. Areas plug in with {@link #route}: a route "Controller/action" answers every request whose path holds
 * the segments /Controller/action, whatever comes before them (/app/, /api/, /service/, /portal/, /shiping/android.php/).
 * The segments after the action are read as name/value pairs (id/888/key/999/p/2/u_id/5). A GET that no route takes
 * serves a stored file ({@link Store#putFile}) whose name is a tail of the path, so "Uploads/a.jpg" is served under
 * /shiping/Uploads/a.jpg, /site/Uploads/a.jpg and so on.
 */
public final class Backend {

    /** One endpoint: computes the answer text from the request and the store. Handlers run one at a time. */
    public interface Handler {
        String handle(Request r) throws Exception;
    }

    /** The area route classes; each one on the class path is registered through its static register(). */
    private static final String[] AREAS = {"UpdateApi", "AccountApi", "TaskHallApi", "PublishApi", "WalletApi",
            "TopicsApi", "ClassifiedsApi", "AssociationsApi", "FriendsApi"};

    private static final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private static final AtomicInteger busy = new AtomicInteger();
    private static final AtomicLong answered = new AtomicLong();
    private static boolean started;
    private static final Executor WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });

    private Backend() {
    }

    public static void route(String controllerAction, Handler handler) {
        routes.put(controllerAction, handler);
    }

    /** Registers the areas and starts listening, once per class loader. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        for (String area : AREAS) {
            try {
                Class.forName(Backend.class.getPackage().getName() + "." + area).getMethod("register").invoke(null);
            } catch (ClassNotFoundException e) {
                // that area is not written
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(area + ".register()", e);
            }
        }
        // Another process (a second test run) may hold the port: wait for it. Another class loader of this JVM
        // (a second Robolectric sandbox) leaves a mark instead, and its server answers.
        // The address that stubs/hosts names (a parallel run may take another loopback address and hosts file).
        String address = System.getProperty("backend.address", "127.0.0.1");
        for (int wait = 0; System.getProperty("backend.listening") == null; wait++) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(address), 80), 0);
                server.createContext("/", Backend::serve);
                server.setExecutor(WORKERS);
                server.start();
                startTls(address);
                System.setProperty("backend.listening", address + ":80");
            } catch (BindException e) {
                if (wait == 0) System.err.println("backend: waiting for " + address + ":80, held by another process");
                if (wait == 600) throw new IllegalStateException(address + ":80 stays taken", e);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The one https URL that the app names (app.taskservice.example) is served on port 443, with a certificate that
     * keytool makes here for that host and that this JVM then trusts.
     */
    private static void startTls(String address) throws Exception {
        File keys = File.createTempFile("backend", ".p12");
        keys.delete();
        keys.deleteOnExit();
        char[] pass = "backend".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "backend", "-keyalg", "RSA", "-dname", "CN=app.taskservice.example",
                "-ext", "SAN=dns:app.taskservice.example", "-validity", "30", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", "backend", "-keypass", "backend").inheritIO().start();
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(address), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", Backend::serve);
        server.setExecutor(WORKERS);
        server.start();
        SSLContext.setDefault(tls);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /** Requests being answered now. */
    public static int busy() {
        return busy.get();
    }

    /** Requests answered so far. */
    public static long answered() {
        return answered.get();
    }

    private static void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            Request r = new Request(ex);
            Handler handler = null;
            for (int i = 0; handler == null && i + 1 < r.segments.length; i++) {
                handler = routes.get(r.segments[i] + "/" + r.segments[i + 1]);
                if (handler != null) r.addPairs(i + 2);
            }
            byte[] out;
            String type;
            int status = 200;
            if (handler != null) {
                String answer;
                synchronized (Store.class) {
                    answer = handler.handle(r);
                }
                out = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
                type = r.contentType;
                status = r.status;
            } else {
                String name = null;
                for (int i = 0; name == null && i < r.segments.length; i++) {
                    String tail = String.join("/", java.util.Arrays.copyOfRange(r.segments, i, r.segments.length));
                    if (Store.file(tail) != null) name = tail;
                }
                if (name != null) {
                    out = Store.file(name);
                    type = URLConnection.guessContentTypeFromName(name);
                    if (type == null) type = "application/octet-stream";
                } else {
                    out = ("no route or file for " + r.path).getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                    status = 404;
                }
            }
            reply(ex, status, type, out);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            answered.incrementAndGet();
            busy.decrementAndGet();
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        }
    }
}
