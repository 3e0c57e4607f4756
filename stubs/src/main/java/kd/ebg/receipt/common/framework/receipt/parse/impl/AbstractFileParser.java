// Host stand-in for the platform's base of a receipt file-name parser: pieces of the name by position.
package kd.ebg.receipt.common.framework.receipt.parse.impl;

import com.google.common.base.Splitter;
import com.google.common.io.Files;

import java.time.LocalDate;
import java.util.List;

public abstract class AbstractFileParser {
    private String fileName;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getParsedString(int index) {
        List<String> pieces = Splitter.on(getFileSplit()).splitToList(Files.getNameWithoutExtension(fileName));
        return index < pieces.size() ? pieces.get(index) : null;
    }

    public abstract String getAccNo();

    public abstract LocalDate getDate();

    public abstract String getAmount();

    public abstract String getCdFlag();

    public abstract String getOppAccNo();

    public abstract String getFileSplit();

    public abstract String getBankVersion();
}
