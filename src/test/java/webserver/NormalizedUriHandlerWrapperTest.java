/*
 * Runs the shared HandlerWrapper contract in the normalized-uri-helpers namespace.
 */
package webserver;

/** The normalized-URI HandlerWrapper proxy. */
public class NormalizedUriHandlerWrapperTest extends HandlerWrapperContract {
    @Override
    protected String namespace() {
        return "normalized-uri-helpers";
    }
}
