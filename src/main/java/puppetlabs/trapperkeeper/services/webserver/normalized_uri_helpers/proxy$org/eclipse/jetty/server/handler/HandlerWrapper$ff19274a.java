/*
 * Extends Jetty's HandlerWrapper so that any of its overridable methods can be swapped at run time
 * for a Clojure function held in a persistent map keyed by method name. Each override looks up its
 * own name in that map on every call. When a function is found, it is invoked with this instance
 * first, followed by the call's arguments; otherwise the inherited HandlerWrapper code runs. The
 * map is the only state the class adds: __initClojureFnMappings installs it and
 * __updateClojureFnMappings merges into it, and until it is installed every method behaves as in a
 * plain HandlerWrapper.
 */
package puppetlabs.trapperkeeper.services.webserver.normalized_uri_helpers.proxy$org.eclipse.jetty.server.handler;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.HandlerWrapper;
import org.eclipse.jetty.util.component.Container;
import org.eclipse.jetty.util.component.LifeCycle;

/**
 * Implementing IProxy lets Clojure code install, merge and read the function map through the three
 * double-underscore methods without knowing this concrete class.
 */
public class HandlerWrapper$ff19274a extends HandlerWrapper implements IProxy
{
    /**
     * Volatile so a map swapped in by one thread is seen by other threads, such as request
     * threads, on their next lookup; it stays null until __initClojureFnMappings runs.
     */
    private volatile IPersistentMap __clojureFnMap;


    /**
     * Leaves the map null, and RT.get on a null map yields null, so every method takes its
     * inherited path until mappings are installed.
     */
    public HandlerWrapper$ff19274a()
    {
    }


    public void __initClojureFnMappings(IPersistentMap m)
    {
        // Replaces the whole map, so entries from an earlier map are dropped rather than kept.
        this.__clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m)
    {
        // cons with a map argument adds all of its entries, and later keys win: merging {"handle"
        // g, "doStart" h} into {"handle" f} routes handle to g and adds doStart. The map must
        // already be installed, since cons is called on the current value.
        this.__clojureFnMap = (IPersistentMap) this.__clojureFnMap.cons(m);
    }

    public IPersistentMap __getClojureFnMappings()
    {
        // Returns the current persistent map itself; because it is immutable, callers cannot
        // change this proxy's routing through it.
        return this.__clojureFnMap;
    }

    public boolean isManaged(Object bean)
    {
        // Lookup pattern shared by every override: fetch the entry named after the method and cast
        // it to IFn, so a non-function value under that name fails with ClassCastException here.
        IFn f = (IFn) (RT.get(__clojureFnMap, "isManaged"));
        // The primitive cast unboxes the result, so the mapped function must return a Boolean;
        // returning nil throws NullPointerException.
        return (f != null) ? (boolean) f.invoke(this, bean) : super.isManaged(bean);
    }

    public Collection getContainedBeans(Class clazz)
    {
        // The same key serves both getContainedBeans overloads, so a function mapped here is
        // called with (this, clazz) or with (this, clazz, out) and must accept both arities.
        IFn f = (IFn) (RT.get(__clojureFnMap, "getContainedBeans"));
        return (f != null) ? (Collection) f.invoke(this, clazz) : super.getContainedBeans(clazz);
    }

