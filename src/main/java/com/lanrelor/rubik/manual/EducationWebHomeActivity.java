/*
 * Reuses WebClientActivity's page and only replaces its header title with the education title,
 * after the parent's onCreate has built the view.
 */
package com.lanrelor.rubik.manual;

import android.os.Bundle;

import com.lanrelor.qdyk.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.WebClientActivity;

public class EducationWebHomeActivity extends WebClientActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new HeaderView(this).setTitle(R.string.education_title);
    }
}
