/*
 * Hosts a lottery web page in a WebView, passing the stored user id as a query parameter. It
 * exposes a JavaScript bridge named "lottery" through which the page can request the share dialog
 * or open the purchase screen. The page reloads whenever the fragment becomes visible again. It
 * also reloads when the purchase screen returns RESULT_OK for request code 1000, so changes made
 * there show up.
 */
package com.tellevel.productringtone.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseFragment;
import com.tellevel.productringtone.bean.event.ShowShareDialogEvent;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.fragment.LotteryFragmentPresenter;
import com.tellevel.productringtone.mvp.view.fragment.LotteryFragmentView;
import com.tellevel.productringtone.ui.activity.BuyLotteryCountActivity;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(LotteryFragmentPresenter.class)
public class LotteryFragment extends BaseFragment<LotteryFragmentView, LotteryFragmentPresenter> implements LotteryFragmentView {
    @BindView(R.id.app_web_view)
    WebView webView;

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // JavaScript must be enabled for the page to call the bridge added next.
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptInterface(), "lottery");
        // The URL already ends with '?', so the pair is appended directly: user id 42 gives
        // ...index.html?uid=42.
        String url = "https://www.app-server.example/yys_n/index.html?";
        url += "uid=" + MyApplication.getInstance().getUserSP().getString("user_id");
        webView.loadUrl(url);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            webView.reload();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code passed in toBuyLotteryCount.
        if (1000 == requestCode && Activity.RESULT_OK == resultCode) {
            webView.reload();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.app_fragment_lottery;
    }

    class JavaScriptInterface {
        @JavascriptInterface
        public void showShareDialog() {
            EventBus.getDefault().post(new ShowShareDialogEvent());
        }

        @JavascriptInterface
        public void toBuyLotteryCount() {
            // Launched from the fragment so the result returns to this fragment's onActivityResult
            // with code 1000.
            startActivityForResult(new Intent(mContext, BuyLotteryCountActivity.class), 1000);
        }
    }
}
