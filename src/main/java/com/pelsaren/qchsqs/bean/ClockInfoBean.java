/*
 * Serializable clock settings: start and end times, an int is_clock, lists of start and end clock
 * times as strings, a message, two more time windows and agent_id.
 */
package com.pelsaren.qchsqs.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class ClockInfoBean implements Serializable{
    public String start_time;
    public String end_time;
    public int is_clock;
    public List<String> start_clock_time;
    public List<String> end_clock_time;
    public List<distanceEntity> distance;

    public String clock_msg;


    public String one_start_time;
    public String one_end_time;
    public String two_start_time;
    public String two_end_time;


    public String agent_id;


    /**
     * Picker row whose shown text is msg; value is kept beside it and never shown.
     */
    public class distanceEntity implements Serializable,IPickerViewData {
        public String msg;
        public String value;

        @Override
        public String getPickerViewText() {
            return msg;
        }
    }
}
