/*
 * Extends Jetty's HandlerWrapper so that each overridden method can be swapped at run time for a
 * Clojure function held in a map keyed by method name. Every override follows the same path. It
 * looks up its name in the shared map, then either invokes the function found there, passing this
 * first and then the Java arguments, or falls back to the superclass method. The one piece of
 * shared state is that map, which __initClojureFnMappings sets and __updateClojureFnMappings later
 * merges into. Until a map is installed, RT.get on the null field yields null, so every call goes
 * to HandlerWrapper's own behaviour.
 */
package puppetlabs.trapperkeeper.services.webserver.jetty9_core.proxy$org.eclipse.jetty.server.handler;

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

public class HandlerWrapper$ff19274a extends HandlerWrapper implements IProxy {
   /**
    * Holds the current method-name-to-function table. It is volatile so that a table swapped in by
    * one thread is seen by request threads, which read it afresh on every call without locking.
    */
   private volatile IPersistentMap __clojureFnMap;

   public void __initClojureFnMappings(IPersistentMap map) {
      // Replaces the whole table. Old entries are gone, so a method that had a function but has
      // none in the new map reverts to the superclass version.
      this.__clojureFnMap = map;
   }

   public void __updateClojureFnMappings(IPersistentMap map) {
      // Merges rather than replaces: cons of a map onto a persistent map adds each entry, and a
      // key already present takes the new value. For example, {"handle" f} updated with {"handle"
      // g, "doStart" h} gives handle g and doStart h. The init method must have run first, because
      // cons is called on the current field.
      this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(map);
   }

   public IPersistentMap __getClojureFnMappings() {
      // Returns the persistent map itself; being immutable, it cannot be altered through this
      // reference.
      return this.__clojureFnMap;
   }

   public boolean isManaged(Object bean) {
      // The installed function receives (this, bean) and must return a java.lang.Boolean, since
      // the result is cast and unboxed; any other value fails the cast.
      Object fn = RT.get(this.__clojureFnMap, "isManaged");
      return fn != null?((Boolean)((IFn)fn).invoke(this, bean)).booleanValue():super.isManaged(bean);
   }

   public Collection getContainedBeans(Class clazz) {
      // The key "getContainedBeans" is shared with the two-argument overload below. One function
      // must therefore accept both (this, clazz) and (this, clazz, beans), and it must return a
      // Collection for this form.
      Object fn = RT.get(this.__clojureFnMap, "getContainedBeans");
      return fn != null?(Collection)((IFn)fn).invoke(this, clazz):super.getContainedBeans(clazz);
   }

   public void doShutdown(List list) {
      try {
         // The try block covers both branches, so a checked exception from the function or from
         // super.doShutdown reaches the caller.
         Object fn = RT.get(this.__clojureFnMap, "doShutdown");
         if(fn != null) {
            ((IFn)fn).invoke(this, list);
         } else {
            super.doShutdown(list);
         }

      } catch (Throwable t) {
         // The throwable is passed on unchanged, not wrapped, so callers see the original
         // exception type and stack.
         throw rethrow(t);
      }
   }

   public void setHandler(Handler handler) {
      Object fn = RT.get(this.__clojureFnMap, "setHandler");
      if(fn != null) {
         ((IFn)fn).invoke(this, handler);
      } else {
         super.setHandler(handler);
      }
   }

   public boolean isFailed() {
      // Lifecycle queries like this one can be overridden too. A function installed here changes
      // what isFailed reports without changing the superclass's real state.
      Object fn = RT.get(this.__clojureFnMap, "isFailed");
      return fn != null?((Boolean)((IFn)fn).invoke(this)).booleanValue():super.isFailed();
   }

   public void getContainedBeans(Class clazz, Collection beans) {
      Object fn = RT.get(this.__clojureFnMap, "getContainedBeans");
      if(fn != null) {
         ((IFn)fn).invoke(this, clazz, beans);
      } else {
         super.getContainedBeans(clazz, beans);
      }

   }

   public void setServer(Server server) {
      Object fn = RT.get(this.__clojureFnMap, "setServer");
      if(fn != null) {
         ((IFn)fn).invoke(this, server);
      } else {
         super.setServer(server);
      }

   }

