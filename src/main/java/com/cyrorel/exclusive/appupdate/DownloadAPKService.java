/*
 * Downloads an APK from a URL passed in the start intent and shows progress in a notification. It
 * then checks the file's package name and signing certificates against the installed app and opens
 * the system installer. onCreate picks the target file and builds the notification before any
 * start command arrives, and onStartCommand reads the URL and FileProvider authority and runs a
 * DownloadTask. The task downloads on a background thread and returns 1 or -2; onPostExecute, on
 * the main thread, shows a failure toast or calls installApk. The fields apkFile,
 * notificationBuilder and notificationManager are shared by all these steps.
 */
package com.cyrorel.exclusive.appupdate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.cyrorel.exclusive.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadAPKService extends Service {

    /**
     * Target file, fixed once in initDownload as the download directory plus the app label and
     * ".apk". Every download overwrites it.
     */
    File apkFile;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * One ID is reused, so each progress update and the final "click to install" state replace the
     * same notification rather than adding new ones.
     */
    private final int notificationId = 64 * 1024;
    private NotificationManager notificationManager = null;
    private String downloadUrl = "";
    private String fileProviderAuthority = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initDownload();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both extras are read again on every start, so a later start replaces the URL and
        // authority used by tasks launched after it.
        downloadUrl = intent.getStringExtra("download_url_key");
        fileProviderAuthority = intent.getStringExtra("file_provider");
        startDownloadTask();
        // Each start command launches a new download task that writes to the same apkFile. A
        // restart after the process is killed hands the same intent back, never a null one.
        return START_REDELIVER_INTENT;
    }

    /**
     * From API 24 the file goes to app-private storage, which FileProvider can share. Older
     * versions use the external storage root and need it mounted; otherwise a RuntimeException is
     * thrown while the service is being created. The method ends by posting the initial
     * "downloading" notification.
     */
    private void initDownload() {
        String downloadDir = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            downloadDir = getApplicationContext().getFilesDir().getAbsolutePath() + "/download/";
        } else {
            if (isExternalStorageMounted()) {
                downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/";
            } else {
                throw new RuntimeException("please get " + Manifest.permission.WRITE_EXTERNAL_STORAGE + "！");
            }
        }

        apkFile = new File(downloadDir + getAppName() + ".apk");
        // Creates the download directory up front so the output stream opened later has a
        // directory to write into.
        if (apkFile.getParentFile() != null && !apkFile.getParentFile().exists()) {
            apkFile.getParentFile().mkdirs();
        }

        notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26. On older versions NotificationCompat
        // ignores the "download" channel ID given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("download", getAppName(), NotificationManager.IMPORTANCE_LOW));
        }
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "download");
        notificationBuilder.setSmallIcon(getApplicationInfo().icon);

        notificationBuilder.setTicker("正在下载新版本");
        notificationBuilder.setContentTitle(getAppName());
        notificationBuilder.setContentText("正在下载,请稍后...");
        notificationBuilder.setNumber(0);
        notificationBuilder.setAutoCancel(true);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }

        return false;
    }

    private void startDownloadTask() {
        new DownloadTask().execute();
    }

    /**
     * Parses the downloaded archive for its package name and signatures and compares them with the
     * installed package. It returns true only when the archive parses, names this same package and
     * has a signature set equal to the installed one, compared as sets so order does not matter. A
     * missing field or a failed lookup gives false.
     */
    private boolean hasSameSignatures(File file) {
        PackageManager pm = getApplicationContext().getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null
                    && new HashSet<>(Arrays.asList(installedInfo.signatures)).equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns this app's label, which is used for the file name, the channel name and the
     * notification title.
     */
    private String getAppName() {
        PackageManager pm = null;
        ApplicationInfo applicationInfo = null;
        try {
            pm = getApplicationContext().getPackageManager();
            applicationInfo = pm.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) pm.getApplicationLabel(applicationInfo);
    }

    /**
     * Result codes: 1 means downloaded and verified, -2 means any failure.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadTask extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {
            //下载
            int result = downloadFile(downloadUrl);
            // A file that downloaded fully but fails the package and signature check is reported
            // as the same -2 failure.
            if (result == 1 && !hasSameSignatures(apkFile)) {
                //签名校验失败
                result = -2;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // downloadFile and doInBackground return only 1 or -2, so these two cases cover every
            // result.
            switch (integer) {
                case -2:
                    //下载失败
                    notificationManager.cancel(notificationId);
                    Toast.makeText(getApplicationContext(), "下载失败，请检查网络！！！", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    //下载完成
                    installApk();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }

    /**
     * Builds an ACTION_VIEW intent with the package-archive MIME type. From API 24 the file is
     * exposed through FileProvider under the authority from the start intent, with read permission
     * granted to the receiver; earlier versions use a plain file URI. The notification is first
     * switched to a tappable install state, then the service asks to stop, launches the installer
     * directly and removes the notification.
     */
    private void installApk() {

        Intent install_intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24，使用FileProvider兼容安装APK
            uri = FileProvider.getUriForFile(this,
                    //参数2 清单文件中provider节点里面的authorities ; 参数3  共享的文件
                    fileProviderAuthority, apkFile);
            // FLAG_ACTIVITY_NEW_TASK is needed because the installer is started from a Service
            // context, not an Activity.
            install_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            uri = Uri.fromFile(apkFile);
            install_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        install_intent.setDataAndType(uri, "application/vnd.android.package-archive");

        // An immutable PendingIntent cannot have its intent filled in or changed by whoever fires
        // it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, install_intent, PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentText("下载完成,请点击安装");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, notificationBuilder.build());

        // stopSelf only requests the stop, so the remaining lines of this method still run.
        stopSelf();

        startActivity(install_intent);

        notificationManager.cancel(notificationId);
    }

    /**
     * Performs a blocking HTTP request on the calling thread, which is the task's background
     * thread, and streams the body into apkFile in 1 KB chunks while updating the notification. It
     * returns 1 on success and -2 on a non-200 status, a byte-count mismatch or any exception. The
     * finally block closes both streams and disconnects in every case.
     */
    private int downloadFile(String downloadUrl) {
        URL url = null;
        HttpURLConnection httpURLConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            url = new URL(downloadUrl);

            httpURLConnection = (HttpURLConnection) url.openConnection();

            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = httpURLConnection.getInputStream();
            } else {
                return -2;
            }

            if (is != null) {
                // getContentLength returns -1 when the server sends no length.
                long total = httpURLConnection.getContentLength();

                FileUtils.prepareFile(apkFile.getAbsolutePath());

                // append is false, so any earlier copy of apkFile is truncated.
                fos = new FileOutputStream(apkFile, false);

                byte[] buf = new byte[1024];
                long temp = 0;

                int progress = 0;

                int len = 0;

                while ((len = is.read(buf)) > 0) {
                    fos.write(buf, 0, len);

                    temp += len;//累加以计算当前大小

                    // progress is the next percentage threshold and rises by 5 on each update. For
                    // total 102400 the first chunk always posts and sets it to 5. At temp 5120,
                    // 100*5120/102400 = 5 reaches it, posts and moves it to 10. With total -1 the
                    // ratio is negative, so only the first chunk posts.
                    if (progress == 0 || (int) (100 * temp / total) >= progress) {//等于0和也进度升级时增加进度
                        progress += 5;
                        notificationBuilder.setProgress(100, (int) ((float) temp / total * 100), false);//设置是否为不定的进度条
                        notificationBuilder.setContentInfo(formatProgress(temp, total));
                        notificationManager.notify(notificationId, notificationBuilder.build());//Notification.notify 显示
                    }
                }

                fos.flush();

                // Success means the bytes received do not exceed the reported Content-Length, or
                // that the server sent none (-1, a chunked body).
                if (total == -1 || total >= temp) {
                    //下载完成
                    return 1;
                } else {
                    //下载失败
                    return -2;
                }

            } else {
                //下载失败
                return -2;
            }

        } catch (Exception e) {
            FileUtils.handleException(e);
            //下载失败
            return -2;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }

                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    //格式化进度
    public static String formatProgress(long current, long max) {
        // For current 524288 and max 1048576 this gives "512.0KB/1.0MB (50.0%)". When max is -1
        // the size after the slash is empty.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(formatFileSize(current))
                .append("/")
                .append(formatFileSize(max))
                .append(" ")
                .append(formatPercent(current, max));

        return stringBuffer.toString();
    }

    //格式化文件大小尺寸
    public static String formatFileSize(long size) {
        // Picks a unit by range and rounds to one decimal, e.g. 1536 -> 1536/1024 = 1.5 ->
        // round(15)/10 = "1.5KB". Negative sizes and sizes of 1 GB or more return an empty string.
        String fileSizeString = "";
        if (size >= 0 && size < 1024) {
            double doubleSize = (double) Math.round(size * 10) / 10;
            fileSizeString = doubleSize + "B";
        } else if (size >= 1024 && size < 1024 * 1024) {
            double doubleSize = (double) Math.round(((float) size / 1024) * 10) / 10;
            fileSizeString = doubleSize + "KB";
        } else if (size >= (1024 * 1024) && (float) size < (1024 * 1024 * 1024)) {
            double doubleSize = (double) Math.round(((float) size / (1024 * 1024)) * 10) / 10;
            fileSizeString = doubleSize + "MB";
        } else {
            fileSizeString = "";
        }
        return fileSizeString;
    }

    //格式化百分比
    public static String formatPercent(long current, long max) {

        String perStr;
        // A zero max gives "0.0" instead of dividing by zero. Otherwise the value has one decimal,
        // e.g. 1 of 3 gives "(33.3%)".
        if (max == 0) {
            perStr = "0.0";
        } else {
            DecimalFormat df = new DecimalFormat("0.0");
            perStr = df.format(((double) current / (double) max) * 100);
        }

        return "(" + perStr + "%)";
    }

}
