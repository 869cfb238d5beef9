/*
 * Asks the event emitter's helper to run IP-block checks by name and turns each reply into a
 * Boolean task. shouldProtect checks an outgoing URL and method, and isIpBlocked checks a response
 * sent as JSON. The two nested exceptions give callers distinct types for a refused request and a
 * detected block.
 */
package com.velsatec.craigslist.Services;

import bolts.Task;

import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.HttpResult;

import java.net.URL;

public class IpBlockDetector {
  private EventEmitter service;

  public EventEmitter getService() {
    return service;
  }

  public void setService(EventEmitter service) {
    this.service = service;
  }

  public IpBlockDetector(EventEmitter service) {
    setService(service);
  }

  /**
   * The URL is sent as its string form, together with the HTTP method.
   */
  public Task<Boolean> shouldProtect(URL postUri, String method) {
    return getService()
      .getHelper()
      .invoke("IIpBlockDetector.shouldProtect", new Object[]{postUri.toString(), method})
      .onSuccess(task -> {
        // Unboxing cast: the task faults if the reply is null or not a Boolean.
        return (boolean) task.getResult();
      });
  }

  public Task<Boolean> isIpBlocked(HttpResult httpResult) {
    // The result goes to the helper as its JSON form.
    return getService().getHelper().invoke("IIpBlockDetector.isIpBlocked", new Object[]{httpResult.toJson()})
      .onSuccess(task -> (boolean) task.getResult());
  }

  public static class IpBlockProtectionException extends Exception {
    public IpBlockProtectionException() {
      super("ip block protection");
    }
  }

  public static class IpBlockException extends Exception {
    public IpBlockException(Exception e) {
      super(e);
    }
  }
}
