package com.velsatec.craigslist.Interfaces;

import java.util.List;

public interface StringListFilter {
    bolts.Task<List<String>> filter(List<String> items, String imageSize);
}
