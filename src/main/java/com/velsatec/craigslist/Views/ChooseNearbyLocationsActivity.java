/*
 * Hosts the nearby locations screen through the generic single-fragment activity, injecting
 * dependencies before the base setup runs.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.ViewModels.ChooseNearbyLocationsViewModel;

public class ChooseNearbyLocationsActivity extends SingleFragmentActivity<ChooseNearbyLocationsViewModel>
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        SessionHolder.getInstance().getContainer().inject(this);

        super.onCreate(savedInstanceState);
    }
}
