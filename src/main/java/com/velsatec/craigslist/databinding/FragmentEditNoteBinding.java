/*
 * Binds the note editor to an EditNoteViewModel in both directions: the view model's note is
 * written into the EditText, and each text edit is pushed back through setNote by an inverse
 * listener. Cancel and save buttons reach the view model's cancel and save through numbered click
 * callbacks. Setters and property notifications set bits in mDirtyFlags. executeBindings rewrites
 * the text on any bit, but installs the text watcher and click listeners only on the full-refresh
 * bit.
 */
package com.velsatec.craigslist.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velsatec.craigslist.ViewModels.EditNoteViewModel;

public class FragmentEditNoteBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; all four come from binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final EditText noteEditText;
    @NonNull
    private final Button cancelButton;
    @NonNull
    private final Button saveButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener noteListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.note
            //         is viewModel.setNote((String) callbackArg_0)
            String viewModelNote = TextViewBindingAdapter.getTextString(noteEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EditNoteViewModel viewModel = FragmentEditNoteBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setNote(((String) (viewModelNote)));
            }
        }
    };

    @Nullable
    private EditNoteViewModel viewModel;

    public FragmentEditNoteBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots: the container, edit text, cancel button and save button at indices 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.noteEditText = (EditText) bindings[1];
        this.noteEditText.setTag(null);
        this.cancelButton = (Button) bindings[2];
        this.cancelButton.setTag(null);
        this.saveButton = (Button) bindings[3];
        this.saveButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is full refresh; 0x1 is the view model and 0x2 its note.
                mDirtyFlags = 0x4L;
        }
       requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (167 == variableId) {
            setViewModel((EditNoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable EditNoteViewModel viewModel) {
        // Moves the slot 0 listener to the new view model before storing it, so note changes from
        // a replaced view model no longer mark this binding dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((EditNoteViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(EditNoteViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.note
        else if (fieldId == 104) {
            // A note change sets 0x2, so executeBindings rewrites the text but does not reinstall
            // the watcher or listeners.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so edits or notifications during the pass
        // schedule another.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelNote = null;
        EditNoteViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.note
                    viewModelNote = viewModel.getNote();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // If an edit is pushed back and the view model then reports a note change, this sets
            // the same text again; TextViewBindingAdapter.setText skips the update when the text
            // is unchanged.
            TextViewBindingAdapter.setText(this.noteEditText, viewModelNote);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher is installed only on full refresh, with noteListener as the inverse
            // hook; the three null arguments mean no before, on or after text callbacks.
            TextViewBindingAdapter.setTextWatcher(this.noteEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, noteListener);
            this.cancelButton.setOnClickListener(mCallback1);
            this.saveButton.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 is mCallback1 on the cancel button, which calls cancel; id 2 is mCallback2 on the
        // save button, which calls save. A null view model makes either click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                EditNoteViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.cancel();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                EditNoteViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.save();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentEditNoteBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        // Rejects any view whose tag is not this layout's, throwing instead of building a binding.
        if (!"layout/fragment_edit_note_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEditNoteBinding(bindingComponent, view);
    }
}
