/*
 * Shows today's attendance for the current user and posts clock-in and clock-out punches. loadData
 * fetches the work rule first, and its success handler then fetches the attendance address and
 * today's punch rows, because both need the rule. The device location from the system
 * LocationManager and that address meet in showLocation, which fills or hides the error row, and
 * sign refuses to punch while that row is visible. Each successful punch refetches today's rows,
 * so the two status rows and the main button label are redrawn from what the server holds.
 */
package com.example.lsxwork.ui.workt.kaoqin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.api.Api;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.ClockInList;
import com.example.lsxwork.bean.RulesWork;
import com.example.lsxwork.bean.WorkAddress;
import com.example.lsxwork.util.HhUtil;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

//考勤打卡: 当天的上班签到和下班签退, 打卡时间取手机当前时间, 须定位在考勤范围内
public class KaoqinActivity extends BaseActivity implements LocationListener {
    /**
     * Labels indexed by a punch row's status code: 1 normal, 2 late, 3 leaving early; index 0 is
     * blank.
     */
    static final String[] STATES = {"", "正常", "迟到", "早退"};

    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    @BindView(R.id.textview_daka_name)
    TextView textviewDakaName;
    @BindView(R.id.textview_daka_time)
    TextView textviewDakaTime;
    @BindView(R.id.textview_daka_kaoqin)
    TextView textviewDakaKaoqin;
    @BindView(R.id.textview_daka_banci)
    TextView textviewDakaBanci;
    @BindView(R.id.textview_daka_qiandao)
    TextView textviewDakaQiandao;
    @BindView(R.id.textview_daka_time_hour)
    TextClock textviewDakaTimeHour;
    @BindView(R.id.img_daka)
    ImageView imgDaka;
    @BindView(R.id.relativelayout_1)
    RelativeLayout relativelayout1;
    @BindView(R.id.linearlayout_2)
    LinearLayout linearlayout2;
    @BindView(R.id.textview_daka_qiandaotime)
    TextView textviewDakaQiandaotime;
    @BindView(R.id.img_dingwei)
    ImageView imgDingwei;
    @BindView(R.id.textview_daka_dingwei)
    TextView textviewDakaDingwei;
    @BindView(R.id.relativelayout_5)
    RelativeLayout relativelayout5;
    @BindView(R.id.linearlayout_3)
    LinearLayout linearlayout3;
    @BindView(R.id.textview_daka_worktime)
    TextView textviewDakaWorktime;
    @BindView(R.id.textview_daka_worktime_off)
    TextView textviewDakaWorktimeOff;
    @BindView(R.id.textview_daka_left_icon)
    TextView textviewDakaLeftIcon;
    @BindView(R.id.textview_daka_yichang)
    TextView textviewDakaYichang;
    @BindView(R.id.update_call)
    TextView updateCall;
    @BindView(R.id.update_call_n)
    TextView updateCallN;
    @BindView(R.id.textview_daka_shenqing)
    TextView textviewDakaShenqing;
    @BindView(R.id.textview_daka_qiantuitime)
    TextView textviewDakaQiantuitime;
    @BindView(R.id.img_dingwei_qiantui)
    ImageView imgDingweiQiantui;
    @BindView(R.id.textview_daka_dingwei_qiantui)
    TextView textviewDakaDingweiQiantui;
    @BindView(R.id.textview_daka_shenqing_1)
    TextView textviewDakaShenqing1;
    @BindView(R.id.relativelayout_6)
    RelativeLayout relativelayout6;
    @BindView(R.id.textview_daka_qiandao_status)
    TextView textviewDakaQiandaoStatus;
    @BindView(R.id.textview_daka_qiantui_status)
    TextView textviewDakaQiantuiStatus;
    @BindView(R.id.linearLayout_error)
    LinearLayout linearLayoutError;

