/*
 * Provides shared helpers for the tests: Clojure evaluation inside a chosen namespace, Jetty
 * servers bound to a free loopback port, one lazily started HTTP client, and a simple wrapped
 * handler. Every server made by server or start is added to SERVERS, and stopAll, called from each
 * test class's @After method, stops them and forgets them. get must be called after the server has
 * started, since url reads the port that the connector actually bound.
 */
package webserver;

import clojure.java.api.Clojure;
import clojure.lang.IFn;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.api.ContentResponse;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.AbstractHandler;

/** Runs Clojure code in the namespaces the classes belong to, and real Jetty servers on 127.0.0.1. */
final class Support {
    /**
     * Namespace prefix shared by every namespace passed to eval and by the class names in
     * ProxyApiTest.
     */
    static final String NS = "puppetlabs.trapperkeeper.services.webserver.";
    /**
     * Looked up once; load-string evaluates each form in the string in order and returns the value
     * of the last one.
     */
    private static final IFn LOAD_STRING = Clojure.var("clojure.core", "load-string");
    private static final List<Server> SERVERS = new CopyOnWriteArrayList<>();
    private static HttpClient client;

    /** Evaluates code in namespace NS + ns, as a Clojure program that switched there would. */
    static Object eval(String ns, String code) {
        // in-ns switches the namespace; refer-clojure is needed because a namespace created by
        // in-ns has no clojure.core names referred, and the imports let code use the three short
        // class names.
        return LOAD_STRING.invoke("(in-ns '" + NS + ns + ") (clojure.core/refer-clojure)"
                + " (import '[org.eclipse.jetty.server.handler HandlerWrapper] '[org.eclipse.jetty.proxy ProxyServlet]"
                + " '[org.eclipse.jetty.websocket.server WebSocketHandler]) " + code);
    }

    static Server server(Handler handler) {
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        // Port 0 makes the OS choose a free port when the server starts; url reads that port back
        // afterwards.
        connector.setPort(0);
        server.addConnector(connector);
        server.setHandler(handler);
        SERVERS.add(server);
        return server;
    }

    static Server start(Object handler) throws Exception {
        // The cast lets a Clojure proxy returned as Object be started; a non-Handler throws
        // ClassCastException before any server is made.
        Server server = server((Handler) handler);
        server.start();
        return server;
    }

    static String url(Server server) {
        return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    /**
     * synchronized so that concurrent first calls create only one client, which is then reused for
     * every later request.
     */
    static synchronized ContentResponse get(Server server, String path) throws Exception {
        if (client == null) {
            client = new HttpClient();
            client.start();
        }
        // GET blocks until the full response has been read.
        return client.GET(url(server) + path);
    }

    static void stopAll() throws Exception {
        // Stops the servers in creation order and empties the list, so the next test starts with
        // none recorded.
        for (Server server : SERVERS) server.stop();
        SERVERS.clear();
    }

    /** The wrapped handler: answers every request with "inner " and its target. */
    static final class Inner extends AbstractHandler {
        @Override
        public void handle(String target, Request base, HttpServletRequest request, HttpServletResponse response) throws IOException {
            // setHandled(true) marks the request as answered, so Jetty stops looking for other
            // handlers.
            response.getWriter().print("inner " + target);
            base.setHandled(true);
        }
    }
}
