/*
 * Checks three parts of the ARCU_DC plug-in with no bank connection: the metadata the host loads,
 * the password setting read through EBConfigBuilder, and FileParser's split of a receipt file
 * name. The settings test swaps the settings of the EBConfigBuilder singleton and leaves them
 * empty, so any other test that reads that singleton must set its own settings first.
 */
package kd.ebg.receipt.banks.arcu.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.banks.arcu.dc.service.ARCUDCCommConfig;
import kd.ebg.receipt.banks.arcu.dc.service.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.arcu.dc.service.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.arcu.dc.service.FileParser;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

import org.junit.jupiter.api.Test;

class ArcuMetaDataImplTest {
    @Test
    void metaDataGivesTheBankItsServicesAndItsSettings() throws Exception {
        ArcuMetaDataImpl metaData = new ArcuMetaDataImpl();
        // Both init calls run before any getter is read, in the order the BankMetaDataCollector
        // interface declares them.
        metaData.baseConfigInit();
        metaData.metaDataInit();
        assertEquals("HTTP", metaData.getExchangeProtocol());
        assertEquals(3, metaData.getTimeOut());
        assertEquals("GBK", metaData.getCharSet());
        assertEquals("ARCU_DC", metaData.getBankVersionID());
        assertEquals("ARCU", metaData.getBankShortName());
        assertEquals("安徽农信社", metaData.getBankName());
        assertEquals("安徽农信社直联版", metaData.getBankVersionName());
        assertEquals("安徽农信社", metaData.getDescription());
        assertEquals(Collections.singletonList("安徽农信社"), metaData.getKeyNames());
        assertEquals(Arrays.asList(FileReceiptImpl.class, BankReceiptFetchListImpl.class, BankReceiptDownloadImpl.class),
                metaData.getBizImplClasses());
        // newInstance needs a public no-argument constructor, so a service class without one fails
        // here with an exception rather than a failed assertion.
        for (Class<? extends IBankService> cls : metaData.getBizImplClasses()) {
            assertNotNull(cls.newInstance().getBizDesc());
        }
        assertTrue(metaData.getBatchSeqIDClasses().isEmpty());
        assertTrue(metaData.getDetailSeqIDClasses().isEmpty());
        // The property config must carry the same version ID as the metadata ("ARCU_DC"), which
        // ties the settings to this bank version.
        assertEquals(metaData.getBankVersionID(), metaData.getPropertyConfig().getBankVersionID());

        // Exactly one setting is declared: a required password, so a login without it cannot be
        // configured.
        List<PropertyConfigItem> items = metaData.getPropertyConfig().getAllPropertyConfigItems();
        assertEquals(1, items.size());
        assertEquals("password", items.get(0).getName());
        assertEquals(ConfigDataType.PASSWORD, items.get(0).getDataType());
        assertTrue(items.get(0).isRequired());
    }

    @Test
    void businessSettingIsReadFromTheBankLoginOrNamesTheMissingKey() {
        Properties settings = new Properties();
        // Settings are keyed as bank login ID, a dot, then the item name, so login "arcu01" reads
        // "arcu01.password".
        settings.setProperty("arcu01.password", "A123456");
        EBConfigBuilder.getInstance().setSettings(settings);
        // The declared password item reaches the config object through getAccessNum.
        assertEquals("A123456", EBConfigBuilder.getInstance().buildConfig(ARCUDCCommConfig.class, "arcu01").getAccessNum());

        // With no settings left, building the config fails, and the message names the full key
        // that was missing rather than just "password".
        EBConfigBuilder.getInstance().setSettings(new Properties());
        ReceiptException e = assertThrows(ReceiptException.class,
                () -> EBConfigBuilder.getInstance().buildConfig(ARCUDCCommConfig.class, "arcu01"));
        assertTrue(e.getMessage().contains("arcu01.password"));
    }

    @Test
    void fileParserReadsEachPieceOfTheName() {
        FileParser parser = new FileParser();
        // Pieces are split on underscores: a leading "HZ", the account, a yyyyMMdd date
        // ("20261201" gives 2026-12-01), the other account, the amount, the receipt number and the
        // credit/debit flag, whose ".pdf" ending is dropped, so "C.pdf" gives "C".
        parser.setFileName("HZ_6217000011112222_20261201_6228480000000001_100.00_J0001_C.pdf");
        assertEquals("6217000011112222", parser.getAccNo());
        assertEquals(LocalDate.of(2026, 12, 1), parser.getDate());
        assertEquals("6228480000000001", parser.getOppAccNo());
        assertEquals("100.00", parser.getAmount());
        assertEquals("J0001", parser.getReceiptNo());
        assertEquals("C", parser.getCdFlag());
    }
}