    /**
     * Work rule from the server, assigned in loadData before its null check; getAddress and
     * getSigns are started only from that callback, and afterWork and buka read it.
     */
    RulesWork rule;
    /**
     * Attendance place with coordinates and an allowed radius in meters; null until getAddress
     * succeeds, a state showLocation reports.
     */
    WorkAddress address;
    /**
     * Today's punch rows as sorted by getSigns: type 1 goes to signIn, any other type to signOut;
     * null means no punch of that kind today.
     */
    ClockInList.RowsBean signIn, signOut;
    /**
     * Set only after the location permission is granted and startLocation reaches the system
     * service; showLocation takes its null as the no-permission case.
     */
    LocationManager locationManager;
    /**
     * Newest fix seen: the latest last-known fix across enabled providers, then each update from
     * onLocationChanged.
     */
    Location location;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kaoqin;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("考勤打卡");
        textviewDakaName.setText(BaseApplication.getInstance().getUserName());
        textviewDakaTime.setText(new LocalDate().toString("yyyy-MM-dd"));
        // Location starts before any network data, so the error row already shows a state while
        // the rule and address load.
        startLocation();
    }

    @Override
    protected void loadData() {
        // Rule first: its callback fills the shift texts and only then asks for the address and
        // today's punches, which both read the rule.
        post(Api.GETRULESWORK, new HashMap<>(), new KaoqinCallBack<RulesWork>(false) {
            @Override
            public void onSuccess(Response<RulesWork> response) {
                rule = response.body();
                if (rule == null || rule.getWorkTime() == null) {
                    showToast("获取考勤规则失败");
                    return;
                }
                textviewDakaBanci.setText("班次 " + rule.getWorkTime() + "-" + rule.getOffWorkTime());
                textviewDakaWorktime.setText("上班 " + rule.getWorkTime());
                textviewDakaWorktimeOff.setText("下班 " + rule.getOffWorkTime());
                getAddress();
                getSigns();
            }
        });
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    /**
     * Shared base for this screen's requests: passes the activity as context and turns every
     * request error into one generic toast, so subclasses only supply onSuccess.
     */
    abstract class KaoqinCallBack<T> extends BeanCallBack<T> {
        KaoqinCallBack(boolean showLoading) {
            super(KaoqinActivity.this, showLoading);
        }

        @Override
        public void onError(Response<T> response) {
            showToast("服务器异常");
        }
    }

    void post(String url, Map<String, String> map, BeanCallBack callBack) {
        // Endpoint constants are paths relative to Api.HOST.
        OkHttpApi.getInstance().post(this, Api.HOST + url, map, callBack);
    }

    void getAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("id", rule.getRulesAddressId());
        post(Api.RULESWORK, map, new KaoqinCallBack<WorkAddress>(false) {
            @Override
            public void onSuccess(Response<WorkAddress> response) {
                if (response.body() == null || response.body().getName() == null) {
                    showToast("获取考勤地点失败");
                    return;
                }
                address = response.body();
                textviewDakaKaoqin.setText(rule.getName() + " · " + address.getName() + "（" + address.getRange() + "米内）");
                // The address can arrive after a fix is already known, so the range check is run
                // again here.
                showLocation();
            }
        });
    }

    void getSigns() {
        LocalDate today = new LocalDate();
        Map<String, String> map = new HashMap<>();
        map.put("pageOn", "1");
        map.put("pageSize", "10");
        // Window is today from local midnight to the next local midnight, in epoch milliseconds;
        // only the first page of 10 rows is asked for.
        map.put("startTime", "" + today.toDateTimeAtStartOfDay().getMillis());
        map.put("endTime", "" + today.plusDays(1).toDateTimeAtStartOfDay().getMillis());
        post(Api.MYPAGEKAOQIN, map, new KaoqinCallBack<ClockInList>(false) {
            @Override
            public void onSuccess(Response<ClockInList> response) {
                // Cleared before sorting so a refetch after a punch never keeps a stale row; if
                // two rows share a type, the later one in the list wins.
                signIn = null;
                signOut = null;
                if (response.body() != null && response.body().getRows() != null) {
                    for (ClockInList.RowsBean row : response.body().getRows()) {
                        if (row.getType() == 1) {
                            signIn = row;
                        } else {
                            signOut = row;
                        }
                    }
                }
                showSigns();
            }
        });
    }

    //到了下班时间还没有签到的算缺卡, 这时打卡按钮直接签退
    boolean afterWork() {
        // True from the off-work time onward, inclusive: with an off-work time of 18:00 it is
        // false at 17:59 and true at 18:00. The rule's time string must parse as an ISO local
        // time.
        return !new LocalTime().isBefore(LocalTime.parse(rule.getOffWorkTime()));
    }

    void showSigns() {
        // A sign-in counts as missing when none exists and either a sign-out exists or the
        // off-work time has passed; at 19:00 with off-work at 18:00 and no rows, the sign-in row
        // reads 缺卡 and its apply link shows.
        boolean missing = signIn == null && (signOut != null || afterWork());
        showRow(signIn, missing, textviewDakaQiandaotime, textviewDakaDingwei, textviewDakaQiandaoStatus, linearlayout2, updateCall, textviewDakaShenqing);
        showRow(signOut, false, textviewDakaQiantuitime, textviewDakaDingweiQiantui, textviewDakaQiantuiStatus, linearlayout3, updateCallN, textviewDakaShenqing1);
        // Label follows the same choice onViewClicked makes for img_daka: sign-in only while not
        // signed in and before the off-work time.
        textviewDakaQiandao.setText(signIn == null && !afterWork() ? "上班打卡" : "下班打卡");
        // The punch area disappears once a sign-out exists; a later sign-out goes through the
        // update link.
        relativelayout6.setVisibility(signOut == null ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills one punch row; showSigns calls it once with the sign-in views and once with the
     * sign-out views. Without a row, the place line and update link are hidden and only the time
     * text and any missing status remain.
     */
    void showRow(ClockInList.RowsBean row, boolean missing, TextView time, TextView place, TextView status, View placeRow, View update, View apply) {
        time.setText(row == null ? "未打卡" : "打卡时间 " + HhUtil.longToDate(row.getSignTime(), "HH:mm"));
        status.setText(row == null ? (missing ? "缺卡" : "") : STATES[row.getStatus()]);
        placeRow.setVisibility(row == null ? View.GONE : View.VISIBLE);
        place.setText(row == null ? "" : row.getPlace());
        update.setVisibility(row == null ? View.GONE : View.VISIBLE);
        // The apply link shows for a missing punch or any punch whose status is not 1, so a normal
        // punch never offers a correction request.
        apply.setVisibility(missing || row != null && row.getStatus() != 1 ? View.VISIBLE : View.GONE);
    }

    void startLocation() {
        // Without permission, requests it and still calls showLocation, which sees a null
        // locationManager and shows the permission message; onRequestPermissionsResult comes back
        // here once granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            showLocation();
            return;
        }
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only enabled providers are used; the newest last-known fix among them seeds location so
        // the range can be checked before a fresh fix arrives.
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
            // Updates at most every 10 seconds with no minimum distance; onDestroy removes them.
            locationManager.requestLocationUpdates(provider, 10000, 0, this);
        }
        showLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, matching the single permission asked for; on denial
        // the permission message stays.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    void showLocation() {
        float[] distance = new float[1];
        // distance stays 0 unless both points are known, and the chain below never reads it then,
        // since it stops at the first missing piece.
        if (location != null && address != null) {
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), address.getLatitude(), address.getLongitude(), distance);
        }
        // First missing piece wins: permission, then a fix, then the address, then the radius
        // test. With a range of 300 and a computed distance of 452.6 m the text reads
        // 不在考勤范围内（相距453米）; at 300 m or less error is null.
        String error = locationManager == null ? "未开启定位权限" : location == null ? "正在定位…" : address == null ? "正在获取考勤地点"
                : distance[0] > address.getRange() ? "不在考勤范围内（相距" + Math.round(distance[0]) + "米）" : null;
        textviewDakaYichang.setText(error);
        // A null error hides the row, the only state in which sign lets a punch through.
        linearLayoutError.setVisibility(error == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every new fix replaces the stored one and reruns the range check.
        this.location = location;
        showLocation();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            // Stops updates so the manager no longer calls back into a destroyed activity.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    //type: 1 签到, 2 签退; 同一天再打一次即更新那次打卡
    void sign(int type) {
        // The error row is hidden only after showLocation found a fix and an address within range,
        // so location and address are non-null past this check; otherwise the shown reason is
        // repeated as a toast.
        if (linearLayoutError.getVisibility() == View.VISIBLE) {
            showToast(textviewDakaYichang.getText().toString());
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        // Punch time is the device clock at the tap, read through Joda's DateTimeUtils.
        map.put("signTime", "" + DateTimeUtils.currentTimeMillis());
        // place is the configured address text, while the coordinates sent are the device's own.
        map.put("place", address.getAddress());
        map.put("longitude", "" + location.getLongitude());
        map.put("latitude", "" + location.getLatitude());
        // Refetching redraws both rows and the button from what the server now holds.
        postAction(Api.HOST + Api.SIGN, map, true, () -> {
            showToast("打卡成功");
            getSigns();
        });
    }

    //为今天缺卡、迟到或早退的那次打卡申请补卡, 补到规则里的上班或下班时间
    void buka(ClockInList.RowsBean row, int type) {
        Intent intent = new Intent(this, BukaActivity.class);
        // An empty id marks a missing punch.
        intent.putExtra("clockInId", row == null ? "" : row.getId());
        intent.putExtra("shiftName", type == 1 ? "上班" : "下班");
        // Requested time is today at the rule's work or off-work time, so an off-work time of
        // 18:00 gives today's local 18:00 in epoch milliseconds.
        intent.putExtra("clockTime", new LocalDate().toDateTime(LocalTime.parse(type == 1 ? rule.getWorkTime() : rule.getOffWorkTime())).getMillis());
        // State text is 缺卡 without a row, otherwise the status label and the punch time, such as
        // 迟到 09:12.
        intent.putExtra("state", row == null ? "缺卡" : STATES[row.getStatus()] + " " + HhUtil.longToDate(row.getSignTime(), "HH:mm"));
        startActivity(intent);
    }

    @OnClick({R.id.img_daka, R.id.update_call, R.id.update_call_n, R.id.textview_daka_shenqing, R.id.textview_daka_shenqing_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_daka:
                // With no rule yet the button signs in; the null check also keeps afterWork from
                // reading a missing rule.
                sign(rule == null || signIn == null && !afterWork() ? 1 : 2);
                break;
            case R.id.update_call:
                // Update links punch again with that row's own type.
                sign(1);
                break;
            case R.id.update_call_n:
                sign(2);
                break;
            case R.id.textview_daka_shenqing:
                // Apply links pass the current row, which is null for a missing punch.
                buka(signIn, 1);
                break;
            case R.id.textview_daka_shenqing_1:
                buka(signOut, 2);
                break;
        }
    }
}
