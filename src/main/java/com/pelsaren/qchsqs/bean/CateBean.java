/*
 * Category row that a picker can show, since getPickerViewText returns name. is_checked is an int
 * carried in the data, while is_choose is a boolean that the constructor sets.
 */
package com.pelsaren.qchsqs.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public  class CateBean implements IPickerViewData, Serializable {
        public String category_id;
        public String desc;
        public int is_checked;
        public String thumb;
        @Override
        public String getPickerViewText() {
            return  name;
        }

        public String name;

        public boolean is_choose;

        public CateBean(String name, boolean is_choose) {
            this.name = name;
            this.is_choose = is_choose;
        }
}
