/*
 * Wraps a Neighborhood with a selected flag for use in a selectable list. Changing the selection
 * through setSelected notifies observers, while the constructor sets the flag without notifying.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.DataModel.Neighborhood;

public class NeighborhoodViewModel extends LifecycleViewModel {
private Neighborhood neighborhood;
    public Neighborhood getNeighborhood(){
        return neighborhood;
    }
    public void setNeighborhood(Neighborhood value){
        neighborhood = value;
    }
    public String getName(){
        // Throws NullPointerException if the neighborhood was set to null.
        return neighborhood.getName();
    }
    private boolean selected;
    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean value) {
        selected = value;
        notifyPropertyChanged(130);
    }
    public NeighborhoodViewModel(Neighborhood neighborhood, Boolean selected){
        this.neighborhood = neighborhood;
        // Unboxing the Boolean argument throws NullPointerException when null is passed.
        this.selected = selected;
    }
}
