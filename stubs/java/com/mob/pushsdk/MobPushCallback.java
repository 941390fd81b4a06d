// Stand-in for MobPush's MobPushCallback (an outside push service): an asynchronous answer.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
