package com.lanrelor.rubik.report;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.*;
import android.widget.*;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import zj.health.patient.AppTest;

public class ReportTest extends AppTest {
    static final String C = "0001234567";

    ReportMainActivity main(String c) {
        Activity h = startHome();
        click(h, R.id.report);
        ReportMainActivity m = next(h, ReportMainActivity.class);
        card(m, c);
        return m;
    }

    void card(Activity a, String c) {
        ((EditText) a.findViewById(R.id.et_card_no)).setText(c);
    }

    DatePicker pick(Activity a, int id, int d) {
        click(a, id);
        DatePickerDialog g = (DatePickerDialog) ShadowDialog.getLatestDialog();
        g.updateDate(2026, 10, d);
        g.onClick(g, -1);
        return g.getDatePicker();
    }

    long day(int d) {
        return new GregorianCalendar(2026, 10, d).getTimeInMillis();
    }

    ListView list(Activity a) {
        ListView l = (ListView) a.findViewById(android.R.id.list);
        waitFor(() -> l.getCount() > 1 || ((ViewGroup) l.getParent()).getChildAt(1).isShown());
        return l;
    }

    @Test
    public void formBoundsAssayListAndUnknownCard() {
        ReportMainActivity m = main("");
        View b = m.findViewById(R.id.submit);
        assertFalse(b.isEnabled());
        card(m, C);
        assertTrue(b.isEnabled());
        pick(m, R.id.et_starttime, 1);
        assertFalse(b.isEnabled());
        assertEquals(day(1), pick(m, R.id.et_endtime, 10).getMinDate());
        assertTrue(b.isEnabled());
        assertEquals(day(10), pick(m, R.id.et_starttime, 1).getMaxDate());
        Spinner s = (Spinner) m.findViewById(R.id.spinner1);
        s.setSelection(1);
        click(m, R.id.submit);
        assertEquals(2, shadowOf(m).getNextStartedActivity().getIntExtra("card_type", 0));
        s.setSelection(0);
        click(m, R.id.submit);
        assertEquals(2, list(next(m, ReportAssayListActivity.class)).getCount());
        card(m, "9");
        click(m, R.id.submit);
        ReportAssayListActivity u = next(m, ReportAssayListActivity.class);
        assertEquals(u.getString(R.string.tip_no_searh_result), ((TextView) ((ViewGroup) list(u).getParent()).getChildAt(1)).getText());
        click(m, R.id.code_link1);
        assertEquals(0, next(m, ReportHelpActivity.class).getIntent().getIntExtra("type", 9));
    }

    @Test
    public void assayDetailWithItemsAndMicroItems() {
        ReportMainActivity m = main(C);
        click(m, R.id.submit);
        ReportAssayListActivity l = next(m, ReportAssayListActivity.class);
        ListView v = list(l);
        for (int p = 0; p < 2; p++) {
            v.performItemClick(v, p, p);
            ReportAssayActivity a = next(l, ReportAssayActivity.class);
            ViewGroup rows = (ViewGroup) a.findViewById(R.id.report_report_jy_list_item);
            assertEquals(4, ((ViewGroup) a.findViewById(R.id.report_report_jy_info)).getChildCount());
            waitFor(() -> rows.getChildCount() == 2);
            assertEquals(p == 0, a.findViewById(R.id.list_titles).isShown());
            assertEquals(p == 0 ? "105 L" : "S", ((TextView) rows.getChildAt(1).findViewById(R.id.item_result)).getText());
        }
    }

    @Test
    public void examinationList() {
        ReportMainActivity m = main("");
        click(m, R.id.report_tab_examination);
        card(m, C);
        click(m, R.id.code_link5);
        assertEquals(4, next(m, ReportHelpActivity.class).getIntent().getIntExtra("type", 9));
        click(m, R.id.submit);
        ReportExaminationListActivity e = next(m, ReportExaminationListActivity.class);
        assertEquals(C, ((TextView) e.findViewById(R.id.medicard)).getText());
        assertEquals(3, list(e).getCount());
    }
}
