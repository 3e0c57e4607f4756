// Host stand-in for the platform's front proxy (前置机) client: the proxy's folder is a local folder.
package kd.ebg.receipt.business.receipt.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public class BankReceiptApiUtil {
    public BankReceiptApiUtil(String accNo, LocalDate transDate) {
    }

    public List<String> getFileByName(String fileName, String fileType, String path) {
        List<String> names = new ArrayList<>();
        String[] files = new File(path).list();
        for (String name : files == null ? new String[0] : files) {
            if (name.contains(fileName)) {
                names.add(name);
            }
        }
        return names;
    }

    public void downloadReceiptFileWithPath(String path, String fileName, String bakPath) {
        try {
            Files.copy(Paths.get(path, fileName), Paths.get(bakPath, fileName), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new ReceiptException(e.toString());
        }
    }
}
