/*
 * Shows the department list fragment with a search box, and opens the doctor schedule for the
 * department chosen from it. The choice arrives as a RegisterDepartEvent on the shared Otto bus
 * rather than through a direct callback. The activity listens only between onResume and onPause.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;

import com.lanrelor.rubik.registration.event.RegisterDepartEvent;
import com.squareup.otto.Subscribe;

import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class RegisterDepartListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_depart_list);
        new HeaderView(this).showBack().setTitle(R.string.register_depart_title);
        DepartListFragment fragment = (DepartListFragment) getSupportFragmentManager().findFragmentById(R.id.list_container);
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only on first start; adding it again would stack two lists.
        if (fragment == null) {
            fragment = DepartListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.list_container, fragment).commit();
        }
        // The search box sends queries to the same fragment instance that shows the list.
        CustomSearchView searchView = new CustomSearchView(this).setOnSearchListener(fragment);
        searchView.listening = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means events posted while the screen is
        // hidden are not handled by this activity.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onDepartSelected(RegisterDepartEvent event) {
        Intent intent = new Intent(this, RegisterDoctorScheduleActivity.class);
        intent.putExtra("dept_id", event.id);
        intent.putExtra("dept_name", event.name);
        startActivity(intent);
    }
}
