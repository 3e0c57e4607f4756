// Host stand-in for the platform's receipt backup storage: a folder per bank version, account and day under receipt.bakPath.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;
import java.nio.file.Paths;

public class FileStorageUtil {
    public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String date) {
        File dir = Paths.get(EBConfigBuilder.getInstance().getSetting("receipt.bakPath"), bankVersionId, accNo, date).toFile();
        dir.mkdirs();
        return dir.getPath();
    }
}
