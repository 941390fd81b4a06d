package com.cyrorel.exclusive.appupdate;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.pelsaren.qchsqs.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadAPKServiceTest {
    private static final String PROVIDER = "com.pelsaren.qchsqs.fileprovider";
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private File apk;

    @Before
    public void start() {
        Screens.server(this);
        apk = new File(app.getFilesDir(), "download/" + app.getPackageManager().getApplicationLabel(app.getApplicationInfo()) + ".apk");
    }

    private void download(String path) {
        Intent intent = new Intent(app, DownloadAPKService.class)
                .putExtra("download_url_key", System.getProperty("qchsqs.server") + "/" + path).putExtra("file_provider", PROVIDER);
        Robolectric.buildService(DownloadAPKService.class, intent).create().startCommand(0, 1);
    }

    /** What the host's package parser reads from the downloaded file: a package with one signer. */
    private void archiveHolds(String packageName) {
        Signature signer = new Signature("3082");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signer};
        PackageInfo archive = new PackageInfo();
        archive.packageName = packageName;
        archive.signatures = new Signature[]{signer};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }

    private CharSequence progress() {
        Notification shown = shadowOf(notifications).getNotification(64 * 1024);
        return shown == null ? null : shown.extras.getCharSequence(Notification.EXTRA_INFO_TEXT);
    }

    @Test
    public void updateDownloadsWithProgressThenOpensTheInstaller() throws InterruptedException {
        archiveHolds(app.getPackageName());
        download("download/qchsqs.apk");
        // The main looper stays still, so the finished download waits there with its last progress shown.
        for (long end = System.currentTimeMillis() + 10000; !String.valueOf(progress()).endsWith("(100.0%)") && System.currentTimeMillis() < end; )
            Thread.sleep(20);
        Notification shown = shadowOf(notifications).getNotification(64 * 1024);
        assertEquals(100, shown.extras.getInt(Notification.EXTRA_PROGRESS));
        assertTrue(String.valueOf(progress()), String.valueOf(progress()).matches("4\\d\\.\\dKB/4\\d\\.\\dKB \\(100\\.0%\\)"));
        assertTrue(apk.length() > 48 * 1024);

        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://" + PROVIDER + "/files/download/" + apk.getName(), install.getDataString());
        assertNull(shadowOf(notifications).getNotification(64 * 1024));
    }

    @Test
    public void aMissingFileOrAnotherPackageGivesTheFailureToast() {
        download("download/none.apk");
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载失败，请检查网络！！！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        archiveHolds("com.other.app");
        download("download/qchsqs.apk");
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载失败，请检查网络！！！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
