/*
 * Names three visual states; unlike its sibling enums it carries no integer code or lookup table.
 */
package com.velsatec.craigslist.DataModel;

public enum ItemDetailsVisualState {
    splitLandscape, filledLandscape, portrait
}
