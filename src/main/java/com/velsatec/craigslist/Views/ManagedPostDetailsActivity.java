/*
 * Shows managed post details through the single-fragment activity base, typed to
 * ManagedPostDetailsViewModel.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.ViewModels.ManagedPostDetailsViewModel;

public class ManagedPostDetailsActivity extends SingleFragmentActivity<ManagedPostDetailsViewModel> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate, so injected fields are set before the base class's
		// creation logic uses them.
		SessionHolder.getInstance().getContainer().inject(this);
		super.onCreate(savedInstanceState);
	}
}
