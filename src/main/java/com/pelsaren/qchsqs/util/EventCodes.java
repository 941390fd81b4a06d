/*
 * Gives each event on the message bus a fixed int code from 1 to 23. Events can be told apart only
 * by these values, so two names that share a value cannot be distinguished by their code.
 */
package com.pelsaren.qchsqs.util;

/**
 * Codes of the MessageEventBase events. Where a poster and a subscriber name the same moment
 * under two names, both names carry one value.
 */
public class EventCodes {
    public static final int REGISTER_FINISH = 1;
    /**
     * REGISTER_SUCCESS is 1 as well, so a check against either name matches the same posted event.
     */
    public static final int REGISTER_SUCCESS = REGISTER_FINISH;
    public static final int FORGET_PWD_SUCCESS = 2;
    public static final int LOGOUT = 3;
    /**
     * A check for FINISH_MAIN also matches an event posted as LOGOUT, because both are 3.
     */
    public static final int FINISH_MAIN = LOGOUT;
    public static final int REFRESH_USER_INFO = 4;
    public static final int REFRESH_NEARBY = 5;
    public static final int RESTART_LOCATION = REFRESH_NEARBY;
    public static final int REFRESH_ORDER = 6;
    public static final int ORDER_REFRESH = REFRESH_ORDER;
    public static final int PAY_SUCCESS = 7;
    /**
     * Code 7 covers both a payment success and moving the order tab to transport, so a handler for
     * one receives the other too.
     */
    public static final int ORDER_TAB_TO_TRANSPORT = PAY_SUCCESS;
    public static final int TRANSPORT_ORDER_SUBMITTED = 8;
    public static final int ORDER_TAB_IN_TRANSPORT = TRANSPORT_ORDER_SUBMITTED;
    public static final int ORDER_TAB_FINISHED = 9;
    public static final int CONFIRM_ORDER_BACK = ORDER_TAB_FINISHED;
    /**
     * No constant takes the value 10: the codes jump from 9 to 11.
     */
    public static final int HESHI_HUISHOU_CLOSED = 11;
    public static final int VERIFY_PAGE_CLOSED = 12;
    public static final int WX_PAY_SUCCESS = 13;
    public static final int CLOSE_CONFIRM_ORDER = WX_PAY_SUCCESS;
    public static final int WX_AUTH_CODE = 14;
    public static final int CHOOSE_MD = 15;
    public static final int SELECT_SHOP = CHOOSE_MD;
    public static final int CHOOSE_ADDRESS = 16;
    public static final int ADDRESS_CHOSEN = CHOOSE_ADDRESS;
    public static final int RECYCLE_STATION_CHOSEN = 17;
    public static final int RECYCLE_STATION_ADDED = RECYCLE_STATION_CHOSEN;
    public static final int ADD_SUCCESS = 18;
    public static final int TRANSPORT_INFO_REFRESH = ADD_SUCCESS;
    public static final int BLUETOOTH_WEIGHT = 19;
    public static final int WEIGHT_RESULT = BLUETOOTH_WEIGHT;
    public static final int ORDER_PAID = 20;
    /**
     * FINISH carries 20, so it matches only events posted with ORDER_PAID's value.
     */
    public static final int FINISH = ORDER_PAID;
    public static final int ZDHS_PAGE_CLOSED = 21;
    public static final int REFRESH_HOME = ZDHS_PAGE_CLOSED;
    public static final int BANK_CARD_SELECTED = 22;
    /**
     * SELECT_ADDRESS is 23, distinct from CHOOSE_ADDRESS and ADDRESS_CHOSEN at 16, so the two
     * address events stay separate. A new code must take an unused value, or it merges with an
     * existing event.
     */
    public static final int SELECT_ADDRESS = 23;
}
