/*
 * Downloads the receipt files listed for a task in DOWNLOADING state into a local backup folder
 * keyed by account and transaction date, and returns only the entries whose file ended up there.
 * doBiz resolves its services through init, reads the list by task id, builds the FTP properties
 * for the bank login and calls download once per entry. download takes either SFTP or the front
 * proxy, based on receiptAchieveWay. It tries a folder named after today's date first and then one
 * named after the transaction date. The SFTP channel is closed when the last entry is handled.
 */
package kd.ebg.receipt.banks.arcu.dc.service;

import com.jcraft.jsch.ChannelSftp;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.SFTPUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.EBCReceiptInfoJsonService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 银行回单文件下载
 * <p>
 * 通过sftp或前置代理获取指定文件名的回单文件，并下载到本地备份路径
 *
 * 1.读取回单文件列表
 * 2.逐条下载回单文件
 * 3.返回下载成功的回单
 */

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);

    /**
     * Set by init at the start of each doBiz; null until then.
     */
    public DownloadListDetailService downloadListDetailService;

    public EBCReceiptInfoJsonService receiptInfoJsonService;

    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        receiptInfoJsonService = SpringContextUtil.getBean(EBCReceiptInfoJsonService.class);
    }


    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        //只处理下载中的任务
        if (status != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);

        // 0.解析request
        String bankVersionId = request.getBankVersionId();
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        // Local target folder built from bank version, account and the formatted transaction date;
        // every entry of the task is saved here.
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(bankVersionId, accNo, LocalDateUtil.formatDate(transDate));

        long taskId = request.getTaskId();
        String bankLogin = request.getBankLoginId();

        // 1.取回单文件列表
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        List<DownloadListDetail> result = new ArrayList<>(16);

        //只需要ftp配置，直接用BankFtpProperties
        BankFtpProperties bankFtpProperties = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLogin);

        // 2.逐条下载回单文件
        for (int i = 0; i < downloadListDetails.size(); i++) {
            DownloadListDetail downloadListDetail = downloadListDetails.get(i);

            //2.a下载逻辑
            boolean flag = download(downloadListDetail, request.getBankLoginId(), bankFtpProperties, bakFilePath, (i == downloadListDetails.size() - 1));


            // 2.b 回单是否下载成功 不成功就不加
            if (flag) {
                result.add(downloadListDetail);
            }
        }

        return BankReceiptHandleResponseEB.success(result);
    }

    public boolean download(DownloadListDetail downloadListDetail, String bankLoginId, BankFtpProperties bankFtpProperties, String bakFilePath, boolean isLastFile) {
        LocalDate transDate = downloadListDetail.getTransDate();

        // Today's date as yyyy-MM-dd names the first remote folder tried.
        String dateFolder = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String accNo = downloadListDetail.getAccNo();
        String fileName = downloadListDetail.getFileName();

        String sftpPath = bankFtpProperties.getFtpPath();
        // An empty configured path gives "/" plus the date folder; otherwise the date folder is
        // appended to the path after a "/".
        sftpPath = StringUtils.isEmpty(sftpPath) ? "/" + dateFolder : sftpPath + "/" + dateFolder;

        boolean flag = false;
        ChannelSftp sftp;

        if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
            // 1.获取sftp
            sftp = SFTPUtils.getInstance().getSftp(bankLoginId);
            try {
                // 2.从当天目录下载文件并存到本地目录
                SFTPUtils.getInstance().downloadSingleFile(sftpPath, fileName, bakFilePath, sftp);
            } catch (ReceiptException e) {
                //当天目录下载失败时，改按交易日期目录重试
                try {
                    dateFolder = transDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                    sftpPath = bankFtpProperties.getFtpPath();
                    sftpPath = StringUtils.isEmpty(sftpPath) ? "/" + dateFolder : sftpPath + "/" + dateFolder;
                    // The retry uses the transaction date folder and fileLink, which the
                    // fetch-list handler sets equal to fileName; flag keeps this result even if
                    // the later file check finds nothing.
                    flag = SFTPUtils.getInstance().downloadSingleFile(sftpPath, downloadListDetail.getFileLink(), bakFilePath, sftp);
                } catch (ReceiptException ee) {
                    logger.info("下载失败{}", ee);
                    // The channel is closed here only for the last entry, because that entry
                    // returns before reaching the normal close below.
                    if (isLastFile) {
                        SFTPUtils.getInstance().close(sftp);
                    }
                    return false;
                }
            }

            //最后一个文件下载后关闭sftp
            if(isLastFile){
                SFTPUtils.getInstance().close(sftp);
            }
        } //通过前置代理获取回单文件
        else if(bankFtpProperties.getReceiptAchieveWay().equals("bank_login")){
            logger.info("通过代理获取回单文件=====");
            String proxyPath = bankFtpProperties.getFrontProxyPath() + File.separator + dateFolder;
            List<String> tempFiles = getFileByName(downloadListDetail.getFileLink(),  accNo, transDate,proxyPath);
            logger.info("通过代理获取回单文件===== tempFiles {}", tempFiles);
            if(tempFiles.isEmpty()){
                dateFolder = transDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                proxyPath = bankFtpProperties.getFrontProxyPath() + File.separator + dateFolder;
                tempFiles = getFileByName(downloadListDetail.getFileLink(),  accNo, transDate,proxyPath);
            }

            //对前置机返回的文件按文件名匹配，只下载需要的文件
            if(!tempFiles.isEmpty()){
                logger.info("前置机获取返回的文件个数：{}", tempFiles.size());
                //下载到本地。
                for(String tempFileName: tempFiles){
                    // Only proxy file names containing fileName are downloaded, each from
                    // proxyPath into bakFilePath.
                    if(tempFileName.contains(fileName)){
                        BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(accNo, transDate);
                        bankReceiptApiUtil.downloadReceiptFileWithPath(proxyPath, fileName, bakFilePath);
                    }
                }
            }
        }


        // Whatever the retrieval way, the entry counts as downloaded when bakFilePath/fileName
        // exists, including a file left by an earlier run; its path is then stored on the entry.
        File file = FileCommonUtils.getFileByPath(bakFilePath + File.separator + fileName);
        if (file.exists()) {
            logger.info("通过代理获取回单文件=====path:{} ", bakFilePath + downloadListDetail.getFileName());
            downloadListDetail.setBankFilePath(bakFilePath + File.separator + fileName);
            flag = true;
        }


        //3.print下载结果
        logger.info("sftp下载-{}-{}-下载是否成功：{}", accNo, downloadListDetail.getFileLink(), flag);
        return flag;
    }


    /**
     * Queries the front proxy folder through a new BankReceiptApiUtil for this account and date,
     * passing "" as the second argument.
     */
    private List<String> getFileByName(String fileName, String accNo, LocalDate transDate, String frontProxyPath) {
        //查询前置机目录下匹配的文件名
        BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(accNo, transDate);
        return bankReceiptApiUtil.getFileByName(fileName, "", frontProxyPath);
    }



    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "ARCU_BankReceiptDownload";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("安徽农信回单文件下载", "BankReceiptDownloadImpl_0", "ebg-receipt-banks-arcu-dc", new Object[0]);
    }

}
