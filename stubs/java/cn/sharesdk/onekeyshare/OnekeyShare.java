// Stand-in for ShareSDK's OnekeyShare (an outside share service): shares through Android's share chooser (ACTION_SEND).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String title, text, imageUrl, url;

    /** Sign-in is not needed to share through the chooser. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        String body = text + "\n" + url + (imageUrl == null || imageUrl.equals(url) ? "" : "\n" + imageUrl);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(send, title));
    }
}
