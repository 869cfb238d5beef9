/*
 * Extends the age-range filter with a choice between two fixed lists of type codes. A flag picks
 * the list, set at construction or later through its setter.
 */
package com.velsatec.craigslist.DataModel.Filters;

public class PersonalsWithType extends Personals {
    /**
     * Holds twenty-four codes, and the short list is exactly its first four entries.
     */
    static String[] longPersonalTypes = new String[] {"w4m", "m4m", "m4w", "w4w", "t4m", "m4t", "t4w", "w4t", "t4t", "mw4mw", "mw4w", "mw4m", "w4mw", "m4mw", "w4ww", "m4mm", "mm4m", "ww4w", "ww4m", "mm4w", "m4ww", "w4mm", "t4mw", "mw4t"};
    static String[] shortPersonalTypes = new String[] {"w4m", "m4m", "m4w", "w4w"};

    /**
     * Returns the shared static array itself rather than a copy, so any change made through it is
     * seen by every instance.
     */
    public String[] getAdultTypes() {
        return isLongType() ? longPersonalTypes : shortPersonalTypes;
    }

    public boolean isLongType() {
        return isLongType;
    }

    /**
     * Whether the filter has the longer or shorter set of types
     */
    private boolean isLongType;
    public void setLongType(boolean longType) {
        isLongType = longType;
    }

    public PersonalsWithType(boolean longType) {
        this.isLongType = longType;
    }
}
