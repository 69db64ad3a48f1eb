/*
 * Holds one named region with its list of cities, each city carrying a list of area names. Through
 * IPickerViewData it supplies the region's name as the text a picker view shows.
 */
package com.braredex.jinshiliuxue.data;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {


    private String name;
    private List<CityBean> city;


    /**
     * The accessors are named cityList while the field is city; code that maps by field name sees
     * city.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        // Returns null when name is unset, and the picker then receives null as its text.
        return this.name;
    }

    public static class CityBean {
        /**
         * name : 北京市
         * area : ["东城区","西城区","崇文区","昌平区"]
         */

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
