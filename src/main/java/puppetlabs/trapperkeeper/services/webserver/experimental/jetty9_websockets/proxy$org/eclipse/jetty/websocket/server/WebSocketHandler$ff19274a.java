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

public class WebSocketHandler$ff19274a extends WebSocketHandler implements IProxy {
	public WebSocketHandler$ff19274a() {
		super();
	}

	public WebSocketHandler$ff19274a(ByteBufferPool arg0) {
		super(arg0);
	}

	private volatile IPersistentMap __clojureFnMap;

	public void __initClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = m;
	}

	public void __updateClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
	}

	public IPersistentMap __getClojureFnMappings() {
		return __clojureFnMap;
	}

	public boolean isManaged(Object arg0) {
		Object f = RT.get(__clojureFnMap, "isManaged");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, arg0)) : super.isManaged(arg0);
	}

	public Collection getContainedBeans(Class arg0) {
		Object f = RT.get(__clojureFnMap, "getContainedBeans");
		return (f != null) ? ((Collection) ((IFn) f).invoke(this, arg0)) : super.getContainedBeans(arg0);
	}

	public void doShutdown(List arg0) {
		try {
			Object f = RT.get(__clojureFnMap, "doShutdown");
			if (f != null) {
				((IFn) f).invoke(this, arg0);
			} else {
				super.doShutdown(arg0);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void setHandler(Handler arg0) {
		Object f = RT.get(__clojureFnMap, "setHandler");
		if (f != null) {
			((IFn) f).invoke(this, arg0);
		} else {
			super.setHandler(arg0);
		}
	}

	public boolean isFailed() {
		Object f = RT.get(__clojureFnMap, "isFailed");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this)) : super.isFailed();
	}

	public void getContainedBeans(Class arg0, Collection arg1) {
		Object f = RT.get(__clojureFnMap, "getContainedBeans");
		if (f != null) {
			((IFn) f).invoke(this, arg0, arg1);
		} else {
			super.getContainedBeans(arg0, arg1);
		}
	}

	public void setServer(Server arg0) {
		Object f = RT.get(__clojureFnMap, "setServer");
		if (f != null) {
			((IFn) f).invoke(this, arg0);
		} else {
			super.setServer(arg0);
		}
	}

	public void doError(String arg0, Request arg1, HttpServletRequest arg2, HttpServletResponse arg3) {
		try {
			Object f = RT.get(__clojureFnMap, "doError");
			if (f != null) {
				((IFn) f).invoke(this, arg0, arg1, arg2, arg3);
			} else {
				super.doError(arg0, arg1, arg2, arg3);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public long getStopTimeout() {
		Object f = RT.get(__clojureFnMap, "getStopTimeout");
		return (f != null) ? ((Number) ((IFn) f).invoke(this)).longValue() : super.getStopTimeout();
	}

	public String toString() {
		Object f = RT.get(__clojureFnMap, "toString");
		return (f != null) ? ((String) ((IFn) f).invoke(this)) : super.toString();
	}

	public void expandHandler(Handler arg0, List arg1, Class arg2) {
		Object f = RT.get(__clojureFnMap, "expandHandler");
		if (f != null) {
			((IFn) f).invoke(this, arg0, arg1, arg2);
		} else {
			super.expandHandler(arg0, arg1, arg2);
		}
	}

	public Handler[] getChildHandlersByClass(Class arg0) {
		Object f = RT.get(__clojureFnMap, "getChildHandlersByClass");
		return (f != null) ? ((Handler[]) ((IFn) f).invoke(this, arg0)) : super.getChildHandlersByClass(arg0);
	}

	public boolean isStarting() {
		Object f = RT.get(__clojureFnMap, "isStarting");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this)) : super.isStarting();
	}

	public boolean equals(Object arg0) {
		Object f = RT.get(__clojureFnMap, "equals");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, arg0)) : super.equals(arg0);
	}

	public void addEventListener(Container.Listener arg0) {
		Object f = RT.get(__clojureFnMap, "addEventListener");
		if (f != null) {
			((IFn) f).invoke(this, arg0);
		} else {
			super.addEventListener(arg0);
		}
	}

	public boolean isStopped() {
		Object f = RT.get(__clojureFnMap, "isStopped");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this)) : super.isStopped();
	}

	public void expandChildren(List arg0, Class arg1) {
		Object f = RT.get(__clojureFnMap, "expandChildren");
		if (f != null) {
			((IFn) f).invoke(this, arg0, arg1);
		} else {
			super.expandChildren(arg0, arg1);
		}
	}

	public void stop(LifeCycle arg0) {
		try {
			Object f = RT.get(__clojureFnMap, "stop");
			if (f != null) {
				((IFn) f).invoke(this, arg0);
			} else {
				super.stop(arg0);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public Handler getHandler() {
		Object f = RT.get(__clojureFnMap, "getHandler");
		return (f != null) ? ((Handler) ((IFn) f).invoke(this)) : super.getHandler();
	}

	public String dump() {
		Object f = RT.get(__clojureFnMap, "dump");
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
			return (f != null) ? ((IFn) f).invoke(this) : super.clone();
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void insertHandler(HandlerWrapper arg0) {
		Object f = RT.get(__clojureFnMap, "insertHandler");
		if (f != null) {
			((IFn) f).invoke(this, arg0);
		} else {
			super.insertHandler(arg0);
		}
	}

	public void updateBean(Object arg0, Object arg1) {
		Object f = RT.get(__clojureFnMap, "updateBean");
		if (f != null) {
			((IFn) f).invoke(this, arg0, arg1);
		} else {
			super.updateBean(arg0, arg1);
		}
	}

	public boolean isRunning() {
		Object f = RT.get(__clojureFnMap, "isRunning");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this)) : super.isRunning();
	}

	public void dumpBeans(Appendable arg0, String arg1, Collection[] arg2) {
		try {
			Object f = RT.get(__clojureFnMap, "dumpBeans");
			if (f != null) {
				((IFn) f).invoke(this, arg0, arg1, arg2);
			} else {
				super.dumpBeans(arg0, arg1, arg2);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public boolean isAuto(Object arg0) {
		Object f = RT.get(__clojureFnMap, "isAuto");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, arg0)) : super.isAuto(arg0);
	}

	public int hashCode() {
		Object f = RT.get(__clojureFnMap, "hashCode");
		return (f != null) ? ((Number) ((IFn) f).invoke(this)).intValue() : super.hashCode();
	}

	public boolean isStopping() {
		Object f = RT.get(__clojureFnMap, "isStopping");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this)) : super.isStopping();
	}

	public void dump(Appendable arg0, String arg1) {
		try {
			Object f = RT.get(__clojureFnMap, "dump");
			if (f != null) {
				((IFn) f).invoke(this, arg0, arg1);
			} else {
				super.dump(arg0, arg1);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void updateBeans(Object[] arg0, Object[] arg1) {
		Object f = RT.get(__clojureFnMap, "updateBeans");
		if (f != null) {
			((IFn) f).invoke(this, arg0, arg1);
		} else {
			super.updateBeans(arg0, arg1);
		}
	}

	public void removeLifeCycleListener(LifeCycle.Listener arg0) {
		Object f = RT.get(__clojureFnMap, "removeLifeCycleListener");
		if (f != null) {
			((IFn) f).invoke(this, arg0);
		} else {
			super.removeLifeCycleListener(arg0);
		}
	}

	public boolean removeBean(Object arg0) {
		Object f = RT.get(__clojureFnMap, "removeBean");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, arg0)) : super.removeBean(arg0);
	}

	public boolean isDumpable(Object arg0) {
		Object f = RT.get(__clojureFnMap, "isDumpable");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, arg0)) : super.isDumpable(arg0);
	}

	public void dumpThis(Appendable arg0) {
		try {
			Object f = RT.get(__clojureFnMap, "dumpThis");
			if (f != null) {
				((IFn) f).invoke(this, arg0);
			} else {
				super.dumpThis(arg0);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void updateBean(Object arg0, Object arg1, boolean arg2) {
		Object f = RT.get(__clojureFnMap, "updateBean");
		if (f != null) {
			((IFn) f).invoke(this, arg0, arg1, (arg2) ? Boolean.TRUE : Boolean.FALSE);
		} else {
			super.updateBean(arg0, arg1, arg2);
		}
	}

	public Handler[] getChildHandlers() {
		Object f = RT.get(__clojureFnMap, "getChildHandlers");
		return (f != null) ? ((Handler[]) ((IFn) f).invoke(this)) : super.getChildHandlers();
	}

	public Handler getChildHandlerByClass(Class arg0) {
		Object f = RT.get(__clojureFnMap, "getChildHandlerByClass");
		return (f != null) ? ((Handler) ((IFn) f).invoke(this, arg0)) : super.getChildHandlerByClass(arg0);
	}

	public void handle(String arg0, Request arg1, HttpServletRequest arg2, HttpServletResponse arg3) {
		try {
			Object f = RT.get(__clojureFnMap, "handle");
			if (f != null) {
				((IFn) f).invoke(this, arg0, arg1, arg2, arg3);
			} else {
				super.handle(arg0, arg1, arg2, arg3);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void doStart() {
		try {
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

	public boolean contains(Object arg0) {
		Object f = RT.get(__clojureFnMap, "contains");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, arg0)) : super.contains(arg0);
	}

	public void addLifeCycleListener(LifeCycle.Listener arg0) {
		Object f = RT.get(__clojureFnMap, "addLifeCycleListener");
		if (f != null) {
			((IFn) f).invoke(this, arg0);
		} else {
			super.addLifeCycleListener(arg0);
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

	public boolean isUnmanaged(Object arg0) {
		Object f = RT.get(__clojureFnMap, "isUnmanaged");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, arg0)) : super.isUnmanaged(arg0);
	}

	public boolean addBean(Object arg0) {
		Object f = RT.get(__clojureFnMap, "addBean");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, arg0)) : super.addBean(arg0);
	}

	public void start(LifeCycle arg0) {
		try {
			Object f = RT.get(__clojureFnMap, "start");
			if (f != null) {
				((IFn) f).invoke(this, arg0);
			} else {
				super.start(arg0);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void removeEventListener(Container.Listener arg0) {
		Object f = RT.get(__clojureFnMap, "removeEventListener");
		if (f != null) {
			((IFn) f).invoke(this, arg0);
		} else {
			super.removeEventListener(arg0);
		}
	}

	public void setBeans(Collection arg0) {
		Object f = RT.get(__clojureFnMap, "setBeans");
		if (f != null) {
			((IFn) f).invoke(this, arg0);
		} else {
			super.setBeans(arg0);
		}
	}

	public void manage(Object arg0) {
		Object f = RT.get(__clojureFnMap, "manage");
		if (f != null) {
			((IFn) f).invoke(this, arg0);
		} else {
			super.manage(arg0);
		}
	}

	public void dumpObjects(Appendable arg0, String arg1, Object[] arg2) {
		try {
			Object f = RT.get(__clojureFnMap, "dumpObjects");
			if (f != null) {
				((IFn) f).invoke(this, arg0, arg1, arg2);
			} else {
				super.dumpObjects(arg0, arg1, arg2);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public Collection getBeans() {
		Object f = RT.get(__clojureFnMap, "getBeans");
		return (f != null) ? ((Collection) ((IFn) f).invoke(this)) : super.getBeans();
	}

	public void configurePolicy(WebSocketPolicy arg0) {
		Object f = RT.get(__clojureFnMap, "configurePolicy");
		if (f != null) {
			((IFn) f).invoke(this, arg0);
		} else {
			super.configurePolicy(arg0);
		}
	}

	public void unmanage(Object arg0) {
		Object f = RT.get(__clojureFnMap, "unmanage");
		if (f != null) {
			((IFn) f).invoke(this, arg0);
		} else {
			super.unmanage(arg0);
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

	public void addManaged(LifeCycle arg0) {
		Object f = RT.get(__clojureFnMap, "addManaged");
		if (f != null) {
			((IFn) f).invoke(this, arg0);
		} else {
			super.addManaged(arg0);
		}
	}

	public boolean addBean(Object arg0, boolean arg1) {
		Object f = RT.get(__clojureFnMap, "addBean");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this, arg0, (arg1) ? Boolean.TRUE : Boolean.FALSE))
				: super.addBean(arg0, arg1);
	}

	public WebSocketServletFactory getWebSocketFactory() {
		Object f = RT.get(__clojureFnMap, "getWebSocketFactory");
		return (f != null) ? ((WebSocketServletFactory) ((IFn) f).invoke(this)) : super.getWebSocketFactory();
	}

	public void dump(Appendable arg0) {
		try {
			Object f = RT.get(__clojureFnMap, "dump");
			if (f != null) {
				((IFn) f).invoke(this, arg0);
			} else {
				super.dump(arg0);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public boolean isStarted() {
		Object f = RT.get(__clojureFnMap, "isStarted");
		return (f != null) ? ((Boolean) ((IFn) f).invoke(this)) : super.isStarted();
	}

	public void setStopTimeout(long arg0) {
		Object f = RT.get(__clojureFnMap, "setStopTimeout");
		if (f != null) {
			((IFn) f).invoke(this, Numbers.num(arg0));
		} else {
			super.setStopTimeout(arg0);
		}
	}

	public Object getBean(Class arg0) {
		Object f = RT.get(__clojureFnMap, "getBean");
		return (f != null) ? ((IFn) f).invoke(this, arg0) : super.getBean(arg0);
	}

	public Collection getBeans(Class arg0) {
		Object f = RT.get(__clojureFnMap, "getBeans");
		return (f != null) ? ((Collection) ((IFn) f).invoke(this, arg0)) : super.getBeans(arg0);
	}

	public Server getServer() {
		Object f = RT.get(__clojureFnMap, "getServer");
		return (f != null) ? ((Server) ((IFn) f).invoke(this)) : super.getServer();
	}

	public String dumpSelf() {
		Object f = RT.get(__clojureFnMap, "dumpSelf");
		return (f != null) ? ((String) ((IFn) f).invoke(this)) : super.dumpSelf();
	}

	public void configure(WebSocketServletFactory arg0) {
		Object f = RT.get(__clojureFnMap, "configure");
		if (f != null) {
			((IFn) f).invoke(this, arg0);
		} else {
			throw new UnsupportedOperationException("configure");
		}

	}

	// Throws any throwable unchecked, so checked exceptions pass through undeclared
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}

}
