/*
 * Holds one actionable row: a title, an optional subtitle, a numeric id, the source data object,
 * the Runnable to run, a mutable enabled flag and a condition callback. The shorter constructors
 * chain down to the data-unpacking one. On the way they supply a condition that always yields true
 * and, in the two-argument form, a false enabled flag.
 */
package com.velsatec.craigslist.ViewModels;

import android.util.Pair;

import com.velsatec.craigslist.ViewModels.Functions.Func0;
import com.velsatec.craigslist.ViewModels.Functions.Triple;

public class ActionRow {
    private String title;
    public String getTitle() {
        return title;
    }

    private String subtitle;
    public String getSubtitle() { return subtitle; }

    private int id;
    public int getId() {
        return id;
    }

    private Object data;
    public Object getData() {
        return data;
    }

    private Runnable action;
    public Runnable getAction() {
        return action;
    }

    private boolean enabled;
    public boolean getEnabled() {
        return enabled;
    }
    /**
     * Only enabled can change after construction; every other field is fixed by the constructor.
     */
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    private Func0<Boolean> enabledCondition;
    public Func0<Boolean> getEnabledCondition() {
        return enabledCondition;
    }

    public ActionRow(String title, String subtitle, int id, Object data, Runnable action, boolean enabled, Func0<Boolean> enabledCondition) {
        this.title = title;
        this.subtitle = subtitle;
        this.id = id;
        this.data = data;
        this.action = action;
        this.enabled = enabled;
        this.enabledCondition = enabledCondition;
    }

    /**
     * A Pair whose first element is a String is read as (title, subtitle). One whose first element
     * is an Integer is read as (id, title). A Triple must hold Integer, String, String in that
     * order, or a cast throws ClassCastException. Any other data, including null, gives an empty
     * title, no subtitle and id 0.
     */
    public ActionRow(Object data, Runnable action, boolean enabled, Func0<Boolean> enabledCondition) {
        this.data = data;

        // Title, subtitle and id come from a String, a Pair or a Triple
        if (data instanceof String) {
            id = 0;
            title = (String)data;
            subtitle = null;
        } else if (data instanceof Pair) {
            Pair pair = (Pair)data;

            if (pair.first instanceof String) {
                id = 0;
                title = (String)pair.first;
                subtitle = (String)pair.second;
            } else if (pair.first instanceof Integer) {
                id = (Integer)pair.first;
                title = (String)pair.second;
                subtitle = null;
            }
        } else if (data instanceof Triple) {
            Triple triple = (Triple)data;
            id = (Integer) triple.getFirst();
            title = (String) triple.getSecond();
            subtitle = (String) triple.getThird();
        } else {
            title = "";
            subtitle = null;
            id = 0;
        }

        this.action = action;
        this.enabled = enabled;
        this.enabledCondition = enabledCondition;
    }

    public ActionRow(Object data, Runnable action, boolean enabled) {
        // The default condition always returns true, so only the enabled flag decides the row's
        // state.
        this(data, action, enabled, () -> true);
    }

    public ActionRow(Object data, Runnable action) {
        // Rows built this way start disabled until setEnabled(true) is called.
        this(data, action, false);
    }
}
