/*
 * Checks the report search screen against the test server: the card number and date bounds on the
 * form, the card type passed on, the assay list and an unknown card's empty result, assay details
 * with regular and micro items, and the examination list. Helpers fill the card field, set a date
 * through the picker dialog, and wait until a list has loaded its last page.
 */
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
    static final String CARD_NO = "0001234567";

    ReportMainActivity reportMain(String cardNo) {
        Activity home = startHome();
        click(home, R.id.report);
        ReportMainActivity reportMain = next(home, ReportMainActivity.class);
        card(reportMain, cardNo);
        return reportMain;
    }

    void card(Activity activity, String cardNo) {
        ((EditText) activity.findViewById(R.id.et_card_no)).setText(cardNo);
    }

    DatePicker pick(Activity activity, int id, int day) {
        click(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 10 is November, because Calendar months count from zero; -1 is the positive
        // button, which applies the date.
        dialog.updateDate(2026, 10, day);
        dialog.onClick(dialog, -1);
        return dialog.getDatePicker();
    }

    /**
     * Midnight in local time of that November day, the value the pickers' bounds are compared
     * with.
     */
    long millis(int day) {
        return new GregorianCalendar(2026, 10, day).getTimeInMillis();
    }

    ListView list(Activity activity) {
        ListView listView = (ListView) activity.findViewById(android.R.id.list);
        // The list has loaded once its load-more footer is gone.
        waitFor(() -> listView.getFooterViewsCount() == 0);
        return listView;
    }

    @Test
    public void formBoundsAssayListAndUnknownCard() {
        ReportMainActivity reportMain = reportMain("");
        assertFalse(reportMain.findViewById(R.id.code_link2).isShown());
        View submit = reportMain.findViewById(R.id.submit);
        assertFalse(submit.isEnabled());
        card(reportMain, CARD_NO);
        assertTrue(submit.isEnabled());
        // A start date alone disables submit until an end date is picked as well.
        pick(reportMain, R.id.et_starttime, 1);
        assertFalse(submit.isEnabled());
        // The end picker cannot go before the chosen start (1 November), and below, the start
        // picker cannot go past the chosen end (10 November).
        assertEquals(millis(1), pick(reportMain, R.id.et_endtime, 10).getMinDate());
        assertTrue(submit.isEnabled());
        // reopened, each dialog is still bound by the other date
        assertEquals(millis(1), pick(reportMain, R.id.et_endtime, 10).getMinDate());
        assertEquals(millis(10), pick(reportMain, R.id.et_starttime, 1).getMaxDate());
        assertEquals(millis(10), pick(reportMain, R.id.et_starttime, 1).getMaxDate());
        Spinner cardTypeSpinner = (Spinner) reportMain.findViewById(R.id.spinner1);
        cardTypeSpinner.setSelection(1);
        // Card type is the spinner position plus one, so position 1 sends card_type 2; this
        // request is only read from the queue and not built.
        click(reportMain, R.id.submit);
        assertEquals(2, shadowOf(reportMain).getNextStartedActivity().getIntExtra("card_type", 0));
        cardTypeSpinner.setSelection(0);
        click(reportMain, R.id.submit);
        assertEquals(1, list(next(reportMain, ReportAssayListActivity.class)).getCount());
        // Card 9 has no assays on the test server, so the empty view beside the list shows the
        // no-result tip.
        card(reportMain, "9");
        click(reportMain, R.id.submit);
        ReportAssayListActivity unknownCard = next(reportMain, ReportAssayListActivity.class);
        assertEquals(unknownCard.getString(R.string.tip_no_searh_result),
                ((TextView) ((ViewGroup) list(unknownCard).getParent()).getChildAt(1)).getText());
        click(reportMain, R.id.code_link1);
        assertEquals(0, next(reportMain, ReportHelpActivity.class).getIntent().getIntExtra("type", 9));
    }

    @Test
    public void assayDetailWithItemsAndMicroItems() {
        ReportMainActivity reportMain = reportMain(CARD_NO);
        click(reportMain, R.id.submit);
        ReportAssayListActivity assayList = next(reportMain, ReportAssayListActivity.class);
        ListView listView = list(assayList);
        for (int i = 0; i < 2; i++) {
            // Row 0 is an assay with regular items, showing column titles and a value with a flag;
            // row 1 has a micro item and no titles.
            listView.performItemClick(listView, i, i);
            ReportAssayActivity assay = next(assayList, ReportAssayActivity.class);
            ViewGroup rows = (ViewGroup) assay.findViewById(R.id.report_report_jy_list_item);
            assertEquals(4, ((ViewGroup) assay.findViewById(R.id.report_report_jy_info)).getChildCount());
            // The item rows come from a later answer, hence the wait, while the info block with
            // its four children is already filled.
            waitFor(() -> rows.getChildCount() == 2);
            assertEquals(i == 0, assay.findViewById(R.id.list_titles).isShown());
            assertEquals(i == 0 ? "105 L" : "S", ((TextView) rows.getChildAt(1).findViewById(R.id.item_result)).getText());
        }
    }

    @Test
    public void examinationList() {
        ReportMainActivity reportMain = reportMain("");
        // The examination tab hides the assay help link and opens help type 4 instead of 0.
        click(reportMain, R.id.report_tab_examination);
        assertFalse(reportMain.findViewById(R.id.code_link1).isShown());
        card(reportMain, CARD_NO);
        click(reportMain, R.id.code_link5);
        assertEquals(4, next(reportMain, ReportHelpActivity.class).getIntent().getIntExtra("type", 9));
        click(reportMain, R.id.submit);
        ReportExaminationListActivity examinationList = next(reportMain, ReportExaminationListActivity.class);
        assertEquals(CARD_NO, ((TextView) examinationList.findViewById(R.id.medicard)).getText());
        assertEquals(2, list(examinationList).getCount());
    }
}
