// Host stand-in for the platform's base of a plug-in's settings: items from the marked classes in its package.
package kd.ebg.receipt.common.framework.properties;

import com.google.common.reflect.ClassPath;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMarkType;

public abstract class BankPropertyConfig {
    public abstract String getBankVersionID();

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    protected List<PropertyConfigItem> getBankAddtionalPropertyConfigItems() {
        List<PropertyConfigItem> items = new ArrayList<>();
        try {
            ClassPath classPath = ClassPath.from(getClass().getClassLoader());
            for (ClassPath.ClassInfo info : classPath.getTopLevelClassesRecursive(getClass().getPackage().getName())) {
                Class<?> cls = info.load();
                EBConfigMarkType type = cls.getAnnotation(EBConfigMarkType.class);
                if (type == null || type.configType() != ConfigType.BANKBUSINESS || !type.bankVersionID().equals(getBankVersionID())) {
                    continue;
                }
                for (Field field : cls.getDeclaredFields()) {
                    EBConfigMark mark = field.getAnnotation(EBConfigMark.class);
                    if (mark != null) {
                        items.add(new PropertyConfigItem(mark.name(), mark.dataType(), mark.required()));
                    }
                }
            }
        } catch (IOException e) {
            throw new ReceiptException(e.toString());
        }
        return items;
    }
}
