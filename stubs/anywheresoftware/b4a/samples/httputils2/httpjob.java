// Replacement for the B4A runtime's HTTP utilities, rebuilt from main.java's calls: one HTTP request, its result raised as jobdone.
package anywheresoftware.b4a.samples.httputils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;

public class httpjob {
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    private BA ba;
    private byte[] body;

    /**
     * This stub ignores target and raises jobdone through ba, unlike the HTTP utilities of B4A,
     * which raise it in the target module.
     */
    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        _jobname = name;
        return "";
    }

    // a GET with the query parameters {name, value, ...} on a thread of its own; then jobdone is raised on the main thread
    public String _download2(String link, String[] parameters) {
        StringBuilder url = new StringBuilder(link);
        for (int i = 0; i < parameters.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(URLEncoder.encode(parameters[i], StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(parameters[i + 1], StandardCharsets.UTF_8));
        }
        final String address = url.toString();
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
                    try (InputStream in = c.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        in.transferTo(out);
                        body = out.toByteArray();
                    }
                    _success = true;
                } catch (IOException e) {
                    _errormessage = e.toString();
                }
                ba.raiseEventFromDifferentThread(httpjob.this, null, 0, "jobdone", true, new Object[] {httpjob.this});
            }
        }).start();
        return "";
    }

    public String _getstring() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public String _release() {
        body = null;
        return "";
    }
}
