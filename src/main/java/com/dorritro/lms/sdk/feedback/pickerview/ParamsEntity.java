/*
 * Holds a code string and numeric id for one picker row. getText supplies codeValue as the row
 * label, which PickerDialog also reports back on save.
 */
package com.dorritro.lms.sdk.feedback.pickerview;

/**
 * Model
 */
public class ParamsEntity implements PickerView.PickerItem {

    public String codeValue;
    public int id;

    public ParamsEntity(){}
    public ParamsEntity(int id, String codeValue) {
        this.codeValue = codeValue;
        this.id = id;
    }
    public ParamsEntity(String codeValue) {
        this.codeValue = codeValue;
    }

    @Override
    public String getText() {
        return codeValue;
    }

}
