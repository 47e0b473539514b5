/*
 * Adapts Jetty's ProxyServlet so each overridable method can be replaced at run time by a Clojure
 * function. Every override looks up its own method name as a string key in one shared, swappable
 * map. If a function is found, it is called with this servlet first and then the original
 * arguments, and its result is converted back to the Java return type; otherwise the ProxyServlet
 * implementation runs. The map can be installed or merged at any time, and it is read afresh on
 * every call, so a change affects the next request without rebuilding the servlet. Overloads that
 * share a name also share one key.
 */
package puppetlabs.trapperkeeper.services.webserver.jetty9_core.proxy$org.eclipse.jetty.proxy;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.api.ContentProvider;
import org.eclipse.jetty.client.api.Request;
import org.eclipse.jetty.client.api.Response;
import org.eclipse.jetty.proxy.ProxyServlet;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.log.Logger;

/**
 * Implementing IProxy exposes the three map accessors below, which are the only way to change
 * which methods are overridden.
 */
public class ProxyServlet$ff19274a extends ProxyServlet implements IProxy {

   
   /**
    * Java serialization calls this when writing an instance; it always fails, so no instance can
    * be written as a stream.
    */
   private void writeObject(ObjectOutputStream out) {
      try {
         // NotSerializableException is checked; the surrounding catch hands it to rethrow so it
         // escapes a method with no throws clause.
         throw new NotSerializableException("puppetlabs.trapperkeeper.services.webserver.jetty9_core.proxy$org.eclipse.jetty.proxy.ProxyServlet$ff19274a");
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   
   /**
    * Called by Java serialization when reading; it always fails in the same way as writeObject, so
    * no instance can be read back.
    */
   private void readObject(ObjectInputStream in) {
      try {
         throw new NotSerializableException("puppetlabs.trapperkeeper.services.webserver.jetty9_core.proxy$org.eclipse.jetty.proxy.ProxyServlet$ff19274a");
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Keys are method names as strings and values are IFn objects. Being volatile, a map swapped in
    * by one thread is seen by request threads on their next lookup, without locking.
    */
   private volatile IPersistentMap __clojureFnMap;

   /**
    * Replaces the whole map, dropping any earlier overrides. It must run before
    * __updateClojureFnMappings, which reads the current map.
    */
   public void __initClojureFnMappings(IPersistentMap m) {
      this.__clojureFnMap = m;
   }

   /**
    * Merges new entries into the current map; a key already present takes the new function. Read
    * and write are two steps, so two concurrent updates need outside coordination or one can be
    * lost.
    */
   public void __updateClojureFnMappings(IPersistentMap m) {
      // Calling cons on a null map fails, so an initial map must already be installed.
      this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(m);
   }

   /**
    * Returns the live map itself, so a caller can inspect or rebuild the current overrides.
    */
   public IPersistentMap __getClojureFnMappings() {
      return this.__clojureFnMap;
   }

   public String getInitParameter(String name) {
      // RT.get on a null map returns null, so before any map is set this and every other lookup
      // fall through to the ProxyServlet behavior.
      Object fn = RT.get(this.__clojureFnMap, "getInitParameter");
      // The function's result is cast to String; a non-String result raises ClassCastException
      // here in the caller.
      return (String)(fn != null?((IFn)fn).invoke(this, name):super.getInitParameter(name));
   }

   /**
    * Both log overloads use the key "log", so one mapped function must accept either (this,
    * message) or (this, message, failure).
    */
   public void log(String message) {
      Object fn = RT.get(this.__clojureFnMap, "log");
      if(fn != null) {
         ((IFn)fn).invoke(this, message);
      } else {
         super.log(message);
      }
   }

   /**
    * Whatever string the mapped function returns becomes the proxy target in place of
    * ProxyServlet's own rewrite.
    */
   public String rewriteTarget(HttpServletRequest request) {
      Object fn = RT.get(this.__clojureFnMap, "rewriteTarget");
      return (String)(fn != null?((IFn)fn).invoke(this, request):super.rewriteTarget(request));
   }

   public void addXForwardedHeaders(HttpServletRequest clientRequest, Request proxyRequest) {
      Object fn = RT.get(this.__clojureFnMap, "addXForwardedHeaders");
      if(fn != null) {
         ((IFn)fn).invoke(this, clientRequest, proxyRequest);
      } else {
         super.addXForwardedHeaders(clientRequest, proxyRequest);
      }
   }

   /**
    * The try block lets checked exceptions from either the mapped function or the superclass pass
    * through unchanged, via rethrow, with no throws clause. Every other try block in this class
    * does the same.
    */
   public void doTrace(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "doTrace");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.doTrace(request, response);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   /**
    * Called with the failure from the client-side request; a mapped function replaces the default
    * handling completely rather than adding to it.
    */
   public void onClientRequestFailure(HttpServletRequest clientRequest, Request proxyRequest, HttpServletResponse proxyResponse, Throwable failure) {
      Object fn = RT.get(this.__clojureFnMap, "onClientRequestFailure");
      if(fn != null) {
         ((IFn)fn).invoke(this, clientRequest, proxyRequest, proxyResponse, failure);
      } else {
         super.onClientRequestFailure(clientRequest, proxyRequest, proxyResponse, failure);
      }
   }

   /**
    * The mapped function takes only the servlet, and its result must be a Logger or the cast
    * fails.
    */
   public Logger createLogger() {
      Object fn = RT.get(this.__clojureFnMap, "createLogger");
      return fn != null?(Logger)((IFn)fn).invoke(this):super.createLogger();
   }

   public void doPut(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "doPut");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.doPut(request, response);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * The returned Set is used as is; no copy is made here.
    */
   public Set getBlackListHosts() {
      Object fn = RT.get(this.__clojureFnMap, "getBlackListHosts");
      return fn != null?(Set)((IFn)fn).invoke(this):super.getBlackListHosts();
   }

   /**
    * A mapped function must return a ContentProvider, or null if the superclass allows it, for the
    * body of the outgoing request.
    */
   public ContentProvider proxyRequestContent(HttpServletRequest request, HttpServletResponse response, Request proxyRequest) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "proxyRequestContent");
         return fn != null?(ContentProvider)((IFn)fn).invoke(this, request, response, proxyRequest):super.proxyRequestContent(request, response, proxyRequest);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public void addProxyHeaders(HttpServletRequest clientRequest, Request proxyRequest) {
      Object fn = RT.get(this.__clojureFnMap, "addProxyHeaders");
      if(fn != null) {
         ((IFn)fn).invoke(this, clientRequest, proxyRequest);
      } else {
         super.addProxyHeaders(clientRequest, proxyRequest);
      }
   }

   public int getRequestId(HttpServletRequest clientRequest) {
      Object fn = RT.get(this.__clojureFnMap, "getRequestId");
      // Any Number is accepted and narrowed with intValue: a function returning 42 gives 42, and a
      // Long of 4294967297 gives 1, because only the low 32 bits are kept.
      return fn != null?((Number)((IFn)fn).invoke(this, clientRequest)).intValue():super.getRequestId(clientRequest);
   }

   /**
    * init(ServletConfig) and init() both look up "init", so the mapped function is called with
    * (this, config) here and with only (this) from the no-argument overload.
    */
   public void init(ServletConfig config) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "init");
         if(fn != null) {
            ((IFn)fn).invoke(this, config);
         } else {
            super.init(config);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   public String getServletInfo() {
      Object fn = RT.get(this.__clojureFnMap, "getServletInfo");
      return fn != null?(String)((IFn)fn).invoke(this):super.getServletInfo();
   }

   public String toString() {
      Object fn = RT.get(this.__clojureFnMap, "toString");
      return fn != null?(String)((IFn)fn).invoke(this):super.toString();
   }

   public ServletContext getServletContext() {
      Object fn = RT.get(this.__clojureFnMap, "getServletContext");
      return fn != null?(ServletContext)((IFn)fn).invoke(this):super.getServletContext();
   }

   public void doDelete(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "doDelete");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.doDelete(request, response);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   public boolean expects100Continue(HttpServletRequest request) {
      Object fn = RT.get(this.__clojureFnMap, "expects100Continue");
      // The result is unboxed with booleanValue, so the function must return a non-null Boolean;
      // null raises NullPointerException and any other type raises ClassCastException.
      return fn != null?((Boolean)((IFn)fn).invoke(this, request)).booleanValue():super.expects100Continue(request);
   }

   /**
    * Mapping "equals" does not change hashCode; both keys need matching functions to keep equal
    * servlets at equal hash codes.
    */
   public boolean equals(Object other) {
      Object fn = RT.get(this.__clojureFnMap, "equals");
      return fn != null?((Boolean)((IFn)fn).invoke(this, other)).booleanValue():super.equals(other);
   }

   /**
    * The rewritten target from rewriteTarget arrives as the second argument, and the Request
    * returned here is the one later passed to the header and send hooks.
    */
   public Request newProxyRequest(HttpServletRequest request, String rewrittenTarget) {
      Object fn = RT.get(this.__clojureFnMap, "newProxyRequest");
      return fn != null?(Request)((IFn)fn).invoke(this, request, rewrittenTarget):super.newProxyRequest(request, rewrittenTarget);
   }

   public Response.Listener newProxyResponseListener(HttpServletRequest request, HttpServletResponse response) {
      Object fn = RT.get(this.__clojureFnMap, "newProxyResponseListener");
      return fn != null?(Response.Listener)((IFn)fn).invoke(this, request, response):super.newProxyResponseListener(request, response);
   }

   /**
    * A mapped function takes over sending completely; unless it calls on to the superclass, no
    * default send happens.
    */
   public void sendProxyRequest(HttpServletRequest clientRequest, HttpServletResponse proxyResponse, Request proxyRequest) {
      Object fn = RT.get(this.__clojureFnMap, "sendProxyRequest");
      if(fn != null) {
         ((IFn)fn).invoke(this, clientRequest, proxyResponse, proxyRequest);
      } else {
         super.sendProxyRequest(clientRequest, proxyResponse, proxyRequest);
      }

   }

   public void onProxyRewriteFailed(HttpServletRequest clientRequest, HttpServletResponse proxyResponse) {
      Object fn = RT.get(this.__clojureFnMap, "onProxyRewriteFailed");
      if(fn != null) {
         ((IFn)fn).invoke(this, clientRequest, proxyResponse);
      } else {
         super.onProxyRewriteFailed(clientRequest, proxyResponse);
      }

   }

   /**
    * This overload and service(HttpServletRequest, HttpServletResponse) share the key "service",
    * so one function receives both kinds of call.
    */
   public void service(ServletRequest request, ServletResponse response) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "service");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.service(request, response);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * The function's result is returned without a cast, so any object can come back as the clone.
    */
   public Object clone() {
      try {
         Object fn = RT.get(this.__clojureFnMap, "clone");
         return fn != null?((IFn)fn).invoke(this):super.clone();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public long getTimeout() {
      Object fn = RT.get(this.__clojureFnMap, "getTimeout");
      // Any Number is widened or narrowed with longValue; for example, an Integer 30000 becomes
      // 30000L.
      return fn != null?((Number)((IFn)fn).invoke(this)).longValue():super.getTimeout();
   }

   /**
    * The two-argument and one-argument addViaHeader overloads share the key "addViaHeader", so the
    * mapped function is called as (this, clientRequest, proxyRequest) or (this, proxyRequest).
    */
   public void addViaHeader(HttpServletRequest clientRequest, Request proxyRequest) {
      Object fn = RT.get(this.__clojureFnMap, "addViaHeader");
      if(fn != null) {
         ((IFn)fn).invoke(this, clientRequest, proxyRequest);
      } else {
         super.addViaHeader(clientRequest, proxyRequest);
      }

   }

   /**
    * offset and length are boxed to Integer before the call; the buffer and callback are passed
    * through as given.
    */
   public void onResponseContent(HttpServletRequest request, HttpServletResponse response, Response proxyResponse, byte[] buffer, int offset, int length, Callback callback) {
      Object fn = RT.get(this.__clojureFnMap, "onResponseContent");
      if(fn != null) {
         ((IFn)fn).invoke(this, request, response, proxyResponse, buffer, Integer.valueOf(offset), Integer.valueOf(length), callback);
      } else {
         super.onResponseContent(request, response, proxyResponse, buffer, offset, length, callback);
      }

   }

   public Set findConnectionHeaders(HttpServletRequest clientRequest) {
      Object fn = RT.get(this.__clojureFnMap, "findConnectionHeaders");
      // A mapped function supplies the Set of header names in place of the superclass's search.
      return fn != null?(Set)((IFn)fn).invoke(this, clientRequest):super.findConnectionHeaders(clientRequest);
   }

   public void onServerResponseHeaders(HttpServletRequest clientRequest, HttpServletResponse proxyResponse, Response serverResponse) {
      Object fn = RT.get(this.__clojureFnMap, "onServerResponseHeaders");
      if(fn != null) {
         ((IFn)fn).invoke(this, clientRequest, proxyResponse, serverResponse);
      } else {
         super.onServerResponseHeaders(clientRequest, proxyResponse, serverResponse);
      }

   }

   /**
    * The result is narrowed with intValue, as in getRequestId, and should agree with the mapped
    * "equals".
    */
   public int hashCode() {
      Object fn = RT.get(this.__clojureFnMap, "hashCode");
      return fn != null?((Number)((IFn)fn).invoke(this)).intValue():super.hashCode();
   }

   /**
    * Shares "init" with init(ServletConfig); here the function is called with the servlet as its
    * only argument.
    */
   public void init() {
      try {
         Object fn = RT.get(this.__clojureFnMap, "init");
         if(fn != null) {
            ((IFn)fn).invoke(this);
         } else {
            super.init();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   public Set getWhiteListHosts() {
      Object fn = RT.get(this.__clojureFnMap, "getWhiteListHosts");
      return fn != null?(Set)((IFn)fn).invoke(this):super.getWhiteListHosts();
   }

   public HttpClient newHttpClient() {
      Object fn = RT.get(this.__clojureFnMap, "newHttpClient");
      return fn != null?(HttpClient)((IFn)fn).invoke(this):super.newHttpClient();
   }

   /**
    * status is boxed with Integer.valueOf, so a function receives 502 as an Integer, not a Long.
    */
   public void sendProxyResponseError(HttpServletRequest clientRequest, HttpServletResponse proxyResponse, int status) {
      Object fn = RT.get(this.__clojureFnMap, "sendProxyResponseError");
      if(fn != null) {
         ((IFn)fn).invoke(this, clientRequest, proxyResponse, Integer.valueOf(status));
      } else {
         super.sendProxyResponseError(clientRequest, proxyResponse, status);
      }

   }

   public String getServletName() {
      Object fn = RT.get(this.__clojureFnMap, "getServletName");
      return fn != null?(String)((IFn)fn).invoke(this):super.getServletName();
   }

   public String getViaHost() {
      Object fn = RT.get(this.__clojureFnMap, "getViaHost");
      return fn != null?(String)((IFn)fn).invoke(this):super.getViaHost();
   }

   public HttpClient getHttpClient() {
      // A mapped function can return a different client from the one ProxyServlet keeps, and
      // callers then use that one.
      Object fn = RT.get(this.__clojureFnMap, "getHttpClient");
      return fn != null?(HttpClient)((IFn)fn).invoke(this):super.getHttpClient();
   }

   public HttpClient createHttpClient() {
      try {
         Object fn = RT.get(this.__clojureFnMap, "createHttpClient");
         return fn != null?(HttpClient)((IFn)fn).invoke(this):super.createHttpClient();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public long getLastModified(HttpServletRequest request) {
      Object fn = RT.get(this.__clojureFnMap, "getLastModified");
      return fn != null?((Number)((IFn)fn).invoke(this, request)).longValue():super.getLastModified(request);
   }

   /**
    * With a mapped "destroy", the superclass cleanup runs only if the function calls it.
    */
   public void destroy() {
      Object fn = RT.get(this.__clojureFnMap, "destroy");
      if(fn != null) {
         ((IFn)fn).invoke(this);
      } else {
         super.destroy();
      }

   }

   /**
    * Shares "log" with log(String); here the function gets the message and the failure.
    */
   public void log(String message, Throwable failure) {
      Object fn = RT.get(this.__clojureFnMap, "log");
      if(fn != null) {
         ((IFn)fn).invoke(this, message, failure);
      } else {
         super.log(message, failure);
      }
   }

   /**
    * The mapped function receives both the outgoing response and the upstream server response
    * along with the failure.
    */
   public void onProxyResponseFailure(HttpServletRequest clientRequest, HttpServletResponse proxyResponse, Response serverResponse, Throwable failure) {
      Object fn = RT.get(this.__clojureFnMap, "onProxyResponseFailure");
      if(fn != null) {
         ((IFn)fn).invoke(this, clientRequest, proxyResponse, serverResponse, failure);
      } else {
         super.onProxyResponseFailure(clientRequest, proxyResponse, serverResponse, failure);
      }

   }

   public boolean validateDestination(String host, int port) {
      Object fn = RT.get(this.__clojureFnMap, "validateDestination");
      // port is boxed to Integer, and the result must be a non-null Boolean to unbox; for example,
      // returning false for ("example.org", 8080) means the destination is rejected in place of
      // the superclass check.
      return fn != null?((Boolean)((IFn)fn).invoke(this, host, Integer.valueOf(port))).booleanValue():super.validateDestination(host, port);
   }

   /**
    * Same key as the ServletRequest overload, so a function mapped to "service" must work with
    * either pair of request types.
    */
   public void service(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "service");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.service(request, response);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   public void doOptions(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "doOptions");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.doOptions(request, response);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   /**
    * Shares "addViaHeader" with the two-argument overload above, so the function is called with
    * only the proxy request.
    */
   public void addViaHeader(Request proxyRequest) {
      Object fn = RT.get(this.__clojureFnMap, "addViaHeader");
      if(fn != null) {
         ((IFn)fn).invoke(this, proxyRequest);
      } else {
         super.addViaHeader(proxyRequest);
      }

   }

   public void doPost(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "doPost");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.doPost(request, response);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   /**
    * Must return a non-null Boolean; the answer replaces the superclass's test for whether the
    * client request has a body.
    */
   public boolean hasContent(HttpServletRequest clientRequest) {
      Object fn = RT.get(this.__clojureFnMap, "hasContent");
      return fn != null?((Boolean)((IFn)fn).invoke(this, clientRequest)).booleanValue():super.hasContent(clientRequest);
   }

   /**
    * Numbers.num boxes the primitive, so a timeout of 30000 reaches the function as a Long 30000.
    */
   public void setTimeout(long timeout) {
      Object fn = RT.get(this.__clojureFnMap, "setTimeout");
      if(fn != null) {
         ((IFn)fn).invoke(this, Numbers.num(timeout));
      } else {
         super.setTimeout(timeout);
      }

   }

   /**
    * As with the other int results, the function's Number is narrowed with intValue, so a value
    * like 502L becomes 502.
    */
   public int proxyResponseStatus(Throwable failure) {
      Object fn = RT.get(this.__clojureFnMap, "proxyResponseStatus");
      return fn != null?((Number)((IFn)fn).invoke(this, failure)).intValue():super.proxyResponseStatus(failure);
   }

   public ServletConfig getServletConfig() {
      Object fn = RT.get(this.__clojureFnMap, "getServletConfig");
      return fn != null?(ServletConfig)((IFn)fn).invoke(this):super.getServletConfig();
   }

   public void doHead(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "doHead");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.doHead(request, response);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   /**
    * The returned string takes the place of the header value, so the function controls each header
    * copied back from the server.
    */
   public String filterServerResponseHeader(HttpServletRequest clientRequest, Response serverResponse, String headerName, String headerValue) {
      Object fn = RT.get(this.__clojureFnMap, "filterServerResponseHeader");
      return fn != null?(String)((IFn)fn).invoke(this, clientRequest, serverResponse, headerName, headerValue):super.filterServerResponseHeader(clientRequest, serverResponse, headerName, headerValue);
   }

   public String getHostHeader() {
      Object fn = RT.get(this.__clojureFnMap, "getHostHeader");
      return fn != null?(String)((IFn)fn).invoke(this):super.getHostHeader();
   }

   /**
    * The returned Number becomes the status for a client-side failure after intValue narrowing.
    */
   public int clientRequestStatus(Throwable failure) {
      Object fn = RT.get(this.__clojureFnMap, "clientRequestStatus");
      return fn != null?((Number)((IFn)fn).invoke(this, failure)).intValue():super.clientRequestStatus(failure);
   }

   /**
    * Called when the upstream response has completed; a mapped function replaces the default
    * finishing step.
    */
   public void onProxyResponseSuccess(HttpServletRequest clientRequest, HttpServletResponse proxyResponse, Response serverResponse) {
      Object fn = RT.get(this.__clojureFnMap, "onProxyResponseSuccess");
      if(fn != null) {
         ((IFn)fn).invoke(this, clientRequest, proxyResponse, serverResponse);
      } else {
         super.onProxyResponseSuccess(clientRequest, proxyResponse, serverResponse);
      }

   }

   public void onContinue(HttpServletRequest clientRequest, Request proxyRequest) {
      Object fn = RT.get(this.__clojureFnMap, "onContinue");
      if(fn != null) {
         ((IFn)fn).invoke(this, clientRequest, proxyRequest);
      } else {
         super.onContinue(clientRequest, proxyRequest);
      }

   }

   /**
    * Like the other do methods, an absent "doGet" entry falls through to ProxyServlet.
    */
   public void doGet(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.__clojureFnMap, "doGet");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.doGet(request, response);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   /**
    * A mapped function decides which client headers are copied onto the outgoing request; nothing
    * is copied unless it does so or calls the superclass.
    */
   public void copyRequestHeaders(HttpServletRequest clientRequest, Request proxyRequest) {
      Object fn = RT.get(this.__clojureFnMap, "copyRequestHeaders");
      if(fn != null) {
         ((IFn)fn).invoke(this, clientRequest, proxyRequest);
      } else {
         super.copyRequestHeaders(clientRequest, proxyRequest);
      }

   }

   public Enumeration getInitParameterNames() {
      Object fn = RT.get(this.__clojureFnMap, "getInitParameterNames");
      // The returned object is cast to a raw Enumeration, so its elements are not checked here.
      return fn != null?(Enumeration)((IFn)fn).invoke(this):super.getInitParameterNames();
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Because of type erasure the cast to T is not checked when the code runs, so the throwable
      // is thrown as it is and this method never returns; the RuntimeException return type only
      // lets callers write throw rethrow(thrown).
      throw (T)thrown;
   }
}
