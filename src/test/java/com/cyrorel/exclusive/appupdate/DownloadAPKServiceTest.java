/*
 * Drives DownloadAPKService against local HTTP servers and checks its notification, the saved
 * file, the install intent and the failure toast. Each test points the app at the backend server,
 * clears FileProvider's cached roots and works out where the service saves the file, which is
 * named after the app label. archiveHolds fakes what the package manager reads from that file, so
 * the package and signer checks pass or fail as a test needs.
 */
package com.cyrorel.exclusive.appupdate;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import androidx.core.content.FileProvider;

import com.pelsaren.qchsqs.Screens;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadAPKServiceTest {
    /**
     * The authority handed to the service, which the install intent's content URI must then carry.
     */
    private static final String PROVIDER = "com.pelsaren.qchsqs.fileprovider";
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private File apk;

    @Before
    public void start() throws ReflectiveOperationException {
        Screens.server(this);
        // FileProvider keeps the files folder of the first test that used it; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The expected download path is files/download/<app label>.apk; tests read its length and
        // register fake archive info for it.
        apk = new File(app.getFilesDir(), "download/" + app.getPackageManager().getApplicationLabel(app.getApplicationInfo()) + ".apk");
    }

    /** Starts the service as the system does and gives back how it asks to be restarted. */
    private int download(String path) {
        // Relative paths are resolved against the base URL that Screens.server stored; a full URL,
        // such as the chunked server's, is used as given.
        String url = path.startsWith("http") ? path : System.getProperty("qchsqs.server") + "/" + path;
        Intent intent = new Intent(app, DownloadAPKService.class).putExtra("download_url_key", url).putExtra("file_provider", PROVIDER);
        // Only create goes through the controller. onStartCommand is called by hand, with flags 0
        // and start id 1, so that its return value can be checked.
        return Robolectric.buildService(DownloadAPKService.class, intent).create().get().onStartCommand(intent, 0, 1);
    }

    /** What the host's package parser reads from the downloaded file: a package with one signer. */
    private void archiveHolds(String packageName) {
        Signature signer = new Signature("3082");
        // The installed app and the archive get the same signer, so a call with another package
        // name differs from the app only by that name.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signer};
        PackageInfo archive = new PackageInfo();
        archive.packageName = packageName;
        archive.signatures = new Signature[]{signer};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }

    private CharSequence progress() {
        // Every check here looks up the service's notification by id 64 * 1024; null means it is
        // gone or was never shown.
        Notification shown = shadowOf(notifications).getNotification(64 * 1024);
        return shown == null ? null : shown.extras.getCharSequence(Notification.EXTRA_INFO_TEXT);
    }

    @Test
    public void updateDownloadsWithProgressThenOpensTheInstaller() throws InterruptedException {
        archiveHolds(app.getPackageName());
        // Killed mid-download, the service is started again with the same intent.
        assertEquals(Service.START_REDELIVER_INTENT, download("download/qchsqs.apk"));
        // The main looper stays still, so the finished download waits there with its last progress shown.
        for (long end = System.currentTimeMillis() + 10000; !String.valueOf(progress()).endsWith("(100.0%)") && System.currentTimeMillis() < end; )
            Thread.sleep(20);
        Notification shown = shadowOf(notifications).getNotification(64 * 1024);
        assertEquals(100, shown.extras.getInt(Notification.EXTRA_PROGRESS));
        // The text must read like 4x.xKB/4x.xKB (100.0%), and the next line requires the file to
        // exceed 48 * 1024 bytes.
        assertTrue(String.valueOf(progress()), String.valueOf(progress()).matches("4\\d\\.\\dKB/4\\d\\.\\dKB \\(100\\.0%\\)"));
        assertTrue(apk.length() > 48 * 1024);

        // The installer is started only when the finished download's message runs on the main
        // looper, so waitFor idles it until then.
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://" + PROVIDER + "/files/download/" + apk.getName(), install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Once the installer opens, the progress notification has been cancelled.
        assertNull(shadowOf(notifications).getNotification(64 * 1024));
    }

    @Test
    public void aPackageSentWithoutItsLengthStillInstalls() throws IOException {
        // A server that streams the package in chunks and names no Content-Length.
        HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        chunked.createContext("/", x -> {
            // Length 0 makes the JDK server use chunked transfer, so no Content-Length reaches the
            // service.
            x.sendResponseHeaders(200, 0);
            x.getResponseBody().write(new byte[8 * 1024]);
            x.close();
        });
        chunked.start();
        try {
            archiveHolds(app.getPackageName());
            download("http://localhost:" + chunked.getAddress().getPort() + "/qchsqs.apk");
            Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
            // All 8 * 1024 bytes are saved, even though no total was known.
            assertEquals(8 * 1024, apk.length());
        } finally {
            chunked.stop(0);
        }
    }

    @Test
    public void aMissingFileOrAnotherPackageGivesTheFailureToast() {
        // The backend serves nothing at this path, so this download fails.
        download("download/none.apk");
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载失败，请检查网络！！！", ShadowToast.getTextOfLatestToast());
        // The reset makes the next wait see only the toast from the second download.
        ShadowToast.reset();
        // This time the file downloads, but the archive names a package other than the app's,
        // which gives the same toast and starts no installer.
        archiveHolds("com.other.app");
        download("download/qchsqs.apk");
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载失败，请检查网络！！！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
