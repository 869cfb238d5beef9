/*
 * Holds the session's active user, category, query filter and post filter, stored as JSON in the
 * app files directory. Each getter and setter calls load first, so the stored values replace the
 * defaults before anything is read or compared. Setters flag a change only when the value differs,
 * and save then writes all four fields together. The store accessors only hand out objects from
 * the session container.
 */
package com.velsatec.craigslist.Services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.DataModel.ManagedPostFilter;
import com.velsatec.craigslist.Interfaces.AppState;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.QuerySuggestProvider;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.SearchRepository;
import com.velsatec.craigslist.Interfaces.UserAccountStore;
import com.velsatec.craigslist.MainApplication;
import com.velsatec.craigslist.Shared.InterfaceWrapperAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * Session settings are read from data/userContext.json on first access and saved by save
 * only after a change.
 */
public class UserContext implements AppState {
  private String activeUser;
  /**
   * Used only when no file is read; a read file overwrites it, even with null.
   */
  private String categoryId = "sss";
  private FilterSet queryFilter;
  private ManagedPostFilter managedPostFilter;
  /**
   * Set after the first read attempt, so load reads the file at most once unless this is reset.
   */
  private boolean loaded = false;
  /**
   * Set by a setter that changes a value and cleared by save.
   */
  private boolean dirty = false;
  private String fileName = "userContext.json";

  @Override
  public String getActiveUser() {
    load();
    return activeUser;
  }

  @Override
  public void setActiveUser(String value) {
    load();
    // A change needs a different reference and unequal values; setting "abc" while "abc" is held
    // leaves dirty unchanged, while setting null over a value counts as a change.
    if(this.activeUser != value && (this.activeUser == null || !this.activeUser.equals(value))) {
      this.activeUser = value;
      setDirty(true);
    }
  }

  @Override
  public String getCategoryId() {
    load();
    return categoryId;
  }

  @Override
  public void setCategoryId(String value) {
    load();
    if(this.categoryId != value && (this.categoryId == null || !this.categoryId.equals(value))) {
      this.categoryId = value;
      setDirty(true);
    }
  }

  @Override
  public FilterSet getFilter() {
    load();
    return queryFilter;
  }

  @Override
  public void setFilter(FilterSet value) {
    load();
    if(this.queryFilter != value && (this.queryFilter == null || !this.queryFilter.equals(value))) {
      this.queryFilter = value;
      setDirty(true);
    }
  }

  @Override
  public ManagedPostFilter getPostFilter() {
    load();
    return managedPostFilter;
  }

  @Override
  public void setPostFilter(ManagedPostFilter value) {
    load();
    if(this.managedPostFilter != value && (this.managedPostFilter == null || !this.managedPostFilter.equals(value))) {
      this.managedPostFilter = value;
      setDirty(true);
    }
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void setLoaded(boolean loaded) {
    this.loaded = loaded;
  }

  public boolean isDirty() {
    return dirty;
  }

  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  public String getFileName() {
    return fileName;
  }

  private void load() {
    if (!isLoaded()) {
      ContextNode node = readContextNode(getFileName());
      if(node != null) {
        this.activeUser = node.activeUser;
        this.categoryId = node.categoryID;
        this.queryFilter = node.queryFilter;
        this.managedPostFilter = node.managedPostFilter;
      }

      // Marked loaded even when the file is missing or unreadable, so a failed read is not
      // retried.
      setLoaded(true);
    }
  }

  private ContextNode readContextNode(String fileName) {
    File appDir = new File(MainApplication.getAppContext().getFilesDir(), "data");

    if (!appDir.exists()) {
      return null;
    }

    File file = new File(appDir, fileName);
    if (!file.exists()) {
      return null;
    }

    try {
      FileInputStream is = new FileInputStream(file);
      try {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        // The same adapter is registered here as in writeContextNode, so the filter is read in the
        // format it was written.
        Gson gson = new GsonBuilder().registerTypeAdapter(FilterSet.class, new InterfaceWrapperAdapter()).create();
        ContextNode node = gson.fromJson(reader, ContextNode.class);

        reader.close();
        return node;
      } finally {
        is.close();
      }
    } catch (FileNotFoundException | UnsupportedEncodingException fex) {
      // Any open, read or parse failure gives null, which load treats like a missing file.
      return null;
    } catch (IOException | JsonParseException iex) {
      return null;
    }
  }

  private void writeContextNode(ContextNode node, String fileName) {
    File appDir = new File(MainApplication.getAppContext().getFilesDir(), "data");

    if (!appDir.exists()) {
      // The result of mkdir is ignored; if it fails, opening the file throws and the write is
      // dropped.
      appDir.mkdir();
    }

    File file = new File(appDir, fileName);

    try {
      // False: the file is replaced, not appended to.
      FileOutputStream os = new FileOutputStream(file, false);
      try {
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

        Gson gson = new GsonBuilder().registerTypeAdapter(FilterSet.class, new InterfaceWrapperAdapter()).create();
        gson.toJson(node, writer);

        writer.close();
      } finally {
        os.close();
      }
    } catch (FileNotFoundException | UnsupportedEncodingException fex) {
      // write failures are ignored
    } catch (IOException | JsonParseException iex) {
    }
  }

  @Override
  public PostItemStore getPostItemStore() {
    return SessionHolder.getInstance().getContainer().getPostItemStore();
  }

  @Override
  public RecentItemsStore getRecentItemsStore() {
    return SessionHolder.getInstance().getContainer().getRecentItemsStore();
  }

  @Override
  public SearchRepository getSearchRepository() {
    return SessionHolder.getInstance().getContainer().getSearchRepository();
  }

  @Override
  public QuerySuggestProvider getQuerySuggestProvider() {
    return SessionHolder.getInstance().getContainer().getQuerySuggestProvider();
  }

  @Override
  public UserAccountStore getAccountStore() {
    return SessionHolder.getInstance().getContainer().getUserAccountStore();
  }

  @Override
  public ReadStateStore getReadStateStore() {
    return SessionHolder.getInstance().getContainer().getReadStateStore();
  }

  @Override
  public void save() {
    if(isDirty()) {
      writeContextNode(
        new ContextNode(
          getActiveUser(),
          getCategoryId(),
          getFilter(),
          getPostFilter()
        ), getFileName());

      // Cleared even if the write failed, because writeContextNode swallows its errors.
      setDirty(false);
    }
  }

  private static class ContextNode {
    public ManagedPostFilter managedPostFilter;
    public FilterSet queryFilter;
    public String activeUser;
    /**
     * Spelled categoryID because Gson uses it as the JSON key; renaming it would leave existing
     * files unable to fill the category.
     */
    public String categoryID;

    public ContextNode(String activeUser, String categoryId, FilterSet queryFilter, ManagedPostFilter postFilter) {
      this.activeUser = activeUser;
      this.categoryID = categoryId;
      this.queryFilter = queryFilter;
      this.managedPostFilter = postFilter;
    }
  }
}