   /**
    * Invoked as (this, target, baseRequest, request, response), mirroring the Java parameter
    * order.
    */
   public void doError(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "doError");
         if(fn != null) {
            ((IFn)fn).invoke(this, target, baseRequest, request, response);
         } else {
            super.doError(target, baseRequest, request, response);
         }

      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public long getStopTimeout() {
      Object fn = RT.get(this.__clojureFnMap, "getStopTimeout");
      // Any Number result works because longValue is applied. For example, an Integer 30000 from
      // the function becomes 30000L.
      return fn != null?((Number)((IFn)fn).invoke(this)).longValue():super.getStopTimeout();
   }

   public String toString() {
      // The function must return a String or nil. nil casts to null, and this override then
      // returns null.
      Object fn = RT.get(this.__clojureFnMap, "toString");
      return fn != null?(String)((IFn)fn).invoke(this):super.toString();
   }

   public void expandHandler(Handler handler, List list, Class clazz) {
      Object fn = RT.get(this.__clojureFnMap, "expandHandler");
      if(fn != null) {
         ((IFn)fn).invoke(this, handler, list, clazz);
      } else {
         super.expandHandler(handler, list, clazz);
      }

   }

   public Handler[] getChildHandlersByClass(Class clazz) {
      Object fn = RT.get(this.__clojureFnMap, "getChildHandlersByClass");
      return fn != null?(Handler[])((IFn)fn).invoke(this, clazz):super.getChildHandlersByClass(clazz);
   }

   public boolean isStarting() {
      Object fn = RT.get(this.__clojureFnMap, "isStarting");
      return fn != null?((Boolean)((IFn)fn).invoke(this)).booleanValue():super.isStarting();
   }

   public boolean equals(Object other) {
      // A function installed here receives (this, other). If "hashCode" is overridden too, both
      // should agree on which objects are equal.
      Object fn = RT.get(this.__clojureFnMap, "equals");
      return fn != null?((Boolean)((IFn)fn).invoke(this, other)).booleanValue():super.equals(other);
   }

   public void addEventListener(Container.Listener listener) {
      Object fn = RT.get(this.__clojureFnMap, "addEventListener");
      if(fn != null) {
         ((IFn)fn).invoke(this, listener);
      } else {
         super.addEventListener(listener);
      }

   }

   public boolean isStopped() {
      Object fn = RT.get(this.__clojureFnMap, "isStopped");
      return fn != null?((Boolean)((IFn)fn).invoke(this)).booleanValue():super.isStopped();
   }

   public void expandChildren(List list, Class clazz) {
      // Called with (this, list, clazz); any results have to be added to the passed list, since
      // this method returns nothing.
      Object fn = RT.get(this.__clojureFnMap, "expandChildren");
      if(fn != null) {
         ((IFn)fn).invoke(this, list, clazz);
      } else {
         super.expandChildren(list, clazz);
      }

   }

