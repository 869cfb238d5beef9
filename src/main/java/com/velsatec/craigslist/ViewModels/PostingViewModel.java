/*
 * Holds the data a posting screen needs in one of two modes and carries it across a state save and
 * restore. One constructor sets the account and location choices for a new post and clears the
 * repost form and chosen account. The other does the reverse, for reposting an existing form under
 * one account. saveState writes the two arrays as lists under fixed keys, and initWithState reads
 * the same keys back and turns the lists into arrays, so the key names in both methods must match.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.DataModel.HtmlForm;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.UserAccount;
import com.velsatec.craigslist.Interfaces.Stateful;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PostingViewModel extends ScreenViewModelBase implements Stateful {

    private UserAccount userAccount;
    private Location[] locations;
    private UserAccount[] userAccounts;
    private HtmlForm repostForm;

    public HtmlForm getRepostForm() {
        return repostForm;
    }

    public void setRepostForm(HtmlForm repostForm) {
        this.repostForm = repostForm;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public UserAccount[] getUserAccounts() {
        return userAccounts;
    }

    public void setUserAccounts(UserAccount[] userAccounts) {
        this.userAccounts = userAccounts;
    }

    public Location[] getLocations() {
        return locations;
    }

    public void setLocations(Location[] locations) {
        this.locations = locations;
    }

    /**
     * New-post mode: the choice arrays are set, and the form and single account are explicitly
     * nulled.
     */
    public PostingViewModel(UserAccount[] accounts, Location[] locations) {
        setUserAccounts(accounts);
        setLocations(locations);
        setRepostForm(null);
        setUserAccount(null);
    }

    public PostingViewModel(HtmlForm editForm, UserAccount account) {
        setUserAccounts(null);
        setLocations(null);
        setRepostForm(editForm);
        setUserAccount(account);
    }

    /**
     * Every field stays null until initWithState or the setters fill it.
     */
    public PostingViewModel() { }

    @Override
    public void initWithState(Map<String, Object> savedState) {
        setRepostForm((HtmlForm) savedState.get("htmlForm"));
        setUserAccount((UserAccount) savedState.get("userAccount"));
        // A missing or null list leaves the array field as it was instead of setting it to null.
        // toArray with a zero-length array returns a new array of the exact size, so three saved
        // locations give a Location[3].
        List<Object> locations = (List<Object>) savedState.get("locations");
        if (locations != null) {
            setLocations(locations.toArray(new Location[0]));
        }
        List<Object> userAccounts = (List<Object>) savedState.get("userAccounts");
        if(userAccounts != null) {
            setUserAccounts(userAccounts.toArray(new UserAccount[0]));
        }
    }

    @Override
    public void saveState(Map<String, Object> state) {
        state.put("htmlForm", getRepostForm());
        state.put("userAccount", getUserAccount());
        // A null array is saved as null, not as an empty list, so a later restore skips it and
        // keeps the field's current value.
        state.put("userAccounts", getUserAccounts() == null ? null : Arrays.asList(getUserAccounts()));
        state.put("locations", getLocations() != null ? Arrays.asList(getLocations()) : null);
    }
}
