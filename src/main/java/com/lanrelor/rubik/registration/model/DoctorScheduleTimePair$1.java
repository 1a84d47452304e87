package com.lanrelor.rubik.registration.model;

import android.os.Parcel;
import android.os.Parcelable;

class DoctorScheduleTimePair$1 implements Parcelable.Creator<DoctorScheduleTimePair> {

    @Override
    public DoctorScheduleTimePair createFromParcel(Parcel in) {
        return new DoctorScheduleTimePair(in);
    }

    @Override
    public DoctorScheduleTimePair[] newArray(int size) {
        return new DoctorScheduleTimePair[size];
    }
}
