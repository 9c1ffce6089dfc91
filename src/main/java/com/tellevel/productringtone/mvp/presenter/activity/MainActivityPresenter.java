/*
 * Drives the main screen's three tabs and the server calls it makes at start-up.
 * changeFragment(Bundle) builds the tab list in a fixed order: ringtone, lottery, mine. After
 * recreation it reuses the fragments the FragmentManager restored under the tags "0", "1" and "2".
 * setCurrentIndex() switches tabs by hiding the current fragment and then showing the target, or
 * adding it with its index as tag, which lets restoration find it by tag. checkVersion(), sign()
 * and getUserInfo() each send one request and save or forward its result, reading the user id
 * stored at login from the user preferences.
 */
package com.tellevel.productringtone.mvp.presenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.bean.result.AppInfoResult;
import com.tellevel.productringtone.bean.result.UserResult;
import com.tellevel.productringtone.http.HttpManager;
import com.tellevel.productringtone.http.HttpResult;
import com.tellevel.productringtone.mvp.model.SignModel;
import com.tellevel.productringtone.mvp.model.UpdateModel;
import com.tellevel.productringtone.mvp.view.activity.MainActivityView;
import com.tellevel.productringtone.ui.fragment.LotteryFragment;
import com.tellevel.productringtone.ui.fragment.MineFragment;
import com.tellevel.productringtone.ui.fragment.RingtoneFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MainActivityPresenter extends BasePresenter<MainActivityView> {

    /**
     * A fragment's position in this list is its tab index and its fragment tag, so the order must
     * match the bottom buttons and the findFragmentByTag lookups.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private int currentIndex = 0;

    /**
     * Time in milliseconds of the back press that opened the exit window; zero until the first
     * press.
     */
    private long clickBackTime;

    /**
     * The fragment now shown; the next switch hides it first.
     */
    private Fragment currentFragment;

    private UpdateModel updateModel = new UpdateModel();

    private SignModel signModel = new SignModel();

    public MainActivityPresenter() {

    }

    public void changeFragment(Bundle savedInstanceState) {
        if (getView() == null) {
            return;
        }
        if (savedInstanceState != null) {
            // Restores the tab saved under "fragment_index", keeping the current value when the
            // key is absent.
            currentIndex = savedInstanceState.getInt("fragment_index", currentIndex);
            // Clearing first keeps the list at exactly three entries if this runs again on the
            // same presenter.
            fragments.clear();
            RingtoneFragment ringtoneFragment = (RingtoneFragment) getView().getViewFragmentManager().findFragmentByTag(String.valueOf(0));
            LotteryFragment lotteryFragment = (LotteryFragment) getView().getViewFragmentManager().findFragmentByTag(String.valueOf(1));
            MineFragment mineFragment = (MineFragment) getView().getViewFragmentManager().findFragmentByTag(String.valueOf(2));

            // A fragment the manager did not restore is replaced by a new instance that is not yet
            // added.
            fragments.add(ringtoneFragment == null ? new RingtoneFragment() : ringtoneFragment);
            fragments.add(lotteryFragment == null ? new LotteryFragment() : lotteryFragment);
            fragments.add(mineFragment == null ? new MineFragment() : mineFragment);
            restoreFragment();
        } else {
            fragments.add(new RingtoneFragment());
            fragments.add(new LotteryFragment());
            fragments.add(new MineFragment());
        }
        // On a fresh start no transaction runs here; the view is only told which bottom button to
        // select.
        getView().setCurrentBottomBtnSelect(currentIndex);
    }

    private void changeFragment() {
        if (getView() == null) {
            return;
        }
        // currentIndex must be 0, 1 or 2 here, or get() throws.
        Fragment targetFragment = fragments.get(currentIndex);
        FragmentTransaction fragmentTransaction = getView().getViewFragmentManager().beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        if (targetFragment.isAdded()) {
            fragmentTransaction.show(targetFragment);
        } else {
            // The tag is the index as text; for example, the lottery tab is added as "1", which is
            // the tag looked up after recreation.
            fragmentTransaction.add(R.id.app_fl_main,targetFragment,String.valueOf(currentIndex));
        }
        // Set before commit, so the next switch hides this fragment even if the commit has not yet
        // been carried out.
        currentFragment = targetFragment;
        fragmentTransaction.commit();
    }

    /**
     * 恢复显示Fragment的状态
     */
    private void restoreFragment() {
        if (getView() == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getView().getViewFragmentManager().beginTransaction();
        for (int i=0;i<fragments.size();i++) {
            // Only the selected tab is shown, and every other tab already added is hidden, so
            // restored fragments do not overlap.
            if (i == currentIndex) {
                fragmentTransaction.show(fragments.get(i));
            } else if (fragments.get(i).isAdded()) {
                // A tab not opened before recreation is added, and shown, when first selected.
                fragmentTransaction.hide(fragments.get(i));
            }
        }
        currentFragment = fragments.get(currentIndex);
        fragmentTransaction.commit();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        changeFragment();
    }

    public boolean onBackPressed() {
        // Returns true only for a second press within 3000 ms of the recorded one. For example, a
        // press at 10000 records that time and returns false. A press at 12000 gives a gap of 2000
        // and returns true; one at 14000 gives 4000, records the new time and returns false.
        if (System.currentTimeMillis() - clickBackTime > 3000) {
            clickBackTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检测应用更新
     */
    public void checkVersion() {
        updateModel.checkVersion(new Observer<HttpResult<AppInfoResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<AppInfoResult> appInfoResultHttpResult) {
                AppInfoResult appInfoResult = appInfoResultHttpResult.getResponseData();
                if (appInfoResult == null) {
                    return;
                }
                // The contact, download and price values are saved before the view check, so they
                // are stored even when the screen is gone.
                MyApplication.getInstance().getConfigSP().put("customer_qq",appInfoResult.getQq());
                MyApplication.getInstance().getConfigSP().put("customer_email",appInfoResult.getEmail());
                MyApplication.getInstance().getConfigSP().put("download_url",appInfoResult.getUrl());
                MyApplication.getInstance().getConfigSP().put("member_price",appInfoResult.getPrice());
                if (getView() != null) {
                    if (compareVersion(appInfoResult)) {
                        getView().onNewVersion();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private boolean compareVersion(AppInfoResult updateInfo) {
        if (updateInfo == null) {
            return false;
        }
        // A plain string comparison: any difference from the installed version name counts as a
        // new version, and versions are not ordered.
        return !updateInfo.getVersion().equals(updateModel.getCurrentVersionName());
    }

    /**
     * 签到
     */
    public void sign() {
        // The user id comes from the user preferences written at login.
        signModel.sign(MyApplication.getInstance().getUserSP().getString("user_id"), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> stringHttpResult) {
                if (getView() != null) {
                    // Both the success data and the error message reach the view through
                    // onSignResult, so the view gets one string either way.
                    getView().onSignResult(stringHttpResult.getResponseData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onSignResult(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getUserInfo() {
        HttpManager.subscribe(HttpManager.getInstance().getHttpService().getUserInfo(MyApplication.getInstance().getUserSP().getString("user_id")), new Observer<HttpResult<UserResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<UserResult> userResultHttpResult) {
                UserResult userResult = userResultHttpResult.getResponseData();
                if (userResult != null) {
                    // Saves the membership and permission flags; an error writes nothing, so
                    // earlier values stay.
                    MyApplication.getInstance().getUserSP().put("user_role",userResult.getMemberStatus());
                    MyApplication.getInstance().getUserSP().put("user_play_auth",userResult.getPlayVoiceAuth());
                    MyApplication.getInstance().getUserSP().put("user_ringtone_auth",userResult.getSetRingtoneAuth());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
