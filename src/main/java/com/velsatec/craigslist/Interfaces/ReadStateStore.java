package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.ReadState;

public interface ReadStateStore
{
	/**
	 * Read states are keyed by string; save writes them to their file.
	 */
	public ReadState getReadState(String key);
	public void setReadState(String key, ReadState state);
	public void save();

}
