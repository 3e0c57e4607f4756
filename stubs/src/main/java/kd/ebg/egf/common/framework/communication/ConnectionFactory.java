// Host stand-in for the platform's HTTP exchange with the bank, at the address of the bank login's settings.
package kd.ebg.egf.common.framework.communication;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

public class ConnectionFactory {
    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String send(String text) {
        String bankLoginId = EBContext.getContext().getBankLoginID();
        EBConfigBuilder settings = EBConfigBuilder.getInstance();
        String charset = RequestContextUtils.getCharset();
        int timeout = RequestContextUtils.getTimeout() * 1000;
        try {
            URL url = new URL("http://" + settings.getSetting(bankLoginId + ".ip") + ":" + settings.getSetting(bankLoginId + ".port") + uri);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(text.getBytes(charset));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(ByteStreams.toByteArray(in), charset);
            }
        } catch (IOException e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }
}
