/*
 * Collects patient details for a chosen doctor schedule, submits a booking through RegisterTask,
 * then opens the booking detail screen with the returned id. Schedule and doctor text come from
 * intent extras on first launch and from saved state after that, and stored profile values prefill
 * the form. One text watcher gates the submit button, and a radio group switches between self and
 * guardian booking. initTimeOptions gets the time source from a popup or a fixed label, and
 * leaving by back or the header button always asks for confirmation.
 */
package com.lanrelor.rubik.registration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.registration.model.DoctorScheduleTimePair;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorSchedule;
import com.lanrelor.rubik.registration.model.RegisterResult;
import com.lanrelor.rubik.registration.task.RegisterTask;
import com.yaming.utils.ViewUtils;
import com.yaming.valid.ValidUtils;
import com.yaming.widget.fonts.FontCheckbox;
import com.yaming.widget.titlepup.ActionItem;
import com.yaming.widget.titlepup.TitlePopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.Toaster;

/**
 * 预约挂号
 * 
 */
public class RegisterActivity extends BaseLoadingActivity implements View.OnClickListener {

	@Icicle
	String doctorName, deptName, doctorSyhs, doctorJzsd, doctorPosition;
	LinearLayout guardNameArea;

	EditText ageEdit;

	private RadioGroup patientGroup;

	EditText guardNameEdit;

	private TextView doctorNameText;

	private TextView syhsText;

	private TextView jzsdText;

	private TextView departText;

	private TextView noteText;

	private TextView priceText;

	private TextView timeText;

	Button admitDateButton;

	EditText nameEdit;

	FontCheckbox maleCheck;

	FontCheckbox femaleCheck;

	private LinearLayout genderArea;

	EditText treatCardEdit;

	EditText idCardEdit;

	EditText phoneEdit;

	private TextView serialText;

	Button submitButton;
	
	@Icicle
	ListItemRegisterDoctorSchedule schedule;

	/**
	 * 1 books for the patient themselves and 2 for a guardian booking. The value is sent as
	 * pat_type and decides whether the guardian name is required.
	 */
	@Icicle
	int patientType = 1;
	AppConfig appConfig;
	/**
	 * The source of the chosen time slot, sent with the booking. initTimeOptions and popup clicks
	 * set it, and it stays null when the schedule has no time pairs.
	 */
	String source;

	/**
	 * Created only when the schedule offers more than one time pair.
	 */
	private TitlePopup timePopup;

	private TextWatcher textWatcher = new TextWatcherAdapter() {

		public void afterTextChanged(Editable s) {
			// Submit is enabled only when every required field has text, and the guardian name
			// counts only when patientType is not 1. Unlike the feedback screen, whitespace is not
			// trimmed here.
			submitButton.setEnabled(!TextUtils.isEmpty(nameEdit.getText())
					&& !TextUtils.isEmpty(idCardEdit.getText())
					&& !TextUtils.isEmpty(phoneEdit.getText())
					&& !TextUtils.isEmpty(ageEdit.getText())
					&& (patientType == 1 || !TextUtils.isEmpty(guardNameEdit
							.getText()))
					&& !TextUtils.isEmpty(treatCardEdit.getText()));
		};
	};

