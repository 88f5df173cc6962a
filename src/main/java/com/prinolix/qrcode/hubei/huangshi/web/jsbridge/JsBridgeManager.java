/*
 * Static registry that maps bridge method names to handler class names, filled with six built-in
 * entries when the class loads. createJsHandler turns a name into a new handler instance by
 * reflection, isBridgeSupport tells whether a name has an entry, and addJsHandler adds or replaces
 * an entry at runtime.
 */
package com.prinolix.qrcode.hubei.huangshi.web.jsbridge;

import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;
import com.prinolix.qrcode.hubei.huangshi.web.handler.GetLocationHandler;
import com.prinolix.qrcode.hubei.huangshi.web.handler.OpenMapHandler;
import com.prinolix.qrcode.hubei.huangshi.web.handler.OpenPageHandler;
import com.prinolix.qrcode.hubei.huangshi.web.handler.RequestHandler;
import com.prinolix.qrcode.hubei.huangshi.web.handler.RequestPermissionJsHandler;
import com.prinolix.qrcode.hubei.huangshi.web.handler.StopLocationHandler;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public final class JsBridgeManager {

    private JsBridgeManager() {
    }

    /**
     * Holds class names rather than instances, so a fresh handler is built for each request.
     */
    private static final HashMap<String, String> METHOD_CLASS_MAP = new HashMap<>();

    static {
        registerJsHandlers();
    }

    private static void registerJsHandlers() {
        METHOD_CLASS_MAP.put("request", RequestHandler.class.getName());
        METHOD_CLASS_MAP.put("openPage", OpenPageHandler.class.getName());
        METHOD_CLASS_MAP.put("openMap", OpenMapHandler.class.getName());
        METHOD_CLASS_MAP.put("requestPermission", RequestPermissionJsHandler.class.getName());
        METHOD_CLASS_MAP.put("getLocation", GetLocationHandler.class.getName());
        METHOD_CLASS_MAP.put("stopLocating", StopLocationHandler.class.getName());
    }

    /**
     * Loads the registered class through the host context's class loader and calls its public
     * constructor that takes an ISuperWebHost, so every registered handler needs one. Any
     * Throwable, such as a missing class or constructor or a failed cast, falls back to
     * defHandler.
     */
    static BaseHandler createJsHandler(ISuperWebHost superWebHost,String handlerName, BaseHandler defHandler) {
        try {
            ClassLoader classLoader = superWebHost.getContext().getClassLoader();
            Constructor<?> constructor = classLoader.loadClass(METHOD_CLASS_MAP.get(handlerName))
                    .getConstructor(ISuperWebHost.class);
            return (BaseHandler) constructor.newInstance(superWebHost);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defHandler;
    }

    /**
     * Overwrites any entry of the same name, built-ins included; only the class name is kept.
     */
    public static void addJsHandler(String handlerName, Class<? extends BaseHandler> jsHandler) {
        METHOD_CLASS_MAP.put(handlerName, jsHandler.getName());
    }

    static boolean isBridgeSupport(String method) {
        return METHOD_CLASS_MAP.get(method) != null;
    }
}
