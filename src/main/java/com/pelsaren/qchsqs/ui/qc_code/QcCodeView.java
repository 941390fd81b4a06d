/*
 * Callbacks the presenter uses to report the outcome of a barcode submission to the scanning
 * screen.
 */
package com.pelsaren.qchsqs.ui.qc_code;

import com.cyrorel.exclusive.base.BaseView;

public interface QcCodeView extends BaseView {
    void showSuccess(String msg);
    void showError(String msg);
}
