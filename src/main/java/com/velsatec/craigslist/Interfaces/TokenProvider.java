/*
 * Gives the current token, clears it, or refreshes it.
 */
package com.velsatec.craigslist.Interfaces;

public interface TokenProvider
{

	public String getToken();

	public void clearToken();

    void refreshToken();
}
