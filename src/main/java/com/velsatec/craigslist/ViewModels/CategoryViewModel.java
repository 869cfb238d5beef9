/*
 * Wraps a PostCategory as a node in a category tree for selection screens. The id, the link and
 * the top-level test all read the wrapped category, while the name, the parent and child links and
 * the selected and expanded flags live here. Only the two flags raise change notifications.
 * getDescendents flattens the subtree below this node.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.DataModel.PostCategory;

import java.util.List;

import java8.util.function.Function;
import java8.util.stream.RefStreams;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

public class CategoryViewModel extends LifecycleViewModel {
    private PostCategory category;

    public PostCategory getCategory() {
        return category;
    }

    public void setCategory(PostCategory category) {
        this.category = category;
    }

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Checks the wrapped category's parent, not this node's parent field, which is set separately.
     */
    public boolean isTop() {
        return category.getParent() == null;
    }

    public String getId() {
        return category.getId();
    }

    public String getLink() {
        return category.getLink();
    }

    private boolean selected;

    public boolean getIsSelected() {
        return selected;
    }

    public void setIsSelected(boolean value) {
        selected = value;
        notifyPropertyChanged(80);
    }

    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean value) {
        expanded = value;
        notifyPropertyChanged(53);
    }

    private CategoryViewModel parent;

    public CategoryViewModel getParent() {
        return parent;
    }

    public void setParent(CategoryViewModel value) {
        parent = value;
    }

    private List<CategoryViewModel> children;

    public void setChildren(List<CategoryViewModel> value) {
        children = value;
    }

    public List<CategoryViewModel> getChildren() {
        return children;
    }

    // The direct children followed by all of their descendants, recursively.
    public Stream<CategoryViewModel> getDescendents() {
        // Each node, leaves included, needs a children list before this is called, because the
        // field has no default value.
        List<CategoryViewModel> children = getChildren();
        Stream<CategoryViewModel> stream = StreamSupport.stream(children);
        // The direct children come first, then each child's own descendants. Example: A has
        // children B and C, and B has child D, so A yields B, C, D.
        return RefStreams.concat(stream, StreamSupport.stream(children).flatMap((Function<CategoryViewModel, Stream<? extends CategoryViewModel>>) x -> {
            return x.getDescendents();
        }));
    }

    public CategoryViewModel(PostCategory category, String name) {
        super();
        setCategory(category);
        setName(name);
    }

    /**
     * Takes the display name from the category, so category must be non-null.
     */
    public CategoryViewModel(PostCategory category) {
        this(category, category.getName());
    }
}
