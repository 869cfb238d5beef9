/*
 * Holds neighborhood groups for a picker screen and records whether it was left through save or
 * cancel; both close the screen, and isSaved reports which of them ran.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.paging.TitledList;

import java.util.ArrayList;
import java.util.List;

public class ChooseNeighborhoodsViewModel extends ScreenViewModelBase {

    private List<TitledList<NeighborhoodViewModel>> neighborhoodGroups = new ArrayList<>();

    public List<TitledList<NeighborhoodViewModel>> getNeighborhoodGroups() {
        return neighborhoodGroups;
    }

    public void setNeighborhoodGroups(List<TitledList<NeighborhoodViewModel>> neighborhoodGroups) {
        this.neighborhoodGroups = neighborhoodGroups;
        notifyPropertyChanged(100);
    }

    private boolean saved = false;

    /**
     * Unlike setNeighborhoodGroups, this raises no change notification.
     */
    public void setupParameters(List<TitledList<NeighborhoodViewModel>> neighborhoodGroups) {
        this.neighborhoodGroups = neighborhoodGroups;
    }

    @Override
    public void onInitialize() {
        setDisplayName("Neighborhoods");
        super.onInitialize();
    }

    public boolean isSaved() {
        return saved;
    }

    public void save() {
        // The flag is set before close(), so it already holds when the screen closes.
        this.saved = true;
        close();
    }

    public void cancel() {
        this.saved = false;
        close();
    }
}
