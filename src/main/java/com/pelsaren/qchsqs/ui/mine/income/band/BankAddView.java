/*
 * Callbacks BankAddPresenter uses to report a failed or successful card addition.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import com.cyrorel.exclusive.base.BaseView;

public interface BankAddView extends BaseView {
    void showError(String message);
    void showSuccess(String message);
}
