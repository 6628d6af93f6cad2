package testutil;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A view for a presenter that records each call as the method name, followed by its first
 * argument that is a String or a number. Methods answer null, false, or intAnswer for an
 * int.
 */
public class Recorder {

    public final List<String> calls = new CopyOnWriteArrayList<>();
    public int intAnswer;

    @SuppressWarnings("unchecked")
    public <T> T as(Class<?>... types) {
        return (T) Proxy.newProxyInstance(Recorder.class.getClassLoader(), types, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            String call = method.getName();
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof String || arg instanceof Number) {
                    call += " " + arg;
                    break;
                }
            }
            calls.add(call);
            Class<?> type = method.getReturnType();
            return type == int.class ? intAnswer : type == boolean.class ? Boolean.FALSE : null;
        });
    }
}