    public void doShutdown(List components)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "doShutdown"));
        // The try block passes any throwable, checked ones included, out unchanged through this
        // signature, which declares none.
        try
        {
            if (f != null)
                f.invoke(this, components);else
                super.doShutdown(components);
        }
        catch(Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public void setHandler(Handler handler)
    {
        // Void overrides ignore the function's return value; only its side effects count.
        IFn f = (IFn) (RT.get(__clojureFnMap, "setHandler"));
        if (f != null)
            f.invoke(this, handler);else
            super.setHandler(handler);
    }

    public boolean isFailed()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "isFailed"));
        return (f != null) ? (boolean) f.invoke(this) : super.isFailed();
    }

    public void getContainedBeans(Class clazz, Collection out)
    {
        // Three-argument call for the collecting overload; the function is expected to fill out
        // rather than return a collection.
        IFn f = (IFn) (RT.get(__clojureFnMap, "getContainedBeans"));
        if (f != null)
            f.invoke(this, clazz, out);else
            super.getContainedBeans(clazz, out);
    }

    public void setServer(Server server)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "setServer"));
        if (f != null)
            f.invoke(this, server);else
            super.setServer(server);
    }

    public void doError(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response)
    {
        // Same wrapping as in doShutdown, so a failure in a mapped error function reaches the
        // caller as the original throwable.
        IFn f = (IFn) (RT.get(__clojureFnMap, "doError"));
        try
        {
            if (f != null)
                f.invoke(this, target, baseRequest, request, response);else
                super.doError(target, baseRequest, request, response);
        }
        catch(Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public long getStopTimeout()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "getStopTimeout"));
        // Any Number is accepted and narrowed with longValue, so a function returning the Clojure
        // integer 5000 yields 5000L.
        return (f != null) ? ((Number) f.invoke(this)).longValue() : super.getStopTimeout();
    }

    public String toString()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "toString"));
        // The cast requires a String or nil; nil passes through as the result.
        return (f != null) ? (String) f.invoke(this) : super.toString();
    }

    public void expandHandler(Handler handler, List list, Class byClass)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "expandHandler"));
        if (f != null)
            f.invoke(this, handler, list, byClass);else
            super.expandHandler(handler, list, byClass);
    }

    public Handler[] getChildHandlersByClass(Class byclass)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "getChildHandlersByClass"));
        // The result must be a Handler array, not a Clojure vector, or the cast throws
        // ClassCastException.
        return (f != null) ? (Handler[]) f.invoke(this, byclass) : super.getChildHandlersByClass(byclass);
    }

    public boolean isStarting()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "isStarting"));
        return (f != null) ? (boolean) f.invoke(this) : super.isStarting();
    }

    public boolean equals(Object x)
    {
        // If equals is mapped, hashCode should be mapped to match, since each falls back to the
        // inherited version on its own.
        IFn f = (IFn) (RT.get(__clojureFnMap, "equals"));
        return (f != null) ? (boolean) f.invoke(this, x) : super.equals(x);
    }

    public void addEventListener(Container.Listener listener)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "addEventListener"));
        if (f != null)
            f.invoke(this, listener);else
            super.addEventListener(listener);
    }

    public boolean isStopped()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "isStopped"));
        return (f != null) ? (boolean) f.invoke(this) : super.isStopped();
    }

    public void expandChildren(List list, Class byClass)
    {
        // Looked up separately from expandHandler, so mapping one does not redirect the other.
        IFn f = (IFn) (RT.get(__clojureFnMap, "expandChildren"));
        if (f != null)
            f.invoke(this, list, byClass);else
            super.expandChildren(list, byClass);
    }

    public void stop(LifeCycle stoppedObject)
    {
        // Shares the "stop" key only with itself; the no-argument lifecycle stop is not overridden
        // here, and doStop below has its own key.
        IFn f = (IFn) (RT.get(__clojureFnMap, "stop"));
        try
        {
            if (f != null)
                f.invoke(this, stoppedObject);else
                super.stop(stoppedObject);
        }
        catch(Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public Handler getHandler()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "getHandler"));
        // Even the inherited getter is reachable only when no "getHandler" function is mapped; a
        // mapped one decides which child callers see.
        return (f != null) ? (Handler) f.invoke(this) : super.getHandler();
    }

    public String dump()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "dump"));
        // The no-argument dump shares the "dump" key with the two overloads below taking (out) and
        // (out, indent), so one function mapped there receives calls with one, two or three
        // arguments.
        return (f != null) ? (String) f.invoke(this) : super.dump();
    }

    public void doStop()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "doStop"));
        try
        {
            // The lifecycle stop path runs through here, so a mapped function that skips the
            // inherited work leaves the wrapped handler running.
            if (f != null)
                f.invoke(this);else
                super.doStop();
        }
        catch(Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public Object clone()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "clone"));
        try
        {
            // Whatever the function returns is the clone, with no check on its type; with no
            // function, the inherited clone runs inside the try, so its failure is rethrown
            // unwrapped.
            return (f != null) ? f.invoke(this) : super.clone();
        }
        catch(Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public void insertHandler(HandlerWrapper wrapper)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "insertHandler"));
        if (f != null)
            f.invoke(this, wrapper);else
            super.insertHandler(wrapper);
    }

    public void updateBean(Object oldBean, Object newBean)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "updateBean"));
        // Shares the "updateBean" key with the three-argument overload below, so the function must
        // handle both arities.
        if (f != null)
            f.invoke(this, oldBean, newBean);else
            super.updateBean(oldBean, newBean);
    }

    public boolean isRunning()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "isRunning"));
        return (f != null) ? (boolean) f.invoke(this) : super.isRunning();
    }

    public void dumpBeans(Appendable out, String indent, Collection[] collections)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "dumpBeans"));
        try
        {
            // The collections array is passed as a single Java array argument, not spread into
            // separate arguments.
            if (f != null)
                f.invoke(this, out, indent, collections);else
                super.dumpBeans(out, indent, collections);
        }
        catch(Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public boolean isAuto(Object o)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "isAuto"));
        return (f != null) ? (boolean) f.invoke(this, o) : super.isAuto(o);
    }

    public int hashCode()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "hashCode"));
        // Any Number is narrowed with intValue, so a function returning a Long keeps only its low
        // 32 bits.
        return (f != null) ? ((Number) f.invoke(this)).intValue() : super.hashCode();
    }

    public boolean isStopping()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "isStopping"));
        return (f != null) ? (boolean) f.invoke(this) : super.isStopping();
    }

    public void dump(Appendable out, String indent)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "dump"));
        try
        {
            // Same "dump" key as the no-argument dump; this arity passes (this, out, indent).
            if (f != null)
                f.invoke(this, out, indent);else
                super.dump(out, indent);
        }
        catch(Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public void updateBeans(Object[] oldBeans, Object[] newBeans)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "updateBeans"));
        // Both arrays are passed to the function as they are, without conversion to Clojure
        // collections.
        if (f != null)
            f.invoke(this, oldBeans, newBeans);else
            super.updateBeans(oldBeans, newBeans);
    }

    public void removeLifeCycleListener(LifeCycle.Listener listener)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "removeLifeCycleListener"));
        if (f != null)
            f.invoke(this, listener);else
            super.removeLifeCycleListener(listener);
    }

    public boolean removeBean(Object bean)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "removeBean"));
        return (f != null) ? (boolean) f.invoke(this, bean) : super.removeBean(bean);
    }

    public boolean isDumpable(Object o)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "isDumpable"));
        return (f != null) ? (boolean) f.invoke(this, o) : super.isDumpable(o);
    }

    public void dumpThis(Appendable out)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "dumpThis"));
        try
        {
            if (f != null)
                f.invoke(this, out);else
                super.dumpThis(out);
        }
        catch(Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public void updateBean(Object oldBean, Object newBean, boolean managed)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "updateBean"));
        // The primitive flag is boxed to the shared Boolean constants, because IFn.invoke takes
        // only objects.
        if (f != null)
            f.invoke(this, oldBean, newBean, (managed) ? Boolean.TRUE : Boolean.FALSE);else
            super.updateBean(oldBean, newBean, managed);
    }

    public Handler[] getChildHandlers()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "getChildHandlers"));
        // Returns the function's result as a Handler array, so it must produce one.
        return (f != null) ? (Handler[]) f.invoke(this) : super.getChildHandlers();
    }

    public Handler getChildHandlerByClass(Class byclass)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "getChildHandlerByClass"));
        return (f != null) ? (Handler) f.invoke(this, byclass) : super.getChildHandlerByClass(byclass);
    }

    public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response)
    {
        // Entry point for each request routed to this wrapper: a mapped "handle" function replaces
        // delegation to the wrapped handler entirely, and calling the inherited handle is left to
        // that function.
        IFn f = (IFn) (RT.get(__clojureFnMap, "handle"));
        try
        {
            if (f != null)
                f.invoke(this, target, baseRequest, request, response);else
                super.handle(target, baseRequest, request, response);
        }
        catch(Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public void doStart()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "doStart"));
        try
        {
            // Lifecycle start runs through here; a mapped function that does not start the wrapped
            // handler leaves it stopped.
            if (f != null)
                f.invoke(this);else
                super.doStart();
        }
        catch(Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public boolean contains(Object bean)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "contains"));
        // Must return a Boolean, as in the other boolean overrides.
        return (f != null) ? (boolean) f.invoke(this, bean) : super.contains(bean);
    }

    public void addLifeCycleListener(LifeCycle.Listener listener)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "addLifeCycleListener"));
        if (f != null)
            f.invoke(this, listener);else
            super.addLifeCycleListener(listener);
    }

    public void destroy()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "destroy"));
        // Not wrapped in try, so only unchecked failures can pass through here.
        if (f != null)
            f.invoke(this);else
            super.destroy();
    }

    public Handler[] getHandlers()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "getHandlers"));
        // Returns the function's result as a Handler array, as for getChildHandlers.
        return (f != null) ? (Handler[]) f.invoke(this) : super.getHandlers();
    }

    public boolean isUnmanaged(Object bean)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "isUnmanaged"));
        return (f != null) ? (boolean) f.invoke(this, bean) : super.isUnmanaged(bean);
    }

    public boolean addBean(Object bean)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "addBean"));
        // The one-argument addBean shares its key with the two-argument form below; the function
        // receives (this, bean) here.
        return (f != null) ? (boolean) f.invoke(this, bean) : super.addBean(bean);
    }

    public void start(LifeCycle startingObject)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "start"));
        try
        {
            if (f != null)
                f.invoke(this, startingObject);else
                super.start(startingObject);
        }
        catch(Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public void removeEventListener(Container.Listener listener)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "removeEventListener"));
        if (f != null)
            f.invoke(this, listener);else
            super.removeEventListener(listener);
    }

    public void setBeans(Collection beans)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "setBeans"));
        // The collection passes through without conversion; the inherited setBeans gets it
        // directly.
        if (f != null)
            f.invoke(this, beans);else
            super.setBeans(beans);
    }

    public void manage(Object bean)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "manage"));
        if (f != null)
            f.invoke(this, bean);else
            super.manage(bean);
    }

    public void dumpObjects(Appendable out, String indent, Object[] objects)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "dumpObjects"));
        try
        {
            // Same wrapping as dumpBeans; the objects array is passed as a single argument.
            if (f != null)
                f.invoke(this, out, indent, objects);else
                super.dumpObjects(out, indent, objects);
        }
        catch(Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public Collection getBeans()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "getBeans"));
        return (f != null) ? (Collection) f.invoke(this) : super.getBeans();
    }

    public void unmanage(Object bean)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "unmanage"));
        if (f != null)
            f.invoke(this, bean);else
            super.unmanage(bean);
    }

    public String getState()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "getState"));
        // The state string comes from the function when one is mapped; nothing checks that it
        // names a real lifecycle state.
        return (f != null) ? (String) f.invoke(this) : super.getState();
    }

    public void removeBeans()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "removeBeans"));
        if (f != null)
            f.invoke(this);else
            super.removeBeans();
    }

    public void dumpStdErr()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "dumpStdErr"));
        if (f != null)
            f.invoke(this);else
            super.dumpStdErr();
    }

    public void addManaged(LifeCycle bean)
    {
        // Expects a LifeCycle, but a mapped function receives it as a plain object argument.
        IFn f = (IFn) (RT.get(__clojureFnMap, "addManaged"));
        if (f != null)
            f.invoke(this, bean);else
            super.addManaged(bean);
    }

    public boolean addBean(Object bean, boolean managed)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "addBean"));
        // The managed flag is boxed to a Boolean before the call, and the result must unbox back
        // to boolean.
        return (f != null) ? (boolean) f.invoke(this, bean, (managed) ? Boolean.TRUE : Boolean.FALSE) : super.addBean(bean, managed);
    }

    public void dump(Appendable out)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "dump"));
        try
        {
            // Third arity of the shared "dump" key: the function receives (this, out).
            if (f != null)
                f.invoke(this, out);else
                super.dump(out);
        }
        catch(Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public boolean isStarted()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "isStarted"));
        return (f != null) ? (boolean) f.invoke(this) : super.isStarted();
    }

    public void setStopTimeout(long stopTimeout)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "setStopTimeout"));
        // Numbers.num boxes the primitive for IFn.invoke, so 3000 arrives as a Long.
        if (f != null)
            f.invoke(this, Numbers.num(stopTimeout));else
            super.setStopTimeout(stopTimeout);
    }

    public Object getBean(Class clazz)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "getBean"));
        // Returned without a cast, so a function may hand back any object regardless of the
        // requested class.
        return (f != null) ? f.invoke(this, clazz) : super.getBean(clazz);
    }

    public Collection getBeans(Class byclass)
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "getBeans"));
        // Shares the "getBeans" key with the no-argument getBeans, so the function must accept
        // (this) and (this, byclass).
        return (f != null) ? (Collection) f.invoke(this, byclass) : super.getBeans(byclass);
    }

    public Server getServer()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "getServer"));
        // The cast requires a Server or nil.
        return (f != null) ? (Server) f.invoke(this) : super.getServer();
    }

    public String dumpSelf()
    {
        IFn f = (IFn) (RT.get(__clojureFnMap, "dumpSelf"));
        // Must return a String or nil, as for the other string results.
        return (f != null) ? (String) f.invoke(this) : super.dumpSelf();
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        // T is inferred as RuntimeException at each call site, so the cast is never checked and
        // the original throwable leaves unchanged; callers write throw rethrow(ex) so the method
        // visibly ends in a throw.
        throw (T) t;
    }

}
