// Host stand-in for the platform's settings: fills a setting class from <bankLoginId>.<name> keys.
package kd.ebg.receipt.common.framework.receipt.util;

import java.lang.reflect.Field;
import java.util.Properties;

import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;

public class EBConfigBuilder {
    private static final EBConfigBuilder INSTANCE = new EBConfigBuilder();
    private Properties settings = new Properties();

    public static EBConfigBuilder getInstance() {
        return INSTANCE;
    }

    public void setSettings(Properties settings) {
        this.settings = settings;
    }

    public String getSetting(String key) {
        return settings.getProperty(key, "");
    }

    public <T> T buildConfig(Class<T> cls, String bankLoginId) {
        try {
            T config = cls.newInstance();
            for (Field field : cls.getDeclaredFields()) {
                EBConfigMark mark = field.getAnnotation(EBConfigMark.class);
                if (mark == null) {
                    continue;
                }
                String key = bankLoginId + "." + mark.name();
                String value = getSetting(key).isEmpty() ? mark.defaultValue() : getSetting(key);
                if (value.isEmpty() && mark.required()) {
                    throw new ReceiptException("缺少必填配置项 " + key);
                }
                field.set(config, value);
            }
            return config;
        } catch (ReflectiveOperationException e) {
            throw new ReceiptException(e.toString());
        }
    }
}
