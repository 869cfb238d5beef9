/*
 * Pairs a read-only display name with an optional Runnable action.
 */
package com.velsatec.craigslist.Interfaces;

public class NamedAction
{
    private final String name;
    private final Runnable action;

    public String getName() { return name; }

    public NamedAction(String name)
    {
        // The one-argument form leaves the action null.
        this(name, null);
    }

    public NamedAction(String name, Runnable action)
    {
        this.name = name;
        this.action = action;
    }

}
