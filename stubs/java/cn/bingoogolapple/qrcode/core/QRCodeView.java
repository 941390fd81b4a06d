// Stand-in for BGAQRCode's QRCodeView (camera scanner, a device): no camera here; a run hands it the code it "sees" through deliver(String).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean previewing, spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Preview only, no recognising. */
    public void startCamera() {
        previewing = true;
    }

    /** Also stops recognising. */
    public void stopCamera() {
        stopSpot();
        previewing = false;
    }

    /** Opens the camera if needed and recognises the next code. */
    public void startSpot() {
        startCamera();
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Test hook: the camera sees this code. It is handed on only while the camera recognises; then recognising stops until startSpot(). */
    public boolean deliver(String code) {
        if (!previewing || !spotting || delegate == null) return false;
        spotting = false;
        delegate.onScanQRCodeSuccess(code);
        return true;
    }
}
