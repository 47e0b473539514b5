/*
 * Starts a WebSocketHandler proxy whose configure, written in Clojure, installs a creator that
 * makes a socket sending back each text message in upper case. The test then talks to that socket
 * from a Jetty WebSocketClient. Answers arrive on client threads and are handed to the test thread
 * through a blocking queue with timeouts. A second test builds the same proxy without configure
 * and shows that the server refuses to start.
 */
package webserver;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketAdapter;
import org.eclipse.jetty.websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Test;

/** The WebSocketHandler proxy's configure function sets up the factory. */
public class WebSocketHandlerTest {
    private static final String NS = "experimental.jetty9-websockets";

    @After
    public void stopServers() throws Exception {
        Support.stopAll();
    }

    @Test
    public void aClientsMessagesGetTheAnswersComputedFromThem() throws Exception {
        // configure sets the creator, whose createWebSocket ignores its three arguments and
        // returns a fresh adapter for each connection; inside the adapter, this is the adapter, so
        // getSession gives that connection's session.
        Server server = Support.start(Support.eval(NS, "(proxy [WebSocketHandler] []"
                + "  (configure [factory]"
                + "    (.setCreator factory"
                + "      (reify org.eclipse.jetty.websocket.servlet.WebSocketCreator"
                + "        (createWebSocket [_ _ _]"
                + "          (proxy [org.eclipse.jetty.websocket.api.WebSocketAdapter] []"
                + "            (onWebSocketText [message]"
                + "              (.sendString (.getRemote (.getSession this)) (.toUpperCase message)))))))))"));
        // Client callbacks run on other threads, so the queue passes their messages to the test
        // thread.
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        WebSocketClient client = new WebSocketClient();
        client.start();
        try {
            Session session = client.connect(new WebSocketAdapter() {
                @Override
                public void onWebSocketText(String message) {
                    answers.add(message);
                }
            }, URI.create(Support.url(server).replace("http:", "ws:") + "/")).get(10, SECONDS);
            session.getRemote().sendString("abc");
            // poll returns null after ten seconds without an answer, which fails the equality
            // check instead of hanging.
            assertEquals("ABC", answers.poll(10, SECONDS));
        } finally {
            // Stopping the client in finally frees its threads even when the connect or the
            // assertion fails.
            client.stop();
        }
    }

    @Test
    public void withoutConfigureTheServerDoesNotStart() throws Exception {
        // Support.server is used rather than start, so that start can be called inside the try;
        // the server is still recorded for stopAll.
        Server server = Support.server((Handler) Support.eval(NS, "(proxy [WebSocketHandler] [])"));
        try {
            server.start();
            fail();
        } catch (UnsupportedOperationException e) {
            // A proxy method with no function in the map throws UnsupportedOperationException
            // carrying the method name; WebSocketHandler's start calls configure, so this
            // exception is what escapes.
            assertEquals("configure", e.getMessage());
        }
    }
}
