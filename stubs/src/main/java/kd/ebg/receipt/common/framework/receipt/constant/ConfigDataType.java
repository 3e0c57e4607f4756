// Host stand-in for the platform's kinds of setting values.
package kd.ebg.receipt.common.framework.receipt.constant;

public enum ConfigDataType {
    TEXT,
    PASSWORD
}
