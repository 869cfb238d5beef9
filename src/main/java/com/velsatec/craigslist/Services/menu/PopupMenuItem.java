package com.velsatec.craigslist.Services.menu;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ActionRow;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The item binding of a popup menu's rows; each row reports its click to the listener.
 */
public class PopupMenuItem {
    public ItemBinding<ActionRow> value = null;

    public PopupMenuItem(Listener listener) {
        // 97 and 89 are generated data binding variable ids
        this.value = ItemBinding.<ActionRow>of(97, R.layout.popup_menu_item).bindExtra(89, listener);
    }

    public interface Listener {
        void onItemClicked(ActionRow row);
    }
}
