/*
 * Popup screen model that only exposes a list of action rows supplied by its caller.
 */
package com.velsatec.craigslist.ViewModels;

import java.util.List;

public class MenuPopupViewModel extends ScreenViewModelBase{
    private final List<ActionRow> items;
    public List<ActionRow> getItems(){
        return items;
    }
    public MenuPopupViewModel(List<ActionRow> items){
        this.items = items;
    }
}
