package com.velsatec.craigslist.Shared;

/**
 * Posted when the results list jumps from one location section to another.
 */
public class ScrollToSectionEvent {
    private final int fromSection;
    private final int toSection;

    public ScrollToSectionEvent(int fromSection, int toSection) {
        this.fromSection = fromSection;
        this.toSection = toSection;
    }

    public int getFromSection() {
        return fromSection;
    }

    public int getToSection() {
        return toSection;
    }
}
