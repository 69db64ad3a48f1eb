// Stand-in for the picker library's item type: an option that gives the text the picker shows for it.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
