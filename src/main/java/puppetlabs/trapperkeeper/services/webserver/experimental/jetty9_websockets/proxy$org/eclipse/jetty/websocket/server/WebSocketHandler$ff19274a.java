/*
 * Jetty's WebSocketHandler subclass whose overridden methods each look up a Clojure function by
 * method name in a swappable map and call it with this followed by the original arguments. When
 * the map has no entry for that name, the call falls through to the superclass method unchanged.
 * The map is supplied after construction through __initClojureFnMappings and can later be merged
 * with __updateClojureFnMappings, so behaviour can change at run time. configure is the one
 * exception: it has no superclass fallback and throws when no function is mapped.
 */
package puppetlabs.trapperkeeper.services.webserver.experimental.jetty9_websockets.proxy$org.eclipse.jetty.websocket.server;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.io.ByteBufferPool;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.HandlerWrapper;
import org.eclipse.jetty.util.component.Container;
import org.eclipse.jetty.util.component.LifeCycle;
import org.eclipse.jetty.websocket.api.WebSocketPolicy;
import org.eclipse.jetty.websocket.server.WebSocketHandler;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;

/**
 * IProxy supplies the three __...ClojureFnMappings accessors that Clojure code uses to attach and
 * inspect the function map on an existing instance.
 */
public class WebSocketHandler$ff19274a extends WebSocketHandler implements IProxy {
	public WebSocketHandler$ff19274a() {
		super();
	}

	/**
	 * Hands the buffer pool straight to WebSocketHandler; the function map is not set by either
	 * constructor.
	 */
	public WebSocketHandler$ff19274a(ByteBufferPool bufferPool) {
		super(bufferPool);
	}

	/**
	 * Method-name string to IFn; null until __initClojureFnMappings runs, and RT.get on a null map
	 * yields null, so any call before then uses the superclass. Volatile so a map swapped on one
	 * thread is seen by request threads without locking.
	 */
	private volatile IPersistentMap __clojureFnMap;

