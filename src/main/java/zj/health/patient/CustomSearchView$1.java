package zj.health.patient;

import android.view.View;

/**
 * Quit icon: clears the search text.
 */
class CustomSearchView$1 implements View.OnClickListener {
    final CustomSearchView view;

    CustomSearchView$1(CustomSearchView v) {
        view = v;
    }

    @Override
    public void onClick(View v) {
        view.setText("");
    }
}
