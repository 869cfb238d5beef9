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
import com.mikepenz.materialdrawer.model.i;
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
import com.velsatec.craigslist.tasks.ObservableItemList;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import java8.util.stream.Collectors;
import java8.util.stream.IntStreams;

/**
 * Home screen hosting a three-page pager of categories, favorites and saved searches, and a
 * navigation drawer with an account header. Members are injected, and the view model must be set
 * before onCreate binds the layout.
 */
public class HomeActivity extends BaseReactFragmentActivity implements ScreenHolder {
	HomeViewModel viewModel;

	EventBus eventBus;

	@Override
	public ScreenViewModelBase getScreen() {
		return getViewModel();
	}

	@Override
	public void setScreenViewModel(ScreenViewModelBase viewModel) {
		setViewModel((HomeViewModel) viewModel);
	}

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

		ScreenFactory fragmentFactory;

		public ScreenFactory getFragmentFactory() { return fragmentFactory; }

		private final AtomicReference<Object> cachedViewModels = new AtomicReference<>();

		/**
		 * Page view models are taken from the home view model when the adapter is built. Later
		 * changes to the screen do not reach the adapter.
		 */
		HomePagerAdapter(FragmentManager fm, HomeViewModel screen) {
			super(fm);
			setCategoriesViewModel(screen.getCategoriesViewModel());
			setFavoritesViewModel(screen.getFavoritesViewModel());
			setSavedSearchesViewModel(screen.getSavedSearchesViewModel());

			SessionHolder.getInstance().getContainer().inject(this);
		}