   public void stop(LifeCycle lifeCycle) {
      try {
         // Receives the LifeCycle to stop. Exceptions from either path pass through unchanged via
         // rethrow.
         Object fn = RT.get(this.__clojureFnMap, "stop");
         if(fn != null) {
            ((IFn)fn).invoke(this, lifeCycle);
         } else {
            super.stop(lifeCycle);
         }

      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public Handler getHandler() {
      Object fn = RT.get(this.__clojureFnMap, "getHandler");
      return fn != null?(Handler)((IFn)fn).invoke(this):super.getHandler();
   }

   public String dump() {
      // Three overloads share the key "dump". The function is called with one argument here
      // (this), two from dump(out) and three from dump(out, indent), so it needs all three
      // arities. Only this form expects a String back.
      Object fn = RT.get(this.__clojureFnMap, "dump");
      return fn != null?(String)((IFn)fn).invoke(this):super.dump();
   }

   public void doStop() {
      try {
         Object fn = RT.get(this.__clojureFnMap, "doStop");
         // When a function is installed, super.doStop is not called, so the function alone decides
         // whether the base stop logic runs.
         if(fn != null) {
            ((IFn)fn).invoke(this);
         } else {
            super.doStop();
         }

      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public Object clone() {
      try {
         Object fn = RT.get(this.__clojureFnMap, "clone");
         // The function's result is returned as is, with no cast, so any object it builds becomes
         // the clone.
         return fn != null?((IFn)fn).invoke(this):super.clone();
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public void insertHandler(HandlerWrapper wrapper) {
      Object fn = RT.get(this.__clojureFnMap, "insertHandler");
      if(fn != null) {
         ((IFn)fn).invoke(this, wrapper);
      } else {
         super.insertHandler(wrapper);
      }

   }

   public void updateBean(Object oldBean, Object newBean) {
      // The key "updateBean" is shared with the three-argument overload further down. The function
      // must handle (this, oldBean, newBean) and (this, oldBean, newBean, managed).
      Object fn = RT.get(this.__clojureFnMap, "updateBean");
      if(fn != null) {
         ((IFn)fn).invoke(this, oldBean, newBean);
      } else {
         super.updateBean(oldBean, newBean);
      }

   }

   public boolean isRunning() {
      Object fn = RT.get(this.__clojureFnMap, "isRunning");
      return fn != null?((Boolean)((IFn)fn).invoke(this)).booleanValue():super.isRunning();
   }

   public void dumpBeans(Appendable out, String indent, Collection[] collections) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "dumpBeans");
         if(fn != null) {
            ((IFn)fn).invoke(this, out, indent, collections);
         } else {
            super.dumpBeans(out, indent, collections);
         }

      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public boolean isAuto(Object bean) {
      Object fn = RT.get(this.__clojureFnMap, "isAuto");
      return fn != null?((Boolean)((IFn)fn).invoke(this, bean)).booleanValue():super.isAuto(bean);
   }

   public int hashCode() {
      Object fn = RT.get(this.__clojureFnMap, "hashCode");
      // Only intValue is kept, so a Long result is truncated to its low 32 bits. For example,
      // 4294967297 becomes 1.
      return fn != null?((Number)((IFn)fn).invoke(this)).intValue():super.hashCode();
   }

   public boolean isStopping() {
      Object fn = RT.get(this.__clojureFnMap, "isStopping");
      return fn != null?((Boolean)((IFn)fn).invoke(this)).booleanValue():super.isStopping();
   }

   public void dump(Appendable out, String indent) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "dump");
         if(fn != null) {
            ((IFn)fn).invoke(this, out, indent);
         } else {
            super.dump(out, indent);
         }

      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public void updateBeans(Object[] oldBeans, Object[] newBeans) {
      Object fn = RT.get(this.__clojureFnMap, "updateBeans");
      if(fn != null) {
         ((IFn)fn).invoke(this, oldBeans, newBeans);
      } else {
         super.updateBeans(oldBeans, newBeans);
      }

   }

   public void removeLifeCycleListener(LifeCycle.Listener listener) {
      Object fn = RT.get(this.__clojureFnMap, "removeLifeCycleListener");
      if(fn != null) {
         ((IFn)fn).invoke(this, listener);
      } else {
         super.removeLifeCycleListener(listener);
      }

   }

   public boolean removeBean(Object bean) {
      Object fn = RT.get(this.__clojureFnMap, "removeBean");
      // Must return a Boolean, as with the other predicate overrides.
      return fn != null?((Boolean)((IFn)fn).invoke(this, bean)).booleanValue():super.removeBean(bean);
   }

   public boolean isDumpable(Object bean) {
      Object fn = RT.get(this.__clojureFnMap, "isDumpable");
      return fn != null?((Boolean)((IFn)fn).invoke(this, bean)).booleanValue():super.isDumpable(bean);
   }

   public void dumpThis(Appendable out) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "dumpThis");
         if(fn != null) {
            ((IFn)fn).invoke(this, out);
         } else {
            super.dumpThis(out);
         }

      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public void updateBean(Object oldBean, Object newBean, boolean managed) {
      Object fn = RT.get(this.__clojureFnMap, "updateBean");
      if(fn != null) {
         ((IFn)fn).invoke(this, oldBean, newBean, managed?Boolean.TRUE:Boolean.FALSE);
      } else {
         super.updateBean(oldBean, newBean, managed);
      }

   }

   public Handler[] getChildHandlers() {
      Object fn = RT.get(this.__clojureFnMap, "getChildHandlers");
      // The result must be a Handler array, not a Clojure vector, because it is cast to Handler[].
      return fn != null?(Handler[])((IFn)fn).invoke(this):super.getChildHandlers();
   }

   public Handler getChildHandlerByClass(Class clazz) {
      Object fn = RT.get(this.__clojureFnMap, "getChildHandlerByClass");
      return fn != null?(Handler)((IFn)fn).invoke(this, clazz):super.getChildHandlerByClass(clazz);
   }

   public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) {
      try {
         // The lookup happens on every request. Updating the map therefore changes handling for
         // the next request, while a request already inside the old function finishes with it.
         Object fn = RT.get(this.__clojureFnMap, "handle");
         if(fn != null) {
            ((IFn)fn).invoke(this, target, baseRequest, request, response);
         } else {
            super.handle(target, baseRequest, request, response);
         }

      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public void doStart() {
      try {
         Object fn = RT.get(this.__clojureFnMap, "doStart");
         // Whether the wrapped handler is started depends on the function when one is installed,
         // since the superclass's doStart is skipped.
         if(fn != null) {
            ((IFn)fn).invoke(this);
         } else {
            super.doStart();
         }

      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public boolean contains(Object bean) {
      Object fn = RT.get(this.__clojureFnMap, "contains");
      return fn != null?((Boolean)((IFn)fn).invoke(this, bean)).booleanValue():super.contains(bean);
   }

   public void addLifeCycleListener(LifeCycle.Listener listener) {
      Object fn = RT.get(this.__clojureFnMap, "addLifeCycleListener");
      if(fn != null) {
         ((IFn)fn).invoke(this, listener);
      } else {
         super.addLifeCycleListener(listener);
      }

   }

   public void destroy() {
      Object fn = RT.get(this.__clojureFnMap, "destroy");
      if(fn != null) {
         ((IFn)fn).invoke(this);
      } else {
         super.destroy();
      }

   }

   public Handler[] getHandlers() {
      Object fn = RT.get(this.__clojureFnMap, "getHandlers");
      return fn != null?(Handler[])((IFn)fn).invoke(this):super.getHandlers();
   }

   public boolean isUnmanaged(Object bean) {
      Object fn = RT.get(this.__clojureFnMap, "isUnmanaged");
      return fn != null?((Boolean)((IFn)fn).invoke(this, bean)).booleanValue():super.isUnmanaged(bean);
   }

   public boolean addBean(Object bean) {
      // The key "addBean" is shared with addBean(bean, managed). The function must take (this,
      // bean) and (this, bean, managed) and return a Boolean in both cases.
      Object fn = RT.get(this.__clojureFnMap, "addBean");
      return fn != null?((Boolean)((IFn)fn).invoke(this, bean)).booleanValue():super.addBean(bean);
   }

   public void start(LifeCycle lifeCycle) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "start");
         if(fn != null) {
            ((IFn)fn).invoke(this, lifeCycle);
         } else {
            super.start(lifeCycle);
         }

      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public void removeEventListener(Container.Listener listener) {
      Object fn = RT.get(this.__clojureFnMap, "removeEventListener");
      if(fn != null) {
         ((IFn)fn).invoke(this, listener);
      } else {
         super.removeEventListener(listener);
      }

   }

   public void setBeans(Collection beans) {
      // The Collection is handed over as one argument; whether its beans get added is left to the
      // function.
      Object fn = RT.get(this.__clojureFnMap, "setBeans");
      if(fn != null) {
         ((IFn)fn).invoke(this, beans);
      } else {
         super.setBeans(beans);
      }

   }

   public void manage(Object bean) {
      Object fn = RT.get(this.__clojureFnMap, "manage");
      if(fn != null) {
         ((IFn)fn).invoke(this, bean);
      } else {
         super.manage(bean);
      }

   }

   public void dumpObjects(Appendable out, String indent, Object[] items) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "dumpObjects");
         // Like dumpBeans, the items array reaches the function as a single argument.
         if(fn != null) {
            ((IFn)fn).invoke(this, out, indent, items);
         } else {
            super.dumpObjects(out, indent, items);
         }

      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public Collection getBeans() {
      Object fn = RT.get(this.__clojureFnMap, "getBeans");
      // The key "getBeans" is shared with getBeans(clazz), so the same function receives one or
      // two arguments.
      return fn != null?(Collection)((IFn)fn).invoke(this):super.getBeans();
   }

   public void unmanage(Object bean) {
      Object fn = RT.get(this.__clojureFnMap, "unmanage");
      if(fn != null) {
         ((IFn)fn).invoke(this, bean);
      } else {
         super.unmanage(bean);
      }

   }

   public String getState() {
      Object fn = RT.get(this.__clojureFnMap, "getState");
      // The function's value must be a String or nil to pass the cast.
      return fn != null?(String)((IFn)fn).invoke(this):super.getState();
   }

   public void removeBeans() {
      Object fn = RT.get(this.__clojureFnMap, "removeBeans");
      if(fn != null) {
         ((IFn)fn).invoke(this);
      } else {
         super.removeBeans();
      }

   }

   public void dumpStdErr() {
      Object fn = RT.get(this.__clojureFnMap, "dumpStdErr");
      if(fn != null) {
         ((IFn)fn).invoke(this);
      } else {
         super.dumpStdErr();
      }

   }

   public void addManaged(LifeCycle lifeCycle) {
      Object fn = RT.get(this.__clojureFnMap, "addManaged");
      if(fn != null) {
         ((IFn)fn).invoke(this, lifeCycle);
      } else {
         super.addManaged(lifeCycle);
      }

   }

   public boolean addBean(Object bean, boolean managed) {
      Object fn = RT.get(this.__clojureFnMap, "addBean");
      // The result is cast to Boolean, so the function must return a Boolean here as well as in
      // the one-argument form.
      return fn != null?((Boolean)((IFn)fn).invoke(this, bean, managed?Boolean.TRUE:Boolean.FALSE)).booleanValue():super.addBean(bean, managed);
   }

   public void dump(Appendable out) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "dump");
         if(fn != null) {
            ((IFn)fn).invoke(this, out);
         } else {
            super.dump(out);
         }

      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public boolean isStarted() {
      Object fn = RT.get(this.__clojureFnMap, "isStarted");
      return fn != null?((Boolean)((IFn)fn).invoke(this)).booleanValue():super.isStarted();
   }

   public void setStopTimeout(long stopTimeout) {
      Object fn = RT.get(this.__clojureFnMap, "setStopTimeout");
      if(fn != null) {
         ((IFn)fn).invoke(this, Numbers.num(stopTimeout));
      } else {
         super.setStopTimeout(stopTimeout);
      }

   }

   public Object getBean(Class clazz) {
      Object fn = RT.get(this.__clojureFnMap, "getBean");
      // No cast is applied, so the function's result is returned as the bean object directly.
      return fn != null?((IFn)fn).invoke(this, clazz):super.getBean(clazz);
   }

   public Collection getBeans(Class clazz) {
      Object fn = RT.get(this.__clojureFnMap, "getBeans");
      return fn != null?(Collection)((IFn)fn).invoke(this, clazz):super.getBeans(clazz);
   }

   public Server getServer() {
      Object fn = RT.get(this.__clojureFnMap, "getServer");
      // The result must be a Server or nil.
      return fn != null?(Server)((IFn)fn).invoke(this):super.getServer();
   }

   public String dumpSelf() {
      Object fn = RT.get(this.__clojureFnMap, "dumpSelf");
      // The function must return a String, like the no-argument dump form.
      return fn != null?(String)((IFn)fn).invoke(this):super.dumpSelf();
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Because T is inferred as RuntimeException at each call site, the unchecked cast is erased
      // and the compiler accepts throwing checked exceptions. The RuntimeException return type
      // lets callers write throw rethrow(t), which tells the compiler control never continues; the
      // method itself never returns normally.
      throw (T)thrown;
   }
}
