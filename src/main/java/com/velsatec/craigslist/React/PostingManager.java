/*
 * React Native module with several standalone actions. It broadcasts a dismiss intent and deletes
 * uploaded images, clears login cookies, opens an email app, and requests location permission. It
 * holds no injected state: dialogs are looked up through SessionHolder at call time, and files
 * resolve against the current activity's files folder, the same posting_upload folder
 * ImagePickerManager writes to.
 */
package com.velsatec.craigslist.React;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.microsoft.codepush.react.FileUtils;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.Services.OkHttpFetcher;
import com.velsatec.craigslist.Views.BaseActivity;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostingManager extends ReactContextBaseJavaModule {
    public PostingManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "PostingManager";
    }

    @ReactMethod
    public void dismissPosting(boolean completed) {
        // The payload is {"completed": true|false}; on a JSONException the broadcast still goes
        // out, carrying an empty object.
        JSONObject json = new JSONObject();
        try {
            json.put("completed", completed);
        } catch (JSONException ignored) {}

        // A receiver registered for this action gets the JSON text in the "json" extra.
        Intent intent = new Intent("com.velsatec.cplus.dismiss.PostingView");
        intent.putExtra("json", json.toString());
        getReactApplicationContext().sendBroadcast(intent);

        // also delete posting uploading files
        File root = new File(BaseActivity.getCurrentActivity().getFilesDir(), "posting_upload");
        FileUtils.deleteFileOrFolderSilently(root);
    }

    @ReactMethod
    public void clearLoginCookie() {
        Log.i("PostingManager", "clearLoginCookie");
        // Later requests that use this jar send none of the cookies cleared here.
        OkHttpFetcher.getCookieJar().clear();
    }

    @ReactMethod
    public void logUserActivity(ReadableArray dimensions, String category, String action,
                                String label, ReadableArray journey, String postingId,
                                String searchId, String commerceId){

    }

    @ReactMethod
    public void openMailApp() {
        // This intent will help you to launch if the package is already installed
        Intent appEmail = new Intent(Intent.ACTION_MAIN);
        // ACTION_MAIN with CATEGORY_APP_EMAIL targets an email app's main entry rather than a
        // compose screen.
        appEmail.addCategory(Intent.CATEGORY_APP_EMAIL);
        boolean didStart = false;

        PackageManager manager = BaseActivity.getCurrentActivity().getPackageManager();
        List<ResolveInfo> list = manager.queryIntentActivities(appEmail, PackageManager.MATCH_DEFAULT_ONLY);
        DialogService dialogService = SessionHolder.getInstance().getContainer().getDialogService();
        // An empty match list only shows a message; the launch below is still attempted, so with
        // no email app both messages can appear in turn.
        if (list.isEmpty()) {
            dialogService.showMessage(
                    "We can not find email client, please setup first!",
                    "No email client");
        }


        try {
            BaseActivity.getCurrentActivity().startActivity(appEmail);
            didStart = true;
        }
        catch (ActivityNotFoundException ex) {
            // didStart is false only when no activity accepts the intent; other exceptions from
            // startActivity propagate.
            didStart = false;
        }

        if(!didStart) {
            dialogService.showMessage(
                    "We are sorry, something is wrong we can not open email client.",
                    "No email client");
        }
    }

    /**
     * Resolves true or false from the permission task's boolean result and never rejects. If the
     * permission task fails or is cancelled, onSuccessTask skips its body and the later step
     * resolves false instead.
     */
    @ReactMethod
    public void requestLocationPermission(final Promise promise) {
        Utilities.requestPermissions(R.string.location_permission_rationale_title,
                R.string.posting_location_permission_rationale_message, Manifest.permission.ACCESS_FINE_LOCATION)
                .onSuccessTask(task -> {
                    if (task.getResult()) {
                        promise.resolve(true);
                    } else {
                        promise.resolve(false);
                    }

                    // Returning the same completed task keeps the next step's success check true,
                    // so the promise is not resolved a second time.
                    return task;
                })
                .continueWithTask(task -> {
                    if (!Utilities.isCompletedSuccessfully(task)) {
                        promise.resolve(false);
                    }

                    return task;
                });
    }
}
