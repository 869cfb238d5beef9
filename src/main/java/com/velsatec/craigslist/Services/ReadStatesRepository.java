package com.velsatec.craigslist.Services;

import android.support.v4.util.LruCache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.velsatec.craigslist.DataModel.ReadState;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Read states live in an in-memory LRU seeded from data/readstates.json and are written back only
 * when changed.
 */
public class ReadStatesRepository implements ReadStateStore {
  private final AtomicReference<Object> cache = new AtomicReference<>();
  private boolean dirty;

  /**
   * The cache is built at most once, even if creation returns null, so the file is read at most
   * once.
   */
  public LruCache<String, ReadState> getCache() {
    // lazily created; the reference itself stands in for a null cache
    Object local = cache.get();
    if (local == null) {
      synchronized (cache) {
        if ((local = cache.get()) == null) {
          local = createCache();
          cache.set(local == null ? cache : local);
        }
      }
    }

    return (LruCache<String, ReadState>) (local == cache ? null : local);
  }

  public boolean isDirty() {
    return dirty;
  }

  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  private LruCache<String, ReadState> createCache() {
    // Holds 1200 entries; beyond that the least recently used are evicted and then read back as
    // unseen.
    LruCache<String, ReadState> cache = new LruCache<>(1200);
    List<Node> nodes = readNodes("readstates.json");

    // Nodes are put in file order, so on a duplicate key the later node wins and the last one is
    // most recently used.
    for (Node node : nodes) {
      cache.put(node.key, node.state);
    }

    return cache;
  }

  /**
   * A missing directory, a missing file, empty JSON or a read error all give an empty list, so
   * reading starts with no states.
   */
  private List<Node> readNodes(String fileName) {
    File appDir = new File(MainApplication.getAppContext().getFilesDir(), "data");

    if (!appDir.exists()) {
      return new ArrayList<Node>();
    }

    File file = new File(appDir, fileName);
    if (!file.exists()) {
      return new ArrayList<Node>();
    }

    try {
      FileInputStream is = new FileInputStream(file);
      try {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        // The FilterSet adapter matches writeNodes so saved files read back.
        Gson gson = new GsonBuilder().registerTypeAdapter(FilterSet.class, new InterfaceWrapperAdapter()).create();
        Node[] nodes = gson.fromJson(reader, Node[].class);

        reader.close();
        if (nodes == null) {
          return new ArrayList<Node>();
        }
        return new ArrayList<Node>(Arrays.asList(nodes));
      } finally {
        is.close();
      }
    } catch (FileNotFoundException | UnsupportedEncodingException fex) {
      return new ArrayList<Node>();
    } catch (IOException | JsonParseException iex) {
      return new ArrayList<Node>();
    }
  }

  private void writeNodes(String fileName, List<Node> nodes) {
    File appDir = new File(MainApplication.getAppContext().getFilesDir(), "data");

    if (!appDir.exists()) {
      appDir.mkdir();
    }

    File file = new File(appDir, fileName);

    try {
      // Opened without append, so each save replaces the whole file.
      FileOutputStream os = new FileOutputStream(file, false);
      try {
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

        Gson gson = new GsonBuilder().registerTypeAdapter(FilterSet.class, new InterfaceWrapperAdapter()).create();
        gson.toJson(nodes, writer);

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
  public void setReadState(String postKey, ReadState state) {
    getCache().put(postKey, state);
    // The change is held in memory only until save writes it.
    setDirty(true);
  }

  @Override
  public ReadState getReadState(String postKey) {
    ReadState itemState = getCache().get(postKey);

    // Unknown or evicted posts read as unseen.
    return itemState == null ? ReadState.unseen : itemState;
  }

  @Override
  public void save() {
    // This saves the cache when dirty rather than emptying it; in-memory states remain.
    if(isDirty()) {
      Map<String, ReadState> map = getCache().snapshot();
      List<Node> nodes = new ArrayList<>();
      for (Map.Entry<String, ReadState> pair : map.entrySet()) {
        nodes.add(new Node(pair.getKey(), pair.getValue()));
      }

      writeNodes("readstates.json", nodes);
      setDirty(false);
    }
  }

  private static class Node {
    private String key;
    private ReadState state;

    public Node(String key, ReadState state) {
      this.key = key;
      this.state = state;
    }
  }

}
