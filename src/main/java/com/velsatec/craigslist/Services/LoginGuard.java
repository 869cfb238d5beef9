/*
 * Wraps another HttpClient so that each GET or POST response is checked for a needed login. The
 * response body and the stored credentials go to "ILoginService.loginIfNecessary" through the
 * tracker's helper. When that call yields Boolean true, the last login user name is recorded and
 * the same request is sent once more. Otherwise the first response is returned.
 */
package com.velsatec.craigslist.Services;

import android.support.v4.util.Pair;

import bolts.Task;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpResult;
import com.velsatec.craigslist.Interfaces.Identifiable;

import java.net.URL;
import java.util.List;

public class LoginGuard implements Identifiable, HttpClient
{
	private final EventEmitter tracker;
	private final HttpClient fetcher;
	private final AppSettings session;

	/**
	 * The tracker supplies the helper for the login check, fetcher performs the real requests, and
	 * session receives the last login user name.
	 */
	public EventEmitter getTracker() { return tracker; }
	public HttpClient getFetcher() { return fetcher; }
	public AppSettings getSession() { return session; }

	private String username;
	public String getUsername() {
		return username;
	}

	public void setUsername(String value) {
		username = value;
	}

	private String password;
	@Override
	public String getPassword() {
		return password;
	}

	public void setPassword(String value) {
		password = value;
	}

	public LoginGuard(EventEmitter tracker, HttpClient fetcher, String username, String password, AppSettings session)
	{
		this.tracker = tracker;
		this.fetcher = fetcher;
		setUsername(username);
		setPassword(password);
		this.session = session;
	}

	@Override
	public Task<HttpResult> get(URL link, bolts.CancellationToken token)
	{
		// The arguments are the response text, the user name and the password, in that order. The
		// fallback supplier returns the first response unchanged.
		return getFetcher().get(link, token)
					.onSuccessTask(result -> getTracker().getHelper()
						.callWithFallback("ILoginService.loginIfNecessary",
						new Object[]  { result.getResult().getResponseString(), getUsername(), getPassword() },
						() -> Task.forResult(result.getResult()),
						action -> {
							// Only a Boolean true triggers a repeat. Null, false or any other type
							// returns the first response.
							if (action.getResult() instanceof Boolean && (boolean)action.getResult()) {
								// The username is stored through setLastLoginUserName before the
								// repeat.
								getSession().setLastLoginUserName(getUsername());
								// The repeat goes straight to the wrapped fetcher, so its response
								// is not checked for login again and the retry happens at most
								// once.
								return getFetcher().get(link, token);
							}
							return Task.forResult(result.getResult());
						}));
	}

	@Override
	public Task<HttpResult> post(URL link, List<Pair<String, Object>> form, bolts.CancellationToken token)
	{
		// Works the same way as get(), except that the original form is sent again on the repeat.
		return getFetcher().post(link, form, token)
					.onSuccessTask(result -> getTracker().getHelper()
						.callWithFallback("ILoginService.loginIfNecessary",
						new Object[]  { result.getResult().getResponseString(), getUsername(), getPassword() },
						() -> Task.forResult(result.getResult()),
						action -> {
							// Only a Boolean true result leads to the repeat. Any other result
							// keeps the first response.
							if (action.getResult() instanceof Boolean && (boolean)action.getResult()) {
								getSession().setLastLoginUserName(getUsername());
								return getFetcher().post(link, form, token);
							}
							return Task.forResult(result.getResult());
						}));
	}

	@Override
	public FormSubmitter getFormSubmitter()
	{
		// Form submission goes directly to the wrapped client, so it gets no login check.
		return fetcher.getFormSubmitter();
	}
}
