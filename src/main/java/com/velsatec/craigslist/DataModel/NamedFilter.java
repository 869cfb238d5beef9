/*
 * A set of search parameters, each a NamedParameter keyed by its name, implementing the app's
 * FilterSet interface. It is Parcelable so it can travel between Android components. Lookups and
 * updates scan the list linearly by name. filter and clone return new NamedFilter instances over
 * new lists, and equality ignores the order of the parameters.
 */
package com.velsatec.craigslist.DataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.velsatec.craigslist.Interfaces.FilterSet;

import fj.F;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;
import java8.util.stream.Collectors;

public class NamedFilter implements Parcelable, FilterSet {

    /**
     * put keeps at most one entry per name as long as the list starts that way; get and put both
     * act on the first match only.
     */
    private List<NamedParameter> parameters;

    @Override
    public List<NamedParameter> getParameters() {
        return parameters;
    }

    public void setParameters(List<NamedParameter> parameters) {
        this.parameters = parameters;
    }

    public NamedFilter(List<NamedParameter> parameters) {
        this.parameters = parameters;
    }


    @Override
    public NamedParameter get(String name) {
        for (NamedParameter p : getParameters()) {
            if (p.getName().equals(name)) {
                return p;
            }
        }

        return null;
    }

    /**
     * Replaces the parameter with this name in place, keeping its position, or removes it when
     * param is null. A new name is appended at the end, and a null param for an absent name does
     * nothing. The list given to the constructor is changed directly, so it has to be mutable.
     */
    @Override
    public void put(String name, NamedParameter param) {
        int i = -1;

        for (int j = 0; j < getParameters().size(); j++) {
            if (getParameters().get(j).getName().equals(name)) {
                i = j;
                break;
            }
        }

        if (i != -1) {
            if (param != null) {
                getParameters().set(i, param);
            } else {
                getParameters().remove(i);
            }
        } else if (param != null) {
            getParameters().add(param);
        }
    }

    /**
     * Keeps only the parameters whose name passes the predicate, in their original order; the kept
     * NamedParameter objects are shared with this filter, not copied.
     */
    @Override
    public FilterSet filter(F<String, Boolean> predicate) {
        return new NamedFilter(StreamSupport.stream(getParameters())
                .filter((Predicate<NamedParameter>) p -> predicate.f(p.getName()).booleanValue()).collect(Collectors.toList()));
    }

    /**
     * Copies each parameter with NamedParameter.clone into a new list, so adding or removing
     * entries on the copy leaves this filter unchanged.
     */
    @Override
    public FilterSet clone() {
        return new NamedFilter(StreamSupport.stream(getParameters())
                .map((java8.util.function.Function<NamedParameter, NamedParameter>) p -> p.clone()).collect(Collectors.toList()));
    }

    @Override
    public FilterSet.FilterHelper getExtension() {
        return new FilterHelper(this);
    }

    /**
     * Sorts copies of both lists by name and compares them element by element, so {a, b} equals
     * {b, a}. NamedParameter equality looks only at name and values and ignores the display value.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;

        if (o instanceof NamedFilter) {
            NamedFilter otherFilter = (NamedFilter) o;

            List<NamedParameter> thisList = new ArrayList(getParameters());
            Collections.sort(thisList, (p1, p2) -> p1.getName().compareTo(p2.getName()));

            ArrayList<NamedParameter> otherList = new ArrayList(otherFilter.getParameters());
            Collections.sort(otherList, (p1, p2) -> p1.getName().compareTo(p2.getName()));

            isEqual = thisList.equals(otherList);
        }

        return isEqual;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the parameter list; the Parcel constructor reads it back through
     * NamedParameter.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(parameters);
    }

    protected NamedFilter(Parcel in) {
        parameters = in.createTypedArrayList(NamedParameter.CREATOR);
    }

    public static final Parcelable.Creator<NamedFilter> CREATOR = new Parcelable.Creator<NamedFilter>() {
        @Override
        public NamedFilter createFromParcel(Parcel source) {
            return new NamedFilter(source);
        }

        @Override
        public NamedFilter[] newArray(int size) {
            return new NamedFilter[size];
        }
    };
}
