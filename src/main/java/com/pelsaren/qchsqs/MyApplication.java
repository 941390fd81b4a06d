/*
 * Application object that sets up global services at startup and offers static helpers used across
 * the app. onCreate installs multidex, registers the LoadSir status pages and starts MobSDK with a
 * MobLink scene-restore listener. On API 21 and later it also builds a SoundPool with one
 * preloaded clip. playSound reads the static soundIds map and last-play fields, and the other
 * static methods read and write PrefsUtils keys. RestoreListener copies incoming link parameters
 * into those same keys before it picks which activity to open.
 */
package com.pelsaren.qchsqs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.SoundPool;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import com.kingja.loadsir.core.LoadSir;
import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.pelsaren.qchsqs.ui.login.LoginActivity;
import com.cyrorel.exclusive.BaseApplication;
import com.cyrorel.exclusive.loadsir.EmptyCallback;
import com.cyrorel.exclusive.loadsir.ErrorCallback;
import com.cyrorel.exclusive.loadsir.LoadingCallback;
import com.cyrorel.exclusive.loadsir.TimeoutCallback;
import com.cyrorel.exclusive.utils.FileUtils;
import com.cyrorel.exclusive.utils.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends BaseApplication {

    private static volatile MyApplication instance;



    static SoundPool soundPool;
    @SuppressLint("UseSparseArrays")
    static Map<Integer, Integer> soundIds = new HashMap<>();
    static long lastPlayTime = 0;
    static int lastSoundId = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 21 the runtime loads every dex file itself, so this call only matters on older
        // releases.
        MultiDex.install(this);

        instance = this;


        // Global LoadSir setup: every load service created later can switch among these four pages
        // and starts on the loading page.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback(R.layout.base_layout_error))
                .addCallback(new LoadingCallback(R.layout.base_layout_loading))
                .addCallback(new EmptyCallback(R.layout.base_layout_empty))
                .addCallback(new TimeoutCallback(R.layout.base_layout_timeout))
                .setDefaultCallback(LoadingCallback.class) // 设置默认状态页
                .commit();

        MobSDK.init(this,"YOUR_MOB_APP_KEY","YOUR_MOB_APP_SECRET");
        // Installs RestoreListener, which stores the link parameters and picks the screen to open.
        MobLink.setRestoreSceneListener(new RestoreListener());

        // SoundPool.Builder exists only from API 21; on older devices soundIds stays empty and
        // playSound does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initSounds();
        }

    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initSounds() {
        // The null check keeps repeated calls from building a second pool. soundIds maps the raw
        // resource id to the sample id that load returns. Loading is asynchronous, so a play
        // issued before it finishes can be silent.
        if(null == soundPool){
            soundPool = new SoundPool.Builder().build();
            soundIds.put(R.raw.tips, soundPool.load(this, R.raw.tips, 1));
        }
    }


    public static void playSound(int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Integer soundId = soundIds.get(resId);
            if (soundId == null) {
                return;
            }
            // Repeats of the same clip are limited to one per 2000 ms, while a different clip
            // plays at once. Example: tips at 0 ms plays, tips again at 1500 ms is skipped, and
            // tips at 2500 ms plays.
            if (System.currentTimeMillis() - lastPlayTime > 2000 || lastSoundId != soundId) {
                // Full volume on both channels, priority 1, no looping, normal rate.
                soundPool.play(soundId, 1, 1, 1, 0, 1);
                lastSoundId = soundId;
                lastPlayTime = System.currentTimeMillis();
            }
        }
    }


    public static void setAutoLogin(boolean isAuto){
        PrefsUtils.putBoolean("user_auto_login",isAuto);
    }

    public static boolean isAutoLogin(){
       return PrefsUtils.getBoolean("user_auto_login");
    }

    public static void setFirstIn(boolean isFirstIn){
        PrefsUtils.putBoolean("isFirstIn",isFirstIn);
    }
    public static boolean isFirstIn(){
        return PrefsUtils.getBoolean("isFirstIn");
    }

    public static void setAgree(boolean isAgree){
        PrefsUtils.putBoolean("isAgree",isAgree);
    }
    public static boolean isAgree(){
        return PrefsUtils.getBoolean("isAgree");
    }


    public static String getHorseId(){
        return PrefsUtils.getString("horse_id");
    }


    public static void setHorseId(String horseId){
        PrefsUtils.putString("horse_id",horseId);
    }

    public static String getAgentId(){
        return PrefsUtils.getString("agent_id");
    }


    public static void setAgentId(String agentId){
        PrefsUtils.putString("agent_id",agentId);
    }
    public static String getCode(){
        return PrefsUtils.getString("code");
    }

    public static void setCode(String code){
        PrefsUtils.putString("code",code);
    }

    public static void setUserName(String userName){
        PrefsUtils.putString("user_name",userName);
    }

    public static void setUserPwd(String pwd){
        PrefsUtils.putString("user_pwd",pwd);
    }



    public static String getLat(){
        return PrefsUtils.getString("lat");
    }

    public static void setLat(String lat){
        PrefsUtils.putString("lat",lat);
    }


    public static String getLng(){
        return PrefsUtils.getString("lng");
    }

    public static void setLng(String lng){
        PrefsUtils.putString("lng",lng);
    }


    class RestoreListener implements RestoreSceneListener{
        @Override
        public Class<? extends Activity> willRestoreScene(Scene scene) {
            FileUtils.log(scene.getPath() + "----" + scene.getParams());
            // The three values are stored for every scene, before the path is checked, and each
            // param value must be a String or the cast throws.
            MyApplication.setCode((String) scene.getParams().get("invite_code"));
            MyApplication.setHorseId((String) scene.getParams().get("horse_id"));
            MyApplication.setAgentId((String) scene.getParams().get("agent_id"));
            // Only the horse/register path opens LoginActivity; any other path returns null.
            if(scene.getPath().equals("horse/register")){
                return LoginActivity.class;
            }
            return null;
        }

        @Override
        public void notFoundScene(Scene scene) {
            //无法匹配场景时会调用此方法
        }

        @Override
        public void completeRestore(Scene scene) {
            //处理完场景后的回调
        }
    }
}