		// Lazily builds the page view models once; the reference itself marks a null result.
		public ScreenViewModelBase[] getViewModels() {
			Object value = cachedViewModels.get();
			if (value == null) {
				synchronized (cachedViewModels) {
					value = cachedViewModels.get();
					if (value == null) {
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
			// Position indexes the fixed order categories, favorites, saved searches. selectPage
			// and the tab icons in setupViewPager rely on this order.
			return getFragmentFactory().createFragment(getViewModels()[position]);
		}

		@Override
		public int getCount() {
			return getViewModels().length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles stay empty because setupViewPager gives each tab an icon instead.
			return "";
		}
	}

	public TabLayout getTabLayout() {
		return tabLayout;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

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
		// Injection runs first so the view model exists before the binding at setContentView reads
		// it.
		SessionHolder.getInstance().getContainer().inject(this);
		// The factory must be installed before super.onCreate, since a LayoutInflater accepts only
		// one factory.
		LayoutInflaterCompat.setFactory(getLayoutInflater(), new com.mikepenz.iconics.a.b(getDelegate()));
		super.onCreate(savedInstanceState);

		ActivityHomeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
		binding.setViewModel(getViewModel());

		// Binding has to follow setContentView, because toolbar, tabLayout and viewPager are read
		// by the setup steps below.
		ButterKnife.bind(this);

		// Runs before the drawer and pager are built, which read this view model's accounts and
		// page view models.
		getViewModel().onInitialize();

		// The toolbar becomes the action bar before setupDrawer passes it to the drawer builder.
		setSupportActionBar(toolbar);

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
		// Runs on every resume, not only on first creation, as does the Play Services check.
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
	 * Builds the account header from the current accounts and keeps it in sync with the list. Then
	 * builds the navigation drawer.
	 */
	private void setupDrawer(Bundle savedInstanceState) {

		com.a.a.a.a_2 logoColorGenerator = com.a.a.a.a_2.b;
		com.a.a.a_2.d logo = com.a.a.a_2.a();
		((com.a.a.a_2.c) logo).a(100).b(100).a();

		// Profile identifiers: 100000 is the anonymous profile, accounts follow from 100001,
		// 99999 adds an account and 99998 opens account management.
		List<IProfile> profiles = IntStreams.a(0, getViewModel().getUserAccountsViewModel().getItems().size()).b((int i) -> {
			// Account i gets identifier 100000 + i + 1, so the first account is 100001. The first
			// letter of the user name is used for the logo, so an empty user name throws here.
			UserAccount userAccount = getViewModel().getUserAccountsViewModel().getItems().get(i);
			IProfile profile = new ProfileDrawerItem()
					.b(userAccount.getUserName())
					.a(logo.a(userAccount.getUserName().substring(0, 1), logoColorGenerator.a(userAccount.getUserName()))).a((long)(100000 + i + 1));
			return profile;
		}).a(Collectors.a());
		// Anonymous goes in at index 0, so account i sits at header index i + 1. The insert
		// callback below uses the same offset.
		profiles.add(0, (IProfile) (new ProfileDrawerItem()).a("anonymous").a(logo.a("?", logoColorGenerator.a("anonymous"))).a(100000L));
		IProfile headerProfile = new ProfileSettingDrawerItem().a("Add Account").b("Add new Craigslist Account").a((new IconicsDrawable(this, GoogleMaterial.Icon.gmd_add)).a().f(5).b(R.color.material_drawer_primary_text)).a(99999L);
		// The add and manage entries always follow the last account.
		profiles.add(headerProfile);
		IProfile manageProfile = new ProfileSettingDrawerItem().a("Manage Account").a(GoogleMaterial.Icon.gmd_settings).a(99998L);
		profiles.add(manageProfile);

		AccountHeader accountDrawer = new AccountHeaderBuilder()
				.a(this)
				.a(true)
				.a(R.color.md_dark_appbar)
				.a(R.drawable.header).a(profiles)
				.a((view, position, drawerItem) -> {
					switch ((int)drawerItem.d()) {
						case 99998:
							getViewModel().editUserAccounts();
							break;
						case 99999:
							getViewModel().getUserAccountsViewModel().add();
							break;
						case 100000:
							getViewModel().getUserContext().setUserName((String)null);
							break;
						// Any other identifier is an account, selected by its name.
						default: {
							String userName = drawerItem.m().a(this);
							getViewModel().getUserContext().setUserName(userName);
						} break;
					}
					return false;
				})
				.a(savedInstanceState)
				.a();

		// Restores the stored user. If the name is null or matches no profile, the header's
		// default selection stays.
		String selectedUserName = getViewModel().getUserContext().getUserName();
		if (selectedUserName != null) {
			int selectedIndex = Utilities.findIndex(profiles, i -> i.m() == null ? selectedUserName == null : i.m().a(this).equals(selectedUserName));
			if (selectedIndex != -1)
				accountDrawer.a(profiles.get(selectedIndex), true);
		}

		setAccountDrawer(accountDrawer);

		// Keeps the header profiles in step with the account list, including when the view model
		// swaps in a new list.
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

					for (int i = positionStart; i < positionStart + itemCount; i++) {
						UserAccount userAccount = sender.get(i);
						IProfile<ProfileDrawerItem> profile = new ProfileDrawerItem()
								.b(userAccount.getUserName())
								.a(logo.a(userAccount.getUserName().substring(0, 1), logoColorGenerator.a(userAccount.getUserName()))).a((long)(100000 + i + 1));
						// The offset of one skips the anonymous profile at index 0.
						accountDrawer.a(profile, i + 1);
					}

					// The whole list was inserted, so it was empty before. If anonymous is still
					// active, the first account at index 1 is selected.
					if (itemCount == sender.size() && accountDrawer.d().d() == 100000L) {
						accountDrawer.a((IProfile)accountDrawer.c().get(1), true);
					}
				}

				@Override
				public void onItemRangeMoved(ObservableList<UserAccount> sender, int fromPosition, int toPosition, int itemCount) {
				}

				@Override
				public void onItemRangeRemoved(ObservableList<UserAccount> sender, int positionStart, int itemCount) {
					// Removal runs from the end of the range so earlier indexes stay valid while
					// items go.
					for (int i = positionStart + itemCount - 1; i >= positionStart; i--)
						accountDrawer.a(i + 1);

					// The user context follows whatever profile the header shows after removal. It
					// becomes null if there is none or the profile has no name.
					String selectedUserName = accountDrawer.d() != null && accountDrawer.d().m() != null ? accountDrawer.d().m().a(HomeActivity.this) : null;
					getViewModel().getUserContext().setUserName(selectedUserName);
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
						getUserAccounts().removeOnListChangedCallback(listCallback);
					}
					ObservableItemList<UserAccount> userAccounts = getViewModel().getUserAccountsViewModel().getItems();
					setUserAccounts(userAccounts);
					userAccounts.addOnListChangedCallback(listCallback);
				}
			}
		});
		// Fired once by hand so the list callback attaches to the current list right away.
		getViewModel().getUserAccountsViewModel().notifyPropertyChanged(85);

		// Drawer items use menu resource ids as identifiers, which the click handler below
		// switches on.
		DrawerBuilder drawerBuilder = new DrawerBuilder()
				.a(this)
				.a(toolbar)
				.a(true)
				.a(accountDrawer)
				.a(new i().a(R.string.home_page).a((long) R.id.menu_item_home).a(MaterialDesignIconic.Icon.gmi_home).d(false),
						new i().a(R.string.favorites_page).a((long) R.id.menu_item_favorites).a(SimpleIcomoon.Icon.sio_star_filled).d(false),
						new i().a(R.string.saved_searches_page).a((long) R.id.menu_item_saved_searches).a(MaterialDesignIconic.Icon.gmi_bookmark).d(false),
						new DividerDrawerItem(),
						new i().a(R.string.my_posts_page).a((long) R.id.menu_item_my_posts).a(MaterialDesignIconic.Icon.gmi_account_box).d(false),
						new i().a(R.string.create_post_page).a((long) R.id.menu_item_post).a(MaterialDesignIconic.Icon.gmi_edit).d(false),
						new DividerDrawerItem(),
						new i().a(R.string.locations_page).a((long) R.id.menu_item_locations).a(MaterialDesignIconic.Icon.gmi_pin).d(false),
						new i().a(R.string.settings_page).a((long) R.id.menu_item_settings).a(MaterialDesignIconic.Icon.gmi_settings).d(false),
						new DividerDrawerItem(),
						new i().a(R.string.feedback_page).a((long) R.id.menu_item_feedback).a(FontAwesome.Icon.faw_comment_o).d(false),
						new i().a(R.string.rate_page).a((long) R.id.menu_item_rate).a(MaterialDesignIconic.Icon.gmi_comment_sign).d(false),
						new i().a(R.string.about_page).a((long) R.id.menu_item_about).a(MaterialDesignIconic.Icon.gmi_info).d(false)
				).a((view, position, drawerItem) -> {
					if (drawerItem != null) {
						DialogService dialogService = SessionHolder.getInstance().getContainer().getDialogService();
						Intent intent;
						switch ((int) drawerItem.d()) {
							case R.id.menu_item_post:
								getViewModel().composePost();
								break;
							case R.id.menu_item_locations:
								getViewModel().getSearchViewModel().chooseLocations();
								break;
							case R.id.menu_item_home:
								// Page indexes 0, 1 and 2 match the adapter's page order.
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
								// Categories are reactivated once the settings screen returns,
								// since settings may change what they show.
								dialogService.navigateToScreen(SessionHolder.getInstance().getContainer().getSettingsScreen(), getViewModel()).c(result -> {
									getViewModel().getCategoriesViewModel().onActivate();
									return null;
								});
								break;
							case R.id.menu_item_rate:
								// The rate state is marked Rated as soon as the store page is
								// opened.
								intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainApplication.getAppContext().getPackageName()));
								BaseActivity.getCurrentActivity().startActivity(intent);
								getViewModel().getSettingsStore().setRateState(RateState.Rated);
								break;
							case R.id.menu_item_about:
								dialogService.navigateToScreen(SessionHolder.getInstance().getContainer().getAboutScreen(), getViewModel());
								break;
							case R.id.menu_item_feedback:
								dialogService.navigateToScreen(SessionHolder.getInstance().getContainer().getFeedbackScreen(), getViewModel());
								break;
							case R.id.menu_item_updgade_pro:
								getUpgradeHandler().showScreen(getViewModel());
								break;

						}

					}
					// Runs for every click, null item or not. The drawer field is assigned at
					// build time, before any click can arrive.
					drawer.b();
					return false;
				})
				.a(savedInstanceState)
				.b(true);

		// The upgrade item exists only when enabled, so its case in the click handler can only
		// fire then.
		if (getViewModel().getSettingsStore().isUpgradeProEnabled()) {
			drawerBuilder.a(	new DividerDrawerItem(),
								new i().a(R.string.upgrade_pro).a((long) R.id.menu_item_updgade_pro).a(MaterialDesignIconic.Icon.gmi_shopping_cart).d(false));
		}

		drawer = drawerBuilder.e();
	}

	/**
	 * Indexes outside the adapter's range are ignored. The ids array has three entries, matching
	 * the three pages.
	 */
	public void selectPage(int index, boolean updateDrawer) {
		if (index >= 0 && index < getViewPager().getAdapter().getCount()) {
			getViewPager().setCurrentItem(index);
			if (updateDrawer) {
				long[] ids = new long[] {R.id.menu_item_home, R.id.menu_item_favorites, R.id.menu_item_saved_searches};
				getNavigationDrawer().a(ids[index], false);
			}
		}
	}

	private void setupViewPager() {
		HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), getViewModel());
		getViewPager().setAdapter(adapter);
		getTabLayout().setupWithViewPager(getViewPager());

		IIcon[] ids = new IIcon[] {GoogleMaterial.Icon.gmd_home, SimpleIcomoon.Icon.sio_star_filled, GoogleMaterial.Icon.gmd_turned_in};
		// The tab count comes from the pager after setupWithViewPager, which is three, matching
		// the ids array.
		for (int i = 0; i < getTabLayout().getTabCount(); i++) {
			IconicsDrawable iicon = new IconicsDrawable(this)
					.a(ids[i])
					.x(180)
					.f(2)
					.a(-1)
					.i(24);
			TabLayout.Tab tab = getTabLayout().getTabAt(i);
			tab.setIcon(iicon);
		}

		// The modulo keeps a stored index in range. For example, 4 % 3 gives page 1.
		int index = getViewModel().getSettingsStore().getHomePageIndex() % adapter.getCount();
		getViewPager().setCurrentItem(index);

		// Registered after the restore, so the initial selection is not written back.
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

		menu.findItem(R.id.menu_item_search).setIcon(
				new IconicsDrawable(this, GoogleMaterial.Icon.gmd_search)
						.b(R.color.homeAccent)
						.i(24)
						.a(true)
		);
		menu.findItem(R.id.menu_item_post).setIcon(
				new IconicsDrawable(this, GoogleMaterial.Icon.gmd_edit)
						.b(R.color.homeAccent)
						.i(24)
						.a(true)
		);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// menu_item_post is shared with the drawer item of the same id, and both compose a post.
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
