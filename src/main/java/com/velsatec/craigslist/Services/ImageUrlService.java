/*
 * Asks the IImageUrlProvider.getUrls handler, through the EventEmitter's helper, to turn a list of
 * image URLs into URLs for a given size. The URLs travel as a JSONArray, and the returned bridge
 * array is copied into a Java list of strings.
 */
package com.velsatec.craigslist.Services;

import bolts.Task;

import com.facebook.react.bridge.ReadableArray;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.StringListFilter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ImageUrlService implements StringListFilter {
   private EventEmitter services;
   public EventEmitter getServices() {
      return services;
   }
   public void setServices(EventEmitter services) {
      this.services = services;
   }

   public ImageUrlService(EventEmitter services) {
      setServices(services);
   }

   @Override
   public Task<List<String>> filter(List<String> urls, String imageSize) {
      return getServices()
              .getHelper()
              .invoke("IImageUrlProvider.getUrls", new Object[]{new JSONArray(urls), imageSize})
              .onSuccess(t -> {
                 List<String> filteredUrls;
                 // Any reply other than a ReadableArray, including null, yields an empty list
                 // rather than a failure. An array of n entries gives a list of n strings in the
                 // same order.
                 if (t.getResult() instanceof ReadableArray) {
                    ReadableArray readableUrls = (ReadableArray) t.getResult();
                    filteredUrls = new ArrayList<>(readableUrls.size());
                    for (int i = 0; i < readableUrls.size(); ++i) {
                       filteredUrls.add(readableUrls.getString(i));
                    }
                 } else {
                    filteredUrls = new ArrayList<>();
                 }

                 return filteredUrls;
                 });
   }
}
