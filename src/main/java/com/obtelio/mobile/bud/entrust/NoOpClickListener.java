/*
 * Click handler that ignores every click, since onClick has an empty body.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;

final public class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
