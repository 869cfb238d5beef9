package android.databinding.generated.callback;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * Forwards a slider click to the binding that created it, with the number the binding gave this
 * source.
 */
public final class OnSliderClickListener implements BaseSliderView.OnSliderClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnSliderClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onSliderClick(BaseSliderView callbackArg_0) {
        mListener._internalCallbackOnSliderClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnSliderClick(int sourceId, BaseSliderView callbackArg_0);
    }
}
