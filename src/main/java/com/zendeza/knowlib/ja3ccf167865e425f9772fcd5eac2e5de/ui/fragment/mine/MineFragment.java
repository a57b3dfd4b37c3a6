/*
 * Shows the signed-in user's profile page: nickname, coin balance, user ID, VIP badge and a
 * phone-binding prompt, plus rows that open other screens and a native ad slot. MinePresenter
 * fetches the user info at four points: when listeners are first set up, on pull-to-refresh, when
 * the fragment is shown again, and when a request with MINEREQUEST_CODE returns. The presenter
 * answers through findUserInfo or fail. findUserInfo stores the bean in the shared
 * MyApp.userInfoBean and the VIP flag in SpUtils, and onResume reads that cached bean back to set
 * the phone prompt. The host is cast to MainActivity for the ad slot, the loading dialog and token
 * renewal.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.R;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean.UserInfoBean;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.presenter.MinePresenter;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.ErrorActivity;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.MainActivity;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.WebActivity;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.BaseFragment;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.MyApp;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils.EquipmentInfo;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils.SpUtils;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils.TimeUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MineFragment extends BaseFragment implements View.OnClickListener, MinePresenter.MineView {
    /**
     * Created in initView with this fragment as its view callback; every later user-info request
     * goes through it.
     */
    private MinePresenter presenter;
    private LinearLayout user;
    private LinearLayout vip;
    private LinearLayout customer;
    private LinearLayout reward;
    private LinearLayout order;
    private LinearLayout history;
    private LinearLayout task;
    private LinearLayout set;
    private LinearLayout bind_phone;
    private TextView name;
    private TextView dec;
    private TextView userid;
    private ImageView topVIP;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader classicsHeader;
    private ATNativeView adsView;
    private RelativeLayout adsView1;
    /**
     * Shared request code for screens whose result should trigger a reload; onActivityResult
     * reloads only when the code equals 90.
     */
    private static final int MINEREQUEST_CODE = 90;

    @Override
    public void initView(View view) {
        presenter = new MinePresenter(this, getActivity());
        user = view.findViewById(R.id.user);
        vip = view.findViewById(R.id.vip);
        customer = view.findViewById(R.id.customer);
        reward = view.findViewById(R.id.reward);
        order = view.findViewById(R.id.order);
        history = view.findViewById(R.id.history);
        set = view.findViewById(R.id.set);
        task = view.findViewById(R.id.task);
        bind_phone = view.findViewById(R.id.bind_phone);
        name = view.findViewById(R.id.name);
        dec = view.findViewById(R.id.dec);
        userid = view.findViewById(R.id.userid);
        topVIP = view.findViewById(R.id.topVIP);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        classicsHeader = view.findViewById(R.id.classicsHeader);
        adsView = view.findViewById(R.id.adsView);
        initAds();
    }

    @Override
    public void initListener() {
        user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launched through the activity, so the result goes to the activity's
                // onActivityResult; this fragment's onActivityResult sees it only if the activity
                // passes it on. No name or gender extras are added, so NameActivity opens with its
                // field unfilled.
                getActivity().startActivityForResult(new Intent(getActivity(), NameActivity.class), MINEREQUEST_CODE);
            }
        });
        vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same activity-level launch as the user row, with the purchaseSource extra set to
                // the fixed string shown.
                getActivity().startActivityForResult(new Intent(getActivity(), VIPCenterActivity.class).putExtra("purchaseSource","自然"), MINEREQUEST_CODE);
            }
        });
        customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until system info has loaded; getData().getSystem() is then
                // expected to be non-null. The web screen gets code 0 and the service URL.
                if (MyApp.systemInfoBean != null)
                    getActivity().startActivity(new Intent(getActivity(), WebActivity.class)
                            .putExtra("code", 0)
                            .putExtra("url", MyApp.systemInfoBean.getData().getSystem().getArtificialUrl()));
            }
        });
        reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), RewardActivity.class));
            }
        });
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), OrderActivity.class));
            }
        });
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment itself rather than through getActivity(); no result is
                // awaited.
                startActivity(new Intent(getActivity(), SetActivity.class));
            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ReadingHistoryActivity.class));
            }
        });
        task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), TaskActivity.class));
            }
        });
        bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fragment's own startActivityForResult, so the result comes back to
                // onActivityResult below and reloads the user info after the login screen closes.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), MINEREQUEST_CODE);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right after the request call returns, so the header closes
                // without waiting for findUserInfo or fail.
                presenter.getFindUserInfo();
                refreshLayout.finishRefresh();
            }
        });
        // Hides the last-refresh time line in the pull-down header.
        classicsHeader.setEnableLastTime(false);
        // First load of the user info, made when the listeners are set up.
        presenter.getFindUserInfo();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_mine, viewGroup, false);
    }

    @Override
    public void onResume() {
        // Re-applies the phone prompt from the cached bean on every resume: a null or empty phone
        // shows it, any other value hides it. With no cached bean the prompt keeps its last
        // visibility. getData() is expected to be non-null, which findUserInfo ensures for the
        // beans it stores.
        super.onResume();
        if (MyApp.userInfoBean != null) {
            if (MyApp.userInfoBean.getData().getPhone() == null || MyApp.userInfoBean.getData().getPhone().equals("")) {
                bind_phone.setVisibility(View.VISIBLE);
            } else {
                bind_phone.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers the reload; only the request code is
        // checked.
        if (requestCode == MINEREQUEST_CODE) {
            presenter.getFindUserInfo();
        }
    }

    @Override
    public void findUserInfo(UserInfoBean bean) {
        // A reply without data is dropped, with no cache update and no UI change.
        if (bean.getData() != null) {
            MyApp.userInfoBean = bean;
            // runOnUiThread runs the block at once if already on the UI thread, otherwise it posts
            // it there. It goes through the activity kept at creation: getActivity() is null when
            // the reply comes after the fragment is detached.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyApp.userInfoBean = bean;
                    name.setText(bean.getData().getNickname());
                    dec.setText("金币：" + bean.getData().getBalance());
                    userid.setText("用户ID：" + bean.getData().getId());
                    // The badge is off only when both expiry times are before now, with getDate's
                    // value compared as epoch milliseconds. Example: comic VIP ended yesterday and
                    // short-drama VIP ends next week, so the second test fails and VIP is stored
                    // as true.
                    if (TimeUtils.getDate(bean.getData().getComicVipExpiry()) < System.currentTimeMillis() && TimeUtils.getDate(bean.getData().getShortDramaVipExpiry()) < System.currentTimeMillis()) {
                        // The flag is written under the key VIP on every reply, so the stored
                        // value follows the latest server data.
                        SpUtils.putBoolean(mContext, "VIP", false);
                        topVIP.setImageResource(R.drawable.ic_vip_false);
                    } else {
                        SpUtils.putBoolean(mContext, "VIP", true);
                        topVIP.setImageResource(R.mipmap.ic_vip);
                    }
                    // Same phone-prompt rule as onResume, applied to the bean just stored.
                    if (MyApp.userInfoBean != null) {
                        if (MyApp.userInfoBean.getData().getPhone() == null || MyApp.userInfoBean.getData().getPhone().equals("")) {
                            bind_phone.setVisibility(View.VISIBLE);
                        } else {
                            bind_phone.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void fail(int code, String msg) {
        // Codes 5003 and 5004 request a new token through MainActivity, using the device UUID,
        // maker, model and channel string. Code 5005 opens ErrorActivity and finishes every
        // activity in MyApp.activityList. Other codes are ignored, and so is a reply that comes
        // after the fragment is detached, when there is no screen left to act on.
        if (getActivity() == null) {
            return;
        }
        // The cast assumes this fragment lives in MainActivity, whose toolsPresenter sends the
        // token request.
        if (code == 5003 || code == 5004) {
            ((MainActivity) getActivity()).toolsPresenter.getToken(EquipmentInfo.getUUID(), Build.MANUFACTURER, Build.MODEL, getResources().getString(R.string.channel));
        } else if (code == 5005) {
            startActivity(new Intent(getActivity(), ErrorActivity.class));
            // ErrorActivity is started first, then each tracked activity is finished by index.
            for (int i = 0; i < MyApp.activityList.size(); i++) {
                MyApp.activityList.get(i).finish();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when the fragment is hidden or shown. Hiding stops the timer;
        // showing it again reloads the user info.
        if (hidden) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else {
            presenter.getFindUserInfo();
        }

    }

    /**
     * Held so it can be cancelled on hide and on destroy; null when no timer has been made.
     */
    CountDownTimer countDownTimer;
    /**
     * Runs a 10-second countdown that ticks once per second, with both callbacks empty. Any
     * running timer is cancelled first, so at most one exists at a time.
     */
    private void startTimer1() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels and clears the timer so it cannot fire after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Hands the ad view to MainActivity, which fills it; currentActivity must be a MainActivity or
     * the cast throws.
     */
    private void initAds(){
        ((MainActivity)currentActivity).showNativeAds(adsView);

    }

    @Override
    public void onStart() {
        // Closes the host's loading dialog each time the page starts; mContext is cast to
        // MainActivity.
        super.onStart();
        ((MainActivity)mContext).DialogDismiss();
    }
}
