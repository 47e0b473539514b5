;; Starts one Jetty server on 127.0.0.1 whose handlers are the project's four classes: `proxy`,
;; evaluated in the namespace that a class's package names, loads that class.
;; Usage: clojure.main example/server.clj [PORT]   (8080 when none)
;; The handlers hand a request on through getHandler, not proxy-super: proxy-super takes "handle"
;; out of the map while it runs, so a request served at that time on another thread would skip it.

(in-ns 'puppetlabs.trapperkeeper.services.webserver.normalized-uri-helpers)
(clojure.core/refer-clojure)
(import '[org.eclipse.jetty.server.handler HandlerWrapper])

(defn normalizing-handler []
  (proxy [HandlerWrapper] []
    (handle [target base-request request response]
      (let [path (.getPath (java.net.URI. (.getRequestURI request)))]
        (if (= path (.getPath (.normalize (java.net.URI. nil nil path nil))))
          (.handle (.getHandler this) target base-request request response)
          (do (.sendError response 400) (.setHandled base-request true)))))))

(in-ns 'puppetlabs.trapperkeeper.services.webserver.jetty9-core)
(clojure.core/refer-clojure)
(import '[org.eclipse.jetty.server.handler HandlerWrapper] '[org.eclipse.jetty.proxy ProxyServlet])

(defn hello-handler []
  (proxy [HandlerWrapper] []
    (handle [target base-request request response]
      (if (and (= "GET" (.getMethod request)) (= "/hello" target))
        (do (.setContentType response "text/plain")
            (.print (.getWriter response) (str "hello " (.getParameter request "name")))
            (.setHandled base-request true))
        (.handle (.getHandler this) target base-request request response)))))

(defn forwarding-servlet [port]
  (proxy [ProxyServlet] []
    (rewriteTarget [request]
      (str "http://127.0.0.1:" port (org.eclipse.jetty.util.URIUtil/encodePath (.getPathInfo request))
           (some->> (.getQueryString request) (str "?"))))))

(in-ns 'puppetlabs.trapperkeeper.services.webserver.experimental.jetty9-websockets)
(clojure.core/refer-clojure)
(import '[org.eclipse.jetty.websocket.server WebSocketHandler]
        '[org.eclipse.jetty.websocket.api WebSocketAdapter]
        '[org.eclipse.jetty.websocket.servlet WebSocketCreator])

(defn echo-handler []
  (proxy [WebSocketHandler] []
    (configure [factory]
      (.setCreator factory
        (reify WebSocketCreator
          (createWebSocket [_ _ _]
            (proxy [WebSocketAdapter] []
              (onWebSocketText [message]
                (.sendString (.getRemote (.getSession this)) (str "echo: " message))))))))))

(in-ns 'user)
(import '[org.eclipse.jetty.server Server ServerConnector]
        '[org.eclipse.jetty.servlet ServletContextHandler ServletHolder])

(let [port (Integer/parseInt (or (first *command-line-args*) "8080"))
      server (Server.)
      connector (doto (ServerConnector. server) (.setHost "127.0.0.1") (.setPort port))
      normalizing (puppetlabs.trapperkeeper.services.webserver.normalized-uri-helpers/normalizing-handler)
      hello (puppetlabs.trapperkeeper.services.webserver.jetty9-core/hello-handler)
      servlet (puppetlabs.trapperkeeper.services.webserver.jetty9-core/forwarding-servlet port)
      websockets (puppetlabs.trapperkeeper.services.webserver.experimental.jetty9-websockets/echo-handler)
      context (doto (ServletContextHandler.) (.setContextPath "/proxy")
                (.addServlet (ServletHolder. servlet) "/*"))]
  (doseq [x [normalizing hello servlet websockets]] (println (class x)))
  (.setHandler websockets context)
  (.setHandler hello websockets)
  (.setHandler normalizing hello)
  (doto server (.addConnector connector) (.setHandler normalizing) (.start))
  (println (str "listening on http://127.0.0.1:" port))
  (.join server))
