/*
 * InvocationHandler that, for kind 0, forwards each proxy call to a ProxyTarget by looking up the
 * same method reflectively. For other kinds, it stores the called Method on the target and returns
 * null.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProxyHandler implements InvocationHandler {
    public final int kind;
    public final Object target;

    public ProxyHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 0 looks the declaring class up by name and uses getDeclaredMethod, so only methods
     * declared directly in that class are found, not inherited ones.
     */
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (this.kind) {
            case 0:
                ProxyTarget proxyTarget = (ProxyTarget) this.target;
                ClassLoader classLoader = ProxyTarget.class.getClassLoader();
                try {
                    // Resolve the declaring interface through the target's own class loader
                    Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
                    Class[] parameterTypes = method.getParameterTypes();
                    return declaringClass.getDeclaredMethod(method.getName(), parameterTypes).invoke(proxyTarget, args);
                } catch (InvocationTargetException e) {
                    // Unwrapping rethrows the target's own exception, so callers see it instead of
                    // an InvocationTargetException.
                    throw e.getTargetException();
                } catch (ReflectiveOperationException e) {
                    // A missing class, missing method or access failure is reported as a
                    // RuntimeException naming the method.
                    throw new RuntimeException("Reflection failed for method " + method, e);
                }
            default:
                // toString calls are skipped here and every call returns null. A proxied method
                // with a primitive return type would make the proxy throw NullPointerException.
                if (!"toString".equals(method.getName())) {
                    ((com.facebook.ads.internal.dynamicloading.b) this.target).a = method;
                }
                return null;
        }
    }
}
