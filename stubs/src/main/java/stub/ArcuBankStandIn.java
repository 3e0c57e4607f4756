// Bank stand-in: the bank's B2E HTTP service and its receipt SFTP server on loopback, answering from the data file.
package stub;

import com.google.common.base.Splitter;
import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.jdom2.Element;

public class ArcuBankStandIn {
    private static final String CHARSET = "GBK";
    private final Properties settings;
    private final Path outbox;
    private final String[] columns;
    private final List<String[]> rows = new ArrayList<>();
    private HttpServer http;
    private SshServer sftp;

    public ArcuBankStandIn(Properties settings) throws IOException {
        this.settings = settings;
        outbox = Paths.get(settings.getProperty("bank.outbox")).toAbsolutePath();
        List<String> lines = Files.readAllLines(Paths.get(settings.getProperty("bank.data")), StandardCharsets.UTF_8);
        columns = lines.get(0).split(",");
        for (String line : lines.subList(1, lines.size())) {
            rows.add(line.split(","));
        }
    }

    public static Properties loadSettings(String path) throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            settings.load(in);
        }
        return settings;
    }

    public void start() throws IOException {
        Files.createDirectories(outbox);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, Integer.parseInt(settings.getProperty("bank.httpPort"))), 0);
        http.createContext("/bweb/b2econnect.do", exchange -> reply(exchange, transQuery(exchange)));
        http.createContext("/bweb/downloadFile.do", exchange -> reply(exchange, downloadFile(params(exchange))));
        http.start();
        sftp = SshServer.setUpDefaultServer();
        sftp.setHost(loopback.getHostAddress());
        sftp.setPort(Integer.parseInt(settings.getProperty("bank.sftpPort")));
        sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sftp.setPasswordAuthenticator((user, password, session) -> user.equals(settings.getProperty("bank.sftpUser"))
                && password.equals(settings.getProperty("bank.sftpPassword")));
        sftp.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sftp.setFileSystemFactory(new VirtualFileSystemFactory(outbox));
        sftp.start();
    }

    public void stop() throws IOException {
        http.stop(0);
        sftp.stop();
    }

    private Element transQuery(HttpExchange exchange) throws IOException {
        Element request = JDomUtils.string2Root(new String(ByteStreams.toByteArray(exchange.getRequestBody()), CHARSET), CHARSET);
        if (!settings.getProperty("bank.accessNum").equals(params(exchange).get("userPassword"))) {
            return message("EBLN0001", "接入号错误");
        }
        if (!"B2EACTransQry".equals(request.getChild("Head").getChildText("TrsCode"))) {
            return message("EBLN0002", "不支持的交易码");
        }
        Element query = request.getChild("Body");
        LocalDate begin = LocalDateUtil.parserDate(query.getChildText("BeginDate"));
        LocalDate end = LocalDateUtil.parserDate(query.getChildText("EndDate"));
        List<String[]> found = new ArrayList<>();
        for (String[] row : rows) {
            LocalDate date = LocalDate.parse(row[1]);
            if (row[0].equals(query.getChildText("AcNo")) && !date.isBefore(begin) && !date.isAfter(end)) {
                found.add(row);
            }
        }
        int from = Integer.parseInt(query.getChildText("CurrentIndex"));
        int to = Math.min(from + Integer.parseInt(query.getChildText("QueryCount")), found.size());
        Element root = message("000000", "交易成功");
        Element body = JDomUtils.addChild(root, "Body");
        JDomUtils.addChild(body, "TotalNum", String.valueOf(found.size()));
        if (from < to) {
            Element list = JDomUtils.addChild(body, "List");
            for (String[] row : found.subList(from, to)) {
                Element map = JDomUtils.addChild(list, "Map");
                for (int i = 2; i < columns.length; i++) {
                    JDomUtils.addChild(map, columns[i], row[i]);
                }
            }
        }
        return root;
    }

    private Element downloadFile(Map<String, String> params) throws IOException {
        if (!settings.getProperty("bank.accessNum").equals(params.get("userPassword"))) {
            return message("EBLN0001", "接入号错误");
        }
        for (String[] row : rows) {
            if (row[0].equals(params.get("AcNo")) && row[2].equals(params.get("HostJnlNo"))) {
                Path dir = Files.createDirectories(outbox.resolve(LocalDate.now().toString()));
                Files.write(dir.resolve(params.get("fileName")), String.join(",", row).getBytes(StandardCharsets.UTF_8));
                return message("000000", "回单已生成");
            }
        }
        return message("EBLN0003", "无此交易");
    }

    private static Map<String, String> params(HttpExchange exchange) {
        return Splitter.on('&').withKeyValueSeparator('=').split(exchange.getRequestURI().getRawQuery());
    }

    private static Element message(String code, String text) {
        Element root = JDomUtils.createRoot("Message");
        Element head = JDomUtils.addChild(root, "Head");
        JDomUtils.addChild(head, "IBSReturnCode", code);
        JDomUtils.addChild(head, "IBSReturnMsg", text);
        return root;
    }

    private static void reply(HttpExchange exchange, Element root) throws IOException {
        byte[] body = JDomUtils.root2StringNoIndentLineNoSeparator(root, CHARSET).getBytes(CHARSET);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        new ArcuBankStandIn(loadSettings(args[0])).start();
        System.out.println("ARCU bank stand-in: B2E HTTP and SFTP started, settings " + args[0]);
        Thread.currentThread().join();
    }
}
