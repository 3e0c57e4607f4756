/*
 * Supplies the framework with this receipt plugin's bank metadata: connection basics, display
 * names and identifiers, the handler classes to run and the bank property config. baseConfigInit
 * sets HTTP exchange, a timeout of 3 and GBK message encoding. metaDataInit sets the localized
 * names and the "ARCU_DC" version ID, which BankBusinessConfig, ARCUDCCommConfig and FileParser
 * also carry. No batch or detail sequence ID creators are registered.
 */
package kd.ebg.receipt.banks.arcu.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.banks.arcu.dc.service.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.arcu.dc.service.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

/**
 * 安徽农信社回单插件的银行元数据信息
 */
public class ArcuMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    @Override
    public void baseConfigInit() {
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        //设置交换报文编码
        setCharSet("GBK");
    }

    /**
     * Name, description and key name all load the same resource key "ArcuMetaDataImpl_0", so they
     * always show the same text.
     */
    @Override
    public void metaDataInit() {
        //设置该插件的名称
        setBankName(ResManager.loadKDString("安徽农信社", "ArcuMetaDataImpl_0", "ebg-receipt-banks-arcu-dc", new Object[0]));
        //银行版本号
        setBankVersionID("ARCU_DC");
        //银行英文缩写
        setBankShortName("ARCU");
        //该插件的版本名称
        setBankVersionName(ResManager.loadKDString("安徽农信社直联版", "ArcuMetaDataImpl_1", "ebg-receipt-banks-arcu-dc", new Object[0]));
        //该插件的描述
        setDescription(ResManager.loadKDString("安徽农信社", "ArcuMetaDataImpl_0", "ebg-receipt-banks-arcu-dc", new Object[0]));
        //支持的银行编码或名字
        setKeyNames(Lists.newArrayList(
                ResManager.loadKDString("安徽农信社", "ArcuMetaDataImpl_0", "ebg-receipt-banks-arcu-dc", new Object[0])
                )
        );

    }


    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // The fetch-list handler only matches PROCESSING tasks and the download handler only
        // matches DOWNLOADING tasks, so for a task the list is built before files are downloaded.
        return Lists.newArrayList(
                FileReceiptImpl.class,
                BankReceiptFetchListImpl.class,   //获取回单文件列表
                BankReceiptDownloadImpl.class     //下载回单文件
        );
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // Empty list, so no batch sequence ID creator is registered for this bank.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // A new config object is returned on every call.
        return new BankBusinessConfig();
    }
}
