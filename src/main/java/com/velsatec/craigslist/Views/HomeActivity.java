/*
 * Runs the home screen: a toolbar, a navigation drawer with an account header, and a three-page
 * tabbed pager for categories, favorites and saved searches, all driven by a HomeViewModel.
 * onCreate injects dependencies, installs the Iconics inflater, binds the layout and views, and
 * then builds the drawer and the pager in that order. The account header mirrors the view model's
 * user account list. It is built from that list once and then kept in step by list-change
 * callbacks that add and remove profiles, while profile clicks set the active user in the user
 * context. Drawer clicks either switch pages through selectPage or hand off to the view model and
 * dialog service. The selected page is stored in the settings store and restored on the next
 * launch.
 */
package com.velsatec.craigslist.Views;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableList;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.material_design_iconic_typeface_library.MaterialDesignIconic;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileSettingDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.velsatec.craigslist.Common.RateState;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.UserAccount;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.ScreenFactory;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.MainApplication;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.Shared.SimpleIcomoon;
import com.velsatec.craigslist.ViewModels.FavoritesViewModel;
import com.velsatec.craigslist.ViewModels.HomeCategoriesViewModel;
import com.velsatec.craigslist.ViewModels.HomeViewModel;
import com.velsatec.craigslist.ViewModels.SavedSearchesViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.databinding.ActivityHomeBinding;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import java8.util.stream.Collectors;
import java8.util.stream.IntStreams;

public class HomeActivity extends BaseReactFragmentActivity implements ScreenHolder {
	HomeViewModel viewModel;

	EventBus eventBus;

	@Override
	public ScreenViewModelBase getScreen() {
		return getViewModel();
	}

	@Override
	public void setScreen(ScreenViewModelBase viewModel) {
		// The cast means a holder of this activity accepts only a HomeViewModel; any other
		// ScreenViewModelBase throws ClassCastException.
		setViewModel((HomeViewModel) viewModel);
	}

	/**
	 * Serves the three home pages from the child view models of the HomeViewModel passed in.
	 * Fragments are made by fragmentFactory from the view model at each position.
	 */
	public static class HomePagerAdapter extends FragmentPagerAdapter {
		HomeCategoriesViewModel categoriesViewModel;

		public HomeCategoriesViewModel getCategoriesViewModel() {
			return categoriesViewModel;
		}
		public void setCategoriesViewModel(HomeCategoriesViewModel categoriesViewModel) {
			this.categoriesViewModel = categoriesViewModel;
		}

		FavoritesViewModel favoritesViewModel;

		public FavoritesViewModel getFavoritesViewModel() {
			return favoritesViewModel;
		}

		public void setFavoritesViewModel(FavoritesViewModel favoritesViewModel) {
			this.favoritesViewModel = favoritesViewModel;
		}

		SavedSearchesViewModel savedSearchesViewModel;

		public SavedSearchesViewModel getSavedSearchesViewModel() {
			return savedSearchesViewModel;
		}

		public void setSavedSearchesViewModel(SavedSearchesViewModel savedSearchesViewModel) {
			this.savedSearchesViewModel = savedSearchesViewModel;
		}

		/**
		 * No setter exists in this class, yet getItem dereferences it, so it must be non-null by
		 * the time the pager asks for pages.
		 */
		ScreenFactory fragmentFactory;

		public ScreenFactory getFragmentFactory() { return fragmentFactory; }

		/**
		 * Holds the built page array once set. Storing the reference itself instead of null would
		 * stand for a null result, as the getter's final check shows.
		 */
		private final AtomicReference<Object> cachedViewModels = new AtomicReference<>();

		HomePagerAdapter(FragmentManager fm, HomeViewModel screen) {
			super(fm);
			setCategoriesViewModel(screen.getCategoriesViewModel());
			setFavoritesViewModel(screen.getFavoritesViewModel());
			setSavedSearchesViewModel(screen.getSavedSearchesViewModel());

			SessionHolder.getInstance().getContainer().inject(this);
		}

