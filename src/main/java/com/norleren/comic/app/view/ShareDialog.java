/*
 * Sharing sheet at the bottom of the screen, with targets for a WeChat chat and WeChat Moments
 * plus two QQ targets that are hidden and only dismiss. Every target's clicks are throttled. A
 * WeChat tap first checks that WeChat is installed, then builds a webpage message from title,
 * description and webpageUrl, loads imageUrl as the thumbnail, sends the request through wxApi and
 * dismisses. wxApi must be assigned before a WeChat target is tapped, since both handlers call it
 * without a null check.
 */
package com.norleren.comic.app.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norleren.comic.app.image.ImageLoader;
import com.norleren.comic.app.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import dmw.comicworld.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ShareDialog extends Dialog {

    IWXAPI wxApi;
    @BindView(R.id.share_friend)
    View mFriend;
    @BindView(R.id.share_qq)
    View mQQ;
    @BindView(R.id.share_qzone)
    View mQzone;
    @BindView(R.id.share_wx)
    View mWX;

    private String title;
    private String description;
    private String webpageUrl;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        // Hidden from the start; their handlers below only dismiss the sheet.
        mQQ.setVisibility(View.GONE);
        mQzone.setVisibility(View.GONE);

        // throttleFirst lets the first tap through and drops further taps for one second, so taps
        // at 0 and 400 ms send only one share.
        RxView.clicks(mWX)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWxClicked);

        RxView.clicks(mFriend)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFriendClicked);

        RxView.clicks(mQQ)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQQClicked);

        RxView.clicks(mQzone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQzoneClicked);
    }

    /**
     * Without WeChat installed, the user gets a toast and the sheet closes; otherwise the webpage
     * goes to a chat session.
     */
    private void onWxClicked(Object ignored) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(getContext().getApplicationContext(), getContext().getString(R.string.dialog_share_no_wechat_hint));
            dismiss();
            return;
        }

        shareWebpage(false);
    }

    /**
     * Makes the same install check as onWxClicked, but shares to the Moments timeline.
     */
    private void onFriendClicked(Object ignored) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(getContext().getApplicationContext(), getContext().getString(R.string.dialog_share_no_wechat_hint));
            dismiss();
            return;
        }

        shareWebpage(true);
    }

    private void onQQClicked(Object ignored) {
        dismiss();
    }

    private void onQzoneClicked(Object ignored) {
        dismiss();
    }

    /**
     * The message is built before the thumbnail loads and captured for the callback. The dialog
     * stays open while the image loads, and a failed load shows an error toast without dismissing.
     */
    private void shareWebpage(final boolean isTimeLine) {
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        ImageLoader.load(getContext(), imageUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bitmap -> shareToWeChat(msg, isTimeLine, bitmap),
                        this::showShareError
                );
    }

    private void showShareError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show(getContext().getApplicationContext(), getContext().getString(R.string.dialog_share_error));
    }

    /**
     * The thumbnail is attached only here, once the bitmap has loaded, and the sheet closes after
     * the request is handed to wxApi.
     */
    private void shareToWeChat(WXMediaMessage msg, boolean isTimeline, Bitmap bitmap) {
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds to the "webpage" prefix gives each request
        // its own transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        // isTimeline true selects the Moments timeline, false a chat session.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        wxApi.sendReq(req);

        dismiss();
    }

    /**
     * Protected, so only subclasses or classes in this package can create the sheet.
     */
    protected ShareDialog(Context context) {
        super(context);
    }
}
