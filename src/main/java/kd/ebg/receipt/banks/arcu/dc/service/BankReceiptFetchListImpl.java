/*
 * For a task in PROCESSING state, fetches one day's transaction details for the account through
 * DetailImpl. For each detail it sets running parameters in the request context, then asks the
 * bank for that receipt through DownLoadBankReceiptImpl. It records the expected PDF file name as
 * both name and link of a download list entry. Those entries carry the name that
 * BankReceiptDownloadImpl later matches local and remote files against.
 */
package kd.ebg.receipt.banks.arcu.dc.service;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.receipt.banks.arcu.dc.service.api.DetailImpl;
import kd.ebg.receipt.banks.arcu.dc.service.api.DownLoadBankReceiptImpl;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

/**
 * 生成回单文件列表
 * <p>
 * 根据交易明细逐条请求回单，并生成回单文件列表
 */
public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);
    /**
     * Same separator that FileParser returns from getFileSplit.
     */
    private static final String RECEIPT_SEPARATOR = "_";

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.PROCESSING.getId()) {
            return false;
        }

        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        // 0.解析request
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();

        // Formatted for the TransDate running parameter; the file name below uses LocalDate's own
        // text, which is also yyyy-MM-dd.
        String transDateStr=transDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // 汇总回单列表
        List<DownloadListDetail> result = new ArrayList<>(16);
        // 1.查询交易明细信息
        logger.info("获取电子回单请求信息：\n accNo = " + accNo + " and transDate = " + transDate + "\n");

        BankDetailRequest req = buildReq(accNo, transDate);//封装的Detail请求
        DetailImpl detailImpl = new DetailImpl();//获取明细接口
        List<DetailInfo> details = detailImpl.process(req);//取明细信息
        // Each detail yields exactly one list entry, whether or not the bank call succeeds.
        details.forEach(e ->{
            String uniqueSeq = e.getUniqueSeq();
            String amount = e.getId();
            String oppAccNo = e.getOppAccNo();
            // 2. 拼接回单文件名
            String fileName = accNo + RECEIPT_SEPARATOR + transDate + RECEIPT_SEPARATOR + uniqueSeq + RECEIPT_SEPARATOR +  oppAccNo + RECEIPT_SEPARATOR + amount + ".pdf";


            //2a.准备回单下载参数
            RequestContextUtils.setRunningParam("fileName", fileName);
            RequestContextUtils.setRunningParam("AccNo", accNo);
            RequestContextUtils.setRunningParam("TransDate", transDateStr);
            RequestContextUtils.setRunningParam("HostJnlNo", uniqueSeq);
            RequestContextUtils.setRunningParam("Amount", amount);
            RequestContextUtils.setRunningParam("PayeeAcNo", oppAccNo);


            //2b.调用回单下载接口
            DownLoadBankReceiptImpl downLoad = new DownLoadBankReceiptImpl();
            // The response is discarded; only the list entry built next is returned.
            downLoad.doBiz(new BankReceiptRequest());


            //2c.生成回单列表明细
            DownloadListDetail detail = new DownloadListDetail();
            //回单文件的名字
            detail.setFileName(fileName);
            //回单文件的路径，使用文件名
            detail.setFileLink(fileName);

            result.add(detail);
        });


        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * Builds a detail request for one account covering a single day, with start and end date both
     * set to localDate.
     */
    public BankDetailRequest buildReq(String accNo, LocalDate localDate) {
        BankDetailRequest request = new BankDetailRequest();
        BankHeader header = new BankHeader();
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        header.setAcnt(acnt);
        request.setHeader(header);
        request.setStartDate(localDate);
        request.setEndDate(localDate);
        return request;
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("获取回单文件列表", "BankReceiptFetchListImpl_0", "ebg-receipt-banks-arcu-dc", new Object[0]);
    }
}