		// Lazily builds the page view models once; the reference itself marks a null result.
		public ScreenViewModelBase[] getViewModels() {
			// Double-checked locking: the unlocked read is the fast path, and the second read
			// inside the lock stops two threads from both building the array.
			Object value = cachedViewModels.get();
			if (value == null) {
				synchronized (cachedViewModels) {
					value = cachedViewModels.get();
					if (value == null) {
						// Array order fixes page order: 0 is categories, 1 favorites and 2 saved
						// searches. selectPage and the tab icon array both rely on this order.
						value = new ScreenViewModelBase[] {
								getCategoriesViewModel(),
								getFavoritesViewModel(),
								getSavedSearchesViewModel()};
						if (value == null) {
							value = cachedViewModels;
						}
						cachedViewModels.set(value);
					}
				}
			}
			return (ScreenViewModelBase[]) (value == cachedViewModels ? null : value);
		}

		@Override
		public Fragment getItem(int position) {
			// Each call asks the factory for a new fragment for the view model at that index. An
			// index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
			return getFragmentFactory().createFragment(getViewModels()[position]);
		}

		@Override
		public int getCount() {
			// Always 3 once the array is built, because the array literal has three slots even
			// when a child view model is null.
			return getViewModels().length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Empty titles leave the tabs showing only the icons that setupViewPager assigns.
			return "";
		}
	}

