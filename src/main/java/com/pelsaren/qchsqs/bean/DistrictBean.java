/*
 * Three-level region tree for pickers: bigs holds provinces, each province holds its cities in
 * items, and each city holds its regions in items. Every level is Serializable and has id, name,
 * simple, code, pid, sort, level and is_choose.
 */
package com.pelsaren.qchsqs.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;

public class DistrictBean implements Serializable{


    /**
     * Province, City and Region are non-static inner classes, so a Region exists only within a
     * City, which exists only within a Province and the DistrictBean.
     */
    public ArrayList<Province> bigs;

    // 省级
    public class Province implements IPickerViewData, Serializable {
        public String id;
        public String name;
        public String simple;
        public String code;
        public String pid;
        public String sort;
        public String level;

        public boolean is_choose;


        public ArrayList<City> items;

        /**
         * Provinces show simple in the picker, while City and Region rows show name.
         */
        @Override
        public String getPickerViewText() {
            return simple;
        }


        // 市级
        public class City implements IPickerViewData, Serializable {
            public String id;
            public String name;
            public String simple;
            public String code;
            public String pid;
            public String sort;
            public String level;
            public boolean is_choose;

            public ArrayList<Region> items;

            @Override
            public String getPickerViewText() {
                return name;
            }


            // 区级
            public class Region implements IPickerViewData, Serializable {
                public String id;
                public String name;
                public String simple;
                public String code;
                public String pid;
                public String sort;
                public String level;
                public boolean is_choose;

                @Override
                public String getPickerViewText() {
                    return name;
                }
            }

        }

    }

}
