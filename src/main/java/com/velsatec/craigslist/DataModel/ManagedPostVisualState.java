/*
 * Two display modes for a managed post: normal, or with the sidebar shown.
 */
package com.velsatec.craigslist.DataModel;

public enum ManagedPostVisualState {
    normal,
    showSidebar,
}
