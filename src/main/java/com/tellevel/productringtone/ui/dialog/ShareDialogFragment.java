/*
 * Bottom sheet with share targets for WeChat chat, WeChat Moments, QQ friends and QQ Zone, all
 * pointing at the same page, icon and description held in fields. WeChat requests go through the
 * application's shared WeChat API and dismiss the dialog straight away. QQ requests go through the
 * application's Tencent instance, passing the activity and the listener from setIUiListener, and
 * leave the dialog showing. Cancel only dismisses.
 */
package com.tellevel.productringtone.ui.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseDialogFragment;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.Objects;

public class ShareDialogFragment extends BaseDialogFragment {
    /**
     * The page every share card links to.
     */
    private String shareUrl = "https://www.ringtone-share.example/yys_share/index.html";
    /**
     * Image for the QQ and QQ Zone cards only. The WeChat cards use the launcher bitmap instead.
     */
    private String iconUrl = "https://img.ringtone-share.example/icons/yys_icon.png";
    private String shareDescribe = "设置你的个性收款铃声，每日分享还可抽取大奖。";
    /**
     * Receives the results of the QQ and QQ Zone shares. It is read when those buttons are tapped,
     * so it must be set before then.
     */
    private IUiListener iUiListener;

    @Override
    public int getDialogLayoutId() {
        return R.layout.app_dialog_share;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.5f;
        // Unlike the delayed-play dialog, width is MATCH_PARENT, so the sheet spans the full
        // screen width.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        attributes.windowAnimations = R.style.BottomDialogTheme;
        window.setAttributes(attributes);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(Objects.requireNonNull(getActivity()),R.style.DialogTheme);
    }

    @OnClick({R.id.app_tv_we_chat_share, R.id.app_tv_moments_share, R.id.app_tv_qq_share, R.id.app_tv_qq_moments_share, R.id.app_tv_cancle})
    public void onViewClicked(View view) {
        // Only the two WeChat branches and cancel call dismiss. After a QQ share the sheet stays
        // open.
        switch (view.getId()) {
            case R.id.app_tv_we_chat_share:
                weChatShare();
                dismiss();
                break;
            case R.id.app_tv_moments_share:
                momentShare();
                dismiss();
                break;
            case R.id.app_tv_qq_share:
                qqShare();
                break;
            case R.id.app_tv_qq_moments_share:
                qqMomentShare();
                break;
            case R.id.app_tv_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * QQ空间分享  图文方式
     */
    private void qqMomentShare() {
        Bundle params = new Bundle();
        // The image-text type takes its images as an ArrayList of URLs, which here holds only the
        // icon.
        params.putInt(QzoneShare.SHARE_TO_QQ_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, getString(R.string.app_name));
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(iconUrl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareDescribe);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
        // Uses the same Tencent instance and listener as qqShare, with the activity as the host
        // for the QQ Zone call.
        MyApplication.getInstance().getTencent().shareToQzone(getActivity(), params, iUiListener);
    }

    /**
     * 微信朋友圈
     */
    private void momentShare() {
        WXWebpageObject momentWebpage = new WXWebpageObject();
        momentWebpage.webpageUrl = shareUrl;
        WXMediaMessage momentMsg = new WXMediaMessage(momentWebpage);
        momentMsg.title = getString(R.string.app_name);
        momentMsg.description = shareDescribe;
        // The launcher icon is decoded from resources on every tap and attached as the card
        // thumbnail.
        Bitmap momentBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        momentMsg.setThumbImage(momentBmp);
        SendMessageToWX.Req momentReq = new SendMessageToWX.Req();
        // The current milliseconds give each request its own transaction tag, "webpage" followed
        // by the time.
        momentReq.transaction = "webpage" + System.currentTimeMillis();
        momentReq.message = momentMsg;
        // Timeline posts to Moments. weChatShare builds the same message and differs only in using
        // WXSceneSession, which sends it to a chat.
        momentReq.scene = SendMessageToWX.Req.WXSceneTimeline;
        MyApplication.getInstance().getWxApi().sendReq(momentReq);
    }

    /**
     * 微信分享
     */
    private void weChatShare() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.app_name);
        msg.description = shareDescribe;
        // Same thumbnail source as momentShare; iconUrl is not used for WeChat.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        MyApplication.getInstance().getWxApi().sendReq(req);
    }

    /**
     * qq好友分享
     */
    private void qqShare() {
        Bundle params = new Bundle();
        //分享的类型
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));
        params.putString(QQShare.SHARE_TO_QQ_TITLE, getString(R.string.app_name));
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, iconUrl);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareDescribe);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
        MyApplication.getInstance().getTencent().shareToQQ(getActivity(), params, iUiListener);
    }

    /**
     * Only the QQ and QQ Zone shares use this listener. The WeChat requests never read it.
     */
    public void setIUiListener(IUiListener iUiListener) {
        this.iUiListener = iUiListener;
    }
}
