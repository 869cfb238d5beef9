/*
 * Exposes a loading flag that callers can both read and set.
 */
package com.velsatec.craigslist.Interfaces;

public interface Loadable {
    boolean isLoading();

    void setLoading(boolean value);
}
