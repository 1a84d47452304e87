package zj.health.patient;

import android.view.View;

class CustomSearchView$2 implements View.OnClickListener {
    final CustomSearchView view;

    CustomSearchView$2(CustomSearchView v) {
        view = v;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onSearch(view.searchEdit.getText().toString());
        }
    }
}
