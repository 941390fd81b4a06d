// Stand-in for MobPush's MobPushCustomMessage (an outside push service): a silent message for the app.
package com.mob.pushsdk;

public class MobPushCustomMessage {
    public final String content;

    public MobPushCustomMessage(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MobPushCustomMessage{content=" + content + "}";
    }
}
