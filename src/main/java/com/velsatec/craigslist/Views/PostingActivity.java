/*
 * Hosts the posting screen on top of the React base activity and handles image picks for it. It
 * puts user accounts, locations and an optional repost form into the theme options passed to the
 * base class. While started, it listens on the event bus for ImageUploadRequest events. For each
 * one it opens the camera, one of two multi-photo pickers or the system content picker, and keeps
 * the request in pendingPicks under its request code. onActivityResult matches that code, turns
 * content URIs into file URIs where a path is known, and completes the request's result; on
 * dismiss it counts completed posts and clears the Picasso cache.
 */
package com.velsatec.craigslist.Views;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.sangcomz.fishbun.FishBun;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoTools;
import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.UserAccount;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.Shared.ImageUploadRequest;
import com.velsatec.craigslist.ViewModels.PostingViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.function.IntFunction;
import java8.util.stream.RefStreams;
import java8.util.stream.StreamSupport;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PostingActivity extends BaseReactActivity implements ScreenHolder {

    /**
     * Request code for camera and system picks; it starts at 100 and grows by one after every pick
     * event, and being static it carries across instances of the activity.
     */
    private static int nextRequestCode = 100;
    /**
     * Fixed request code for Matisse picks, below the starting value of nextRequestCode.
     */
    private static int matisseRequestCode = 38;

    PostingViewModel viewModel;

    AppSettings settings;

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase screen) {
        setViewModel((PostingViewModel)screen);
    }

    public PostingViewModel getViewModel() {
        return viewModel;
    }
    public void setViewModel(PostingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public AppSettings getSettings() {
        return settings;
    }

    /**
     * Requests waiting for an activity result, keyed by the code they were started with; each
     * entry is removed once its result is delivered. Matisse and FishBun use fixed codes, so a
     * second such pick before the first returns replaces the earlier entry.
     */
    Map<Integer, ImageUploadRequest> pendingPicks = new HashMap<>();

    /**
     * Output URI of the most recent camera capture; only the last camera request's URI is kept for
     * onActivityResult.
     */
    Uri cameraUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Injection comes before super.onCreate so injected fields are already set when the base
        // setup runs.
        SessionHolder.getInstance().getContainer().inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected Bundle buildThemeOptions() {
        Bundle themeOptions = super.buildThemeOptions();

        // The account and location arrays are added only when both lists are present; each
        // location becomes a bundle with its name and its post link under "postUri".
        if (getViewModel().getUserAccounts() != null && getViewModel().getLocations() != null) {
            Bundle[] userAccounts = RefStreams.of(getViewModel().getUserAccounts())
                    .map((java8.util.function.Function<UserAccount, Bundle>) account -> account.getBundle())
                    .toArray((IntFunction<Bundle[]>) i -> new Bundle[i]);
            Bundle[] locations = RefStreams.of(getViewModel().getLocations()).map((java8.util.function.Function<Location, Bundle>) location -> {
                Bundle bundle = new Bundle();

                bundle.putString("name", location.getName());
                bundle.putString("postUri", location.getPostlink());

                return bundle;
            }).toArray((IntFunction<Bundle[]>) i -> new Bundle[i]);

            themeOptions.putParcelableArray("userAccounts", userAccounts);
            themeOptions.putParcelableArray("locations", locations);
        }

        // The repost form is sent only together with a selected account; if its JSON can't be
        // converted, repostForm stays null and null is still stored under "repostForm".
        if (getViewModel().getUserAccount() != null && getViewModel().getRepostForm() != null) {
            Bundle repostForm = null;

            try {
                repostForm = JsonBridge.toBundle(getViewModel().getRepostForm().getJsonObject());
            } catch (JSONException ex) {
                //ignore invalid json exceptions
            }

            themeOptions.putParcelable("userAccount", getViewModel().getUserAccount().getBundle());
            themeOptions.putParcelable("repostForm", repostForm);
        }

        return themeOptions;
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Subscribed handlers such as onPickImage are registered with the event bus only between
        // onStart and onStop.
        getEventBus().subscribe(this);
    }

    @Override
    protected void onStop() {

        getEventBus().unsubscribe(this);

        super.onStop();
    }

    /**
     * Looks up the MediaStore DATA column for a content URI and returns the file path stored
     * there, or null when the provider has none; the cursor is closed on every path out.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            // providers without a file path give no cursor, no row or no data column
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // getColumnIndex gives -1 when the column is absent, which maps to null here.
            return column_index < 0 ? null : cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs on the main thread for each ImageUploadRequest posted while the activity is started. A
     * request that replaces an existing image always goes to the camera, even with multi-photo
     * picking enabled; otherwise the settings choose Matisse, then FishBun, then the system
     * picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickImage(ImageUploadRequest request) {
        if(request.isReplaceExisting()) {
            pendingPicks.put(nextRequestCode, request);

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From camera");
            // The camera writes into a new MediaStore image entry passed as EXTRA_OUTPUT, and
            // onActivityResult reads cameraUri rather than the returned intent for this case.
            Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            cameraUri = imageUri;
            startActivityForResult(intent, nextRequestCode);
        } else if(getSettings().isMultiPhotoPickerEnabled()) {
            if(getSettings().isMatisseEnabled()) {
                pendingPicks.put(matisseRequestCode, request);

                Matisse.from(this)
                    .choose(MimeType.allOf())
                    .countable(true)
                    .maxSelectable(request.imageCount)
                    .imageEngine(new com.zhihu.matisse.engine.impl.PicassoEngine())
                    .forResult(matisseRequestCode);
            } else {
                // FishBun is started without a request code from this class, and its result is
                // matched by code 27 in onActivityResult.
                pendingPicks.put(27, request);

                FishBun.with(this)
                    .MultiPageMode()
                    .setMaxCount(request.imageCount)
                    .startAlbum();
            }
        } else {
            pendingPicks.put(nextRequestCode, request);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, nextRequestCode);
        }
        // Incremented after every branch, fixed-code ones included, so no code is reused for a
        // later camera or system pick.
        nextRequestCode++;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if(pendingPicks.containsKey(requestCode)) {
            ImageUploadRequest request = pendingPicks.get(requestCode);
            List<Uri> uriList = new ArrayList<>();

            if(resultCode == RESULT_OK) {
                if (request.isReplaceExisting()) {
                    // Camera results come back through the URI fixed before launch, not through
                    // the intent.
                    uriList = Arrays.asList(this.cameraUri);
                } else {
                    if (intent != null) {
                        if (requestCode == matisseRequestCode) {
                            uriList = Matisse.obtainResult(intent);
                        } else if(requestCode == 27) {
                            uriList = intent.getParcelableArrayListExtra( "intent_path" );
                        } else {
                            uriList = Arrays.asList(intent.getData());
                        }
                    }
                }
            }

            uriList = StreamSupport.stream(uriList)
                .map((java8.util.function.Function<Uri, Uri>) uri -> {
                    String imagePath = getRealPathFromUri(PostingActivity.this, uri);
                    if(imagePath != null) {
                        return Uri.fromFile(new File(imagePath));
                    } else {
                        return uri;
                    }
                })
                .collect(java8.util.stream.Collectors.toList());

            request.getResult().setResult(uriList);

            pendingPicks.remove(requestCode);
        }
    }

    @Override
    protected void handleDismiss(JSONObject parameters) throws JSONException {
        // Read before the base dismiss runs; a missing "completed" key throws JSONException here,
        // before any dismissal work.
        boolean completed = parameters.getBoolean("completed");

        super.handleDismiss(parameters);

        if(completed) {
            // Only finished posts add one to the stored post usage count.
            getViewModel().getSettingsStore().setPostUsageCount(getViewModel().getSettingsStore().getPostUsageCount() + 1);
        }

        // The Picasso cache is cleared on every dismiss, completed or not.
        Picasso picasso = Picasso.with(getApplicationContext());
        PicassoTools.clearCache(picasso);
    }
}
