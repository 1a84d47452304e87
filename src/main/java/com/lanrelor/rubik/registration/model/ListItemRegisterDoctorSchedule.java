/*
 * Holds one doctor schedule. It is built either from a server JSON object or from a Parcel, so it
 * can travel between activities inside an Intent. The JSON constructor copies each string field
 * and every entry of time_pairs. The Parcel constructor and writeToParcel must handle the same
 * fields in exactly the same order, or values land in the wrong fields.
 */
package com.lanrelor.rubik.registration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ListItemRegisterDoctorSchedule implements Parcelable {

    /**
     * Parcelable requires this so that Intent extras can rebuild the object on the receiving side.
     */
    public static final Creator<ListItemRegisterDoctorSchedule> CREATOR = new Creator<ListItemRegisterDoctorSchedule>() {
        public ListItemRegisterDoctorSchedule createFromParcel(Parcel in) {
            return new ListItemRegisterDoctorSchedule(in);
        }

        public ListItemRegisterDoctorSchedule[] newArray(int size) {
            return new ListItemRegisterDoctorSchedule[size];
        }
    };

    public String id, date, period, fee, time, remaining;
    public String doctorName, doctorPosition, deptName, syhs, jzsd;
    /**
     * Created at declaration so both constructors can append to it. readTypedList fills this
     * existing list rather than replacing it.
     */
    public List<DoctorScheduleTimePair> timePairs = new ArrayList<DoctorScheduleTimePair>();

    public ListItemRegisterDoctorSchedule(JSONObject json) {
        id = json.optString("id");
        date = json.optString("date");
        period = json.optString("period");
        fee = json.optString("fee");
        time = json.optString("time");
        remaining = json.optString("remaining");
        doctorName = json.optString("doctor_name");
        doctorPosition = json.optString("doctor_position");
        deptName = json.optString("dept_name");
        syhs = json.optString("syhs");
        jzsd = json.optString("jzsd");
        JSONArray pairs = json.optJSONArray("time_pairs");
        // A missing time_pairs array leaves the list empty.
        for (int i = 0; pairs != null && i < pairs.length(); i++) {
            timePairs.add(new DoctorScheduleTimePair(pairs.optJSONObject(i)));
        }
    }

    ListItemRegisterDoctorSchedule(Parcel in) {
        id = in.readString();
        date = in.readString();
        period = in.readString();
        fee = in.readString();
        time = in.readString();
        remaining = in.readString();
        doctorName = in.readString();
        doctorPosition = in.readString();
        deptName = in.readString();
        syhs = in.readString();
        jzsd = in.readString();
        // The list is read last because writeToParcel writes it after jzsd.
        in.readTypedList(timePairs, DoctorScheduleTimePair.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(date);
        dest.writeString(period);
        dest.writeString(fee);
        dest.writeString(time);
        dest.writeString(remaining);
        dest.writeString(doctorName);
        dest.writeString(doctorPosition);
        dest.writeString(deptName);
        dest.writeString(syhs);
        dest.writeString(jzsd);
        dest.writeTypedList(timePairs);
    }
}
