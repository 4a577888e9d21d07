/*
 * Command handler for HTTP work. handle first checks that the permissions in a list built from a
 * Dispatcher lookup are granted to this process, then maps three command codes to the abstract
 * post, getWithHeader and download methods. Any other code goes to the parent handler. The
 * stream-closing helpers let subclasses release streams without writing their own try blocks.
 */
package app.net.http;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ms.bd.c.ContextHolder;
import ms.bd.c.b_2.CommandHandler;
import ms.bd.monitor.Dispatcher;

import org.json.JSONException;

public abstract class HttpRequestBase extends CommandHandler {
    public abstract Object[] download(String url, String outputFile);

    public abstract Object[] getWithHeader(String url, String header);

    public abstract Object[] post(String url, byte[] body, String header);

    // Requests are only handled when every required permission is granted.
    @Override
    public Object handle(int command, int arg, long longArg, String url, Object payload)
            throws PackageManager.NameNotFoundException, ClassNotFoundException, JSONException {
        int granted;
        // The list has a single entry, so the loop below checks one permission.
        String[] permissions = {(String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{})};
        try {
            Context context = ContextHolder.getInstance().getContext();
            int length = permissions.length;
            int index = 0;
            // granted becomes 1 only after the loop passes every entry; the first entry that is
            // not granted sets it to 0.
            while (true) {
                if (index >= length) {
                    granted = 1;
                    break;
                }
                if (context.checkPermission(permissions[index], android.os.Process.myPid(),
                        android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                    granted = 0;
                    break;
                }
                index++;
            }
        } catch (Throwable unused) {
            // A failure inside the check, such as a null context, counts as not granted.
            granted = 0;
        }
        if (granted == 0) {
            // Without permission no request is made and null is returned, also for unrecognised
            // commands, which then never reach the parent handler.
            return null;
        }
        switch (command) {
            case 196609:
                // For post the payload is an Object array holding the body bytes first and the
                // header string second.
                Object[] args = (Object[]) payload;
                return post(url, (byte[]) args[0], (String) args[1]);
            case 196610:
                return getWithHeader(url, (String) payload);
            case 196611:
                return download(url, (String) payload);
            default:
                return super.handle(command, arg, longArg, url, payload);
        }
    }

    protected void closeInputStream(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        try {
            inputStream.close();
        } catch (IOException unused) {
            Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});
        }
    }

    protected void closeOutputStream(OutputStream outputStream) {
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.close();
        } catch (IOException unused) {
            Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});
        }
    }
}
