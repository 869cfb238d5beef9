/*
 * Hands out HTTP clients. Anonymous and default clients are new OkHttpFetcher instances wrapped in
 * IpBlockAwareSession. Account clients are LoginGuard sessions over such a wrapped fetcher, cached
 * per user name. Every wrapped session shares one lazily created IpBlockDetector.
 */
package com.velsatec.craigslist.Services;

import android.text.TextUtils;

import com.velsatec.craigslist.DataModel.UserAccount;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.Identifiable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class SessionManager implements HttpClientFactory {
   private final Map<String, HttpClient> sessionCache = new HashMap<>();
   public Map<String, HttpClient> getSessionCache() {
      return sessionCache;
   }

   /**
    * Double-checked lazy initialization. The unlocked get skips locking once the detector exists,
    * and the second get inside the lock stops two racing threads from each creating a detector.
    */
   private final AtomicReference<Object> detectorRef = new AtomicReference<>();
   public IpBlockDetector getIpBlockDetector() {
      Object tempRef = detectorRef.get();
      if (tempRef == null) {
         synchronized (detectorRef) {
            tempRef = detectorRef.get();
            if (tempRef == null) {
               detectorRef.set(tempRef = new IpBlockDetector(getServices()));
            }
         }
      }

      return tempRef != detectorRef ? (IpBlockDetector)tempRef : null;
   }

   private final EventEmitter services;
   public EventEmitter getServices() {
      return services;
   }

   private final AppSettings settings;
   public AppSettings getSettings() {
      return settings;
   }

   public SessionManager(EventEmitter services, AppSettings settings) {
      this.services = services;
      this.settings = settings;
   }

   // wrap an existing session in a IP-block detector session
   private HttpClient wrapWithIpBlockCheck(HttpClient sessionToWrap) {
      return new IpBlockAwareSession(sessionToWrap, getIpBlockDetector());
   }

   @Override
   public HttpClient getClientForAccount(UserAccount account) {
      // A null account gets an OkHttpFetcher built from the settings, with no IP-block wrapper and
      // no caching.
      if (account == null) {
         return new OkHttpFetcher(getSettings(), getSettings().getExtraSettings());
      }

      // look in the cache
      HttpClient currentSession;
      // A cached session is reused only if it is Identifiable and its password equals the
      // account's; TextUtils.equals treats two nulls as equal. Otherwise a new session replaces
      // the cache entry.
      if (getSessionCache().containsKey(account.getUserName())) {
         currentSession = getSessionCache().get(account.getUserName());

         // verify that the password has not changed
         if (currentSession instanceof Identifiable && TextUtils.equals(((Identifiable)currentSession).getPassword(), account.getPassword())) {
            return currentSession;
         }
      }

      // Layered from the outside in: LoginGuard, then IpBlockAwareSession, then an OkHttpFetcher
      // built with the settings and their extra settings.
      currentSession = new LoginGuard(getServices(),
                                      wrapWithIpBlockCheck(
                                              new OkHttpFetcher(getSettings(),
                                                                getSettings().getExtraSettings())),
                                      account.getUserName(),
                                      account.getPassword(),
                                      getSettings());
      sessionCache.put(account.getUserName(), currentSession);
      return currentSession;
   }

   @Override
   public HttpClient getAnonymousClient() {
      // Each call returns a new wrapper around a new no-argument OkHttpFetcher, unlike the account
      // path, which passes settings. getDefaultClient below builds the same combination.
      return wrapWithIpBlockCheck(new OkHttpFetcher());
   }

   @Override
   public HttpClient getDefaultClient() {
      return wrapWithIpBlockCheck(new OkHttpFetcher());
   }
}
