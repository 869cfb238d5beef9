/*
 * Wraps another HttpClient so that each GET and POST is screened by an IpBlockDetector beforehand
 * and each failed request is checked for an IP block afterwards. get and post2 take the same
 * steps. They ask shouldProtect about the URL and verb, and refuse with IpBlockProtectionException
 * when it answers true. Otherwise they forward to the wrapped session and inspect any
 * HttpClientException it fails with.
 */
package com.velsatec.craigslist.Services;

import android.support.v4.util.Pair;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.Common.HttpClientException;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpResult;

import java.net.URL;
import java.util.List;

// session wrapper which will check for blocks every time a request fails
public class IpBlockAwareSession implements HttpClient {
   private HttpClient wrappedSession;
   public HttpClient getWrappedSession() {
      return wrappedSession;
   }
   public void setWrappedSession(HttpClient wrappedSession) {
      this.wrappedSession = wrappedSession;
   }

   private IpBlockDetector ipBlockDetector;
   public IpBlockDetector getIpBlockDetector() {
      return ipBlockDetector;
   }
   public void setIpBlockDetector(IpBlockDetector ipBlockDetector) {
      this.ipBlockDetector = ipBlockDetector;
   }

   public IpBlockAwareSession(HttpClient wrappedSession, IpBlockDetector detector) {
      setWrappedSession(wrappedSession);
      setIpBlockDetector(detector);
   }

   @Override
   public Task<HttpResult> get(URL url, CancellationToken ct) {
      // When shouldProtect returns true, the wrapped session is never called and the task fails
      // with IpBlockProtectionException. If shouldProtect itself faults, that error is returned
      // instead.
      return getIpBlockDetector().shouldProtect(url, "GET").onSuccessTask(io -> {
         if (io.getResult()) {
            return Task.forError(new IpBlockDetector.IpBlockProtectionException());
         }

         // continueWithTask runs on success and on failure alike.
         return getWrappedSession().get(url, ct).continueWithTask(t -> {
            // Only an HttpClientException goes to isIpBlocked, along with its HttpResult. A true
            // answer replaces the failure with an IpBlockException wrapping the original, and a
            // false answer returns the original task. Other errors, cancellation and success pass
            // through unchanged.
            if ((t.isFaulted() && t.getError() instanceof HttpClientException)) {
               final HttpClientException exception = (HttpClientException)t.getError();
               return getIpBlockDetector().isIpBlocked(exception.getHttpResult())
                                          .onSuccessTask(s -> {
                                             return s.getResult() ? Task.forError(new IpBlockDetector.IpBlockException(exception)) : t;
                                          });
            }

            return t;
         });
      });
   }

   @Override
   public Task<HttpResult> post2(URL url, List<Pair<String, Object>> postData, CancellationToken ct) {
      // Same flow as get, checked against the POST verb.
      return getIpBlockDetector().shouldProtect(url, "POST").onSuccessTask(io -> {
         if (io.getResult()) {
            return Task.forError(new IpBlockDetector.IpBlockProtectionException());
         }

         return getWrappedSession().post2(url, postData, ct).continueWithTask(t -> {
            if ((t.isFaulted() && t.getError() instanceof HttpClientException)) {
               final HttpClientException exception = (HttpClientException)t.getError();
               return getIpBlockDetector().isIpBlocked(exception.getHttpResult()).onSuccessTask(s -> {return s.getResult() ? Task.forError(new IpBlockDetector.IpBlockException(exception)) : t;}) ;
            }

            return t;
         });
      });
   }

   @Override
   public HttpClient.FormSubmitter getFormSubmitter() {
      // The FormSubmitter is handed this wrapper, not the wrapped session.
      return new HttpClient.FormSubmitter(this);
   }
}
