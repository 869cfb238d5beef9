/*
 * Serves the post category tree from a bundled JSON asset, read once in the background. Both
 * public methods chain on the loader's shared task, so they answer only after the tree and the
 * link index are built. Categories form three tiers, and third-tier display names are rewritten to
 * include their parent's name.
 */
package com.velsatec.craigslist.Services;

import bolts.Task;

import com.google.gson.Gson;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.MainApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

public class JsonCategoryProvider implements CategoryProvider {
  @Override
  public Task<List<PostCategory>> getSubCategories(PostCategory category) {
    // A null category asks for the top level; any other returns that category's own subcategories.
    return CategoriesLoader.task
      .onSuccess(ignored -> category != null ? category.getSubcategories() : CategoriesLoader.topCategories);
  }

  @Override
  public Task<PostCategory> getCategoryById(String name) {
    return CategoriesLoader.task
      .onSuccess(ignored -> {
        // The index is keyed by link, so the name must be a link; an unknown one gives null.
        return CategoriesLoader.categories.get(name);
      });
  }

  private static class CategoriesLoader {
    /**
     * Link-to-category index filled by load; on a duplicate link the first category seen is kept.
     */
    public static Map<String, PostCategory> categories = new HashMap<>();
    public static List<PostCategory> topCategories;
    /**
     * Set when the class is first initialized; if loading fails, every later call chains on the
     * same faulted task.
     */
    public final static Task<Void> task = load();

    private static Task<Void> load() {
      return Task.callInBackground(new Callable<Void>() {
        @Override
        public Void call() throws IOException {
          Gson gson = new Gson();
          InputStream is = MainApplication
            .getAppContext()
            .getAssets()
            .open("jsons/categories.json");

          BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
          JsonCategory jsonCategory = gson.fromJson(reader, JsonCategory.class);

          reader.close();

          // Builds tiers 0, 1 and 2 from items, children and grandchildren; levels deeper than
          // that are dropped, grandchildren get empty child lists, and top categories are built
          // without a zone.
          topCategories = StreamSupport.stream(jsonCategory.items)
            .map((Function<JsonCategory.Category, PostCategory>) category -> new PostCategory(category.name, category.uri, 0,
              StreamSupport.stream(category.getChildren())
                .map((Function<JsonCategory.Category, PostCategory>) child -> new PostCategory(child.name, child.uri, 1,
                  StreamSupport.stream(child.getChildren())
                    .map((Function<JsonCategory.Category, PostCategory>) grandChild -> new PostCategory(grandChild.name, grandChild.uri, 2, new ArrayList<>(), grandChild.zone))
                    .collect(Collectors.toList()),
                  child.zone))
                .collect(Collectors.toList())))
            .collect(Collectors.toList());

          // index top categories and all their descendants by link
          for (PostCategory category : RefStreams.concat(
            StreamSupport.stream(topCategories),
            StreamSupport.stream(topCategories).flatMap((Function<PostCategory, Stream<PostCategory>>) item -> item.getDescendents()))
            .collect(Collectors.toList())) {
            // Top categories are visited before their descendants, so on a duplicate link the
            // higher one wins.
            if (!categories.containsKey(category.getLink())) {
              categories.put(category.getLink(), category);
            }

            // Example: a tier-2 category named "cars" under one named "autos" keeps the short name
            // "cars" and is renamed "autos - cars".
            if (category.getTier() == 2) {
              category.setShortName(category.getName());
              category.setName(String.format("%s - %s",
                category.getParent().getName(),
                category.getName()));
            }
          }

          return null;
        }
      });
    }
  }

  private static class JsonCategory {
    private List<Category> items;
    private int version;

    private static class Category {
      private String name;
      private String uri;
      private String catId;
      private Integer zone;
      private List<Category> children;

      /**
       * Null when the JSON has no children key; an empty list lets the streams above skip null
       * checks.
       */
      public List<Category> getChildren() {
        return children == null ? new ArrayList<>() : children;
      }
    }
  }
}
