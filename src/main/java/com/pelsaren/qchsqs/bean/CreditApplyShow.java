/*
 * Wraps uinfo, which holds realname and tel strings.
 */
package com.pelsaren.qchsqs.bean;

public class CreditApplyShow {



    public uinfoEntity uinfo;


    public class uinfoEntity {

        public String realname;
        public String tel;
    }
}
