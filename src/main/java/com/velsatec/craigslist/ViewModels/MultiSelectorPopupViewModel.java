/*
 * Popup screen model over a list of action rows that records whether the user confirmed. save sets
 * the saved flag before it closes the popup, so the flag already reads true while closing runs.
 */
package com.velsatec.craigslist.ViewModels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiSelectorPopupViewModel extends ScreenViewModelBase{
    private boolean saved=false;
    final List<ActionRow> items;
    public List<ActionRow> getItems(){
        return items;
    }
    public MultiSelectorPopupViewModel(List<ActionRow> items){
        this.items = items;
    }
    public MultiSelectorPopupViewModel(ActionRow... args){
        // The varargs form copies the rows into a new ArrayList, so that list can grow. The other
        // constructor keeps the caller's list as given.
        items = new ArrayList<>(Arrays.asList(args));
    }
    public boolean isSaved(){
        return saved;
    }
    public void setSaved(boolean value) {
        saved = value;
    }
    public void save(){
        this.setSaved(true);
        this.close();
    }
}
