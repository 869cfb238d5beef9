/*
 * A saved search carrying a category, a FilterSet, a display name, alert settings and a last-view
 * time, passed between Android components as a Parcelable. A null alertLocations list means alerts
 * apply to every site: toPushAlerts then enables every given site, and alertCountAsync falls back
 * to the store's recent items. writeToParcel and the Parcel constructor must write and read the
 * fields in the same order.
 */
package com.velsatec.craigslist.DataModel;

import android.os.Parcel;
import android.os.Parcelable;

import bolts.Task;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class Search implements Parcelable {
    /**
     * Parcelable factory that the Android framework uses to rebuild single instances and arrays.
     */
    public static final Creator<Search> CREATOR = new Creator<Search>() {
        @Override
        public Search createFromParcel(Parcel in) {
            return new Search(in);
        }

        @Override
        public Search[] newArray(int size) {
            return new Search[size];
        }
    };
    private String id;
    public String getId() { return  id; }
    public void setId(String id) { this.id = id; }

    private boolean isAlertEnabled;
    public boolean isAlertEnabled() {
        return isAlertEnabled;
    }
    public void setAlertEnabled(boolean alertEnabled) {
        isAlertEnabled = alertEnabled;
    }

    private Date lastViewTime;
    public Date getLastViewTime() { return lastViewTime; }
    public void setLastViewTime(Date lastViewTime) { this.lastViewTime = lastViewTime; }

    private FilterSet queryFilter;
    public FilterSet getQueryFilter() { return queryFilter; }
    public void setQueryFilter(FilterSet query) { queryFilter = query; }

    private String categoryID;
    public String getCategoryID()  { return categoryID; }
    public void setCategoryID(String categoryID) { this.categoryID = categoryID; }

    private String displayName ="";
    public String getDisplayName(){ return displayName; }
    public void setDisplayName(String displayName){ this.displayName = displayName; }

    private List<String> alertLocations = new ArrayList<>();
    public List<String> getAlertLocations() {
        return alertLocations;
    }
    public void setAlertLocations(List<String> alertLocations) {
        this.alertLocations = alertLocations;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a stored time of -1 stands for
     * a null lastViewTime.
     */
    protected Search(Parcel in) {
        id = in.readString();
        isAlertEnabled = in.readByte() != 0;
        long tmpLastViewTime = in.readLong();
        lastViewTime = tmpLastViewTime == -1 ? null : new Date(tmpLastViewTime);
        queryFilter = (FilterSet) in.readParcelable(FilterSet.class.getClassLoader());
        categoryID = in.readString();
        displayName = in.readString();
        alertLocations = in.createStringArrayList();
    }

    /**
     * Disabled alerts count 0, and a non-null location list counts its entries, so two sites give
     * 2. Only a null list calls loadRecentItems, and then the loaded items are counted once that
     * task succeeds.
     */
    public Task<Integer> alertCountAsync(RecentItemsStore store) {
      return !isAlertEnabled() ?
            Task.forResult(0) :
            getAlertLocations() != null ?
                Task.forResult(getAlertLocations().size()) :
                store
                    .loadRecentItems()
                    .onSuccess(t -> t.getResult().size()
                    );
   }
    /**
     * Returns the task's getResult(); the first two cases in alertCountAsync produce tasks that
     * already hold their result.
     */
    public int alertCount(RecentItemsStore store) {
        return alertCountAsync(store).getResult();
    }

    /**
     * With no display name given, it uses the filter's query text, or "Browse" when that text is
     * empty, so queryFilter must be non-null here. Each search gets a random UUID id and starts
     * with alerts off and a null location list.
     */
    public Search(String categoryID, FilterSet queryFilter, String displayName) {
        super();
        this.categoryID = categoryID;

        this.queryFilter=queryFilter;

        if(displayName == null || displayName.isEmpty()) {
            this.displayName = queryFilter.getExtension().getQuery().isEmpty() ? "Browse" : queryFilter.getExtension().getQuery();
        } else {
            this.displayName = displayName;
        }

        isAlertEnabled =false;

        id = UUID.randomUUID().toString();
        alertLocations = null;
    }

    /**
     * Produces one alert per entry of allSites, not per alert location. A site is enabled only
     * when this search's alert is on and the site is in locations. With allSites [a, b, c],
     * alertLocations [b] and the alert on, a and c come out disabled and b enabled; with a null
     * list all three are enabled.
     */
    public List<PushAlert> toPushAlerts(String clientId, List<String> allSites) {
        List<String> locations = getAlertLocations() == null ? allSites : getAlertLocations();
        return StreamSupport
                .stream(allSites)
                .map(l -> new PushAlert(
                        clientId,
                        getId(),
                        getDisplayName(),
                        getCategoryID(),
                        l,
                        getQueryFilter().getExtension().getQuery(),
                        Utilities.joinParameters(getQueryFilter().getExtension().getOtherParameters()),
                        isAlertEnabled() && locations.contains(l)
                ))
                .collect(Collectors.toList());
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Search))
            return false;
        Search otherSearch = (Search)other;

        // Null location lists are compared as empty, so a null list and an empty one count as
        // equal. Id and lastViewTime are not compared.
        List<String> locations = getAlertLocations() == null ? new ArrayList<>() : getAlertLocations();
        List<String> otherAlertLocations = otherSearch.getAlertLocations() == null ? new ArrayList<>() : otherSearch.getAlertLocations();

        return getCategoryID().equals(otherSearch.getCategoryID()) &&
            getDisplayName().equals(otherSearch.getDisplayName()) &&
            getQueryFilter().equals(otherSearch.getQueryFilter()) &&
            (
                isAlertEnabled() == otherSearch.isAlertEnabled() &&
                    locations.equals(otherAlertLocations)
            );
    }

    @Override
    public int hashCode() {
        // a missing location list hashes like an empty one, matching equals
        List<String> locations = getAlertLocations() == null ? new ArrayList<>() : getAlertLocations();
        return getCategoryID().hashCode() ^
            getDisplayName().hashCode() ^
            getQueryFilter().hashCode() ^
            locations.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte((byte) (isAlertEnabled ? 1 : 0));
        // Writes -1 to mark a null lastViewTime for the Parcel constructor.
        dest.writeLong(lastViewTime != null ? lastViewTime.getTime() : -1);
        // The FilterSet is cast to Parcelable, so the object held must implement it or writing
        // throws ClassCastException.
        dest.writeParcelable((Parcelable) queryFilter, flags);
        dest.writeString(categoryID);
        dest.writeString(displayName);
        dest.writeStringList(alertLocations);
    }
}
