package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.ReadState;

public interface ReadStateStore
{
	/**
	 * Read states are keyed by string; clearReadStates drops them all.
	 */
	public ReadState getReadState(String key);
	public void setReadState(String key, ReadState state);
	public void clearReadStates();

}
