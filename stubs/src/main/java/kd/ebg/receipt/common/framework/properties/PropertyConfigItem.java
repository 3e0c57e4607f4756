// Host stand-in for the platform's description of one setting a bank plug-in asks for.
package kd.ebg.receipt.common.framework.properties;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;

public class PropertyConfigItem {
    private final String name;
    private final ConfigDataType dataType;
    private final boolean required;

    public PropertyConfigItem(String name, ConfigDataType dataType, boolean required) {
        this.name = name;
        this.dataType = dataType;
        this.required = required;
    }

    public String getName() {
        return name;
    }

    public ConfigDataType getDataType() {
        return dataType;
    }

    public boolean isRequired() {
        return required;
    }
}
