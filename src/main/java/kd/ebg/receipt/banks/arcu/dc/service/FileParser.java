/*
 * Maps the parts of a receipt file name, split by "_", to receipt fields for "ARCU_DC". Positions
 * 1 to 6 give the account, date, opposite account, amount, receipt number and credit/debit flag.
 */
package kd.ebg.receipt.banks.arcu.dc.service;

import java.time.LocalDate;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;

public class FileParser extends AbstractFileParser {
    @Override
    public String getAccNo() {
        return getParsedString(1);
    }

    @Override
    public LocalDate getDate() {
        // The date part is converted through LocalDateUtil.parserDate.
        return LocalDateUtil.parserDate(getParsedString(2));
    }

    public String getReceiptNo() {
        return getParsedString(5);
    }

    @Override
    public String getAmount() {
        return getParsedString(4);
    }

    @Override
    public String getCdFlag() {
        return getParsedString(6);
    }

    @Override
    public String getOppAccNo() {
        return getParsedString(3);
    }

    @Override
    public String getFileSplit() {
        return "_";
    }

    @Override
    public String getBankVersion() {
        return "ARCU_DC";
    }
}
