/*
 * Registry mapping bridge method names from the page to handler class names, and factory that
 * instantiates them. The map is filled once in the static initializer, the built-in handlers first
 * and then entries named only as strings; addJsHandler can add or overwrite entries later.
 * createJsHandler looks up a name, loads the class through the host context's class loader and
 * calls its constructor taking an ISuperWebHost, falling back to a handler the caller supplies.
 * isBridgeSupport answers from the same map, so it reports registration, not whether the class can
 * actually be loaded.
 */
package com.meituan.android.bus.external.web.jsbridge;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.handler.AlertDialogHandler;
import com.meituan.android.bus.external.web.handler.AppVersionHandler;
import com.meituan.android.bus.external.web.handler.BackgroundColorHandler;
import com.meituan.android.bus.external.web.handler.BroadcastHandler;
import com.meituan.android.bus.external.web.handler.ActionSheetHandler;
import com.meituan.android.bus.external.web.handler.ConfirmDialogHandler;
import com.meituan.android.bus.external.web.handler.FinishHandler;
import com.meituan.android.bus.external.web.handler.FinishPageHandler;
import com.meituan.android.bus.external.web.handler.GetCityIdHandler;
import com.meituan.android.bus.external.web.handler.GetDeviceInfoHandler;
import com.meituan.android.bus.external.web.handler.GetResultHandler;
import com.meituan.android.bus.external.web.handler.GetStorageHandler;
import com.meituan.android.bus.external.web.handler.IsPackageInstalledHandler;
import com.meituan.android.bus.external.web.handler.LeftLeftButtonHandler;
import com.meituan.android.bus.external.web.handler.LeftRightButtonHandler;
import com.meituan.android.bus.external.web.handler.LocationHandler;
import com.meituan.android.bus.external.web.handler.NetworkInfoHandler;
import com.meituan.android.bus.external.web.handler.OpenPageHandler;
import com.meituan.android.bus.external.web.handler.PermissionHandler;
import com.meituan.android.bus.external.web.handler.PromptHandler;
import com.meituan.android.bus.external.web.handler.RemoveLocationTaskHandler;
import com.meituan.android.bus.external.web.handler.RemoveStorageHandler;
import com.meituan.android.bus.external.web.handler.RightLeftButtonHandler;
import com.meituan.android.bus.external.web.handler.RightRightButtonHandler;
import com.meituan.android.bus.external.web.handler.ScreenBrightnessHandler;
import com.meituan.android.bus.external.web.handler.ScreenHeightHandler;
import com.meituan.android.bus.external.web.handler.SetResultHandler;
import com.meituan.android.bus.external.web.handler.SetStorageHandler;
import com.meituan.android.bus.external.web.handler.SetTitleBarHandler;
import com.meituan.android.bus.external.web.handler.SmsHandler;
import com.meituan.android.bus.external.web.handler.SoftInputHandler;
import com.meituan.android.bus.external.web.handler.StatusBarColorHandler;
import com.meituan.android.bus.external.web.handler.SubscribeHandler;
import com.meituan.android.bus.external.web.handler.TitleBarStyleHandler;
import com.meituan.android.bus.external.web.handler.ToastHandler;
import com.meituan.android.bus.external.web.handler.UnsubscribeHandler;
import com.meituan.android.bus.external.web.handler.VibrateHandler;
import com.meituan.android.bus.external.web.handler.WakeLockHandler;
import com.meituan.android.bus.external.web.handler.WifiInfoHandler;
import com.meituan.android.bus.external.web.handler.login.LoginHandler;
import com.meituan.android.bus.external.web.handler.login.LogoutHandler;
import com.meituan.android.bus.external.web.handler.login.UserInfoHandler;
import com.meituan.android.bus.external.web.photo.PhotoHandler;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public final class JsBridgeManager {

    /**
     * Keys are method names; values are fully qualified class names rather than Class objects, so
     * classes outside this module can be registered without a compile-time reference. Several
     * names can share one class.
     */
    private static final HashMap<String, String> METHOD_CLASS_MAP = new HashMap<String, String>();

    static {
        // Runs on first use of the class, so the registry is complete before any lookup.
        registerJsHandlers();
    }

    /**
     * Only static members; no instances.
     */
    private JsBridgeManager() {
    }

    /**
     * Registers or replaces the handler for a method name; HashMap.put overwrites, so a later call
     * for the same name wins over the built-in entry.
     */
    public static void addJsHandler(String sheme, Class<? extends BaseHandler> handler) {
        METHOD_CLASS_MAP.put(sheme, handler.getName());
    }

    /**
     * Builds a new handler instance on each call; nothing is cached.
     */
    static BaseHandler createJsHandler(ISuperWebHost superWeb, String sheme,BaseHandler defaultHandler) {
        // Returned unchanged whenever lookup, loading or construction fails.
        BaseHandler jsHandler = defaultHandler;
        try {
            String className = METHOD_CLASS_MAP.get(sheme);
            // Loading by name through the host's class loader lets the string-only entries from
            // initSpecial resolve when their classes are present in the app.
            Class<?> cls = superWeb.getContext().getClassLoader().loadClass(className);
            // The class must declare a public constructor taking exactly ISuperWebHost;
            // getConstructor finds only public ones.
            Constructor<?> cons = cls.getConstructor(ISuperWebHost.class);
            jsHandler = (BaseHandler) cons.newInstance(superWeb);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return jsHandler;
    }


    /**
     * Entries given only as class-name strings and resolved at call time; if a class is not on the
     * classpath, createJsHandler returns the default while isBridgeSupport still reports true.
     */
    private static void initSpecial() {
        METHOD_CLASS_MAP.put("usePayIdentifyIdCard", "com.meituan.android.bus.face.IdCardHandler");
        METHOD_CLASS_MAP.put("useYodaLivenessDetection", "com.meituan.android.bus.face.FaceHandler");
        METHOD_CLASS_MAP.put("openByType", "com.meituan.android.bus.external.core.OpenByType");
    }

    /**
     * Several pairs are aliases for one handler, such as store and setStorage, or closePage and
     * closeWebview; both names create the same class.
     */
    private static void registerJsHandlers() {
        METHOD_CLASS_MAP.put("location", LocationHandler.class.getName());
        METHOD_CLASS_MAP.put("requestPermission", PermissionHandler.class.getName());
        METHOD_CLASS_MAP.put("subscribe", SubscribeHandler.class.getName());
        METHOD_CLASS_MAP.put("unsubscribe", UnsubscribeHandler.class.getName());
        METHOD_CLASS_MAP.put("publish", BroadcastHandler.class.getName());
        METHOD_CLASS_MAP.put("sendSMS", SmsHandler.class.getName());
        METHOD_CLASS_MAP.put("getVersion", AppVersionHandler.class.getName());
        METHOD_CLASS_MAP.put("getNetworkType", NetworkInfoHandler.class.getName());
        METHOD_CLASS_MAP.put("toast", ToastHandler.class.getName());
        METHOD_CLASS_MAP.put("closePage", FinishHandler.class.getName());
        METHOD_CLASS_MAP.put("openPage", OpenPageHandler.class.getName());
        METHOD_CLASS_MAP.put("jumpPage", FinishPageHandler.class.getName());
        METHOD_CLASS_MAP.put("closeWebview", FinishHandler.class.getName());
        METHOD_CLASS_MAP.put("openWebview", OpenPageHandler.class.getName());
        METHOD_CLASS_MAP.put("setStorage", SetStorageHandler.class.getName());
        METHOD_CLASS_MAP.put("store", SetStorageHandler.class.getName());
        METHOD_CLASS_MAP.put("getStorage", GetStorageHandler.class.getName());
        METHOD_CLASS_MAP.put("retrieve", GetStorageHandler.class.getName());
        METHOD_CLASS_MAP.put("clearStorage", RemoveStorageHandler.class.getName());
        METHOD_CLASS_MAP.put("remove", RemoveStorageHandler.class.getName());
        METHOD_CLASS_MAP.put("getWifiInfo", WifiInfoHandler.class.getName());
        METHOD_CLASS_MAP.put("getCity", GetCityIdHandler.class.getName());
        METHOD_CLASS_MAP.put("vibrate", VibrateHandler.class.getName());
        METHOD_CLASS_MAP.put("autoLock", WakeLockHandler.class.getName());
        METHOD_CLASS_MAP.put("actionSheet", ActionSheetHandler.class.getName());
        METHOD_CLASS_MAP.put("getDeviceInfo", GetDeviceInfoHandler.class.getName());
        METHOD_CLASS_MAP.put("isInstalledApp", IsPackageInstalledHandler.class.getName());
        METHOD_CLASS_MAP.put("alert", AlertDialogHandler.class.getName());
        METHOD_CLASS_MAP.put("confirm", ConfirmDialogHandler.class.getName());
        METHOD_CLASS_MAP.put("prompt", PromptHandler.class.getName());

        METHOD_CLASS_MAP.put("setTitle", SetTitleBarHandler.class.getName());
        METHOD_CLASS_MAP.put("setLLButton", LeftLeftButtonHandler.class.getName());
        METHOD_CLASS_MAP.put("setLRButton", LeftRightButtonHandler.class.getName());
        METHOD_CLASS_MAP.put("setRLButton", RightLeftButtonHandler.class.getName());
        METHOD_CLASS_MAP.put("setRRButton", RightRightButtonHandler.class.getName());
        METHOD_CLASS_MAP.put("login", LoginHandler.class.getName());
        METHOD_CLASS_MAP.put("setBackgroundColor", BackgroundColorHandler.class.getName());
        METHOD_CLASS_MAP.put("setStatusBar", StatusBarColorHandler.class.getName());
        METHOD_CLASS_MAP.put("logout", LogoutHandler.class.getName());
        METHOD_CLASS_MAP.put("setNavigationBarHidden", TitleBarStyleHandler.class.getName());
        METHOD_CLASS_MAP.put("setResult", SetResultHandler.class.getName());
        METHOD_CLASS_MAP.put("getResult", GetResultHandler.class.getName());
        METHOD_CLASS_MAP.put("changeScreenLight",ScreenBrightnessHandler.class.getName());
        // clearTaskStack also maps to OpenPageHandler, alongside openPage and openWebview.
        METHOD_CLASS_MAP.put("clearTaskStack", OpenPageHandler.class.getName());
        METHOD_CLASS_MAP.put("getStatusBarHeight", ScreenHeightHandler.class.getName());
        // getLocation and location share LocationHandler.
        METHOD_CLASS_MAP.put("getLocation", LocationHandler.class.getName());
        METHOD_CLASS_MAP.put("stopLocating", RemoveLocationTaskHandler.class.getName());
        METHOD_CLASS_MAP.put("getUserInfo", UserInfoHandler.class.getName());
        METHOD_CLASS_MAP.put("showKeyboard", SoftInputHandler.class.getName());
        METHOD_CLASS_MAP.put("isSupportApi",IsSupportApiHandler.class.getName());
        METHOD_CLASS_MAP.put("chooseImage", PhotoHandler.class.getName());
        // Called last, so its entries would replace any built-in ones with the same name.
        initSpecial();
    }

    /**
     * True when a class name is registered for the name, e.g. toast gives true and an unregistered
     * name gives false; a null name is looked up like any other key.
     */
    static boolean isBridgeSupport(String sheme){
        return METHOD_CLASS_MAP.get(sheme)!=null;
    }

}
