/*
 * Posts messages, broadly or to one destination, and adds or removes subscriber objects.
 */
package com.velsatec.craigslist.Interfaces;

public interface EventBus 
{
	public<T extends Object> void post(T message);
	public<T extends Object> void postTo(Object destination, T message);
	
	public void subscribe(Object subscriber);
	public void unsubscribe(Object subscriber);
}
