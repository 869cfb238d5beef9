/*
 * Holds three drop-down choices (active state, category and date) for filtering a user's managed
 * posts, and converts them to and from a ManagedPostFilter. Option lists come from the HtmlSelect
 * inputs when given, otherwise from fixed fallbacks. setup maps an existing filter onto the lists
 * by value. getFilter maps the selections back, using each list's first option when nothing is
 * selected. save and cancel record the outcome in saved and close the screen, so the caller reads
 * isSaved afterwards.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.DataModel.HtmlSelect;
import com.velsatec.craigslist.DataModel.ManagedPostFilter;
import com.velsatec.craigslist.DataModel.SelectOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java8.util.function.Predicate;
import java8.util.Optional;
import java8.util.stream.StreamSupport;

public class EditManagedPostFilterViewModel extends ScreenViewModelBase {
    /**
     * Fixed options all named "filter_active"; the first, with value "0", is the default that
     * getFilter falls back to.
     */
    private List<SelectOption> activeTypes = Arrays.asList(
        new SelectOption("filter_active", "0", "most recent"),
        new SelectOption("filter_active", "active", "active"),
        new SelectOption("filter_active", "inactive", "inactive"),
        new SelectOption("filter_active", "all", "all")
    );

    public List<SelectOption> getActiveTypes() {
        return activeTypes;
    }

    public void setActiveTypes(List<SelectOption> activeTypes) {
        this.activeTypes = activeTypes;
    }

    /**
     * A null selection means none was chosen; getFilter then uses the first active type.
     */
    private SelectOption selectedActiveType;

    public SelectOption getSelectedActiveType() {
        return selectedActiveType;
    }

    public void setSelectedActiveType(SelectOption selectedActiveType) {
        this.selectedActiveType = selectedActiveType;
        notifyPropertyChanged(131);
    }

    private List<SelectOption> dates;

    public List<SelectOption> getDates() {
        return dates;
    }

    public void setDates(List<SelectOption> dates) {
        this.dates = dates;
    }

    private List<SelectOption> categories;

    public List<SelectOption> getCategories() {
        return categories;
    }

    public void setCategories(List<SelectOption> categories) {
        this.categories = categories;
    }

    private SelectOption selectedDate;

    public SelectOption getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(SelectOption selectedDate) {
        this.selectedDate = selectedDate;
        notifyPropertyChanged(133);
    }

    private SelectOption selectedCategory;

    public SelectOption getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(SelectOption selectedCategory) {
        this.selectedCategory = selectedCategory;
        notifyPropertyChanged(132);
    }

    /**
     * Each null selection falls back to the first option of its list, so the category and date
     * lists must be non-empty. For example, with nothing selected and both fallback lists in use,
     * it yields active "0", category "0" and date "". The fourth argument is always the empty
     * string.
     */
    public ManagedPostFilter getFilter() {
        return
                new ManagedPostFilter(
                        this.getSelectedActiveType() != null ? this.getSelectedActiveType().getValue() : this.getActiveTypes().get(0).getValue(),
                        this.getSelectedCategory() != null ? this.getSelectedCategory().getValue() : this.getCategories().get(0).getValue(),
                        this.getSelectedDate() != null ? this.getSelectedDate().getValue() : this.getDates().get(0).getValue(),
                        "");
    }

    /**
     * Only consulted by onInitialize to decide whether base initialization runs.
     */
    private String filterString;

    public String getFilterString() {
        return filterString;
    }

    public void setFilterString(String filterString) {
        this.filterString = filterString;
    }

    public EditManagedPostFilterViewModel(HtmlSelect dateFilter,
                                          HtmlSelect categoryFilter) {
        super();

        // Used when no date select is given: a single "all" option with an empty value, so
        // getFilter then yields "" for the date.
        List<SelectOption> emptyList = new ArrayList<SelectOption>();
        emptyList.add(new SelectOption("filter_date", "", "all"));
        this.dates =
                dateFilter != null ? dateFilter.getOptions() : emptyList;

            // Used when no category select is given. The first entry, with value "0", becomes the
            // default category in getFilter.
            this.categories = categoryFilter != null ? categoryFilter.getOptions() : Arrays.asList(
                new SelectOption("filter_cat", "0", "any"),
                new SelectOption("filter_cat", "1", "apts/housing for rent"),
                new SelectOption("filter_cat", "2", "apts wanted"),
                new SelectOption("filter_cat", "8", "events"),
                new SelectOption("filter_cat", "10", "resumes"),
                new SelectOption("filter_cat", "18", "rooms & shares"),
                new SelectOption("filter_cat", "19", "rooms/share wanted"),
                new SelectOption("filter_cat", "20", "wanted - by owner"),
                new SelectOption("filter_cat", "23", "finance jobs"),
                new SelectOption("filter_cat", "24", "admin/office jobs"),
                new SelectOption("filter_cat", "37", "pets"),
                new SelectOption("filter_cat", "40", "office & commercial"),
                new SelectOption("filter_cat", "41", "parking & storage"),
                new SelectOption("filter_cat", "42", "barter"),
                new SelectOption("filter_cat", "44", "tickets - by owner"),
                new SelectOption("filter_cat", "58", "sublet/temp wanted"),
                new SelectOption("filter_cat", "62", "casual encounters"),
                new SelectOption("filter_cat", "65", "housing swap"),
                new SelectOption("filter_cat", "68", "bicycles - by owner"),
                new SelectOption("filter_cat", "73", "garage & moving sales"),
                new SelectOption("filter_cat", "76", "computer services"),
                new SelectOption("filter_cat", "77", "creative services"),
                new SelectOption("filter_cat", "83", "skilled trade services"),
                new SelectOption("filter_cat", "94", "clothing & accessories - by owner"),
                new SelectOption("filter_cat", "95", "collectibles - by owner"),
                new SelectOption("filter_cat", "96", "electronics - by owner"),
                new SelectOption("filter_cat", "99", "vacation rentals"),
                new SelectOption("filter_cat", "100", "customer service jobs"),
                new SelectOption("filter_cat", "102", "strictly platonic"),
                new SelectOption("filter_cat", "105", "real estate services"),
                new SelectOption("filter_cat", "107", "baby & kid stuff - by owner"),
                new SelectOption("filter_cat", "110", "computer gigs"),
                new SelectOption("filter_cat", "111", "labor gigs"),
                new SelectOption("filter_cat", "114", "creative gigs"),
                new SelectOption("filter_cat", "118", "tools - by owner"),
                new SelectOption("filter_cat", "119", "boats - by owner"),
                new SelectOption("filter_cat", "121", "real estate wanted"),
                new SelectOption("filter_cat", "122", "auto parts - by owner"),
                new SelectOption("filter_cat", "124", "rvs - by owner"),
                new SelectOption("filter_cat", "138", "beauty services"),
                new SelectOption("filter_cat", "143", "real estate - by owner"),
                new SelectOption("filter_cat", "145", "cars & trucks - by owner"),
                new SelectOption("filter_cat", "149", "appliances - by owner"),
                new SelectOption("filter_cat", "150", "antiques - by owner"),
                new SelectOption("filter_cat", "153", "cell phones - by owner"),
                new SelectOption("filter_cat", "158", "cycle services"),
                new SelectOption("filter_cat", "162", "appliances - by dealer"),
                new SelectOption("filter_cat", "165", "cell phones - by dealer"),
                new SelectOption("filter_cat", "167", "electronics - by dealer"),
                new SelectOption("filter_cat", "170", "arts & crafts - by dealer"),
                new SelectOption("filter_cat", "171", "baby & kid stuff - by dealer"),
                new SelectOption("filter_cat", "172", "bicycles - by dealer"),
                new SelectOption("filter_cat", "174", "business/commercial - by dealer"),
                new SelectOption("filter_cat", "176", "clothing & accessories - by deal"),
                new SelectOption("filter_cat", "178", "farm & garden - by dealer"),
                new SelectOption("filter_cat", "191", "atvs, utvs, snowmobiles - by owner"),
                new SelectOption("filter_cat", "197", "bicycle parts - by owner"));

    }

    private boolean saved = false;

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    @Override
    public void onInitialize() {
        // Base initialization runs only after a filter string has been set; while it is null,
        // onInitialize does nothing.
        if (this.getFilterString() != null) {
            super.onInitialize();
        }
    }

    /**
     * Each list is searched for the first option whose value equals the filter's value. If there
     * is no match, including when the filter's value is null, the selection becomes null and
     * getFilter later falls back to that list's first option. Each setter fires its own change
     * notification.
     */
    public void setup(ManagedPostFilter filter) {
        Optional<SelectOption> selectedActiveType = StreamSupport.stream(this.getActiveTypes())
                .filter((Predicate<SelectOption>) t -> t.getValue().equals(filter.getActiveType()))
            .findFirst();
        this.setSelectedActiveType(selectedActiveType.isPresent() ? selectedActiveType.get() : null);

        Optional<SelectOption> selectedDate = StreamSupport.stream(this.getDates())
                .filter((Predicate<SelectOption>) t -> t.getValue().equals(filter.getDate()))
            .findFirst();
        this.setSelectedDate(selectedDate.isPresent() ? selectedDate.get() : null);

        Optional<SelectOption> selectedCategory = StreamSupport.stream(this.getCategories())
                .filter((Predicate<SelectOption>) t -> t.getValue().equals(filter.getCategory()))
            .findFirst();
        this.setSelectedCategory(selectedCategory.isPresent() ? selectedCategory.get() : null);
    }

    public void save() {
        this.setSaved(true);

        this.close();
    }

    public void cancel() {
        this.setSaved(false);

        this.close();
    }
}
