/*
 * Wraps a Location as a bindable tree node with selected and expanded flags. The constructor
 * recursively wraps every child location, so the whole subtree is built eagerly. When a node has
 * children, a synthetic "all <name>" entry is placed first among them.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.DataModel.Location;

import java.util.Collections;
import java.util.List;

import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class LocationViewModel extends LifecycleViewModel {

    private Location location;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location value) {
        location = value;
    }

    /**
     * These three getters read through to the wrapped Location, so it must be non-null.
     */
    public String getId() { return getLocation().getId(); }

    public String getName() { return getLocation().getName(); }

    public String getUri() { return getLocation().getFullUri(); }

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        // Notifies only on an actual change, so setting the same value twice raises one
        // notification at most.
        if (isSelected() != value) {
            selected = value;
            notifyPropertyChanged(130);
        }
    }

    private boolean sublocation;

    public boolean isSublocation() { return sublocation; }

    public void setSublocation(boolean value) { this.sublocation = value; }

    private boolean expanded;

    public boolean isExpanded() { return expanded; }

    public void setExpanded(boolean value) {
        if (isExpanded() != value) {
            expanded = value;
            notifyPropertyChanged(53);
        }
    }

    private List<LocationViewModel> sublocations;

    public List<LocationViewModel> getSublocations() {
        return sublocations;
    }

    public void setSublocations(List<LocationViewModel> value) {
        sublocations = value; }

    public String getSublocationHint() {
        // The count includes the synthetic "all" entry. A location with two children therefore
        // reports "3 sublocations".
        return hasSublocations() ?
            String.format("%d sublocations", getSublocations().size()) : "";
    }

    public boolean hasSublocations() {
        return !getSublocations().isEmpty();
    }

    public LocationViewModel(Location root) {
        location = root;
        selected = false;
        expanded = false;
        sublocation = false;
        // Each child goes through this same constructor, so grandchildren are wrapped too, and
        // every node gets its own "all" entry if it has children.
        sublocations = StreamSupport.stream(getLocation().getLocations())
                .map((Function<Location, LocationViewModel>) LocationViewModel::new)
                .collect(Collectors.toList());

        // Leaf locations get no synthetic entry, so hasSublocations stays false for them and their
        // hint is empty.
        if (getSublocations().size() > 0) {
            // The synthetic entry reuses the root's site and sublink, gets an empty string and two
            // empty lists, and is inserted at index 0 so it appears first.
            getSublocations().add(0, new LocationViewModel(
                new Location(
                    String.format("all %s", root.getName()),
                    root.getSite(),
                    root.getSublink(),
                    "",
                    Collections.emptyList(),
                    Collections.emptyList())));
        }
    }
}
