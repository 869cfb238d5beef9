/*
 * Drives a category picker. onInitialize asks the provider for the root categories, loads each
 * one's full tree and publishes them as topCategories. It then selects the top category that
 * contains the stored categoryID. Selecting a top category refills the flat subCategories list
 * with that category's children. Picking a child that has children of its own inserts or removes
 * them right after it in that list, while picking a leaf stores it as selectedCategory and closes
 * the screen. initWithState needs to run before onInitialize so that categoryID, initSelection and
 * any location filter are in place.
 */
package com.velsatec.craigslist.ViewModels;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import bolts.Task;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.Stateful;
import com.velsatec.craigslist.Services.ZonedCategoryService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;
import java8.util.stream.StreamSupport;

public class ChooseCategoryViewModel extends ScreenViewModelBase implements Stateful {

    /**
     * Top category whose children currently fill subCategories; setSelectedTopCategory keeps its
     * isSelected flag in step.
     */
    private CategoryViewModel selectedTopCategory;

    /**
     * Set only by selectCategory, when a leaf is picked just before close().
     */
    private CategoryViewModel selectedCategory;

    /**
     * Id to preselect: it picks the initial top category and, when initSelection is on, the leaf
     * to mark.
     */
    private String categoryID;
    public CategoryViewModel selectedSubcategory;
    public List<CategoryViewModel> topCategories = new ArrayList<>();
    /**
     * Flat list in which the children of an expanded row sit directly after it, so expandCategory
     * and collapseCategory depend on positions here.
     */
    public ObservableList<CategoryViewModel> subCategories = new ObservableArrayList<>();
    private CategoryProvider categoryProvider;
    /**
     * When true, each updateSubcategories call tries to select the leaf matching categoryID; the
     * locations constructor turns it on and state can override it.
     */
    private boolean initSelection;

    public CategoryProvider getCategoryProvider() {
        return categoryProvider;
    }

    public void setCategoryProvider(CategoryProvider categoryProvider) {
        this.categoryProvider = categoryProvider;
    }

    public ChooseCategoryViewModel(CategoryProvider categoryProvider) {
        this.categoryProvider = categoryProvider;
    }

    /**
     * An empty locations list keeps the provider as is; otherwise the provider is wrapped in a
     * ZonedCategoryService that holds those locations.
     */
    public ChooseCategoryViewModel(CategoryProvider categoryProvider, List<Location> locations) {
        if (locations.isEmpty()) {
            this.categoryProvider = categoryProvider;
        }
        else {
            this.categoryProvider = new ZonedCategoryService(categoryProvider, locations);
        }
        this.initSelection = true;

        setDisplayName("Categories");
    }

    public List<CategoryViewModel> getTopCategories()
    {
        return topCategories;
    }

    public void setTopCategories(List<CategoryViewModel> value)
    {
        topCategories = value;
        notifyPropertyChanged(161);
    }

    public ObservableList<CategoryViewModel> getSubCategories()
    {
        return subCategories;
    }

    /**
     * Each incoming child is marked collapsed, since the rebuilt list holds only these children
     * and none of their descendants.
     */
    public void setSubCategories(List<CategoryViewModel> value)
    {
        subCategories.clear();
        for (CategoryViewModel category : value) {
            category.setExpanded(false);
        }
        subCategories.addAll(value);
        notifyPropertyChanged(151);
    }

    public CategoryViewModel getSelectedTopCategory() {
        return selectedTopCategory;
    }

    /**
     * Order matters: the old category is deselected, the new one stored, subCategories rebuilt
     * (possibly selecting a leaf), and only then is the new one marked selected; null empties
     * subCategories.
     */
    public void setSelectedTopCategory(CategoryViewModel selectedTopCategory) {

        if(getSelectedTopCategory() != null) {
            getSelectedTopCategory().setIsSelected(false);
        }
        this.selectedTopCategory = selectedTopCategory;
        notifyPropertyChanged(142);

        updateSubcategories(getSelectedTopCategory());

        if(selectedTopCategory != null) {
            selectedTopCategory.setIsSelected(true);
        }
    }

    public CategoryViewModel getSelectedSubcategory() {
        return selectedSubcategory;
    }

    public void setSelectedSubcategory(CategoryViewModel selectedSubcategory) {

        if(getSelectedSubcategory() != null) {
            getSelectedSubcategory().setIsSelected(false);
        }

        this.selectedSubcategory = selectedSubcategory;
        notifyPropertyChanged(141);

        if(selectedSubcategory != null) {
            selectedSubcategory.setIsSelected(true);

            // A nested subcategory is only visible once its parent is expanded
            if(getSubCategories().indexOf(selectedSubcategory) == -1) {
                // Expanding the parent inserts its children right after it in subCategories, which
                // brings the selected row into the list.
                CategoryViewModel parent = selectedSubcategory.getParent();
                expandCategory(parent);
            }
        }
    }

    public void selectTopCategory(CategoryViewModel category)
    {
        setSelectedTopCategory(category);
    }