	public TabLayout getTabLayout() {
		return tabLayout;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * Set only at the end of setupDrawer, so it is null until the drawer is built.
	 */
	private Drawer drawer;

	public void setAccountDrawer(AccountHeader drawer) {
		this.accountDrawer = drawer;
	}

	public Drawer getNavigationDrawer() {
		return this.drawer;
	}

	public HomeViewModel getViewModel() {
		return viewModel;
	}

	public void setViewModel(HomeViewModel viewModel) {
		this.viewModel = viewModel;
	}

	ScreenController upgradeHandler;

	public ScreenController getUpgradeHandler() {
		return upgradeHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection comes first so the view model and other injected fields exist before the base
		// onCreate and the binding below use them.
		SessionHolder.getInstance().getContainer().inject(this);
		// The factory has to be installed before super.onCreate, which would otherwise install
		// AppCompat's own. Passing the AppCompat delegate keeps AppCompat view inflation working
		// under the Iconics inflater.
		LayoutInflaterCompat.setFactory(getLayoutInflater(), new com.mikepenz.iconics.context.IconicsLayoutInflater(getDelegate()));
		super.onCreate(savedInstanceState);

		// The content view must be set before ButterKnife.bind, because binding looks views up in
		// the inflated layout and throws if a required one is missing.
		ActivityHomeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
		binding.setViewModel(getViewModel());

		ButterKnife.bind(this);

		// Runs before the drawer and pager are built, since both read the view model's accounts,
		// settings and child view models.
		getViewModel().onInitialize();

		setSupportActionBar(toolbar);

		// setupDrawer needs the toolbar set as the action bar first, because DrawerBuilder
		// attaches its toggle to that toolbar.
		setupDrawer(savedInstanceState);

		setupViewPager();

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reactivates the view model each time the screen returns to the foreground, not only on
		// first creation.
		getViewModel().onActivate();
		Utilities.checkPlayServices(this);
	}

	@BindView(R.id.choose_locations)
	Button locationsBtn;

	@BindView(R.id.toolbar) Toolbar toolbar;

	@BindView(R.id.home_tabs) TabLayout tabLayout;

	@BindView(R.id.home_view_pager) ViewPager viewPager;

	private AccountHeader accountDrawer;

	/**
	 * Builds the account header and navigation drawer. The header's profile list is laid out as
	 * anonymous at index 0, one entry per account at indexes 1 to n, then Add Account and Manage
	 * Account.
	 */
	private void setupDrawer(Bundle savedInstanceState) {

		com.amulyakhare.textdrawable.util.ColorGenerator logoColorGenerator = com.amulyakhare.textdrawable.util.ColorGenerator.MATERIAL;
		com.amulyakhare.textdrawable.TextDrawable.IShapeBuilder logo = com.amulyakhare.textdrawable.TextDrawable.builder();
		((com.amulyakhare.textdrawable.TextDrawable.IConfigBuilder) logo).width(100).height(100).endConfig();

		// Profile identifiers: 100000 is the anonymous profile, accounts follow from 100001,
		// 99999 adds an account and 99998 opens account management.
		List<IProfile> profiles = IntStreams.range(0, getViewModel().getUserAccountsViewModel().getItems().size()).mapToObj((int i) -> {
			// Each user name must be non-empty, because its first letter, taken with substring(0,
			// 1), becomes the round avatar text; the color is derived from the full name.
			UserAccount userAccount = getViewModel().getUserAccountsViewModel().getItems().get(i);
			IProfile profile = new ProfileDrawerItem()
					.withEmail(userAccount.getUserName())
					.withIcon(logo.buildRound(userAccount.getUserName().substring(0, 1), logoColorGenerator.getColor(userAccount.getUserName()))).withIdentifier((long)(100000 + i + 1));
			return profile;
		}).collect(Collectors.toList());
		// Inserting anonymous at index 0 shifts every account down by one, so account i sits at
		// list index i + 1. This matches the i + 1 offsets used by the list callbacks.
		profiles.add(0, (IProfile) (new ProfileDrawerItem()).withName("anonymous").withIcon(logo.buildRound("?", logoColorGenerator.getColor("anonymous"))).withIdentifier(100000L));
		IProfile headerProfile = new ProfileSettingDrawerItem().withName("Add Account").withDescription("Add new Craigslist Account").withIcon((new IconicsDrawable(this, GoogleMaterial.Icon.gmd_add)).actionBar().paddingDp(5).colorRes(R.color.material_drawer_primary_text)).withIdentifier(99999L);
		profiles.add(headerProfile);
		IProfile manageProfile = new ProfileSettingDrawerItem().withName("Manage Account").withIcon(GoogleMaterial.Icon.gmd_settings).withIdentifier(99998L);
		profiles.add(manageProfile);

		AccountHeader accountDrawer = new AccountHeaderBuilder()
				.withActivity(this)
				.withTranslucentStatusBar(true)
				.withTextColorRes(R.color.md_dark_appbar)
				.withHeaderBackground(R.drawable.header).withProfiles(profiles)
				.withOnAccountHeaderListener((view, drawerItem, current) -> {
					// Dispatches on the profile identifier. Any identifier not listed, meaning any
					// account profile, falls to default, which uses the profile's email text as
					// the user name.
					switch ((int)drawerItem.getIdentifier()) {
						case 99998:
							getViewModel().editUserAccounts();
							break;
						case 99999:
							getViewModel().getUserAccountsViewModel().add();
							break;
						case 100000:
							// Choosing the anonymous profile clears the active user by passing
							// null.
							getViewModel().getUserContext().setActiveUser((String)null);
							break;
						default: {
							String userName = drawerItem.getEmail().getText(this);
							getViewModel().getUserContext().setActiveUser(userName);
						} break;
					}
					// Returning false reports the click as not consumed, leaving the header's
					// default handling in place.
					return false;
				})
				.withSavedInstance(savedInstanceState)
				.build();

		// Restores the header to the account that is already active. Entries without an email
		// (anonymous and the two setting items) never match, because selectedUserName is non-null
		// here.
		String selectedUserName = getViewModel().getUserContext().getActiveUser();
		if (selectedUserName != null) {
			int selectedIndex = Utilities.findIndex(profiles, i -> i.getEmail() == null ? selectedUserName == null : i.getEmail().getText(this).equals(selectedUserName));
			// When no account has that name, the header keeps whatever profile it picked on its
			// own or from the saved state.
			if (selectedIndex != -1)
				accountDrawer.setActiveProfile(profiles.get(selectedIndex), true);
		}

		setAccountDrawer(accountDrawer);

		// Watches the accounts view model for its item list being replaced. The nested list
		// callback keeps header profiles in step with additions and removals.
		getViewModel().getUserAccountsViewModel().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			private final ObservableList.OnListChangedCallback<ObservableList<UserAccount>> listCallback = new ObservableList.OnListChangedCallback<ObservableList<UserAccount>>() {
				@Override
				public void onChanged(ObservableList<UserAccount> sender) {
				}

				@Override
				public void onItemRangeChanged(ObservableList<UserAccount> sender, int positionStart, int itemCount) {
				}

				@Override
				public void onItemRangeInserted(ObservableList<UserAccount> sender, int positionStart, int itemCount) {

					// New accounts go in at i + 1 to skip the anonymous entry. For example,
					// inserting one account at position 2 adds its profile at header index 3.
					for (int i = positionStart; i < positionStart + itemCount; i++) {
						UserAccount userAccount = sender.get(i);
						IProfile<ProfileDrawerItem> profile = new ProfileDrawerItem()
								.withEmail(userAccount.getUserName())
								.withIcon(logo.buildRound(userAccount.getUserName().substring(0, 1), logoColorGenerator.getColor(userAccount.getUserName()))).withIdentifier((long)(100000 + i + 1));
						accountDrawer.addProfile(profile, i + 1);
					}

					// When the inserted range is the whole list (the list was empty before) and
					// anonymous is active, the first account becomes active. For example, adding
					// one account to an empty list selects header index 1.
					if (itemCount == sender.size() && accountDrawer.getActiveProfile().getIdentifier() == 100000L) {
						accountDrawer.setActiveProfile((IProfile)accountDrawer.getProfiles().get(1), true);
					}
				}

				@Override
				public void onItemRangeMoved(ObservableList<UserAccount> sender, int fromPosition, int toPosition, int itemCount) {
				}

				@Override
				public void onItemRangeRemoved(ObservableList<UserAccount> sender, int positionStart, int itemCount) {
					// Removes from the end of the range back to its start so earlier indexes don't
					// shift while later ones are still being removed. The + 1 again skips the
					// anonymous entry.
					for (int i = positionStart + itemCount - 1; i >= positionStart; i--)
						accountDrawer.removeProfile(i + 1);

					// Copies whatever profile the header now shows as active back into the user
					// context. This gives null when that profile has no email, such as anonymous.
					String selectedUserName = accountDrawer.getActiveProfile() != null && accountDrawer.getActiveProfile().getEmail() != null ? accountDrawer.getActiveProfile().getEmail().getText(HomeActivity.this) : null;
					getViewModel().getUserContext().setActiveUser(selectedUserName);
				}
			};

			ObservableList<UserAccount> userAccounts = null;

			public ObservableList<UserAccount> getUserAccounts() {
				return userAccounts;
			}

			public void setUserAccounts(ObservableList<UserAccount> value) {
				this.userAccounts = value;
			}

			// Property 85 signals a new account list; move the list callback over to it.
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				if (propertyId == 85) {
					if (getUserAccounts() != null) {
						// Detaching from the old list first keeps the old list from still driving
						// header updates after it has been replaced.
						getUserAccounts().removeOnListChangedCallback(listCallback);
					}
					ObservableList<UserAccount> userAccounts = getViewModel().getUserAccountsViewModel().getItems();
					setUserAccounts(userAccounts);
					userAccounts.addOnListChangedCallback(listCallback);
				}
			}
		});
		// Firing the notification once by hand runs onPropertyChanged now, so the callback is
		// attached to the current list right away instead of only after a later change.
		getViewModel().getUserAccountsViewModel().notifyPropertyChanged(85);

		// Drawer item identifiers are resource ids, so the click switch below can match them
		// directly. All items are non-selectable, so a click does not leave an item highlighted.
		DrawerBuilder drawerBuilder = new DrawerBuilder()
				.withActivity(this)
				.withToolbar(toolbar)
				.withActionBarDrawerToggle(true)
				.withAccountHeader(accountDrawer)
				.addDrawerItems(new PrimaryDrawerItem().withName(R.string.home_page).withIdentifier((long) R.id.menu_item_home).withIcon(MaterialDesignIconic.Icon.gmi_home).withSelectable(false),
						new PrimaryDrawerItem().withName(R.string.favorites_page).withIdentifier((long) R.id.menu_item_favorites).withIcon(SimpleIcomoon.Icon.sio_star_filled).withSelectable(false),
						new PrimaryDrawerItem().withName(R.string.saved_searches_page).withIdentifier((long) R.id.menu_item_saved_searches).withIcon(MaterialDesignIconic.Icon.gmi_bookmark).withSelectable(false),
						new DividerDrawerItem(),
						new PrimaryDrawerItem().withName(R.string.my_posts_page).withIdentifier((long) R.id.menu_item_my_posts).withIcon(MaterialDesignIconic.Icon.gmi_account_box).withSelectable(false),
						new PrimaryDrawerItem().withName(R.string.create_post_page).withIdentifier((long) R.id.menu_item_post).withIcon(MaterialDesignIconic.Icon.gmi_edit).withSelectable(false),
						new DividerDrawerItem(),
						new PrimaryDrawerItem().withName(R.string.locations_page).withIdentifier((long) R.id.menu_item_locations).withIcon(MaterialDesignIconic.Icon.gmi_pin).withSelectable(false),
						new PrimaryDrawerItem().withName(R.string.settings_page).withIdentifier((long) R.id.menu_item_settings).withIcon(MaterialDesignIconic.Icon.gmi_settings).withSelectable(false),
						new DividerDrawerItem(),
						new PrimaryDrawerItem().withName(R.string.feedback_page).withIdentifier((long) R.id.menu_item_feedback).withIcon(FontAwesome.Icon.faw_comment_o).withSelectable(false),
						new PrimaryDrawerItem().withName(R.string.rate_page).withIdentifier((long) R.id.menu_item_rate).withIcon(MaterialDesignIconic.Icon.gmi_comment_sign).withSelectable(false),
						new PrimaryDrawerItem().withName(R.string.faq_page).withIdentifier((long) R.id.menu_item_faq).withIcon(FontAwesome.Icon.faw_question_circle).withSelectable(false),
						new PrimaryDrawerItem().withName(R.string.about_page).withIdentifier((long) R.id.menu_item_about).withIcon(MaterialDesignIconic.Icon.gmi_info).withSelectable(false)
				).withOnDrawerItemClickListener((view, position, drawerItem) -> {
					// A null item (such as a click that hits no entry) skips the switch but still
					// closes the drawer.
					if (drawerItem != null) {
						DialogService dialogService = SessionHolder.getInstance().getContainer().getDialogService();
						Intent intent;
						switch ((int) drawerItem.getIdentifier()) {
							case R.id.menu_item_post:
								getViewModel().composePost();
								break;
							case R.id.menu_item_locations:
								getViewModel().getSearchViewModel().chooseLocations();
								break;
							case R.id.menu_item_home:
								selectPage(0, true);
								break;
							case R.id.menu_item_favorites:
								selectPage(1, true);
								break;
							case R.id.menu_item_saved_searches:
								selectPage(2, true);
								break;
							case R.id.menu_item_my_posts:
								getViewModel().showMyPost();
								break;
							case R.id.menu_item_settings:
								// When the settings dialog succeeds, the categories view model is
								// reactivated so it picks up the new settings.
								dialogService.showDialog(SessionHolder.getInstance().getContainer().getSettingsScreen(), getViewModel()).onSuccess(result -> {
									getViewModel().getCategoriesViewModel().onActivate();
									return null;
								});
								break;
							case R.id.menu_item_rate:
								// Opens the store listing for this package through a market URI.
								// The rate state is set to Rated as soon as the listing is
								// launched, whatever the user then does there.
								intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainApplication.getAppContext().getPackageName()));
								BaseActivity.getCurrentActivity().startActivity(intent);
								getViewModel().getSettingsStore().setRateState(RateState.Rated);
								break;
							case R.id.menu_item_about:
								dialogService.showDialog(SessionHolder.getInstance().getContainer().getAboutScreen(), getViewModel());
								break;
							case R.id.menu_item_faq:
								dialogService.showDialog(SessionHolder.getInstance().getContainer().getFaqViewModel(), getViewModel());
								break;
							case R.id.menu_item_feedback:
								dialogService.showDialog(SessionHolder.getInstance().getContainer().getFeedbackScreen(), getViewModel());
								break;
							case R.id.menu_item_updgade_pro:
								getUpgradeHandler().showScreen(getViewModel());
								break;

						}

					}
					// The drawer field is assigned only at the end of setupDrawer, but this
					// listener runs only on later clicks, so by then drawer is set.
					drawer.closeDrawer();
					return false;
				})
				.withSavedInstance(savedInstanceState)
				.withShowDrawerOnFirstLaunch(true);

		// The upgrade entry and its divider are added after all the other items only when the
		// settings store enables them; its click case above never fires otherwise.
		if (getViewModel().getSettingsStore().isUpgradeProEnabled()) {
			drawerBuilder.addDrawerItems(	new DividerDrawerItem(),
								new PrimaryDrawerItem().withName(R.string.upgrade_pro).withIdentifier((long) R.id.menu_item_updgade_pro).withIcon(MaterialDesignIconic.Icon.gmi_shopping_cart).withSelectable(false));
		}

		drawer = drawerBuilder.build();
	}

	public void selectPage(int index, boolean updateDrawer) {
		// Out-of-range indexes are ignored, so selectPage is a no-op until the adapter is set and
		// for anything outside 0 to count - 1.
		if (index >= 0 && index < getViewPager().getAdapter().getCount()) {
			getViewPager().setCurrentItem(index);
			if (updateDrawer) {
				// The ids follow the pager's page order. Passing false to setSelection keeps the
				// drawer's click listener from firing, so it does not call selectPage again.
				long[] ids = new long[] {R.id.menu_item_home, R.id.menu_item_favorites, R.id.menu_item_saved_searches};
				getNavigationDrawer().setSelection(ids[index], false);
			}
		}
	}

	private void setupViewPager() {
		HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), getViewModel());
		getViewPager().setAdapter(adapter);
		// setupWithViewPager makes one tab per adapter page. The tab count is therefore 3, which
		// matches the three icons below.
		getTabLayout().setupWithViewPager(getViewPager());

		IIcon[] ids = new IIcon[] {GoogleMaterial.Icon.gmd_home, SimpleIcomoon.Icon.sio_star_filled, GoogleMaterial.Icon.gmd_turned_in};
		for (int i = 0; i < getTabLayout().getTabCount(); i++) {
			IconicsDrawable iicon = new IconicsDrawable(this)
					.icon(ids[i])
					.alpha(180)
					.paddingDp(2)
					.color(-1)
					.sizeDp(24);
			TabLayout.Tab tab = getTabLayout().getTabAt(i);
			tab.setIcon(iicon);
		}

		// The modulo keeps a stored index inside the page count. For example, a stored 4 with 3
		// pages opens page 1.
		int index = getViewModel().getSettingsStore().getHomePageIndex() % adapter.getCount();
		getViewPager().setCurrentItem(index);

		// The listener is added after the initial setCurrentItem, so restoring the index does not
		// write it back. Only later page changes are saved.
		getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				getViewModel().getSettingsStore().setHomePageIndex(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home_menu, menu);

		// Both toolbar action icons are replaced with tinted Iconics glyphs at 24dp after the menu
		// resource is inflated.
		menu.findItem(R.id.menu_item_search).setIcon(
				new IconicsDrawable(this, GoogleMaterial.Icon.gmd_search)
						.colorRes(R.color.homeAccent)
						.sizeDp(24)
						.respectFontBounds(true)
		);
		menu.findItem(R.id.menu_item_post).setIcon(
				new IconicsDrawable(this, GoogleMaterial.Icon.gmd_edit)
						.colorRes(R.color.homeAccent)
						.sizeDp(24)
						.respectFontBounds(true)
		);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only search and post are handled here, and the result still comes from super, even for
		// these two items.
		switch (item.getItemId()) {
			case R.id.menu_item_search:
				getViewModel().showSearch();
				break;
			case R.id.menu_item_post:
				getViewModel().composePost();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

}
