/*
 * Keeps a list of T in memory, backed by a JSON array file in the app's "data" folder. The file is
 * loaded lazily on first access, and later accesses return the same list object. add, remove,
 * clear and move change that list and set the dirty flag. save() writes the file only when the
 * flag is set, clearing the flag first. Missing or unreadable files load as an empty list.
 */
package com.velsatec.craigslist.Services;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.velsatec.craigslist.Interfaces.FilterSet;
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
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.io.IOUtils;

public class PersistentList<T>
{
	/**
	 * Set by every change that alters the list and cleared by save(). A failed write sets it
	 * again.
	 */
	private boolean dirty = false;
	/**
	 * Holds the loaded list. When loading yields null, the AtomicReference itself is stored as a
	 * marker, so the file is not read again.
	 */
	private final AtomicReference<Object> cache = new AtomicReference<>();

	private final String fileName;
	private final Class<T[]> arrayType;

	public String getFileName() { return fileName; }

	public Class<T[]> getArrayType()
	{
		return arrayType;
	}

	public PersistentList(String fileName, Class<T[]> arrayType)
	{
		this.fileName = fileName;
		this.arrayType = arrayType;
	}

	public boolean isDirty()
	{
		return dirty;
	}

	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	public List<T> getItems() {
		Object v = cache.get();
		if (v == null) {
			// Locks and checks again so that concurrent first calls load the file only once.
			synchronized (cache) {
				v = cache.get();
				if (v == null) {
					v = loadFromFile(getFileName());
					if (v == null)
						v = cache;
					cache.set(v);
				}

			}
		}

		// Turns the marker back into null for the caller.
		if (v == cache)
			v = null;

		return (List<T>) v;
	}

	public void add(T item) {
		getItems().add(item);
		setDirty(true);
	}

	public void remove(T item) {
		int index = getItems().indexOf(item);
		if (index >= 0) {
			getItems().remove(index);
			setDirty(true);
		}
	}

	public void clear() {
		// An already-empty list is not marked dirty, so it is not written again.
		if (getItems().size() > 0) {
			getItems().clear();
			setDirty(true);
		}
	}

	/**
	 * Removes first and then inserts at toIndex in the shortened list. For [a, b, c], move(0, 2)
	 * gives [b, c, a]. Out-of-range indexes throw.
	 */
	public void move(int fromIndex, int toIndex)
	{
		if (fromIndex != toIndex) {
			T item = getItems().get(fromIndex);
			getItems().remove(fromIndex);
			getItems().add(toIndex, item);
			setDirty(true);
		}
	}

	public void save()
	{
		if (isDirty()) {
			// The flag is cleared before writing so a failed write can set it back to true.
			setDirty(false);
			writeFile(getFileName(), getItems());
		}
	}


	private List<T> loadFromFile(String filename)
	{
		// A missing folder or file is not an error and gives an empty, writable list.
		File dataDir = new File(MainApplication.getAppContext().getFilesDir(), "data");
		if (!dataDir.exists())
			return new ArrayList<T>();

		File fileToRead = new File(dataDir, filename);
		if (!fileToRead.exists())
			return new ArrayList<T>();

		try
		{
			// The whole file is read a second time as text, with non-empty password values masked,
			// and attached to crash reports under the file name.
			String content = IOUtils.toString(fileToRead.toURI());
			content = content.replaceAll("\"password\":\"[^\"]+\"", "\"password\":\"xxxx\"");
			Crashlytics.setString(filename, content);

			FileInputStream fis = new FileInputStream(fileToRead);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis, "UTF-8"));

			T[] items;
			try
			{
				// The FilterSet adapter lets lists whose items contain FilterSet values be read
				// back from JSON.
				items = new com.google.gson.GsonBuilder().registerTypeAdapter(FilterSet.class, new InterfaceWrapperAdapter()).create().fromJson(br, getArrayType());
			}
			finally
			{
				br.close();
			}
			// Copied into an ArrayList because Arrays.asList is fixed-size and add and remove
			// change this list.
			if (items != null)
				return new ArrayList<T>(Arrays.asList(items));

			// Gson returns null for an empty file, which also loads as an empty list.
			return new ArrayList<T>();
		}
		catch (FileNotFoundException | UnsupportedEncodingException | JsonSyntaxException e)
		{
			//	unreadable or malformed data yields an empty list
			return new ArrayList<T>();
		}
		catch (IOException e)
		{
			return new ArrayList<T>();
		}
	}

	private void writeFile(String filename, List<T> items)
	{
		File dir = new File(MainApplication.getAppContext().getFilesDir(), "data");
		// Creates only the data folder itself. If that fails, opening the file fails and the list
		// stays dirty.
		if (!dir.exists())
			dir.mkdir();

		File fileToWrite = new File(dir, filename);

		try
		{
			// Opened with append set to false, so every save replaces the whole file.
			FileOutputStream fos = new FileOutputStream(fileToWrite, false);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
			try
			{
				new com.google.gson.GsonBuilder().registerTypeAdapter(FilterSet.class, new InterfaceWrapperAdapter()).create().toJson(items, bw);
			}
			finally
			{
				bw.close();
			}
		}
		catch (FileNotFoundException | UnsupportedEncodingException | JsonIOException e)
		{
			//	write failures keep the list dirty
			setDirty(true);
		}
		catch (IOException e)
		{
			//	write failures keep the list dirty
			setDirty(true);
		}
	}
}