	@Override
	public final void onLoadFinish(Object obj) {
		// The cast expects the finished load to carry a RegisterResult, whose id goes on to the
		// detail screen.
		RegisterResult result = (RegisterResult) obj;
		openDetail(result);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register);
		new HeaderView(this).setTitle(R.string.register_top_title2);
		if (null == savedInstanceState) {
			// getExtras() is used unchecked, so a first launch needs the intent to carry the
			// schedule and the doctor extras.
			schedule = getIntent().getExtras().getParcelable("schedule");
            doctorName = getIntent().getExtras().getString("doctorName");
            doctorPosition = getIntent().getExtras().getString("doctorPosition");
            deptName = getIntent().getExtras().getString("deptName");
            doctorSyhs = getIntent().getExtras().getString("doctorSyhs");
            doctorJzsd = getIntent().getExtras().getString("doctorJzsd");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
		appConfig = AppConfig.getInstance(this);
		findViewById(R.id.header_left_small).setOnClickListener(this);
		ageEdit = ButterKnife.findById(this, R.id.register_submit_patient_age);
		patientGroup = ButterKnife.findById(this, R.id.register_rg_group);
		guardNameEdit = ButterKnife.findById(this, R.id.register_submit_jhrxm);
		// The guardian name starts from the stored real name, the same value used to prefill the
		// patient name.
		guardNameEdit.setText(appConfig.getSecureString("real_name"));
		guardNameArea = ButterKnife.findById(this, R.id.ll_jhrxm);
		departText = ButterKnife.findById(this, R.id.register_submit_doctor_depart);
		doctorNameText = ButterKnife.findById(this, R.id.register_submit_doctor_name);
		syhsText = ButterKnife.findById(this, R.id.register_submit_doctor_syhs);
		jzsdText = ButterKnife.findById(this, R.id.register_submit_doctor_jzsd);
		noteText = ButterKnife.findById(this,R.id.treate_card_note);
		priceText = ButterKnife.findById(this, R.id.register_submit_doctor_price);
		timeText = ButterKnife.findById(this, R.id.register_submit_doctor_time);
		admitDateButton = ButterKnife.findById(this, R.id.register_submit_doctor_admit_date);
		nameEdit = ButterKnife.findById(this, R.id.register_submit_name);
		maleCheck = ButterKnife.findById(this, R.id.check_male);
		femaleCheck = ButterKnife.findById(this, R.id.check_femal);
		genderArea = ButterKnife.findById(this,R.id.gender_area);
		// A static flag on RegisterNoteActivity decides whether the gender row is shown.
		if(RegisterNoteActivity.showGender){
			genderArea.setVisibility(View.VISIBLE);
		}else{
			genderArea.setVisibility(View.GONE);
		}
		
		ageEdit.addTextChangedListener(textWatcher);
		// The two gender boxes work as a pair: checking one unchecks the other, and unchecking one
		// checks the other. The nested calls stop because setting a box to its current state fires
		// no change event.
		maleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(isChecked){
					femaleCheck.setChecked(false);
				}else{
					femaleCheck.setChecked(true);
				}
			}
		});
		femaleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(isChecked){
					maleCheck.setChecked(false);
				}else{
					maleCheck.setChecked(true);
				}
			}
		});
		treatCardEdit = ButterKnife.findById(this, R.id.register_submit_treat_card);
		idCardEdit = ButterKnife.findById(this, R.id.register_submit_idcard);
		phoneEdit = ButterKnife.findById(this, R.id.register_submit_phone);
		serialText = ButterKnife.findById(this, R.id.register_serial);
		submitButton = ButterKnife.findById(this, R.id.submit);
		ButterKnife.findById(this, R.id.register_submit_doctor_admit_date)
				.setOnClickListener(this);
		ButterKnife.findById(this, R.id.submit).setOnClickListener(this);
		departText.setText(deptName);
		doctorNameText.setText(doctorName);
		syhsText.setText(doctorSyhs);
		jzsdText.setText(doctorJzsd);
		// The parsed fee is divided by 100; for example, "1250" gives 12.5 and shows as "12.5". An
		// empty or unparseable fee shows "0.0".
		double price = parseFee(schedule.fee) / 100;
		priceText.setText(getString(R.string.fee, Double.toString(price)));
		timeText.setText(schedule.date + "   " + schedule.period);
		// Listeners are attached before most prefill setText calls, so the prefilled values re-run
		// the watcher and set the initial button state.
		nameEdit.addTextChangedListener(textWatcher);
		nameEdit.setText(appConfig.getSecureString("real_name"));
		treatCardEdit.setText(appConfig
				.getSecureString("treate_card"));
		treatCardEdit.addTextChangedListener(textWatcher);
		idCardEdit.addTextChangedListener(textWatcher);
		idCardEdit.setText(appConfig.getSecureString("id_card"));
		guardNameEdit.addTextChangedListener(textWatcher);
		phoneEdit.addTextChangedListener(textWatcher);
		phoneEdit.setText(appConfig.getUserName());
		//sex
		if("2".equals(AppConfig.getString("user_sex"))){
			maleCheck.setChecked(true);
		}else{
			maleCheck.setChecked(false);
		}

		initTimeOptions();
		ViewUtils.setInvisible(noteText, false);
		patientGroup
				.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId) {
                        // patientType is set before the setText calls because those edits fire the
                        // watcher, which reads patientType. Self booking refills the stored name
                        // and card. Guardian booking clears them and shows the guardian name row.
                        if (checkedId == R.id.register_rg_a) {
                            patientType = 1;
                            nameEdit.setText(appConfig.getSecureString("real_name"));
                            treatCardEdit.setText(appConfig.getSecureString("treate_card"));
                            idCardEdit.setHint(R.string.register_patient_idcard_tip);
                            ViewUtils.setGone(guardNameArea, true);
                        } else {
                            patientType = 2;
                            nameEdit.setText("");
                            treatCardEdit.setText("");
                            idCardEdit.setHint(R.string.register_patient_idcard_tip_1);
                            ViewUtils.setGone(guardNameArea, false);
                        }
                    }
                });
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Bundles.saveInstanceState(this, savedInstanceState);
	}

	private void initTimeOptions() {
		// With more than one pair, a popup chooser is built and its first entry preselected. With
		// exactly one pair, the button is hidden and a plain label shows the slot. With none or a
		// null list nothing is shown and source stays unset.
		final List<DoctorScheduleTimePair> timePairs = schedule.timePairs;
		if (null != timePairs)
			if (timePairs.size() > 1) {

				timePopup = new TitlePopup(this, R.layout.layout_register_time);
				timePopup.visibleCount = 4;
				timePopup.listViewId = R.id.list_view;
				timePopup.itemLayoutId = R.layout.list_item_symptom_age;
				timePopup.itemTextId = R.id.symptom_list_item_age;
				timePopup.itemClickListener = new TitlePopup.OnItemOnClickListener() {

					@Override
					public final void onItemClick(ActionItem item, int position) {
						admitDateButton.setText(item.title);
						// The popup position indexes timePairs directly, because the items were
						// built in the same order.
						source = schedule.timePairs.get(position).source;
					}
				};
				String[] timeTexts = new String[timePairs.size()];

				for (int index = 0; index < timePairs.size(); index++) {
					DoctorScheduleTimePair timePair = timePairs.get(index);
					String timeStr = timePair.time;
					if (RegisterNoteActivity.hideTime||TextUtils.isEmpty(timeStr)) {// 预约时段不含时间
						timeTexts[index] = timePair.source;
					} else {
						// Times longer than four characters are cut to their first five, so
						// "08:30:00" becomes "08:30". When hideTime is on or the time is empty,
						// only the source is shown.
						if(timeStr.length()>4){
							timeStr = timeStr.substring(0, 5);
						}
						timeTexts[index] = timePair.source + "  " + timeStr;
					}

				}

                timePopup.setItems(timeTexts);

                // The first label is rebuilt with the same rule as the loop, so the button matches
                // popup item 0, and source is set to match it.
                String timeStr = timePairs.get(0).time;
                String firstItemText = null;
                if (RegisterNoteActivity.hideTime||TextUtils.isEmpty(timeStr)) {// 预约时段不含时间
                    firstItemText = timePairs.get(0).source;
                } else {
                	if(timeStr.length()>4){
						timeStr = timeStr.substring(0, 5);
					}
                    firstItemText = timePairs.get(0).source + "  " + timeStr;
                }
				admitDateButton.setText(firstItemText);
				source = schedule.timePairs.get(0).source;
			} else if (timePairs.size() == 1) {
				serialText.setVisibility(View.VISIBLE);
				admitDateButton.setVisibility(View.GONE);
				
				String timeStr = timePairs.get(0).time;
				String itemText = null;
				if (RegisterNoteActivity.hideTime||TextUtils.isEmpty(timeStr)) {// 预约时段不含时间
					itemText = timePairs.get(0).source;
				} else {
					if(timeStr.length()>4){
						timeStr = timeStr.substring(0, 5);
					}
					itemText = timePairs.get(0).source + "  " + timeStr;
				}
				serialText.setText(itemText);
				source = schedule.timePairs.get(0).source;
			}
	}

	public void openDetail(RegisterResult result) {
        Intent intent = new Intent(this, UserRegisterDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", result.id);
        startActivity(intent);
    }
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.register_submit_doctor_admit_date) {
			// the popup only exists when there is more than one time option
			if (timePopup != null) {
				timePopup.setWidth(120);
				timePopup.show(v, v);
			}
		} else if (v.getId() == R.id.submit) {
			if (null != schedule) {
				// Checks run in order (ID card, phone, then age from 0 to 99), and only the first
				// failure is reported.
				if (!ValidUtils.isIdCard(idCardEdit)) {
					Toaster.show(this, R.string.valid_idcard);
				} else if(!ValidUtils.isPhone(phoneEdit.getText().toString())) {
					Toaster.show(this, R.string.valid_phone);
				} else if(Integer.valueOf(ageEdit.getText().toString()) > 99 || Integer.valueOf(ageEdit.getText().toString()) < 0){
					Toaster.show(this, R.string.register_patient_age_tost);
				} else {
					RegisterTask task = new RegisterTask(this, this);
					Map<String,Object> map = new HashMap<String,Object>();
                    map.put("id", schedule.id);
					map.put("name", nameEdit.getText().toString());
                    map.put("sex", maleCheck.isChecked() ? "M" : "F");
					map.put("phone", phoneEdit.getText().toString());
					map.put("card_no", treatCardEdit.getText().toString());
					map.put("card_type", 1);
					map.put("source", source);
                    map.put("pre_date", schedule.date);
					// am_pm_flag comes from the period text: the afternoon string gives 2, the
					// night string 3, and anything else 1. The afternoon test runs first, so it
					// wins when both strings appear.
					if (schedule.period.contains(getString(R.string.tip_pm)))
                        map.put("am_pm_flag", 2);
					else if (schedule.period.contains(getString(R.string.tip_night)))
                        map.put("am_pm_flag", 3);
					else
                        map.put("am_pm_flag", 1);
                    map.put("regist_fee", schedule.fee);
					map.put("pat_type",patientType);
					map.put("pre_time", schedule.time);
					map.put("age",ageEdit.getText().toString());
					// Both branches send the same patient ID fields. A guardian booking also sends
					// the guardian name, the ID card text again as guard_id_no, and patientType
					// (2) as guard_id_type.
					if (patientType == 1){ 
						map.put("pat_id_type",1);
						map.put("pat_card_no",idCardEdit.getText().toString());
					}else {
						map.put("pat_id_type",1);
						map.put("pat_card_no",idCardEdit.getText().toString());
						map.put("guard_name",guardNameEdit.getText().toString());
						map.put("guard_id_type", patientType);
						map.put("guard_id_no", idCardEdit.getText().toString());
					}
					task.setParams(map);
					task.request.execute();
				}
			}
		} else if (v.getId() == R.id.header_left_small) {
			showQuitDialog();
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not finish directly; it goes through the same confirmation as the header
		// button.
		showQuitDialog();
	}

	/**
	 * Returns 0 for null, empty or unparseable text, because the parse exception is swallowed.
	 */
	private static double parseFee(String str) {
		double price = 0;
		if (!TextUtils.isEmpty(str))
			try {
				price = Double.parseDouble(str);
			} catch (Exception e) {
			}

		return price;
	}

	/**
	 * Cancel only closes the dialog; OK closes it and finishes the activity, discarding the form.
	 */
	private void showQuitDialog() {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle(R.string.tip);
		b.setMessage(R.string.register_quit);
		b.setNegativeButton(R.string.tip_cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		b.setPositiveButton(R.string.tip_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				RegisterActivity.this.finish();
			}
		});
		b.create().show();
	}
}
