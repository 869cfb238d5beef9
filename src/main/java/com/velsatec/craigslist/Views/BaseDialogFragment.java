/*
 * Empty DialogFragment subclass that gives dialogs a shared base type with no added behavior.
 */
package com.velsatec.craigslist.Views;

import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment { }
