package webserver;

/** The core HandlerWrapper proxy. */
public class CoreHandlerWrapperTest extends HandlerWrapperContract {
    @Override
    protected String namespace() {
        return "jetty9-core";
    }
}
