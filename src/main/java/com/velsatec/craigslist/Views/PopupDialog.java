/*
 * Shows another fragment inside a dialog, placed above or below an anchor view. onCreateView puts
 * the hosted fragment into popup_container under a fixed tag and recovers it by that tag after
 * recreation. If the hosted fragment is a ScreenHolder, its screen is initialized, its display
 * name becomes the dialog title, and it gets a close action that dismisses the dialog. onResume
 * positions the window from the anchor's screen location. On dismissal the screen's completion
 * source is completed, except when the view was torn down for a configuration change. Back presses
 * go first to the screen's back handler; otherwise the dialog is dismissed if it is cancelable.
 */
package com.velsatec.craigslist.Views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;

public class PopupDialog extends BaseDialogFragment {
    private Fragment fragment;
    public Fragment getFragment() {
        return this.fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private View anchorView;
    public View getAnchorView() {
        return this.anchorView;
    }

    public void setAnchorView(View view) {
        this.anchorView = view;
    }

    /**
     * With 0, positionPopup leaves the window where the dialog theme puts it.
     */
    private int direction = 0;
    public int getDirection() {
        return this.direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Returns the top of the window's visible display frame. With no activity it falls back to 24
     * density-independent pixels converted to pixels.
     */
    private int getStatusBarHeight() {
        int result = 0;
        if (this.getActivity() == null) {
            result = (int)(24 * getResources().getDisplayMetrics().density);
        } else {
            Rect outRect = new Rect();
            this.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            result = outRect.top;
        }
        return result;
    }

    private Point getScreenSize() {
        if (this.getActivity() == null) {
            throw new IllegalStateException("should have an activity");
        }
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Pixel size of the default display; with no activity the method throws before reaching
        // here.
        return new Point(displaymetrics.widthPixels, displaymetrics.heightPixels);
    }

    private void positionPopup() {
        if (this.getAnchorView() != null && this.getDirection() != 0) {
            // After getLocationOnScreen, location[1] holds the anchor's top edge in screen
            // coordinates.
            int[] location = new int[2];
            this.anchorView.getLocationOnScreen(location);

            this.anchorView.measure(0, 0);
            this.anchorView.getHeight();

            Point screen = this.getScreenSize();
            int statusBarHeight = this.getStatusBarHeight();

            // 1 opens upwards, 2 downwards, 3 picks the side with more room
            int direction = this.getDirection();
            if (direction == 3) {
                // Example: on a 1920 px screen, an anchor at y 1200 with height 100 has 1200 px
                // above and 620 below, so it opens upwards (1). A tie goes downwards.
                direction = (location[1] > (screen.y - location[1] - this.anchorView.getHeight()))
                        ? 1
                        : 2;
            }

            WindowManager.LayoutParams lp = this.getDialog().getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            if (direction == 2) {
                // The window starts at the anchor's bottom edge minus the status bar height.
                // Example: anchor top 300, height 100 and status bar 72 give y 328.
                lp.y = location[1] + this.anchorView.getHeight() - statusBarHeight;
                this.getDialog().getWindow().setGravity(Gravity.TOP | Gravity.CLIP_VERTICAL);
            } else if (direction == 1) {
                // With bottom gravity, y is the gap from the screen bottom, so the window ends at
                // the anchor's top edge. An anchor top of 1200 on a 1920 px screen gives y 720.
                lp.y = screen.y - location[1];
                this.getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CLIP_VERTICAL);
            } else {
                // Reached for any nonzero direction other than 1, 2 or 3, since 3 has already been
                // turned into 1 or 2.
                throw new IllegalStateException("PopupDirection should be Up or Down only");
            }

            this.getDialog().getWindow().setAttributes(lp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_popup, container, false);

        FragmentManager childFragmentManager = this.getChildFragmentManager();

        if (this.getFragment() == null) {
            // After recreation the fragment field is empty, so the hosted fragment is recovered
            // from the child manager under the same tag used below.
            this.setFragment(childFragmentManager.findFragmentByTag("com.velsatec.cplus.PopupDialog.RetainedFrame"));
        }

        if (savedInstanceState == null) {
            Log.i("PopupDialog", "is null savedInstance");
        }

        // replace puts the hosted fragment back under the same tag on every view creation.
        childFragmentManager
                .beginTransaction()
                .replace(R.id.popup_container, this.getFragment(), "com.velsatec.cplus.PopupDialog.RetainedFrame")
                .commit();

        if (this.getFragment() instanceof ScreenHolder) {
            ScreenHolder holder = (ScreenHolder) this.getFragment();
            // onInitialize runs each time this view is created, including after a configuration
            // change.
            holder.getScreen().onInitialize();
            holder.getScreen().setCloseAction(() -> {
                if (this.getDialog() != null) {
                    this.getDialog().dismiss();
                }
            });

            this.getDialog().setTitle(holder.getScreen().getDisplayName());
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        this.positionPopup();
    }

    @Override
    public void onPause() {
        // The hosted fragment is taken out only when this dialog is really being removed, so
        // during a configuration change it stays available for recovery by tag.
        if (this.isRemoving()) {
            this.getChildFragmentManager()
                    .beginTransaction()
                    .remove(this.getFragment())
                    .commit();
        }

        super.onPause();
    }

    /**
     * Set in onDestroyView and read in onDismiss; true means the dismissal comes from a
     * configuration change.
     */
    private boolean recreating;

    @Override
    public void onDestroyView() {
        // The dialog dismissed here reaches onDismiss only after this popup is detached.
        recreating = this.getActivity() != null && this.getActivity().isChangingConfigurations();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.getFragment() instanceof ScreenHolder && !recreating) {
            ScreenHolder holder = (ScreenHolder) this.getFragment();
            // trySetResult does nothing if the source is already completed, so repeated dismissals
            // do not throw.
            holder.getScreen().getCompletionSource().trySetResult(null);
        }

        super.onDismiss(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(this.getActivity(), this.getTheme()) {
            @Override
            public void onBackPressed() {
                // When the screen supplies a back handler, that handler takes over fully and the
                // dialog is not dismissed here.
                if (PopupDialog.this.getFragment() instanceof ScreenHolder) {
                    ScreenHolder holder = (ScreenHolder) PopupDialog.this.getFragment();
                    if (holder.getScreen().getBackPressed() != null) {
                        holder.getScreen().getBackPressed().run();
                        return;
                    }
                }

                // Without a screen handler, back dismisses the dialog only when it is cancelable.
                if (PopupDialog.this.isCancelable()) {
                    PopupDialog.this.dismiss();
                }
            }
        };

        return dialog;
    }

    /**
     * Bundle key names for popup options; this class itself reads none of them.
     */
    public static class PopupArgs {
        public static String directionKey = "direction";
        public static String styleKey = "style";
        public static String widthKey = "width";
        public static String heightKey = "height";
        public static String cancelableKey = "cancelable";
    }
}
