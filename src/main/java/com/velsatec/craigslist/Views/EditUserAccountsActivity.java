/*
 * Hosts the user accounts screen as a single-fragment activity, injected from the session
 * container.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.ViewModels.EditUserAccountsViewModel;

public class EditUserAccountsActivity
        extends SingleFragmentActivity<EditUserAccountsViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so injected members are set before the base class's onCreate runs.
        SessionHolder.getInstance().getContainer().inject(this);

        super.onCreate(savedInstanceState);
    }
}
