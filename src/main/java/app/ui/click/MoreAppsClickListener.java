/*
 * Click handler that sends every tap on its view to the given MainOption's openDeveloperPage,
 * whichever view was tapped.
 */
package app.ui.click;

import android.view.View;

import com.sytetro.transparentscreen.MainOption;

public class MoreAppsClickListener implements View.OnClickListener {
    public final MainOption option;

    public MoreAppsClickListener(MainOption option) {
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        option.openDeveloperPage();
    }
}
