/*
 * Checks that Clojure's proxy functions, evaluated in each listed namespace, resolve to a specific
 * named class for the given superclass, and that the per-instance method map behaves as the proxy
 * API describes. For each CLASSES row, the test loads the expected class by name and compares it
 * to get-proxy-class and to a fresh proxy's class. It then edits the map with update-proxy, reads
 * it with proxy-mappings and resets it with init-proxy. A second test shows that update-proxy on a
 * handler already serving requests changes the very next response.
 */
package webserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import clojure.lang.IFn;

import java.util.Arrays;
import java.util.HashSet;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Test;

/** Clojure's proxy API in each namespace drives the project's classes. */
public class ProxyApiTest {
    /** Namespace, superclass, and the project's class (under Support.NS) that proxy must use there. */
    private static final String[][] CLASSES = {
        {"jetty9-core", "HandlerWrapper", "jetty9_core.proxy$org.eclipse.jetty.server.handler.HandlerWrapper$ff19274a"},
        {"normalized-uri-helpers", "HandlerWrapper",
            "normalized_uri_helpers.proxy$org.eclipse.jetty.server.handler.HandlerWrapper$ff19274a"},
        {"jetty9-core", "ProxyServlet", "jetty9_core.proxy$org.eclipse.jetty.proxy.ProxyServlet$ff19274a"},
        {"experimental.jetty9-websockets", "WebSocketHandler",
            "experimental.jetty9_websockets.proxy$org.eclipse.jetty.websocket.server.WebSocketHandler$ff19274a"},
    };

    @After
    public void stopServers() throws Exception {
        Support.stopAll();
    }

    @Test
    public void proxyInEachNamespaceIsTheProjectsClassAndRunsItsMap() throws Exception {
        // Each row holds a namespace, a superclass short name that Support.eval imports, and a
        // class name relative to Support.NS.
        for (String[] c : CLASSES) {
            // Class.forName throws if no class of that name is found, which fails the test before
            // any Clojure code runs.
            Class<?> compiled = Class.forName(Support.NS + c[2]);
            // assertSame requires the very same Class object, so a class with an equal name from
            // another class loader would fail.
            assertSame(compiled, Support.eval(c[0], "(get-proxy-class " + c[1] + ")"));
            Object proxy = Support.eval(c[0], "(proxy [" + c[1] + "] [] (toString [] \"mapped\"))");
            assertSame(compiled, proxy.getClass());
            ((IFn) Support.eval(c[0], "(fn [p] (update-proxy p {\"hashCode\" (fn [_] 7)}))")).invoke(proxy);
            assertEquals("mapped", proxy.toString());
            assertEquals(7, proxy.hashCode());
            assertEquals(new HashSet<>(Arrays.asList("toString", "hashCode")),
                    ((IFn) Support.eval(c[0], "(fn [p] (set (keys (proxy-mappings p))))")).invoke(proxy));
            ((IFn) Support.eval(c[0], "(fn [p] (init-proxy p {}))")).invoke(proxy);
            assertNotEquals("mapped", proxy.toString());
        }
    }

    @Test
    public void updateProxyOnARunningServerChangesTheNextAnswer() throws Exception {
        // This handle writes "first" and marks the request handled, so Inner is never reached.
        Object handler = ((IFn) Support.eval("jetty9-core", "(fn [inner] (doto (proxy [HandlerWrapper] []"
                + "  (handle [target base request response] (.print (.getWriter response) \"first\") (.setHandled base true)))"
                + "  (.setHandler inner)))")).invoke(new Support.Inner());
        Server server = Support.start(handler);
        assertEquals("first", Support.get(server, "/").getContentAsString());
        ((IFn) Support.eval("jetty9-core", "(fn [h] (update-proxy h {\"handle\""
                + "  (fn [this target base request response] (.print (.getWriter response) \"second\") (.setHandled base true))}))"))
                .invoke(handler);
        // The server keeps the same handler object; the answer changes because the proxy consults
        // its map on each call.
        assertEquals("second", Support.get(server, "/").getContentAsString());
    }
}
