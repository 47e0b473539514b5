/*
 * Runs one shared set of JUnit checks on a HandlerWrapper proxy built by Clojure code evaluated in
 * the namespace that a subclass returns from namespace(). Each test evaluates a proxy definition
 * through Support.eval, starts it on a real server with Support.start, and queries it with
 * Support.get. The @After method stops every server Support has recorded, so tests share no
 * running server. The checks cover an overridden handle that either answers or falls back to
 * proxy-super, overridden lifecycle methods, and a checked exception thrown from handle.
 */
package webserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import clojure.lang.IFn;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.HandlerWrapper;
import org.junit.After;
import org.junit.Test;

/** What each HandlerWrapper proxy must do, run against the namespace a subclass names. */
public abstract class HandlerWrapperContract {
    /**
     * Returns the namespace suffix that Support.eval appends to Support.NS; each subclass picks
     * one.
     */
    protected abstract String namespace();

    @After
    public void stopServers() throws Exception {
        Support.stopAll();
    }

    @Test
    public void handleAnswersFromTheRequestAndHandsTheRestOn() throws Exception {
        // The proxy answers only when a name parameter is present; otherwise proxy-super passes
        // the request on to the wrapped Support.Inner, which echoes its target.
        Server server = Support.start(((IFn) Support.eval(namespace(),
                "(fn [inner] (doto (proxy [HandlerWrapper] []"
                + "  (handle [target base request response]"
                + "    (if-let [name (.getParameter request \"name\")]"
                + "      (do (.print (.getWriter response) (str \"hi \" name)) (.setHandled base true))"
                + "      (proxy-super handle target base request response))))"
                + "  (.setHandler inner)))")).invoke(new Support.Inner()));
        assertEquals("hi Ann", Support.get(server, "/x?name=Ann").getContentAsString());
        // With no name parameter, the request reaches Inner and comes back as "inner /y".
        assertEquals("inner /y", Support.get(server, "/y").getContentAsString());
    }

    @Test
    public void lifecycleFunctionsRunAndRequestsWithoutHandleReachTheWrappedHandler() throws Exception {
        // Records the order in which the proxy's doStart and doStop run.
        List<String> log = new CopyOnWriteArrayList<>();
        Server server = Support.start(((IFn) Support.eval(namespace(),
                "(fn [inner log] (doto (proxy [HandlerWrapper] []"
                + "  (doStart [] (.add log \"start\") (proxy-super doStart))"
                + "  (doStop [] (.add log \"stop\") (proxy-super doStop)))"
                + "  (.setHandler inner)))")).invoke(new Support.Inner(), log));
        // handle is not overridden, so the inherited HandlerWrapper behaviour forwards the request
        // to Inner.
        assertEquals("inner /z", Support.get(server, "/z").getContentAsString());
        // Stopping the server here, rather than leaving it to stopServers, lets the assertion
        // below see the stop entry.
        server.stop();
        assertEquals(Arrays.asList("start", "stop"), log);
    }

    @Test
    public void aCheckedExceptionFromAFunctionLeavesUnwrapped() throws Exception {
        HandlerWrapper wrapper = (HandlerWrapper) Support.eval(namespace(),
                "(proxy [HandlerWrapper] [] (handle [& _] (throw (java.io.IOException. \"disk\"))))");
        try {
            // Null arguments are enough because the function throws before touching them; the
            // IOException must arrive as itself, not wrapped in a runtime exception.
            wrapper.handle("/", null, null, null);
            fail();
        } catch (IOException e) {
            assertEquals("disk", e.getMessage());
        }
    }
}
