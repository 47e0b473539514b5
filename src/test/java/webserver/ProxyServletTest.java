/*
 * Tests a ProxyServlet proxy whose rewriteTarget is defined in Clojure. The servlet is mounted
 * under /proxy on a front Jetty server and forwards requests to a second backend server. The
 * servlet helper builds the proxy, front mounts it in a servlet context, and backend starts a
 * handler that replies 201 with its target; Support records both servers, so stopServers ends
 * them. The tests follow a request end to end, replace newProxyResponseListener through
 * update-proxy, check the statuses for a nil target and a closed port, and confirm that Java
 * serialization of the servlet is refused.
 */
package webserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import clojure.lang.IFn;

import java.io.ByteArrayOutputStream;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.client.api.ContentResponse;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.After;
import org.junit.Test;

/** The ProxyServlet proxy forwards to the backend that its rewriteTarget function picks. */
public class ProxyServletTest {
    private static final String NS = "jetty9-core";

    @After
    public void stopServers() throws Exception {
        Support.stopAll();
    }

    /** rewriteTarget: /none gives nil, /down a closed port, any other path the backend's same path. */
    private static Object servlet(String backend, String down) {
        // case matches on getPathInfo, which excludes the /proxy context path, so /proxy/item
        // gives /item and a target of the backend URL plus /item.
        return ((IFn) Support.eval(NS, "(fn [backend down] (proxy [ProxyServlet] []"
                + "  (rewriteTarget [request]"
                + "    (case (.getPathInfo request) \"/none\" nil \"/down\" down (str backend (.getPathInfo request))))))"))
                .invoke(backend, down);
    }

    private static Server front(Object servlet) throws Exception {
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/proxy");
        context.addServlet(new ServletHolder((javax.servlet.Servlet) servlet), "/*");
        return Support.start(context);
    }

    private static String backend() throws Exception {
        // A 201 status differs from a default 200, so seeing it at the client shows that the
        // backend's status was passed through.
        return Support.url(Support.start(new AbstractHandler() {
            @Override
            public void handle(String target, Request base, HttpServletRequest request, HttpServletResponse response)
                    throws java.io.IOException {
                response.setStatus(201);
                response.getWriter().print("backend " + target);
                base.setHandled(true);
            }
        }));
    }

    @Test
    public void theBackendsStatusAndBodyReachTheClient() throws Exception {
        // The path info is /item, so the backend receives target /item and answers "backend
        // /item".
        ContentResponse response = Support.get(front(servlet(backend(), null)), "/proxy/item");
        assertEquals(201, response.getStatus());
        assertEquals("backend /item", response.getContentAsString());
    }

    @Test
    public void aSetResponseListenerFunctionIsTheListenerJettyUses() throws Exception {
        // The replacement listener sets its own status and body, then calls complete on the
        // request's AsyncContext so the response is finished.
        Object servlet = servlet(backend(), null);
        ((IFn) Support.eval(NS, "(fn [servlet] (update-proxy servlet {\"newProxyResponseListener\""
                + "  (fn [this request response]"
                + "    (proxy [org.eclipse.jetty.client.api.Response$Listener$Adapter] []"
                + "      (onComplete [result]"
                + "        (.setStatus response 299)"
                + "        (.print (.getWriter response) (str \"own listener \" (.getStatus (.getResponse result))))"
                + "        (.complete (.getAsyncContext request)))))}))")).invoke(servlet);
        ContentResponse response = Support.get(front(servlet), "/proxy/item");
        // The client sees 299 from the listener, while the body shows that the listener saw the
        // backend's 201 in the result.
        assertEquals(299, response.getStatus());
        assertEquals("own listener 201", response.getContentAsString());
    }

    @Test
    public void aNilTargetIsForbiddenAndAnUnreachableBackendIsABadGateway() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the OS; closing the socket at once leaves nothing
        // listening there, so connecting to that port fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Server front = front(servlet(backend(), "http://127.0.0.1:" + closedPort + "/"));
        // In this setup, a nil from rewriteTarget yields 403 and a failed backend connection
        // yields 502.
        assertEquals(403, Support.get(front, "/proxy/none").getStatus());
        assertEquals(502, Support.get(front, "/proxy/down").getStatus());
    }

    @Test
    public void serializingTheServletFails() throws Exception {
        // Both arguments can be nil because rewriteTarget never runs; the object is only
        // serialized.
        Object servlet = servlet(null, null);
        try {
            new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(servlet);
            fail();
        } catch (NotSerializableException e) {
            // The NotSerializableException message is the class name of the object that could not
            // be written, which here is the proxy class itself.
            assertEquals(servlet.getClass().getName(), e.getMessage());
        }
    }
}
