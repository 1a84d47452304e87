package zj.health.patient;

import android.view.View;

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
