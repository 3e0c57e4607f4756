/*
 * Downloads a receipt file from the bank using a request that carries no body. configFactory
 * builds the whole request as the query string of a fixed download URL, pack returns an empty
 * body, and parse hands the raw reply back as a success. configFactory reads the file name,
 * account, transaction date, journal number, amount and payee account from the running parameters
 * of the request context. Those parameters must therefore be set before configFactory runs.
 */
package kd.ebg.receipt.banks.arcu.dc.service.api;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.banks.arcu.dc.service.ARCUDCCommConfig;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

public class DownLoadBankReceiptImpl extends AbstractBankReceiptImpl implements IBankReceipt {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(DownLoadBankReceiptImpl.class);

    /**
     * The body is empty because every field travels in the URI that configFactory sets.
     */
    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        return "";
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        // Logs the full reply text, which may be long since it is the file content.
        logger.info("返回的内容{}", responseStr);
        // Treats every reply as success without checking it, so a bank error text is returned as
        // if it were the file content.
        return BankReceiptResponseEB.success(responseStr);
    }

    @Override
    public String getDeveloper() {
        return "dev";
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("银企下载回单ZIP文件", "DownLoadBankReceiptImpl_0", "ebg-receipt-banks-arcu-dc", new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory connectionFactory) {
        String bankLoginId = EBContext.getContext().getBankLoginID();
        // The access number from this configuration is read directly as a field here, while
        // DetailImpl calls a getter for it.
        ARCUDCCommConfig arcudcCommConfig = EBConfigBuilder.getInstance().buildConfig(ARCUDCCommConfig.class, bankLoginId);
        /**
         * 
         *    userPassword	    接入号
         *    fileName	        与报文中的FileName对应
         *    transCode	        固定为：B2EAcTrsRecepitQry
         *    AcNo	            与报文中的AccNo对应
         *    TransDate	        与报文中的TransDate对应
         *    HostJnlNo	        与报文中的HostJnlNo对应
         *    Amount	        与报文中的Amount对应
         *    PayeeAcNo	        与报文中的PayeeAcNo对应
         */
        String uri = "/bweb/downloadFile.do"
                + "?userPassword=" + arcudcCommConfig.accessNum
                + "&fileName=" + RequestContextUtils.getRunningParam("fileName")
                + "&transCode=B2EAcTrsRecepitQry"
                + "&AcNo=" + RequestContextUtils.getRunningParam("AccNo")
                + "&TransDate=" + RequestContextUtils.getRunningParam("TransDate")
                + "&HostJnlNo=" + RequestContextUtils.getRunningParam("HostJnlNo")
                + "&Amount=" + RequestContextUtils.getRunningParam("Amount")
                + "&PayeeAcNo=" + RequestContextUtils.getRunningParam("PayeeAcNo");
        // The logged copy swaps the access number for asterisks with a plain text replace, so the
        // real value never reaches the log.
        logger.info("安徽农信社请求的URI路径为{}",
                uri.replace("userPassword=" + arcudcCommConfig.accessNum, "userPassword=***"));
        // Set on the factory that makes the connection, so the call goes to the download endpoint
        // instead of the transaction query endpoint.
        connectionFactory.setUri(uri);
    }

}
