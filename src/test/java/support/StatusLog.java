/*
 * Builds a DetailStatusListener as a dynamic proxy and registers it with DetailManager on
 * construction. Each callback whose first argument is a DetailStatus with the watched id is
 * recorded by method name, in call order, until stop unregisters the proxy.
 */
package support;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.data.model.DetailStatus;
import app.listener.DetailStatusListener;
import app.manager.DetailManager;

/**
 * Records, for one key, the name of each DetailStatusListener callback that DetailManager calls.
 */
public class StatusLog implements InvocationHandler {
    /**
     * A copy-on-write list lets the test read the names while callbacks add to it from any thread.
     */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final String key;
    public final DetailStatusListener listener;

    public StatusLog(String key) {
        this.key = key;
        listener = (DetailStatusListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DetailStatusListener.class}, this);
        DetailManager.getInstance().addStatusListener(listener);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // The proxy gets identity equality and an identity hash, so it matches only itself.
        if (method.getName().equals("equals")) {
            return proxy == args[0];
        }
        if (method.getName().equals("hashCode")) {
            return System.identityHashCode(proxy);
        }
        // Calls with no arguments, another argument type or another id are ignored; every call
        // returns null.
        if (args != null && args[0] instanceof DetailStatus && key.equals(((DetailStatus) args[0]).id)) {
            calls.add(method.getName());
        }
        return null;
    }

    public void stop() {
        DetailManager.getInstance().removeStatusListener(listener);
    }
}
