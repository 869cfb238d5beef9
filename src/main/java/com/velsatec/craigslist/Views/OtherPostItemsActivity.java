/*
 * Hosts the other-post-items screen through SingleFragmentActivity; injection from the session
 * container is done before super.onCreate runs.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.ViewModels.OtherPostItemsViewModel;

public class OtherPostItemsActivity extends SingleFragmentActivity<OtherPostItemsViewModel> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SessionHolder.getInstance().getContainer().inject(this);

        super.onCreate(savedInstanceState);
    }
}
