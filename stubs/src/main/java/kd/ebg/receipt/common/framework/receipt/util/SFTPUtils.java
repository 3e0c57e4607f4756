// Host stand-in for the platform's SFTP client over JSch: one open channel per bank login until close.
package kd.ebg.receipt.common.framework.receipt.util;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public class SFTPUtils {
    private static final SFTPUtils INSTANCE = new SFTPUtils();
    private final Map<String, ChannelSftp> channels = new ConcurrentHashMap<>();

    public static SFTPUtils getInstance() {
        return INSTANCE;
    }

    public ChannelSftp getSftp(String bankLoginId) {
        ChannelSftp sftp = channels.get(bankLoginId);
        if (sftp != null && sftp.isConnected()) {
            return sftp;
        }
        BankFtpProperties properties = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLoginId);
        try {
            Session session = new JSch().getSession(properties.sftpUser, properties.sftpIp, Integer.parseInt(properties.sftpPort));
            session.setPassword(properties.sftpPassword);
            session.setConfig("StrictHostKeyChecking", "no");
            session.connect();
            sftp = (ChannelSftp) session.openChannel("sftp");
            sftp.connect();
        } catch (JSchException e) {
            throw new ReceiptException(e.toString());
        }
        channels.put(bankLoginId, sftp);
        return sftp;
    }

    public boolean downloadSingleFile(String path, String fileName, String bakPath, ChannelSftp sftp) {
        File local = new File(bakPath, fileName);
        try {
            sftp.get(path + "/" + fileName, local.getPath());
            return true;
        } catch (SftpException e) {
            local.delete();
            throw new ReceiptException(path + "/" + fileName + ": " + e.getMessage());
        }
    }

    public void close(ChannelSftp sftp) {
        channels.values().remove(sftp);
        try {
            sftp.getSession().disconnect();
        } catch (JSchException e) {
            throw new ReceiptException(e.toString());
        }
    }
}
