/*
 * Scanning screen that reads barcodes through a ZBarView, checks each result locally, and hands
 * digit-only codes to QcCodePresenter for submission to the server. The camera preview is opened
 * in onStart and closed in onStop. Recognition is started in initData and restarted after a
 * rejected scan or a dialog choice. Server replies come back through the QcCodeView methods, which
 * pause recognition and show a ConfirmDialog that lets the user keep scanning or leave the screen.
 */
package com.pelsaren.qchsqs.ui.qc_code;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.view.ConfirmDialog;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.utils.FileUtils;
import com.cyrorel.exclusive.utils.StringUtils;

public class QcCodeActivity extends BaseActivity<QcCodePresenter> implements QRCodeView.Delegate, QcCodeView{


    @BindView(R.id.back_view)
    LinearLayout backView;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.zbarview)
    ZBarView mZBarView;


    @Override
    public void initImmersionBar(boolean flag) {
    }

    @Override
    public QcCodePresenter createPresenter() {
        return new QcCodePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qc_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("扫一扫");
        // Registers this activity so scan results arrive in onScanQRCodeSuccess and camera
        // failures arrive in onScanQRCodeOpenCameraError.
        mZBarView.setDelegate(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Turns on recognition together with the scan frame; the camera preview itself is opened
        // separately in onStart.
        mZBarView.startSpotAndShowRect();
    }

    private void exitAfterError(ConfirmDialog dialog){
        dialog.dismiss();
        finish();
    }

    /**
     * startSpot() is called before the dialog is dismissed, the same order as resumeScanAfterSuccess.
     */
    private void resumeScanAfterError(ConfirmDialog dialog){
        mZBarView.startSpot();
        dialog.dismiss();
    }

    @Override
    public void showSuccess(String msg) {
        // stopSpot() runs before the dialog is built; both dialog buttons lead to startSpot() or finish(). The
        // msg argument is not shown here.
        mZBarView.stopSpot();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle("温馨提示");
        dialog.setContent("接单成功，是否继续扫码？");
        dialog.setConfirmText("继续扫码");
        dialog.setCancelText("退出扫码");
        dialog.setCancelCallback(()->exitAfterSuccess(dialog));
        dialog.setConfirmCallback(()->resumeScanAfterSuccess(dialog));
        dialog.show();
    }

    private void exitAfterSuccess(ConfirmDialog dialog){
        dialog.dismiss();
        finish();
    }

    private void resumeScanAfterSuccess(ConfirmDialog dialog){
        mZBarView.startSpot();
        dialog.dismiss();
    }


    @Override
    public void showError(String msg) {
        // Recognition is paused so no further result reaches onScanQRCodeSuccess while the dialog
        // is open; the server's msg is placed ahead of the fixed retry text.
        mZBarView.stopSpot();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle("温馨提示");
        dialog.setContent(msg + ",请检查条码后重新扫码！");
        dialog.setConfirmText("继续扫码");
        dialog.setCancelText("退出扫码");
        dialog.setCancelCallback(()->exitAfterError(dialog));
        dialog.setConfirmCallback(()->resumeScanAfterError(dialog));
        dialog.show();
    }

    /**
     * Returns true when every character passes Character.isDigit, which also accepts non-ASCII
     * Unicode digits, walking from the last index down. For "12a4", len becomes 3 ('4' passes),
     * then 2 ('a' fails), so it returns false. An empty string returns true, which is why the
     * caller tests emptiness first; a null string throws on length().
     */
    public static boolean isDigits(String str) {
        int len = str.length();
        while (--len >= 0) {
            if (!Character.isDigit(str.charAt(len))) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZBarView.startCamera();// 打开后置摄像头开始预览，但是并未开始识别
    }

    @Override
    protected void onStop() {
        // Paired with startCamera() in onStart.
        mZBarView.stopCamera();// 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner's resources before the base class tears the activity down.
        mZBarView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        // The raw result is logged before any check, so empty and rejected codes are recorded too.
        FileUtils.log(result);
        // Empty results and non-digit results get the same toast text.
        if(!StringUtils.isEmpty(result)) {
            if (isDigits(result)) {
                // Only this branch goes on to a server reply; the others call startSpot() straight away.
                presenter.submitBarcode(result);
            } else {
                showToast("暂不支持的条形码，请检查后重新扫码。");
                mZBarView.startSpot();
            }
        } else{
            showToast("暂不支持的条形码，请检查后重新扫码。");
            mZBarView.startSpot();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The error is only logged: no message is shown to the user and no retry is made here.
        Log.e("11","打开相机出错");
    }

}