	/**
	 * Replaces the whole map, dropping every earlier mapping.
	 */
	public void __initClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = m;
	}

	public void __updateClojureFnMappings(IPersistentMap m) {
		// cons with a map argument adds each of m's entries, so a name present in both ends up
		// bound to m's function while other names are kept; needs __initClojureFnMappings to have
		// run first because it calls cons on the current map.
		__clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
	}

	public IPersistentMap __getClojureFnMappings() {
		// Returns the current persistent map itself; later updates build a new map and reassign
		// the field, so a caller's reference keeps the old mappings.
		return __clojureFnMap;
	}

	public boolean isManaged(Object bean) {
		Object f = RT.get(__clojureFnMap, "isManaged");
		// The function's result is cast to Boolean and unboxed, so returning nil raises
		// NullPointerException and a non-Boolean raises ClassCastException; the same holds for
		// every boolean method below.
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, bean)) : super.isManaged(bean);
	}

	public Collection getContainedBeans(Class clazz) {
		// Both getContainedBeans overloads look up the same key, so one function must accept
		// either (this, clazz) or (this, clazz, beans) and return a Collection for the first form.
		Object f = RT.get(__clojureFnMap, "getContainedBeans");
		return (f != null) ? ((Collection) ((IFn) f).invoke(this, clazz)) : super.getContainedBeans(clazz);
	}

	public void doShutdown(List list) {
		// The try block lets checked exceptions from the function or from super.doShutdown leave
		// this method, which declares none, without being wrapped.
		try {
			Object f = RT.get(__clojureFnMap, "doShutdown");
			if (f != null) {
				((IFn) f).invoke(this, list);
			} else {
				super.doShutdown(list);
			}
		} catch (Throwable t) {
			// rethrow never returns normally; writing throw here only satisfies the compiler's
			// flow check, and the original throwable propagates as it was.
			throw rethrow(t);
		}
	}

	public void setHandler(Handler handler) {
		// Mapping setHandler replaces the superclass logic entirely, so the wrapped handler is
		// stored only if the function calls back into something that stores it.
		Object f = RT.get(__clojureFnMap, "setHandler");
		if (f != null) {
			((IFn) f).invoke(this, handler);
		} else {
			super.setHandler(handler);
		}
	}

	public boolean isFailed() {
		Object f = RT.get(__clojureFnMap, "isFailed");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this)) : super.isFailed();
	}

	public void getContainedBeans(Class clazz, Collection beans) {
		Object f = RT.get(__clojureFnMap, "getContainedBeans");
		if (f != null) {
			((IFn) f).invoke(this, clazz, beans);
		} else {
			super.getContainedBeans(clazz, beans);
		}
	}

	public void setServer(Server server) {
		Object f = RT.get(__clojureFnMap, "setServer");
		if (f != null) {
			((IFn) f).invoke(this, server);
		} else {
			super.setServer(server);
		}
	}

	public void doError(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) {
		try {
			Object f = RT.get(__clojureFnMap, "doError");
			if (f != null) {
				((IFn) f).invoke(this, target, baseRequest, request, response);
			} else {
				super.doError(target, baseRequest, request, response);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public long getStopTimeout() {
		Object f = RT.get(__clojureFnMap, "getStopTimeout");
		// Any Number is accepted and converted with longValue, so a function returning the Clojure
		// long 30000 or a Double 30000.7 yields 30000.
		return (f != null) ? ((Number) ((IFn) f).invoke(this)).longValue() : super.getStopTimeout();
	}

	public String toString() {
		Object f = RT.get(__clojureFnMap, "toString");
		// The result is cast to String, so the function must return a string rather than nil-safe
		// data; nil passes the cast and is returned as null.
		return (f != null) ? ((String) ((IFn) f).invoke(this)) : super.toString();
	}

	public void expandHandler(Handler handler, List list, Class clazz) {
		Object f = RT.get(__clojureFnMap, "expandHandler");
		if (f != null) {
			((IFn) f).invoke(this, handler, list, clazz);
		} else {
			super.expandHandler(handler, list, clazz);
		}
	}

	public Handler[] getChildHandlersByClass(Class clazz) {
		Object f = RT.get(__clojureFnMap, "getChildHandlersByClass");
		// The function must return a real Handler array; a Clojure vector fails the cast.
		return (f != null) ? ((Handler[]) ((IFn) f).invoke(this, clazz)) : super.getChildHandlersByClass(clazz);
	}

	public boolean isStarting() {
		Object f = RT.get(__clojureFnMap, "isStarting");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this)) : super.isStarting();
	}

	public boolean equals(Object other) {
		Object f = RT.get(__clojureFnMap, "equals");
		// Mapping equals without a matching hashCode entry lets the two disagree, since each key
		// is looked up independently.
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, other)) : super.equals(other);
	}

	public void addEventListener(Container.Listener listener) {
		Object f = RT.get(__clojureFnMap, "addEventListener");
		if (f != null) {
			((IFn) f).invoke(this, listener);
		} else {
			super.addEventListener(listener);
		}
	}

	public boolean isStopped() {
		Object f = RT.get(__clojureFnMap, "isStopped");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this)) : super.isStopped();
	}

	public void expandChildren(List list, Class clazz) {
		Object f = RT.get(__clojureFnMap, "expandChildren");
		if (f != null) {
			((IFn) f).invoke(this, list, clazz);
		} else {
			super.expandChildren(list, clazz);
		}
	}

	public void stop(LifeCycle lifeCycle) {
		try {
			Object f = RT.get(__clojureFnMap, "stop");
			if (f != null) {
				((IFn) f).invoke(this, lifeCycle);
			} else {
				super.stop(lifeCycle);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public Handler getHandler() {
		Object f = RT.get(__clojureFnMap, "getHandler");
		// Unlike the superclass field read, a mapped getHandler answers whatever the function
		// returns, independent of setHandler.
		return (f != null) ? ((Handler) ((IFn) f).invoke(this)) : super.getHandler();
	}

	public String dump() {
		Object f = RT.get(__clojureFnMap, "dump");
		// All three dump overloads share the key "dump", so the function is called with (this),
		// (this, out) or (this, out, indent) and must handle each arity; only this zero-argument
		// form uses its result, as a String.
		return (f != null) ? ((String) ((IFn) f).invoke(this)) : super.dump();
	}

	public void doStop() {
		try {
			Object f = RT.get(__clojureFnMap, "doStop");
			if (f != null) {
				((IFn) f).invoke(this);
			} else {
				super.doStop();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public Object clone() {
		try {
			Object f = RT.get(__clojureFnMap, "clone");
			// The function's result is returned without a cast, so it need not be an instance of
			// this class; super.clone's CloneNotSupportedException escapes through rethrow.
			return (f != null) ? ((IFn) f).invoke(this) : super.clone();
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void insertHandler(HandlerWrapper wrapper) {
		Object f = RT.get(__clojureFnMap, "insertHandler");
		if (f != null) {
			((IFn) f).invoke(this, wrapper);
		} else {
			super.insertHandler(wrapper);
		}
	}

	public void updateBean(Object oldBean, Object newBean) {
		// Shares the "updateBean" key with the three-argument overload below.
		Object f = RT.get(__clojureFnMap, "updateBean");
		if (f != null) {
			((IFn) f).invoke(this, oldBean, newBean);
		} else {
			super.updateBean(oldBean, newBean);
		}
	}

	public boolean isRunning() {
		Object f = RT.get(__clojureFnMap, "isRunning");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this)) : super.isRunning();
	}

	public void dumpBeans(Appendable out, String indent, Collection[] collections) {
		try {
			Object f = RT.get(__clojureFnMap, "dumpBeans");
			if (f != null) {
				((IFn) f).invoke(this, out, indent, collections);
			} else {
				super.dumpBeans(out, indent, collections);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public boolean isAuto(Object bean) {
		Object f = RT.get(__clojureFnMap, "isAuto");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, bean)) : super.isAuto(bean);
	}

	public int hashCode() {
		Object f = RT.get(__clojureFnMap, "hashCode");
		// The Number is narrowed with intValue, so a long result of 4294967297 becomes the hash 1.
		return (f != null) ? ((Number) ((IFn) f).invoke(this)).intValue() : super.hashCode();
	}

	public boolean isStopping() {
		Object f = RT.get(__clojureFnMap, "isStopping");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this)) : super.isStopping();
	}

	public void dump(Appendable out, String indent) {
		try {
			Object f = RT.get(__clojureFnMap, "dump");
			if (f != null) {
				((IFn) f).invoke(this, out, indent);
			} else {
				super.dump(out, indent);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void updateBeans(Object[] oldBeans, Object[] newBeans) {
		Object f = RT.get(__clojureFnMap, "updateBeans");
		if (f != null) {
			((IFn) f).invoke(this, oldBeans, newBeans);
		} else {
			super.updateBeans(oldBeans, newBeans);
		}
	}

	public void removeLifeCycleListener(LifeCycle.Listener listener) {
		Object f = RT.get(__clojureFnMap, "removeLifeCycleListener");
		if (f != null) {
			((IFn) f).invoke(this, listener);
		} else {
			super.removeLifeCycleListener(listener);
		}
	}

	public boolean removeBean(Object bean) {
		Object f = RT.get(__clojureFnMap, "removeBean");
		// Returning nil here or in the other boolean bean methods fails on unboxing rather than
		// meaning false.
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, bean)) : super.removeBean(bean);
	}

	public boolean isDumpable(Object bean) {
		Object f = RT.get(__clojureFnMap, "isDumpable");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, bean)) : super.isDumpable(bean);
	}

	public void dumpThis(Appendable out) {
		try {
			Object f = RT.get(__clojureFnMap, "dumpThis");
			if (f != null) {
				((IFn) f).invoke(this, out);
			} else {
				super.dumpThis(out);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void updateBean(Object oldBean, Object newBean, boolean managed) {
		Object f = RT.get(__clojureFnMap, "updateBean");
		if (f != null) {
			((IFn) f).invoke(this, oldBean, newBean, (managed) ? Boolean.TRUE : Boolean.FALSE);
		} else {
			super.updateBean(oldBean, newBean, managed);
		}
	}

	public Handler[] getChildHandlers() {
		Object f = RT.get(__clojureFnMap, "getChildHandlers");
		return (f != null) ? ((Handler[]) ((IFn) f).invoke(this)) : super.getChildHandlers();
	}

	public Handler getChildHandlerByClass(Class clazz) {
		Object f = RT.get(__clojureFnMap, "getChildHandlerByClass");
		return (f != null) ? ((Handler) ((IFn) f).invoke(this, clazz)) : super.getChildHandlerByClass(clazz);
	}

	public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) {
		try {
			// Every request reaching this handler goes through this lookup; a mapped handle takes
			// over upgrade and pass-through decisions completely, and IOException or
			// ServletException from either path propagates unwrapped.
			Object f = RT.get(__clojureFnMap, "handle");
			if (f != null) {
				((IFn) f).invoke(this, target, baseRequest, request, response);
			} else {
				super.handle(target, baseRequest, request, response);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void doStart() {
		try {
			// A mapped doStart skips super.doStart entirely, so the superclass's own startup,
			// including any call it makes to configure, happens only if the function triggers it.
			Object f = RT.get(__clojureFnMap, "doStart");
			if (f != null) {
				((IFn) f).invoke(this);
			} else {
				super.doStart();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public boolean contains(Object bean) {
		Object f = RT.get(__clojureFnMap, "contains");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, bean)) : super.contains(bean);
	}

	public void addLifeCycleListener(LifeCycle.Listener listener) {
		Object f = RT.get(__clojureFnMap, "addLifeCycleListener");
		if (f != null) {
			((IFn) f).invoke(this, listener);
		} else {
			super.addLifeCycleListener(listener);
		}
	}

	public void destroy() {
		Object f = RT.get(__clojureFnMap, "destroy");
		if (f != null) {
			((IFn) f).invoke(this);
		} else {
			super.destroy();
		}
	}

	public Handler[] getHandlers() {
		Object f = RT.get(__clojureFnMap, "getHandlers");
		return (f != null) ? ((Handler[]) ((IFn) f).invoke(this)) : super.getHandlers();
	}

	public boolean isUnmanaged(Object bean) {
		Object f = RT.get(__clojureFnMap, "isUnmanaged");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, bean)) : super.isUnmanaged(bean);
	}

	public boolean addBean(Object bean) {
		Object f = RT.get(__clojureFnMap, "addBean");
		// Shares the "addBean" key with the two-argument overload, which passes managed as a
		// Boolean third argument.
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, bean)) : super.addBean(bean);
	}

	public void start(LifeCycle lifeCycle) {
		try {
			Object f = RT.get(__clojureFnMap, "start");
			if (f != null) {
				((IFn) f).invoke(this, lifeCycle);
			} else {
				super.start(lifeCycle);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void removeEventListener(Container.Listener listener) {
		Object f = RT.get(__clojureFnMap, "removeEventListener");
		if (f != null) {
			((IFn) f).invoke(this, listener);
		} else {
			super.removeEventListener(listener);
		}
	}

	public void setBeans(Collection beans) {
		Object f = RT.get(__clojureFnMap, "setBeans");
		if (f != null) {
			((IFn) f).invoke(this, beans);
		} else {
			super.setBeans(beans);
		}
	}

	public void manage(Object bean) {
		Object f = RT.get(__clojureFnMap, "manage");
		if (f != null) {
			((IFn) f).invoke(this, bean);
		} else {
			super.manage(bean);
		}
	}

	public void dumpObjects(Appendable out, String indent, Object[] items) {
		try {
			Object f = RT.get(__clojureFnMap, "dumpObjects");
			if (f != null) {
				((IFn) f).invoke(this, out, indent, items);
			} else {
				super.dumpObjects(out, indent, items);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public Collection getBeans() {
		Object f = RT.get(__clojureFnMap, "getBeans");
		return (f != null) ? ((Collection) ((IFn) f).invoke(this)) : super.getBeans();
	}

	public void configurePolicy(WebSocketPolicy policy) {
		// configurePolicy lets the function adjust the WebSocketPolicy object passed in; its
		// return value is ignored.
		Object f = RT.get(__clojureFnMap, "configurePolicy");
		if (f != null) {
			((IFn) f).invoke(this, policy);
		} else {
			super.configurePolicy(policy);
		}
	}

	public void unmanage(Object bean) {
		Object f = RT.get(__clojureFnMap, "unmanage");
		if (f != null) {
			((IFn) f).invoke(this, bean);
		} else {
			super.unmanage(bean);
		}
	}

	public String getState() {
		Object f = RT.get(__clojureFnMap, "getState");
		return (f != null) ? ((String) ((IFn) f).invoke(this)) : super.getState();
	}

	public void removeBeans() {
		Object f = RT.get(__clojureFnMap, "removeBeans");
		if (f != null) {
			((IFn) f).invoke(this);
		} else {
			super.removeBeans();
		}
	}

	public void dumpStdErr() {
		Object f = RT.get(__clojureFnMap, "dumpStdErr");
		if (f != null) {
			((IFn) f).invoke(this);
		} else {
			super.dumpStdErr();
		}
	}

	public void addManaged(LifeCycle lifeCycle) {
		Object f = RT.get(__clojureFnMap, "addManaged");
		if (f != null) {
			((IFn) f).invoke(this, lifeCycle);
		} else {
			super.addManaged(lifeCycle);
		}
	}

	public boolean addBean(Object bean, boolean managed) {
		Object f = RT.get(__clojureFnMap, "addBean");
		// The same function receives (this, bean) from the other addBean and (this, bean, Boolean)
		// here, so it must dispatch on arity.
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, bean, (managed) ? Boolean.TRUE : Boolean.FALSE))
				: super.addBean(bean, managed);
	}

	public WebSocketServletFactory getWebSocketFactory() {
		Object f = RT.get(__clojureFnMap, "getWebSocketFactory");
		return (f != null) ? ((WebSocketServletFactory) ((IFn) f).invoke(this)) : super.getWebSocketFactory();
	}

	public void dump(Appendable out) {
		try {
			Object f = RT.get(__clojureFnMap, "dump");
			if (f != null) {
				((IFn) f).invoke(this, out);
			} else {
				super.dump(out);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public boolean isStarted() {
		Object f = RT.get(__clojureFnMap, "isStarted");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this)) : super.isStarted();
	}

	public void setStopTimeout(long stopTimeout) {
		Object f = RT.get(__clojureFnMap, "setStopTimeout");
		if (f != null) {
			((IFn) f).invoke(this, Numbers.num(stopTimeout));
		} else {
			super.setStopTimeout(stopTimeout);
		}
	}

	public Object getBean(Class clazz) {
		Object f = RT.get(__clojureFnMap, "getBean");
		// Returned without a cast, matching the Object return type.
		return (f != null) ? ((IFn) f).invoke(this, clazz) : super.getBean(clazz);
	}

	public Collection getBeans(Class clazz) {
		Object f = RT.get(__clojureFnMap, "getBeans");
		// Shares the "getBeans" key with the no-argument form, so the function is called with
		// (this) or (this, clazz).
		return (f != null) ? ((Collection) ((IFn) f).invoke(this, clazz)) : super.getBeans(clazz);
	}

	public Server getServer() {
		Object f = RT.get(__clojureFnMap, "getServer");
		return (f != null) ? ((Server) ((IFn) f).invoke(this)) : super.getServer();
	}

	public String dumpSelf() {
		Object f = RT.get(__clojureFnMap, "dumpSelf");
		return (f != null) ? ((String) ((IFn) f).invoke(this)) : super.dumpSelf();
	}

	public void configure(WebSocketServletFactory factory) {
		// configure has no superclass body to fall back on, so the map must hold a "configure"
		// function; it receives the factory and typically registers the WebSocket creator there.
		Object f = RT.get(__clojureFnMap, "configure");
		if (f != null) {
			((IFn) f).invoke(this, factory);
		} else {
			// Reached whenever the map lacks a configure entry, including before
			// __initClojureFnMappings has run.
			throw new UnsupportedOperationException("configure");
		}

	}

	// Throws any throwable unchecked, so checked exceptions pass through undeclared
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		// The cast to T is erased, so no check happens at run time and t is thrown with its
		// original type; at the call sites T is inferred as RuntimeException, which is why callers
		// need no throws clause.
		throw (T) t;
	}

}
