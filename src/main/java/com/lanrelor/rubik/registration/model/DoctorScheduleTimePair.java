/*
 * Holds one schedule time as a raw source value plus its display text, built from a JSON object
 * and passed between Android components as a Parcelable.
 */
package com.lanrelor.rubik.registration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class DoctorScheduleTimePair implements Parcelable {

    public static final Creator CREATOR = new Creator<DoctorScheduleTimePair>() {
        @Override
        public DoctorScheduleTimePair createFromParcel(Parcel in) {
            return new DoctorScheduleTimePair(in);
        }

        @Override
        public DoctorScheduleTimePair[] newArray(int size) {
            return new DoctorScheduleTimePair[size];
        }
    };

    public String source;

    public String time;

    public DoctorScheduleTimePair(JSONObject jsonObject) {
        // A null object leaves both fields null; a missing key gives optString's empty string
        // instead.
        if (jsonObject != null) {
            this.source = jsonObject.optString("source");
            // The display text is read from the source_view key.
            this.time = jsonObject.optString("source_view");
        }
    }

    /**
     * Reads source and then time, the same order writeToParcel writes them; changing one order
     * without the other swaps the two fields.
     */
    protected DoctorScheduleTimePair(Parcel in) {
        this.source = in.readString();
        this.time = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(time);
    }
}
