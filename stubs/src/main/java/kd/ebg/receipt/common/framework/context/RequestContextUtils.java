// Host stand-in for the platform's per-thread request context: charset, timeout and running parameters.
package kd.ebg.receipt.common.framework.context;

import java.util.HashMap;
import java.util.Map;

public class RequestContextUtils {
    private static final ThreadLocal<Map<String, Object>> CONTEXT = ThreadLocal.withInitial(HashMap::new);

    public static String getCharset() {
        return (String) CONTEXT.get().get("charset");
    }

    public static void setCharset(String charset) {
        CONTEXT.get().put("charset", charset);
    }

    public static int getTimeout() {
        return (Integer) CONTEXT.get().get("timeout");
    }

    public static void setTimeout(int seconds) {
        CONTEXT.get().put("timeout", seconds);
    }

    public static String getRunningParam(String name) {
        return (String) CONTEXT.get().get("running." + name);
    }

    public static void setRunningParam(String name, String value) {
        CONTEXT.get().put("running." + name, value);
    }
}