    public void updateSubcategories(CategoryViewModel category) {
        if(category != null) {
            setSubCategories(category.getChildren());
            if(isInitSelection()) {
                ObservableList<CategoryViewModel> options = this.getSubCategories();
                // Direct children are checked first, then every descendant of each child, keeping
                // only leaves whose id equals categoryID. For example, a leaf G under child C is
                // found through C's descendants, and setSelectedSubcategory then expands C because
                // G is not a direct row. No match passes null, which clears the subcategory.
                CategoryViewModel nestedSubcategoryToSelect = RefStreams.concat(StreamSupport.stream(options), StreamSupport.stream(options).flatMap(x -> x.getDescendents()))
                        .filter((CategoryViewModel x) -> x.getChildren().isEmpty())
                        .filter(x -> x.getId().equals(this.getCategoryID()))
                        .findFirst()
                        .orElse(null);

                this.setSelectedSubcategory(nestedSubcategoryToSelect);
            }
        }
        else {
            setSubCategories(new ArrayList<>());
        }
    }

    public CategoryViewModel getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(CategoryViewModel selectedCategory) {
        this.selectedCategory = selectedCategory;
        notifyPropertyChanged(132);
    }

    public boolean isInitSelection() {
        return initSelection;
    }

    public void setInitSelection(boolean initSelection) {
        this.initSelection = initSelection;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String value) {
        categoryID = value;
    }

    private CategoryViewModel findCategoryById(List<CategoryViewModel> topCategories, String id) {
        for (CategoryViewModel category : topCategories) {
            if(category.getId().equals(id)) {
                return category;
            }
        }
        return null;
    }

    @Override
    public void onInitialize() {

        // A null parent requests the root categories; each tree is then loaded concurrently, and
        // publishing waits for all of them.
        categoryProvider.getSubCategories(null)
                .onSuccessTask(task -> {
                    List<PostCategory> categories = task.getResult();
                    return Task.whenAllResult(StreamSupport.stream(categories)
                    .map(category -> Utilities.loadCategoryTree(category, categoryProvider))
                    .collect(Collectors.toList()))
                    .onSuccessTask(groupTask -> {
                        List<CategoryViewModel> category = groupTask.getResult();
                        setTopCategories(category);
                        // The stored id is resolved through the provider so that its parent chain
                        // can be walked; only this last step runs on the UI thread.
                        return categoryProvider.getCategoryById(getCategoryID())
                                .onSuccess(categoryTask -> {
                                    PostCategory currentCategory = categoryTask.getResult();

                                    // Walk up until a top-level category is reached
                                    while (currentCategory != null && findCategoryById(category, currentCategory.getId()) == null) {
                                        currentCategory = currentCategory.getParent();
                                    }

                                    // If no ancestor is a top category (for example when
                                    // categoryID is null or unknown), a top category for which
                                    // Utilities.isForSale holds is used instead.
                                    PostCategory topCategoryToSelect = currentCategory == null
                                            ? StreamSupport.stream(category)
                                            .filter(x -> Utilities.isForSale(x.getCategory())).findAny().get().getCategory()
                                            : currentCategory;

                                    // Going through setSelectedTopCategory also rebuilds
                                    // subCategories and, with initSelection on, selects the
                                    // matching leaf.
                                    setSelectedTopCategory(findCategoryById(category, topCategoryToSelect.getId()));
                                    return null;
                                }, Task.UI_THREAD_EXECUTOR);
                    });
                });

        super.onInitialize();
    }

    /**
     * The children are inserted directly after the category, so the category must already be a row
     * in subCategories.
     */
    private void expandCategory(CategoryViewModel category) {
        int index = getSubCategories().indexOf(category);
        getSubCategories().addAll(index + 1, category.getChildren());
        category.setExpanded(true);
    }

    /**
     * Removes one row after the category for each direct child, so the rows right after it must be
     * exactly those children.
     */
    private void collapseCategory(CategoryViewModel category) {
        int index = getSubCategories().indexOf(category);
        for (int i = 0; i < category.getChildren().size(); i++) {
            getSubCategories().remove(index + 1);
        }
        category.setExpanded(false);
    }

    /**
     * Leaves finish the screen. A parent toggles, and whether its first child is currently a row
     * serves as the expanded test.
     */
    public void selectCategory(CategoryViewModel category) {
        if(category.getChildren().isEmpty()) {
            setSelectedCategory(category);
            close();
        }
        else {
            CategoryViewModel firstChild = category.getChildren().get(0);
            if(getSubCategories().indexOf(firstChild) != -1) {
                collapseCategory(category);
            } else {
                expandCategory(category);
            }
        }
    }

    @Override
    public void initWithState(Map<String, Object> state) {

        // A missing categoryID key yields null; a missing initSelection key leaves the current
        // value unchanged.
        setCategoryID((String)state.get("categoryID"));
        if(state.containsKey("initSelection")) {
            setInitSelection((Boolean) state.get("initSelection"));
        }

        // The provider is wrapped only once, so a provider already zoned by the constructor keeps
        // its own locations.
        if(state.containsKey("locations") && !(getCategoryProvider() instanceof ZonedCategoryService)) {
            setCategoryProvider(new ZonedCategoryService(getCategoryProvider(), (List<Location>) state.get("locations")));
        }
    }

    @Override
    public void saveState(Map<String, Object> state) {
        // The most specific current choice is saved, with the earlier restored id as the fallback
        // when nothing is selected.
        CategoryViewModel category = Utilities.firstNonNull(getSelectedSubcategory(), getSelectedTopCategory());
        state.put("categoryID", category == null ? getCategoryID() : category.getId());
        state.put("initSelection", initSelection);

        if(getCategoryProvider() instanceof ZonedCategoryService) {
            state.put("locations", ((ZonedCategoryService)getCategoryProvider()).getLocations());
        }
    }
}
