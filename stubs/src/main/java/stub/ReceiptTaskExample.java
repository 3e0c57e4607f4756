// Example start: does the host platform's part of one receipt task of the ARCU_DC plug-in, and no more.
package stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.banks.arcu.dc.ArcuMetaDataImpl;
import kd.ebg.receipt.banks.arcu.dc.service.FileParser;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class ReceiptTaskExample {
    private final List<IBankService> services = new ArrayList<>();
    private final BankReceiptHandleRequest task = new BankReceiptHandleRequest();

    public ReceiptTaskExample(Properties settings, String bankLoginId, String accNo, LocalDate transDate) throws ReflectiveOperationException {
        EBConfigBuilder.getInstance().setSettings(settings);
        ArcuMetaDataImpl metaData = new ArcuMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        EBContext.getContext().setBankLoginID(bankLoginId);
        RequestContextUtils.setCharset(metaData.getCharSet());
        RequestContextUtils.setTimeout(metaData.getTimeOut());
        for (Class<? extends IBankService> cls : metaData.getBizImplClasses()) {
            services.add(cls.newInstance());
        }
        task.setTaskId(1L);
        task.setBankVersionId(metaData.getBankVersionID());
        task.setBankLoginId(bankLoginId);
        task.setAccNo(accNo);
        task.setTransDate(transDate);
    }

    public List<DownloadListDetail> run(TaskStatus status) {
        task.setTaskStatus(status.getId());
        for (IBankService service : services) {
            if (service instanceof IBankReceiptHandle && ((IBankReceiptHandle) service).match(task)) {
                return ((IBankReceiptHandle) service).doBiz(task).getData();
            }
        }
        return Collections.emptyList();
    }

    public void save(List<DownloadListDetail> list) {
        for (DownloadListDetail detail : list) {
            detail.setAccNo(task.getAccNo());
            detail.setTransDate(task.getTransDate());
        }
        SpringContextUtil.getBean(DownloadListDetailService.class).save(task.getTaskId(), list);
    }

    public static void main(String[] args) throws Exception {
        if ("parse".equals(args[0])) {
            for (int i = 1; i < args.length; i++) {
                FileParser parser = new FileParser();
                parser.setFileName(args[i]);
                System.out.println(args[i] + ": accNo=" + parser.getAccNo() + " date=" + parser.getDate()
                        + " oppAccNo=" + parser.getOppAccNo() + " amount=" + parser.getAmount()
                        + " receiptNo=" + parser.getReceiptNo() + " cdFlag=" + parser.getCdFlag());
            }
            return;
        }
        ReceiptTaskExample example = new ReceiptTaskExample(ArcuBankStandIn.loadSettings(args[0]), args[1], args[2], LocalDate.parse(args[3]));
        List<DownloadListDetail> list = example.run(TaskStatus.PROCESSING);
        System.out.println("PROCESSING: " + list.size() + " receipt file(s) listed");
        list.forEach(detail -> System.out.println("  " + detail.getFileName()));
        example.save(list);
        List<DownloadListDetail> downloaded = example.run(TaskStatus.DOWNLOADING);
        System.out.println("DOWNLOADING: " + downloaded.size() + " receipt file(s) downloaded");
        downloaded.forEach(detail -> System.out.println("  " + detail.getBankFilePath()));
    }
}
