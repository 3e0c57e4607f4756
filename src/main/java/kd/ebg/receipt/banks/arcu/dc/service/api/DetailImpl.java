/*
 * Queries an account's transactions over a date range from the bank and returns one record per
 * transaction, fetching the results a page at a time. process resets the paging state and keeps
 * calling doBiz until the last-page flag is set. pack puts the current start index into each
 * request, and parse moves that index forward and decides whether another page exists.
 * getCommonHeader and parserCommonHeader build and read the shared Message/Head envelope.
 * configFactory sets the endpoint URI, with the configured access number in its query string.
 */
package kd.ebg.receipt.banks.arcu.dc.service.api;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.arcu.dc.service.ARCUDCCommConfig;
import kd.ebg.receipt.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.receipt.business.detail.atomic.IDetail;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

public class DetailImpl extends AbstractDetailImpl implements IDetail {
    private static final String DETAIL_CODE = "B2EACTransQry";
    private static EBGLogger log = EBGLogger.getInstance().getLogger(DetailImpl.class);
    /**
     * Number of records asked for per request; it is also the step by which the start index moves
     * in parse.
     */
    private int pageSize = 20;

    @Override
    public List<DetailInfo> process(BankDetailRequest request) {
        // Reset before every run because the paging state lives on the instance; without this a
        // reused instance would start at the previous run's index, or stop at once.
        setCurrentPage("0");
        setLastPage(false);
        List<DetailInfo> response = new ArrayList<>();
        // The loop ends only when the last-page flag is true, and within this class only parse
        // sets it to false.
        do {
            response.addAll(doBiz(request).getDetails());
        } while (!isLastPage());
        return response;
    }

    /**
     * 将请求对象值组装成一个请求报文文本
     */
    @Override
    public String pack(BankDetailRequest request) {
        Element root = getCommonHeader(DETAIL_CODE, Sequence.gen8Sequence(), LocalDateTime.now());
        Element body = JDomUtils.addChild(root, "Body");
        JDomUtils.addChild(body, "AcNo", request.getAcnt().getAccNo());
        // Both dates go out as eight-digit year-month-day values with no separators.
        String startDate = request.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        String endDate = request.getEndDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        JDomUtils.addChild(body, "BeginDate", startDate);
        JDomUtils.addChild(body, "EndDate", endDate);
        // Carries the start record index, not a page number: 0, then 20, 40 and so on.
        JDomUtils.addChild(body, "CurrentIndex", getCurrentPage());
        JDomUtils.addChild(body, "QueryCount", String.valueOf(pageSize));
        try {
            // The outgoing text is encoded with the request context's charset, while parse always
            // decodes replies as GBK.
            return JDomUtils.root2StringNoIndentLineNoSeparator(root, RequestContextUtils.getCharset());
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }

    /**
     * 将字符串转成响应对象
     */
    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {

        // 当前页记录的是起始记录序号，每次按每页条数递增
        setLastPage(true);
        // Example: with the index at "20" and pageSize 20, nextPage is 40, so the next request
        // asks from record 40.
        int nextPage = Integer.parseInt(getCurrentPage()) + pageSize;
        setCurrentPage(nextPage);

        Element root = JDomUtils.string2Root(responseStr, "GBK");
        BankResponse bankResponse = parserCommonHeader(root);
        // Only the code "000000" counts as success; any other code returns an empty response and
        // ends paging.
        if (null != bankResponse.getResponseCode() && "000000".equals(bankResponse.getResponseCode())) {
            Element body = JDomUtils.getChildElement(root, "Body");
            Element list = JDomUtils.getChildElement(body, "List");
            if (null == list) {
                return new EBBankDetailResponse();
            }
            String totalNum = JDomUtils.getChildText(body, "TotalNum");
            // A missing or non-numeric TotalNum makes parseInt throw here.
            int total = Integer.parseInt(totalNum);
            // Example: TotalNum 45 gives requests at indexes 0, 20 and 40; after the third,
            // nextPage 60 is not below 45, so that page is the last.
            if (total > nextPage) {
                setLastPage(false);
            }
            List<Element> mapList = list.getChildren("Map");
            List<DetailInfo> ret = new ArrayList<>(8);
            for (int i = 0; i < mapList.size(); i++) {
                Element e = mapList.get(i);
                String HostJnlNo = JDomUtils.getUnNullChildText(e, "HostJnlNo");

                String Amount = JDomUtils.getUnNullChildText(e, "Amount");
                String PayeeAcNo = JDomUtils.getUnNullChildText(e, "PayeeAcNo");
                String PayerAcNo = JDomUtils.getUnNullChildText(e, "PayerAcNo");
                String dcFlag = JDomUtils.getChildText(e, "DCFlag");
                // 贷方交易时以付款方账号作为对方账号
                if ("C".equalsIgnoreCase(dcFlag)) {
                    // For any other flag value the payee account is kept as the counterparty
                    // account.
                    PayeeAcNo = PayerAcNo;
                }

                // 金额存入id，供下载回单时使用
                DetailInfo detailInfo = new DetailInfo();
                // The bank's host journal number becomes the record's unique sequence.
                detailInfo.setUniqueSeq(HostJnlNo);
                detailInfo.setId(Amount);
                detailInfo.setOppAccNo(PayeeAcNo);
                ret.add(detailInfo);
            }
            return new EBBankDetailResponse(ret);
        }
        return new EBBankDetailResponse();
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
        return ResManager.loadKDString("指定日期交易明细查询","DetailImpl_0","ebg-receipt-banks-arcu-dc",new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        String bankLoginId = EBContext.getContext().getBankLoginID();
        ARCUDCCommConfig config = EBConfigBuilder.getInstance().buildConfig(ARCUDCCommConfig.class, bankLoginId);
        // The access number is sent in plain form inside the query string, and SIGDATA is fixed at
        // 0.
        factory.setUri("/bweb/b2econnect.do?userPassword=" + config.getAccessNum() + "&SIGDATA=0");
        // Logs a fixed string with the access number masked, not the URI that was actually built.
        log.info("URI:{}", "/bweb/b2econnect.do?userPassword=***&SIGDATA=0");
    }

    /**
     * Builds the Message root with a Head holding the serial number, the request time as
     * yyyyMMddHHmmss and the transaction code; the caller adds the Body.
     */
    public static Element getCommonHeader(String transCode, String sequence, LocalDateTime requestDate) {
        Element root = JDomUtils.createRoot("Message");
        Element head = JDomUtils.addChild(root, "Head");
        JDomUtils.addChild(head, "SerialNo", sequence);
        JDomUtils.addChild(head, "ReqTime", requestDate.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        JDomUtils.addChild(head, "TrsCode", transCode);
        return root;
    }

    /**
     * Reads IBSReturnCode and IBSReturnMsg from Head into a BankResponse, for the caller to check
     * against the success code.
     */
    public static BankResponse parserCommonHeader(Element root) {
        BankResponse bankResponse = new BankResponse();
        Element head = JDomUtils.getUnNullChildElement(root, "Head");
        String returnCode = JDomUtils.getUnNullChildText(head, "IBSReturnCode");
        String returnMsg = JDomUtils.getUnNullChildText(head, "IBSReturnMsg");
        bankResponse.setResponseCode(returnCode);
        bankResponse.setResponseMessage(returnMsg);
        return bankResponse;
    }

}
