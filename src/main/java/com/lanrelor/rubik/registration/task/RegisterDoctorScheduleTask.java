/*
 * Loads a paged list of doctor schedules and shows only those with a positive remaining count in
 * RegisterDoctorScheduleActivity. The pager drives it through load, loadNextPage and hasMore,
 * which all forward to one page request. parse turns a response into the filtered list, and
 * onResult casts that list back and hands it to the activity.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.RegisterDoctorScheduleActivity;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorSchedule;
import com.yaming.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class RegisterDoctorScheduleTask extends RequestCallBackAdapter
        implements ListPagerRequestListener {

    public AppHttpPageRequest request;

    public RegisterDoctorScheduleTask(Activity c, Object callback) {
        super(c, callback);

        // The page request gets this task as its callback, which ties its responses to parse and
        // onResult here.
        request = new AppHttpPageRequest(c, this);
        request.api = "G002005";
    }

    @Override
    public final Object parse(JSONObject jsonObject) {
        return filterAvailable(jsonObject);
    }

    @Override
    public final void onResult(Object result) {
        // The cast holds because parse returns filterAvailable's ArrayList; the object the task
        // reports to must be a RegisterDoctorScheduleActivity, or this throws ClassCastException.
        ArrayList<ListItemRegisterDoctorSchedule>  list = (ArrayList<ListItemRegisterDoctorSchedule>) result;
        ((RegisterDoctorScheduleActivity) target).showSchedules(list);
    }

    @Override
    public final int loadingStyle() {
        return 0;
    }

    @Override
    public final int errorStyle() {
        return -1;
    }

    @Override
    public final void loadNextPage() {
        request.requestNextPage();
    }

    @Override
    public final void load() {
        request.request();
    }

    @Override
    public final boolean hasMore() {
        return request.hasNextPage();
    }

    // Keeps only the schedules whose remaining count is a positive number
    private static ArrayList<ListItemRegisterDoctorSchedule> filterAvailable(JSONObject jsonObject) {
        JSONArray array = jsonObject.optJSONArray("list");

        // models receives every parsed row, and result keeps only the rows that pass the count
        // check below.
        ArrayList<ListItemRegisterDoctorSchedule> result = new ArrayList<ListItemRegisterDoctorSchedule>();

        ArrayList<ListItemRegisterDoctorSchedule> models = new ArrayList<ListItemRegisterDoctorSchedule>();

        ParseUtil.parseList(models, array, ListItemRegisterDoctorSchedule.class);

        for (ListItemRegisterDoctorSchedule model : models) {
            // Starting at zero means a remaining value that is null, empty or not an integer
            // counts as none left, because Integer.valueOf throws NumberFormatException for each
            // of those. So "3" is kept, while "0", "-2" and "abc" are dropped.
            int count = 0;
            try {
                count = Integer.valueOf(model.remaining);
            } catch (NumberFormatException ignored) {
            }
            if (count > 0) {
                result.add(model);
            }
        }

        return result;
    }
}
