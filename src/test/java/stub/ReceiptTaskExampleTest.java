/*
 * Runs the ARCU_DC services end to end against a local ArcuBankStandIn, which is given free HTTP
 * and SFTP ports and a temp outbox folder. Class-wide setup starts it once. Each test then builds
 * a ReceiptTaskExample for login arcu01, account 6217000011112222 and 2026-12-01 with one setting
 * changed, and checks one of these: the detail query, a single receipt request, the PROCESSING
 * listing step or the DOWNLOADING fetch step. All tests share the temp folder, so files one test
 * writes to the outbox stay there for the tests that follow.
 */
package stub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import kd.ebg.receipt.banks.arcu.dc.service.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.arcu.dc.service.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.arcu.dc.service.api.DetailImpl;
import kd.ebg.receipt.banks.arcu.dc.service.api.DownLoadBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReceiptTaskExampleTest {
    private static final String ACC_NO = "6217000011112222";
    private static final LocalDate DAY = LocalDate.of(2026, 12, 1);
    @TempDir
    static Path dir;
    private static Properties settings;
    private static ArcuBankStandIn bank;

    @BeforeAll
    static void startBank() throws IOException {
        settings = ArcuBankStandIn.loadSettings("stubs/arcu.properties");
        // Each port is written twice, once for the bank's side and once for login arcu01, because
        // ConnectionFactory builds its URL from "<login>.ip" and "<login>.port".
        String httpPort = freePort();
        String sftpPort = freePort();
        settings.setProperty("bank.httpPort", httpPort);
        settings.setProperty("arcu01.port", httpPort);
        settings.setProperty("bank.sftpPort", sftpPort);
        settings.setProperty("arcu01.sftpPort", sftpPort);
        // The bank's outbox and the login's front proxy path are the same folder, so files the
        // bank writes there are the files the front proxy route reads.
        settings.setProperty("bank.outbox", dir.resolve("outbox").toString());
        settings.setProperty("arcu01.frontProxyPath", dir.resolve("outbox").toString());
        bank = new ArcuBankStandIn(settings);
        bank.start();
    }

    @AfterAll
    static void stopBank() throws IOException {
        bank.stop();
    }

    @Test
    void detailQueryCollectsEveryPageOfTheDay() throws Exception {
        // The right password is set first, because the wrong-password case at the end of this test
        // expects an empty list, not an exception.
        task("arcu01.password", "A123456");
        BankReceiptFetchListImpl fetchList = new BankReceiptFetchListImpl();
        List<DetailInfo> details = new DetailImpl().process(fetchList.buildReq(ACC_NO, DAY));
        // 21 rows for one day means the query has to follow the paging past the first page; the
        // last row, J0021, shows no page was dropped.
        assertEquals(21, details.size());
        assertEquals("J0021", details.get(20).getUniqueSeq());
        DetailInfo credit = details.get(0);
        assertEquals("J0001", credit.getUniqueSeq());
        // The detail's id carries the row's amount, 101.01 for J0001.
        assertEquals("101.01", credit.getId());
        assertEquals("6228480000000001", credit.getOppAccNo());
        // A day three days later has no rows and gives an empty list rather than an error.
        assertTrue(new DetailImpl().process(fetchList.buildReq(ACC_NO, DAY.plusDays(3))).isEmpty());

        task("arcu01.password", "WRONG");
        assertTrue(new DetailImpl().process(fetchList.buildReq(ACC_NO, DAY)).isEmpty());
    }

    @Test
    void receiptRequestHasTheBankWriteTheFileOfAKnownRow() throws Exception {
        // The bank writes receipt files under a folder named for the date the test runs
        // (LocalDate.now()), not for the transaction day DAY.
        Path today = dir.resolve("outbox").resolve(LocalDate.now().toString());
        task("arcu01.password", "A123456");
        // A reply containing "000000" marks an accepted request, and J0002.pdf then appears in
        // today's outbox folder.
        assertTrue(requestReceipt("J0002").contains("000000"));
        assertTrue(Files.exists(today.resolve("J0002.pdf")));
        // The reply for the unknown J9999 is ignored; what matters is that no file is written.
        requestReceipt("J9999");
        assertFalse(Files.exists(today.resolve("J9999.pdf")));
    }

    @Test
    void processingTaskListsAndRequestsEveryReceiptOfTheDay() throws Exception {
        Path today = dir.resolve("outbox").resolve(LocalDate.now().toString());
        List<DownloadListDetail> list = task("arcu01.password", "A123456").run(TaskStatus.PROCESSING);
        assertEquals(21, list.size());
        // Listed names follow account_date_receiptNo_otherAccount_amount.pdf, here
        // 6217000011112222_2026-12-01_J0001_6228480000000001_101.01.pdf.
        assertEquals("6217000011112222_2026-12-01_J0001_6228480000000001_101.01.pdf", list.get(0).getFileName());
        for (DownloadListDetail detail : list) {
            assertTrue(Files.exists(today.resolve(detail.getFileName())));
        }

        BankReceiptHandleRequest request = new BankReceiptHandleRequest();
        request.setTaskStatus(TaskStatus.PROCESSING.getId());
        // Status PROCESSING (id 1) is not matched by the download step.
        assertFalse(new BankReceiptDownloadImpl().match(request));
        // Neither step matches a null request, a null status or an unknown status such as 99.
        for (IBankReceiptHandle handle : Arrays.asList(new BankReceiptFetchListImpl(), new BankReceiptDownloadImpl())) {
            assertFalse(handle.match(null));
            request.setTaskStatus(null);
            assertFalse(handle.match(request));
            request.setTaskStatus(99);
            assertFalse(handle.match(request));
        }
    }

    @Test
    void downloadingTaskFetchesTheListedReceiptsBySftpOrFromTheFrontProxy() throws Exception {
        Path dayFolder = Files.createDirectories(dir.resolve("outbox").resolve(DAY.toString()));
        // retry.pdf is put in the outbox folder for DAY so that the download steps can find it,
        // while missing.pdf has no file anywhere.
        Files.write(dayFolder.resolve("retry.pdf"), "J0001".getBytes());
        // Both receipt routes must give the same result: the 21 listed files plus retry.pdf, 22 in
        // all, with missing.pdf dropped and retry.pdf last at index 21.
        for (String way : new String[] {"sftp", "bank_login"}) {
            ReceiptTaskExample example = task("arcu01.receiptAchieveWay", way);
            List<DownloadListDetail> list = example.run(TaskStatus.PROCESSING);
            list.add(entry("missing.pdf"));
            list.add(entry("retry.pdf"));
            example.save(list);
            List<DownloadListDetail> downloaded = example.run(TaskStatus.DOWNLOADING);
            assertEquals(22, downloaded.size());
            assertEquals("retry.pdf", downloaded.get(21).getFileName());
            for (DownloadListDetail detail : downloaded) {
                // Each kept entry's bank file path points to the copy in that route's backup
                // folder, and that copy must exist.
                assertEquals(bak(way).resolve(detail.getFileName()).toString(), detail.getBankFilePath());
                assertTrue(Files.exists(bak(way).resolve(detail.getFileName())));
            }
        }

        // With the route "other", nothing is fetched: only kept.pdf, which the test places in the
        // backup folder beforehand, comes back, and retry.pdf is dropped.
        ReceiptTaskExample other = task("arcu01.receiptAchieveWay", "other");
        Files.write(Files.createDirectories(bak("other")).resolve("kept.pdf"), "J0001".getBytes());
        other.save(Arrays.asList(entry("kept.pdf"), entry("retry.pdf")));
        List<DownloadListDetail> kept = other.run(TaskStatus.DOWNLOADING);
        assertEquals(1, kept.size());
        assertEquals("kept.pdf", kept.get(0).getFileName());
    }

    /**
     * Copies the shared settings so the changed key affects only this task. The backup path is
     * named after the changed value, so each route, or the password, gets its own backup folder.
     */
    private static ReceiptTaskExample task(String key, String value) throws ReflectiveOperationException {
        Properties taskSettings = new Properties();
        taskSettings.putAll(settings);
        taskSettings.setProperty(key, value);
        taskSettings.setProperty("receipt.bakPath", dir.resolve("bak-" + value).toString());
        return new ReceiptTaskExample(taskSettings, "arcu01", ACC_NO, DAY);
    }

    /**
     * For example, bak("sftp") gives <temp>/bak-sftp/ARCU_DC/6217000011112222/2026-12-01, the
     * backup folder for this bank version, account and day.
     */
    private static Path bak(String way) {
        return dir.resolve("bak-" + way).resolve("ARCU_DC").resolve(ACC_NO).resolve(DAY.toString());
    }

    /**
     * BankReceiptRequest carries no fields, so everything the receipt call needs is set as running
     * parameters before doBiz is called.
     */
    private static String requestReceipt(String hostJnlNo) {
        RequestContextUtils.setRunningParam("fileName", hostJnlNo + ".pdf");
        RequestContextUtils.setRunningParam("AccNo", ACC_NO);
        RequestContextUtils.setRunningParam("TransDate", DAY.toString());
        RequestContextUtils.setRunningParam("HostJnlNo", hostJnlNo);
        RequestContextUtils.setRunningParam("Amount", "202.02");
        RequestContextUtils.setRunningParam("PayeeAcNo", "6228480000000002");
        return new DownLoadBankReceiptImpl().doBiz(new BankReceiptRequest()).getData();
    }

    private static DownloadListDetail entry(String fileName) {
        DownloadListDetail detail = new DownloadListDetail();
        detail.setFileName(fileName);
        // The link is set to the bare file name, the same as the name itself.
        detail.setFileLink(fileName);
        return detail;
    }

    private static String freePort() throws IOException {
        // Binding port 0 lets the system pick a free port; the socket closes on return and leaves
        // only the number for the bank to use.
        try (ServerSocket socket = new ServerSocket(0)) {
            return String.valueOf(socket.getLocalPort());
        }
    }
}
