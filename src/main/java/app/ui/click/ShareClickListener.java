/*
 * Click handler that forwards every tap to shareApp on the MainOption passed in, whichever view
 * was clicked.
 */
package app.ui.click;

import android.view.View;

import com.sytetro.transparentscreen.MainOption;

public class ShareClickListener implements View.OnClickListener {
    public final MainOption option;

    public ShareClickListener(MainOption option) {
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        option.shareApp();
    }
}
