// Host stand-in for the platform's receipt-fetching settings of a bank login: the way, the folders and the SFTP login.
package kd.ebg.receipt.common.framework.receipt.bank;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;

public class BankFtpProperties {
    @EBConfigMark(name = "receiptAchieveWay")
    public String receiptAchieveWay;

    @EBConfigMark(name = "ftpPath")
    public String ftpPath;

    @EBConfigMark(name = "frontProxyPath")
    public String frontProxyPath;

    @EBConfigMark(name = "sftpIp")
    public String sftpIp;

    @EBConfigMark(name = "sftpPort")
    public String sftpPort;

    @EBConfigMark(name = "sftpUser")
    public String sftpUser;

    @EBConfigMark(name = "sftpPassword", dataType = ConfigDataType.PASSWORD)
    public String sftpPassword;

    public String getReceiptAchieveWay() {
        return receiptAchieveWay;
    }

    public String getFtpPath() {
        return ftpPath;
    }

    public String getFrontProxyPath() {
        return frontProxyPath;
    }
}
