/*
 * Holds the text of a note being edited. save marks it saved and closes, while cancel closes
 * without touching saved, so callers check isSaved before using getNote.
 */
package com.velsatec.craigslist.ViewModels;

public class EditNoteViewModel extends ScreenViewModelBase {

    private String note = "";
    public String getNote() {
        return note;
    }
    public void setNote(String note) {
        this.note = note;
        notifyPropertyChanged(104);
    }

    private boolean saved = false;
    public boolean isSaved() {
        return saved;
    }
    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public EditNoteViewModel() {
        super();

        this.setDisplayName("note");
    }
    public void save() {
        this.setSaved(true);
        this.close();
    }
    public void cancel() {
        this.close();
    }
}
