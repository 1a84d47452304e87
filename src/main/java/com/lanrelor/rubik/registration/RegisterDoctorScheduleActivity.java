/*
 * Lists a department's doctor schedules page by page and opens the registration notes for the
 * chosen schedule. onCreate reads dept_id and dept_name from the intent, builds the list with a
 * hidden load-more footer, and starts RegisterDoctorScheduleTask. showSchedules appends each page
 * to the schedules list that backs the adapter, then shows or removes the footer according to
 * task.hasMore.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorSchedule;
import com.lanrelor.rubik.registration.task.RegisterDoctorScheduleTask;
import com.yaming.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.HeaderView;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.activitys.base.BaseActivity;

public class RegisterDoctorScheduleActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Backs the adapter directly. Pages are only appended here, so the list grows across loads and
     * this class never clears it.
     */
    private final ArrayList<ListItemRegisterDoctorSchedule> schedules = new ArrayList<ListItemRegisterDoctorSchedule>();
    private ScheduleAdapter adapter;
    private RegisterDoctorScheduleTask task;
    private TextView loadMoreView;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_schedule);
        new HeaderView(this).showBack().setTitle(getIntent().getStringExtra("dept_name"));
        listView = ButterKnife.findById(this, R.id.list_view);
        // Footer row that works as a load-more button. It starts hidden until a page reports that
        // more exist.
        loadMoreView = new TextView(this);
        loadMoreView.setPadding(0, 30, 0, 30);
        loadMoreView.setText(R.string.load_more);
        ViewUtils.setGone(loadMoreView, true);
        // The footer is added before setAdapter, which older ListView versions require for header
        // and footer views.
        listView.addFooterView(loadMoreView);
        adapter = new ScheduleAdapter(this, schedules);
        listView.setAdapter(adapter);
        // This view shows while schedules has no items.
        listView.setEmptyView(ButterKnife.findById(this, R.id.empty));
        listView.setOnItemClickListener(this);
        task = new RegisterDoctorScheduleTask(this, this);
        task.request.add("dept_id", getIntent().getStringExtra("dept_id"));
        task.load();
    }

    /**
     * Example: a first page of 10 items with more available gives 10 rows plus a visible footer.
     * Once a page reports no more, the footer is hidden and removed, so it can no longer be
     * tapped.
     */
    public void showSchedules(ArrayList<ListItemRegisterDoctorSchedule> list) {
        schedules.addAll(list);
        adapter.notifyDataSetChanged();
        ViewUtils.setGone(loadMoreView, !task.hasMore());
        if (!task.hasMore()) {
            listView.removeFooterView(loadMoreView);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on the footer fetches the next page instead of opening a schedule. The footer sits
        // after all item rows, so every other position indexes schedules directly.
        if (view == loadMoreView) {
            task.loadNextPage();
            return;
        }
        Intent intent = new Intent(this, RegisterNoteActivity.class);
        // The schedule travels as a Parcelable, so RegisterNoteActivity receives a copy rebuilt
        // from the parcel.
        intent.putExtra("schedule", schedules.get(position));
        startActivity(intent);
    }

    /**
     * Binds each schedule to a row showing a doctor line and a formatted info line.
     */
    static class ScheduleAdapter extends FactoryAdapter<ListItemRegisterDoctorSchedule> {

        ScheduleAdapter(android.content.Context context, List<ListItemRegisterDoctorSchedule> items) {
            super(context, items);
        }

        @Override
        protected int getLayoutResource() {
            return R.layout.list_item_register_schedule;
        }

        @Override
        protected ViewHolderFactory<ListItemRegisterDoctorSchedule> createFactory(final View view) {
            return new ViewHolderFactory<ListItemRegisterDoctorSchedule>() {
                final TextView doctor = ButterKnife.findById(view, R.id.schedule_doctor);
                final TextView info = ButterKnife.findById(view, R.id.schedule_info);

                public void init(ListItemRegisterDoctorSchedule item, int position, FactoryAdapter<ListItemRegisterDoctorSchedule> adapter) {
                    // Doctor name and position are joined by two spaces.
                    doctor.setText(item.doctorName + "  " + item.doctorPosition);
                    // register_schedule_info is a format string that takes the date, period and
                    // remaining, in that order.
                    info.setText(view.getContext().getString(R.string.register_schedule_info,
                            item.date, item.period, item.remaining));
                }
            };
        }
    }
}
