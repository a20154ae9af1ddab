/*
 * Drives the update flow end to end against a small HTTP server on the loopback interface. Each
 * test launches the app and grants the startup prompt, then asks AutoUpdate for install permission
 * with a URL on that server. It then answers the new prompt and checks the scripts sent to the
 * game and the file left on disk.
 */
package com.lannetor.bubblefish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoUpdateTest {
    /**
     * 200,000 random bytes filled from seed 7, so every run serves the same APK.
     */
    private static final byte[] APK = new byte[200000];
    private ServerSocket server;
    private String url;
    private AppActivity activity;

    /** Serves APK at /game.apk, honouring Range, slowly enough for progress; 404 elsewhere. */
    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(APK);
        // Port 0 picks a free port; binding to loopback keeps the server local to the test
        // machine.
        server = new ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        url = "http://127.0.0.1:" + server.getLocalPort();
        // Serves one connection at a time; when tearDown closes the server, accept throws, the
        // exception is swallowed, and the isClosed check ends the loop.
        new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    serve(socket);
                } catch (Exception e) {
                    // closed
                }
            }
        }).start();
        activity = GameHost.launch();
        // The startup prompt is answered here so that each test's own request becomes the latest
        // one.
        GameHost.answerPermissions(activity, true);
    }

    private static void serve(Socket socket) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        // The second word of the request line is the path; only /game.apk is found.
        boolean found = in.readLine().split(" ")[1].equals("/game.apk");
        int from = 0;
        for (String line; !(line = in.readLine()).isEmpty(); ) {
            // A Range header sets the start offset, so a resumed download receives only the
            // remaining bytes.
            Matcher range = Pattern.compile("(?i)Range: bytes=(\\d+)-").matcher(line);
            if (range.find()) {
                from = Integer.parseInt(range.group(1));
            }
        }
        OutputStream out = socket.getOutputStream();
        // Even a request from 0 gets 206 with a Content-Range; for example, from=50000 gives bytes
        // 50000-199999/200000 and a Content-Length of 150000.
        String head = !found ? "404 Not Found\r\nContent-Length: 0\r\n"
                : "206 Partial Content\r\nContent-Range: bytes " + from + "-" + (APK.length - 1) + "/" + APK.length
                + "\r\nContent-Length: " + (APK.length - from) + "\r\n";
        out.write(("HTTP/1.1 " + head + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        // Chunks of 25,000 bytes sent 200 ms apart make a full 200,000-byte download take about
        // 1.6 s, long enough for progress scripts to appear.
        for (int i = from; found && i < APK.length; i += 25000) {
            out.write(APK, i, Math.min(25000, APK.length - i));
            out.flush();
            Thread.sleep(200);
        }
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static File apk(AppActivity activity) {
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
    }

    @Test
    public void downloadsAndInstallsTheApk() throws Exception {
        AutoUpdate.requestInstallPermission(url + "/game.apk");
        GameHost.answerPermissions(activity, true);
        // Waits up to 10 s for the file to reach full size, then requires it to match byte for
        // byte.
        GameHost.waitUntil(10, () -> apk(activity).length() >= APK.length);
        assertArrayEquals(APK, Files.readAllBytes(apk(activity).toPath()));
        String scripts = GameHost.scripts().toString();
        // The list's ", " separator shows that the permission success and the download start were
        // sent back to back.
        assertTrue(scripts, scripts.contains("setAutoUpdatePermissionsSuccess();, evalString Platform.getInstance().setAutoUpdateStart();"));
        assertTrue(scripts, scripts.contains("setAutoProgress(\""));

        AutoUpdate.installApp();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a content URI, not a file path, together with the read grant.
        assertEquals("content://com.lannetor.bubblefish.fileprovider/apk/update.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deniedOrInterruptedStorageDownloadsNothing() throws Exception {
        AutoUpdate.requestInstallPermission(url + "/game.apk");
        AutoUpdate.requestInstallPermission(url + "/game.apk"); // Android interrupts it: no results
        GameHost.answerPermissions(activity, false);
        GameHost.waitFor(0.5);
        // Both requests end in a denial: the last two scripts are permission-denied calls, and no
        // file has been written.
        assertTrue(GameHost.scripts().toString().endsWith("setAutoUpdatePermissionsDenied();, "
                + "evalString Platform.getInstance().setAutoUpdatePermissionsDenied();]"));
        assertFalse(apk(activity).exists());
    }

    @Test
    public void missingApkIsAnError() throws Exception {
        AutoUpdate.requestInstallPermission(url + "/missing.apk");
        GameHost.answerPermissions(activity, true);
        // A 404 for /missing.apk must end the flow with setAutoUpdateError as the very last
        // script.
        GameHost.waitUntil(10, () -> GameHost.scripts().toString().contains("setAutoUpdateError"));
        assertTrue(GameHost.scripts().toString().endsWith("setAutoUpdateError();]"));
    }

    @Test
    public void webUpdateOpensThePage() {
        shadowOf(activity).clearNextStartedActivities();
        // The web fallback only opens the page in a VIEW intent.
        AutoUpdate.jumpToWebAutoUpdate("https://example.org/update");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.org/update", page.getDataString());
    }
}
