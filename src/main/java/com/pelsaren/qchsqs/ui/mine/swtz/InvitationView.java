/*
 * Callbacks through which InvitationPresenter delivers the loaded invitation data or an error
 * message.
 */
package com.pelsaren.qchsqs.ui.mine.swtz;

import com.pelsaren.qchsqs.bean.InvitationlBean;
import com.cyrorel.exclusive.base.BaseView;

public interface InvitationView extends BaseView {

    void showInvitation(InvitationlBean invitationlBean);

    void showMessage(String msg);

}
