// Host stand-in for the platform's exception helper.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {
    public static RuntimeException serviceException(Exception e) {
        return new RuntimeException(e.getMessage(), e);
    }
}
