/*
 * Performs HTTP requests for HttpRequestBase with HttpURLConnection. The three public methods all
 * call doRequest with a different mix of body, header, output file and method flag. doRequest sets
 * timeouts and fixed request properties, writes a body only for POST, and on a 200 response copies
 * the body into a file or a byte array. Each call fills a RequestStats sample and returns a
 * two-slot array holding the response code as a string and the body bytes. An SSLSocketFactory is
 * built on the first HTTPS request and reused afterwards.
 */
package app.net.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import ms.bd.monitor.Dispatcher;
import ms.bd.monitor.RequestStats;

public final class HttpRequester extends HttpRequestBase {
    /**
     * Created on this instance's first HTTPS request and reused by its later ones.
     */
    private SSLSocketFactory sslSocketFactory;

    private Object[] doRequest(String url, byte[] body, String header, String outputFile, boolean isPost) {
        // -1 stays in the result when the request fails before a status is received.
        int responseCode = -1;
        byte[] byteArray = null;
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        OutputStream targetStream = null;
        RequestStats.Sample sample = new RequestStats.Sample();
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            if (httpURLConnection instanceof HttpsURLConnection) {
                if (this.sslSocketFactory == null) {
                    synchronized (HttpRequester.class) {
                        // The second null check inside the lock stops two threads from each
                        // building a factory.
                        if (this.sslSocketFactory == null) {
                            SSLContext sslContext = SSLContext.getInstance((String) Dispatcher.dispatch(16777217, 0, 0L, "",
                                    new byte[]{}));
                            // Null arguments select the default key managers, trust managers and
                            // random source.
                            sslContext.init(null, null, null);
                            this.sslSocketFactory = sslContext.getSocketFactory();
                        }
                    }
                }
                ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(this.sslSocketFactory);
            }
            // Allows 10 s to connect and 5 s of waiting on each read of the response.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setRequestProperty((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}),
                    (String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}));
            httpURLConnection.setRequestProperty((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}),
                    (String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}));
            httpURLConnection.setRequestProperty((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}),
                    (String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}));
            httpURLConnection.setRequestProperty((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}),
                    (String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}));
            // The extra property is set only for a non-blank header, with the header inserted into
            // a format string.
            if (header != null && header.trim().length() > 0) {
                httpURLConnection.setRequestProperty((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}),
                        String.format((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}), header));
            }
            sample.setUrl(url);
            // Only POST sends a body; GET and download send none.
            if (isPost) {
                httpURLConnection.setRequestMethod((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}));
                httpURLConnection.setDoOutput(true);
                outputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                outputStream.write(body);
                outputStream.flush();
            }
            // getResponseCode sends the request if it has not been sent yet and waits for the
            // status line.
            responseCode = httpURLConnection.getResponseCode();
            sample.setResponse(httpURLConnection.getHeaderField((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{})),
                    responseCode);
            // Any code other than 200 returns that code with null bytes, and no output file is
            // created.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                // The body goes to the given file, or is returned when no file is given.
                if (outputFile != null) {
                    targetStream = new FileOutputStream(outputFile);
                } else {
                    targetStream = new ByteArrayOutputStream();
                }
                // Copies in 256-byte chunks until read returns -1 (or 0).
                byte[] buffer = new byte[256];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    targetStream.write(buffer, 0, read);
                }
                targetStream.flush();
                // Only the in-memory target produces bytes; example: a download answered with 200
                // returns {"200", null}, with the body written to the file.
                if (targetStream instanceof ByteArrayOutputStream) {
                    byteArray = ((ByteArrayOutputStream) targetStream).toByteArray();
                }
                // Closing here and again in finally is harmless, since a second close has no
                // effect on these streams.
                targetStream.close();
            }
        } catch (Exception unused) {
            // An exception discards the bytes but keeps any code already read; example: a read
            // timeout after a 200 status returns {"200", null}.
            Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});
            sample.setFailure(httpURLConnection != null
                    ? httpURLConnection.getHeaderField((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}))
                    : null, responseCode);
            byteArray = null;
        } finally {
            // All three streams and the connection are released whether or not the request
            // succeeded; the helpers skip null streams.
            closeInputStream(inputStream);
            closeOutputStream(outputStream);
            closeOutputStream(targetStream);
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception unused) {
                    Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});
                }
            }
        }
        // Example: a connection that could not be opened returns {"-1", null}.
        return new Object[]{String.valueOf(responseCode), byteArray};
    }

    @Override
    public Object[] download(String url, String outputFile) {
        // No body, no header, and the response goes to outputFile.
        return doRequest(url, null, null, outputFile, false);
    }

    @Override
    public Object[] post(String url, byte[] body, String header) {
        // POST with a body and header; the response is returned as bytes.
        return doRequest(url, body, header, null, true);
    }

    @Override
    public Object[] getWithHeader(String url, String header) {
        // GET with an optional header; the response is returned as bytes.
        return doRequest(url, null, header, null, false);
    }
}
