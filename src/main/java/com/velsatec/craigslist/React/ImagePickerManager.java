package com.velsatec.craigslist.React;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.crashlytics.android.Crashlytics;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.Shared.ImageUploadRequest;
import com.velsatec.craigslist.Views.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class ImagePickerManager extends ReactContextBaseJavaModule {
    /**
     * Left package-visible so ImagePickerManagerMembersInjector can assign it; it stays null until
     * injection, and both picker methods dereference it.
     */
    EventBus eventAggregator;
    public EventBus getEventAggregator() {
        return eventAggregator;
    }


    public void setEventAggregator(EventBus eventAggregator) {
        this.eventAggregator = eventAggregator;
    }

    /**
     * Grows by one entry per successful selection for the module's lifetime and is reported as a
     * comma-joined Crashlytics key, e.g. selections of 3 then 1 images give "3,1".
     */
    private List<Integer> selectionCounts = new ArrayList<>();

    public ImagePickerManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ImagePickerManager";
    }

    /**
     * Writes the bitmap as a JPEG at quality 40 under a random UUID name in files/posting_upload,
     * creating the folder if needed. It returns the absolute path, or null when writing fails.
     * PostingManager.dismissPosting deletes this same folder.
     */
    @Nullable
    private String saveBitmapToFile(Bitmap bmp) {
		String filePath = null;
        String tmpImgFileName = UUID.randomUUID().toString() + ".jpg";
        File root = new File(BaseActivity.getCurrentActivity().getFilesDir(), "posting_upload");
        if (!root.exists()) {
            // The mkdir result is not checked; if the folder is missing, the FileOutputStream
            // below throws and null is returned.
            root.mkdir();
        }
        try {
            File tmpImgFile = new File(root, tmpImgFileName);
            FileOutputStream fileOut = new FileOutputStream(tmpImgFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 40, fileOut);
            fileOut.flush();
            fileOut.close();
            filePath = tmpImgFile.getAbsolutePath();
        } catch(IOException ignored) {
        }

        return filePath;
    }

    /**
     * Attaches the processing chain to the request's result task, a list of picked URIs, and
     * settles the promise once the chain ends. The paths list collects saved file paths from
     * decode callbacks and is read only in the final step.
     */
    private void pickImages(ImageUploadRequest request, final int maxPixelSize, final Promise promise) {

        final List<String> paths = new ArrayList<>();
        request.getResult()
                .getTask()
                .onSuccessTask(task -> {
						// Runs only when the request's task succeeded; the recorded count is the
						// number of URIs returned, before any decoding.
						selectionCounts.add(task.getResult().size());
                        Crashlytics.setString("Picked_Images", StreamSupport.stream(selectionCounts)
                            .map(Object::toString)
                            .collect(Collectors.joining(",")));
						final List<String> uriStrings = new ArrayList<>();
						// Each URI step returns a task that completes only when its decode
						// callback fires, so the chain waits on the decode rather than on its
						// submission.
						return Utilities.chainSequentiallyOn(task.getResult(), (Uri uri) -> {
                            // uriStrings counts the URIs begun so far and feeds the progress
                            // messages, e.g. the second of three images logs "success 2 of total
                            // 3".
                            uriStrings.add(uri.toString());
							// Fresco downsamples toward a maxPixelSize square and rotates by the
							// image's EXIF orientation before the bitmap is handed over.
							ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                                    .setResizeOptions(ResizeOptions.forSquareSize(maxPixelSize))
                                    .setRotationOptions(RotationOptions.autoRotate())
									.build();
							DataSource<CloseableReference<CloseableImage>> dataSource =
									Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
							TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
							// Callbacks run on whichever thread delivers the result. Both branches
							// complete the source with null, so a failed image drops out instead
							// of failing the chain.
							dataSource.subscribe(new BaseBitmapDataSubscriber() {
								@Override
								public void onNewResultImpl(@Nullable Bitmap bitmap) {
									// Only the final result of a finished data source is saved; a
									// null bitmap produces no path.
									if (!dataSource.isFinished() || bitmap == null) {
										// intermediate result or no bitmap: nothing to save
									} else {
										String filePath = saveBitmapToFile(bitmap);
										// A failed save is skipped silently, so the resolved list
										// can be shorter than the selection, e.g. 3 picked with
										// one write failing resolves 2 URLs.
										if (filePath != null) {
											paths.add(filePath); // save path string for later
										}
									}
									// The bitmap is the pipeline's, freed by it after this call,
									// and must not be used past this point.
									dataSource.close();
                                    Crashlytics.setString("Progressing_Images", String.format("success %d of total %d", uriStrings.size(), task.getResult().size()));
                                    completionSource.setResult(null);
								}

								@Override
								public void onFailureImpl(DataSource dataSource) {
									if (dataSource != null) {
										dataSource.close();
									}

                                    Crashlytics.setString("Progressing_Images", String.format("failed %d of total %d", uriStrings.size(), task.getResult().size()));
                                    completionSource.setResult(null);
								}
							}, CallerThreadExecutor.getInstance());
							return completionSource.getTask();
						}, Task.BACKGROUND_EXECUTOR);
				})
            .continueWithTask(task -> {
					// A failed or cancelled request, or zero saved paths, ends in rejection with
					// "Image not available".
					if (Utilities.isCompletedSuccessfully(task) && paths.size() > 0) {
						// Replace mode resolves a single {url} map with the first saved path; any
						// other saved paths are not reported.
						if (request.isReplaceExisting()) {
                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putString("url", "file://" + paths.get(0));
                            promise.resolve(writableMap);
                        } else {
                            WritableArray array = Arguments.createArray();
                            for (String filePath: paths) {
                                WritableMap writableMap = Arguments.createMap();
                                writableMap.putString("url", "file://" + filePath);
                                array.pushMap(writableMap);
                            }

                            promise.resolve(array);
                        }
					} else {
                        promise.reject(new Exception("Image not available"));
                    }

                    // The chain's own task is passed through unchanged; the promise is the only
                    // result JavaScript sees.
                    return task;
            });
    }

    /**
     * Reads maxPixelSize and maxSelectableCount and starts a selection capped at
     * maxSelectableCount. The body runs only if the permission task succeeds, and its boolean
     * result is not inspected here.
     */
    @ReactMethod
    public void showImagePicker(final ReadableMap arguments, final Promise promise) {
        Utilities.requestPermissions(R.string.storage_permission_rationale_title, R.string.storage_permission_rationale_message,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
			.onSuccessTask(task -> {
				final int maxPixelSize = arguments.getInt("maxPixelSize");
				final int maxSelectableCount = arguments.getInt("maxSelectableCount");
				ImageUploadRequest request = new ImageUploadRequest(maxSelectableCount);
				pickImages(request, maxPixelSize, promise);
				// The promise settles when the receiving side completes the request's result task;
				// pickImages has already attached the chain to it.
				getEventAggregator().post(request);
				return null;
			});
    }

    /**
     * Same flow as showImagePicker, but the request is for one image and is built with a true
     * second constructor argument; only maxPixelSize is read from the arguments.
     */
    @ReactMethod
    public void capturePhoto(final ReadableMap arguments, final Promise promise) {
        Utilities.requestPermissions(R.string.storage_permission_rationale_title, R.string.storage_permission_rationale_message,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onSuccessTask(task -> {
                            final int maxPixelSize = arguments.getInt("maxPixelSize");
                            ImageUploadRequest request = new ImageUploadRequest(1, true);
                            pickImages(request, maxPixelSize, promise);
                            getEventAggregator().post(request);
                            return null;
                        });
    }
}
