/*
 * Carries the data for one toast: a title, a subtitle, an optional image and color, and two
 * optional Runnable callbacks, all of which setters can change after construction.
 */
package com.velsatec.craigslist.DataModel;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ShowToastEvent {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    private Bitmap image;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }


    /**
     * Holds an android.graphics.Color object, not a packed int color.
     */
    private Color imageColor;

    public Color getImageColor() {
        return imageColor;
    }

    public void setImageColor(Color imageColor) {
        this.imageColor = imageColor;
    }


    private Runnable tapHandler;

    public Runnable getTapHandler() {
        return tapHandler;
    }

    public void setTapHandler(Runnable tapHandler) {
        this.tapHandler = tapHandler;
    }


    private Runnable completion;

    public Runnable getCompletion() {
        return completion;
    }

    public void setCompletion(Runnable completion) {
        this.completion = completion;
    }


    /**
     * Stores each argument as given, with no null checks; the subTitle parameter fills the
     * subtitle field.
     */
    public ShowToastEvent(String title, String subTitle, Bitmap image, Color imageColor, Runnable tapHandler, Runnable completion) {
        this.title = title;
        this.subtitle = subTitle;
        this.image = image;
        this.imageColor = imageColor;
        this.tapHandler = tapHandler;
        this.completion = completion;
    }

    /**
     * Text-only form: delegates to the full constructor and leaves image, imageColor, tapHandler
     * and completion null, so code reading those getters must handle null.
     */
    public ShowToastEvent(String title, String subTitle) {
        this(title, subTitle, null, null, null, null);
    }

}
