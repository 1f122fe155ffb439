package app.ui.click;

import android.view.View;

import com.sytetro.transparentscreen.MainOption;

/**
 * Forwards clicks to MainOption.rateApp, which opens the links_my_apps string.
 */
public class RateClickListener implements View.OnClickListener {
    public final MainOption option;

    public RateClickListener(MainOption option) {
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        option.rateApp();
    }
}
