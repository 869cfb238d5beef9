/*
 * A node in a category tree. Each category has a name, a link that also serves as its id, a tier,
 * an optional zone and a list of subcategories. The constructor sets itself as the parent of each
 * child. Those parent links let fullPath build a slash-separated path from the root, while
 * getDescendents walks the tree downward. Equality and hashing use only the link. A Parcel carries
 * only the scalar fields, not the parent or subcategory links.
 */
package com.velsatec.craigslist.DataModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import java8.util.function.Function;
import java8.util.stream.RefStreams;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

public class PostCategory implements Parcelable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String shortName;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    private int tier;

    public int getTier() {
        return tier;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    private PostCategory parent;

    public PostCategory getParent() {
        return parent;
    }

    public void setParent(PostCategory parent) {
        this.parent = parent;
    }

    private List<PostCategory> subcategories;

    public List<PostCategory> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<PostCategory> subcategories) {
        this.subcategories = subcategories;
    }

    private Integer zone = null;

    public Integer getZone() {
        return zone;
    }

    public void setZone(Integer zone) {
        this.zone = zone;
    }

    /**
     * The subcategories list must be non-null, since it is iterated here, and an empty list makes
     * a leaf. Children are built first and then adopted here, so the tree is assembled bottom-up.
     */
    public PostCategory(String name, String link, int tier, List<PostCategory> subcategories) {
        this.name = name;
        this.link = link;
        this.tier = tier;
        this.subcategories = subcategories;

        for (PostCategory subcategory : this.subcategories) {
            subcategory.setParent(this);
        }
    }

    /**
     * A null or empty link makes the category not selectable.
     */
    public boolean isSelectable() {
        return link != null && link.length() > 0;
    }

    public String getId() {
        return link;
    }

    /**
     * Walks up the parent chain, prepending each ancestor's link. For a root "a" with child "b"
     * whose child is "c", calling this on "c" gives "a/b/c".
     */
    public String fullPath() {
        PostCategory self = this;

        String fullPath = getLink();

        while (self.getParent() != null) {
            self = self.getParent();
            fullPath = self.getLink() + "/" + fullPath;
        }

        return fullPath;
    }

    /**
     * Returns the first direct child whose link equals this category's link, or this category
     * itself when none matches; getId must be non-null here.
     */
    public PostCategory sameChild() {
        PostCategory self = this;
        PostCategory selfChild = null;

        for (PostCategory pc : getSubcategories()) {
            if (getId().equals(pc.getId())) {
                selfChild = pc;
                break;
            }
        }

        return selfChild != null ? selfChild : self;
    }

    /**
     * For a root R with children A (child A1) and B, the stream is A, B, A1; every subcategory
     * list in the subtree must be non-null.
     */
    public Stream<PostCategory> getDescendents() {
        List<PostCategory> subcategories = getSubcategories();
        // direct children followed by all of their descendents
        return RefStreams.concat(StreamSupport.stream(subcategories),
                StreamSupport.stream(subcategories).flatMap((Function<PostCategory, Stream<? extends PostCategory>>) category -> category.getDescendents()));
    }

    /**
     * Same as the four-argument constructor, then records the zone, which otherwise stays null.
     */
    public PostCategory(String name, String link, int tier, List<PostCategory> subcategories, Integer zone) {
        this(name, link, tier, subcategories);

        this.zone = zone;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;

        if (o instanceof PostCategory) {
            PostCategory other = (PostCategory)o;
            // Two categories with null links are equal to each other; name, tier, zone and
            // subcategories are not compared.
            isEqual = getLink() == null ? other.getLink() == null : getLink().equals(other.getLink());
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        // Hashes by link, matching equals; a null link hashes to 0.
        return getLink() != null ? getLink().hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.shortName);
        dest.writeString(this.link);
        dest.writeInt(this.tier);
        // writeValue lets a null zone survive the round trip; the reader casts it back to Integer.
        dest.writeValue(this.zone);
    }

    /**
     * Rebuilt categories come back with no parent and a null subcategories list, since
     * writeToParcel does not write them.
     */
    protected PostCategory(Parcel in) {
        this.name = in.readString();
        this.shortName = in.readString();
        this.link = in.readString();
        this.tier = in.readInt();
        this.zone = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<PostCategory> CREATOR = new Parcelable.Creator<PostCategory>() {
        @Override
        public PostCategory createFromParcel(Parcel source) {
            return new PostCategory(source);
        }

        @Override
        public PostCategory[] newArray(int size) {
            return new PostCategory[size];
        }
    };
}
