/*
 * Two ways a pop-up menu can be shown: as an action sheet or as an action picker.
 */
package com.velsatec.craigslist.DataModel;

public enum MenuPopupStyle {
    actionSheet,
    actionPicker,
}
