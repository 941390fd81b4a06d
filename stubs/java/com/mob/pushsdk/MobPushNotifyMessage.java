// Stand-in for MobPush's MobPushNotifyMessage (an outside push service): a notification's title and text.
package com.mob.pushsdk;

public class MobPushNotifyMessage {
    public final String title, content;

    public MobPushNotifyMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage{title=" + title + ", content=" + content + "}";
    }
}
