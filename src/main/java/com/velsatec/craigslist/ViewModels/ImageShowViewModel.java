/*
 * Holds the image list and current selection for an image viewer dialog. setupParameters seeds the
 * list, index and URI in one call and records the joined URI list with Crashlytics. The individual
 * setters change one field each, and the two selection setters do not keep index and URI in step.
 */
package com.velsatec.craigslist.ViewModels;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

public class ImageShowViewModel extends ScreenViewModelBase {
    public ImageShowViewModel() {
        imageUris = new ArrayList<>();
        selectedImageUri = "";
    }

    private List<String> imageUris;

    public List<String> getImageUris() {
        return imageUris;
    }

    public void setImageUris(List<String> value) {
        imageUris = value;
    }

    private int selectedImageIndex;

    public int getSelectedImageIndex() {
        return selectedImageIndex;
    }

    /**
     * Only the index changes here; selectedImageUri keeps its old value unless setSelectedImageUri
     * is also called.
     */
    public void setSelectedImageIndex(int value) {
        selectedImageIndex = value;
        notifyPropertyChanged(134);
    }

    private String selectedImageUri;

    public String getSelectedImageUri() { return selectedImageUri; }

    public void setSelectedImageUri(String value) {
        selectedImageUri = value;
        notifyPropertyChanged(135);
    }

    /**
     * Assigns the fields directly, so unlike the setters it raises no property-change
     * notifications.
     */
    public void setupParameters(List<String> imageUris, int selectedImageIndex) {
        this.imageUris = imageUris;
        this.selectedImageIndex = selectedImageIndex;
        // selectedImageIndex must be a valid index into imageUris. An empty list or an
        // out-of-range index throws IndexOutOfBoundsException.
        this.selectedImageUri = this.imageUris.get(selectedImageIndex);

        StringBuilder sb = new StringBuilder();

        // Builds a comma-separated list, for example ["a", "b"] becomes "a,b". A comma is added
        // only when text already exists, so there is none before the first entry.
        for (int i = 0; i < imageUris.size(); i++) {
            if (sb.length() > 0) {
                sb.append(',');
            }

            sb.append(imageUris.get(i));
        }

        Crashlytics.setString("show_images", sb.toString());
    }
}
