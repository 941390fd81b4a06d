package com.pelsaren.qchsqs.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the Mine tab's service screens share: list rows, the photo picker's answer, form checks. */
public final class MineTests {
    private MineTests() {
    }

    public static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The row view at a position, after laying the list out at phone size. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the list up at its end, as a finger would, so the refresh layout around it loads the next page. */
    public static void pullUp(RecyclerView list) {
        list.scrollToPosition(data(list).size() - 1);
        row(list, data(list).size() - 1);
        View layout = (View) list.getParent();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            layout.onTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 1000 : 500, 0));
        reply();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps a view. ButterKnife ignores taps until the message its last tap posted has run (the flag is
     * shared by every screen), so the looper runs before and after.
     */
    public static void tap(View view) {
        Screens.idle(0);
        view.performClick();
        Screens.idle(0);
    }

    /** Taps the button and returns the toast it gives, the server's answer included. */
    public static String toastOf(View button) {
        ShadowToast.reset();
        tap(button);
        reply();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the answer to the request the screen has sent: its loading dialog closes. */
    public static void reply() {
        Screens.waitFor(() -> Screens.latestDialog() == null);
    }

    /** Turns the wheels of the open option picker to these items and confirms. */
    public static void pick(int... items) {
        Dialog picker = Screens.latestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        for (int i = 0; i < items.length; i++) wheels.get(i).setValue(items[i]);
        tap(picker.findViewById(R.id.finish_btn));
    }

    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) out.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), out);
    }

    /** Answers the photo picker the screen has started with a small image, as the gallery would after compressing it. */
    public static void pickPhoto(Activity screen) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        File image = File.createTempFile("photo", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        media.setCompressPath(image.getPath());
        media.setCompressed(true);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }
}
