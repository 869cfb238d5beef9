/*
 * Carries a list of location strings through the Stateful map under the "locations" key; saved is
 * a plain flag with no logic in this class.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.Stateful;

import java.util.List;
import java.util.Map;

public class ChooseLocationsViewModel extends ScreenViewModelBase implements Stateful {

    public List<String> getLocations() {
        return locations;
    }

    public void setLocations(List<String> locations) {
        this.locations = locations;
    }

    public List<String> locations;

    private boolean saved;

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public ChooseLocationsViewModel(List<String> locations){
        setLocations(locations);
    }

    public ChooseLocationsViewModel() {

    }

    @Override
    public void initWithState(Map<String, Object> state) {
        // An absent key leaves locations null.
        setLocations((List<String>)state.get("locations"));
    }

    @Override
    public void saveState(Map<String, Object> state) {
       state.put("locations", getLocations());
    }
}
