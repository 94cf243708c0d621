/*
 * Bottom-sheet share chooser that sends a link, a picture or text to WeChat friends, WeChat
 * Moments or QQ through ShareSDK. One of sharePicture, shareLink or shareText stores the payload
 * and the share type in fields and shows the sheet. A platform button then reads those fields to
 * pick the matching private sender. Picture sends first load the image with Glide and can stamp a
 * QR code of the URL onto it. One shared loading dialog is shown before each send and closed by
 * the platform listener, by a failed image load, by an exception while starting, or by the cancel
 * button.
 */
package com.belbeza.lovehj.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.utils.QrcodeUtils;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.HashMap;

public class ShareDialog {
    /**
     * These are the values stored in shareType by the share methods and tested by each platform
     * click handler.
     */
    public static final int SHARE_TYPE_LINK = 0;
    public static final int SHARE_TYPE_PIC = 1;
    public static final int SHARE_TYPE_TEXT = 2;
    /**
     * Used for both width and height, so the stamped QR code is always square.
     */
    public static final int QRCODE_SIZE = 50;
    private final Context mContext;
    private String mTitle;
    private String mContent;
    private String mImageUrl;
    private String mUrl;
    private Dialog mDialog;
    private String mSite;
    /**
     * Appended only to text shares, so link and picture shares never carry it. The constructor
     * replaces the empty initial value.
     */
    private String mSuffix = "";
    /**
     * This single listener is registered on whichever platform is used. Completion, error and
     * cancel all do the same thing: close the loading dialog.
     */
    private PlatformActionListener mPlatformActionListener;
    /**
     * Holds SHARE_TYPE_LINK (0) by default until one of the share methods sets it. The direct
     * methods leave it unchanged.
     */
    private int shareType;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private LoadingDialog mLoadingDialog;
    private View mShareDialogView;

    /**
     * Reads MyApp.appConf every time, but reads MyApp.user only when enable_bounty is positive,
     * which is also the only case where the invite code goes into the suffix.
     */
    public ShareDialog(Activity context) {
        mContext = context;
        mSite = UIUtils.getString(R.string.app_name);
        String inviteCode = "";
        if (MyApp.appConf.enable_bounty > 0) {
            inviteCode = MyApp.user.invite_code;
        }
        // For example, with enable_bounty at 0 the suffix is a newline, the app name in 【】
        // brackets, the slogan, another newline, then 立即下载 >> and the download URL.
        mSuffix = "\n【" + mSite + "】" + MyApp.appConf.share_slogon + inviteCode+"\n立即下载 >> " + MyApp.appConf.app_download_url;
        initView();
    }

    /**
     * Builds the dialog, the listener and the click wiring once. Later share calls only change
     * fields and reuse this same view.
     */
    private void initView() {
        mDialog = new Dialog(mContext, R.style.dialog_share);
        // Bottom gravity, together with the width set at the end of this method, places the dialog
        // as a sheet along the screen bottom.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mPlatformActionListener = new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                dismissLoading();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                dismissLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                dismissLoading();
            }
        };

        mShareDialogView = View.inflate(mContext, R.layout.dialog_share_bottom, null);
        // Cancel closes both the sheet and any loading dialog that is still showing.
        mShareDialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissLoading();
                dismiss();
            }
        });
        mShareDialogView.findViewById(R.id.ll_wechat_friend_share_icon).setOnClickListener(new View.OnClickListener() {  // 微信好友
            @Override
            public void onClick(View v) {
                // If an exception is thrown while the share is starting, both the sheet and the
                // loading dialog are closed.
                try {
                    showLoading();
                    if (shareType == SHARE_TYPE_LINK) {
                        wechatShareLink();
                    } else if (shareType == SHARE_TYPE_PIC) {
                        wechatSharePic();
                    } else if (shareType == SHARE_TYPE_TEXT) {
                        wechatShareText();
                    }
                    // The sheet closes right after the share starts. Picture shares finish later
                    // in a Glide callback, so the loading dialog stays up until the platform
                    // listener fires or the image fails to load.
                    dismiss();
                } catch (Exception e) {
                    dismiss();
                    dismissLoading();
                }

            }
        });
        mShareDialogView.findViewById(R.id.ll_wechat_comment_share_icon).setOnClickListener(new View.OnClickListener() {  //微信朋友圈
            @Override
            public void onClick(View v) {
                // This follows the same flow as the friend button but targets WeChat Moments.
                try {
                    showLoading();
                    if (shareType == SHARE_TYPE_LINK) {
                        wechatCircleShareLink();
                    } else if (shareType == SHARE_TYPE_PIC) {
                        wechatCircleSharePic();
                    } else if (shareType == SHARE_TYPE_TEXT) {
                        wechatCircleShareText();
                    }
                    dismiss();
                } catch (Exception e) {
                    dismiss();
                    dismissLoading();
                }
            }
        });

        mShareDialogView.findViewById(R.id.ll_qq_share_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This follows the same flow for QQ. Link shares go out as text here, because
                // qqShareLink only forwards to qqShareText.
                try {
                    showLoading();
                    if (shareType == SHARE_TYPE_LINK) {
                        qqShareLink();
                    } else if (shareType == SHARE_TYPE_PIC) {
                        qqSharePic();
                    } else if (shareType == SHARE_TYPE_TEXT) {
                        qqShareText();
                    }
                    dismiss();
                } catch (Exception e) {
                    dismiss();
                    dismissLoading();
                }

            }
        });


        mDialog.setContentView(mShareDialogView);
        // Sets the window width to UIUtils.getWidthPx() pixels, so the sheet spans that width.
        mDialog.getWindow().getAttributes().width = UIUtils.getWidthPx();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    //适用于直接分享图片
    public void sharePicture(String imgUrl, String url) {
        shareType = SHARE_TYPE_PIC;
        mImageUrl = imgUrl;
        mUrl=url;
        show();
    }

    //link : 图片 or url
    public void shareLink(String title, String content, String url, String imageUrl) {
        shareType = SHARE_TYPE_LINK;
        mTitle = title;
        mContent = content;
        mImageUrl = imageUrl;
        mUrl = url;
        show();
    }
    /**
     * Only mContent is replaced here. The suffix is added when the text is sent.
     */
    public void shareText(String content) {
        shareType = SHARE_TYPE_TEXT;
        mContent = content;
        show();
    }

    //text
    public void directShareWechat(String content) {
        showLoading();
        mContent = content;
        wechatShareText();
    }

    /**
     * Same as directShareWechat, but the text goes to WeChat Moments.
     */
    public void directShareWechatCircle(String content) {
        showLoading();
        mContent = content;
        wechatCircleShareText();
    }

    /**
     * Same as directShareWechat, but the text goes to QQ.
     */
    public void directShareQQ(String content) {
        showLoading();
        mContent = content;
        qqShareText();
    }

    /**
     * Web-page share to Moments that carries the title, the text without the suffix, the URL and
     * the site name. The image URL is added only when it is non-empty.
     */
    private void wechatCircleShareLink() {
        Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(mTitle);
        if (!TextUtils.isEmpty(mImageUrl)) {
            sp.setImageUrl(mImageUrl);
        }
        sp.setUrl(mUrl);
        sp.setText(mContent);
        sp.setSite(mSite);
        weixin.setPlatformActionListener(mPlatformActionListener);
        weixin.share(sp);
    }

    /**
     * Identical to wechatCircleShareLink except that it targets WeChat friends.
     */
    private void wechatShareLink() {
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(mTitle);
        if (!TextUtils.isEmpty(mImageUrl)) {
            sp.setImageUrl(mImageUrl);
        }
        sp.setUrl(mUrl);
        sp.setText(mContent);
        sp.setSite(mSite);
        weixin.setPlatformActionListener(mPlatformActionListener);
        weixin.share(sp);
    }

    /**
     * QQ has no separate link path. It sends mContent plus the suffix as text, so the title, URL
     * and image are not sent.
     */
    private void qqShareLink() {
        qqShareText();
    }

    /**
     * Asynchronous: the share happens in onResourceReady after Glide has loaded mImageUrl, which
     * is after the sheet has already been dismissed.
     */
    private void wechatCircleSharePic() {
        // 创建一个SimpleTarget加载图片，并且注意是target类型的匹配
        Glide.with(mContext).load(mImageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                Bitmap shareImg;
                // A non-empty mUrl gets a QR code stamped on the image. Otherwise the image is
                // sent as it was loaded.
                if (!TextUtils.isEmpty(mUrl)){
                    // The QR side is QRCODE_SIZE dp converted to pixels.
                    shareImg = createShareImg(resource, QrcodeUtils.generateBitmap(mUrl, UIUtils.dip2px(QRCODE_SIZE), UIUtils.dip2px(QRCODE_SIZE)));
                }else {
                    shareImg = createShareImg(resource, null);
                }

                Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_IMAGE);
                sp.setImageData(shareImg);
                sp.setSite(mSite);

                weixin.setPlatformActionListener(mPlatformActionListener);
                weixin.share(sp);


            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                dismissLoading();
            }
        });
    }

    /**
     * Same image build as wechatCircleSharePic, but the result goes to WeChat friends.
     */
    private void wechatSharePic() {
        // 创建一个SimpleTarget加载图片，并且注意是target类型的匹配
        Glide.with(mContext).load(mImageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                Bitmap shareImg;
                if (!TextUtils.isEmpty(mUrl)){
                    shareImg = createShareImg(resource, QrcodeUtils.generateBitmap(mUrl, UIUtils.dip2px(QRCODE_SIZE), UIUtils.dip2px(QRCODE_SIZE)));
                }else {
                    shareImg = createShareImg(resource, null);
                }

                Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_IMAGE);
                sp.setImageData(shareImg);
                sp.setSite(mSite);

                weixin.setPlatformActionListener(mPlatformActionListener);
                weixin.share(sp);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                dismissLoading();
            }
        });
    }

    /**
     * Same image build as the WeChat picture paths, with the result sent to QQ.
     */
    private void qqSharePic() {
        Glide.with(mContext).load(mImageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                Bitmap shareImg;
                if (!TextUtils.isEmpty(mUrl)){
                    shareImg = createShareImg(resource, QrcodeUtils.generateBitmap(mUrl, UIUtils.dip2px(QRCODE_SIZE), UIUtils.dip2px(QRCODE_SIZE)));
                }else {
                    shareImg = createShareImg(resource, null);
                }

                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_IMAGE);
                sp.setImageData(shareImg);
                sp.setSite(mSite);

                qq.setPlatformActionListener(mPlatformActionListener);
                qq.share(sp);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                dismissLoading();
            }
        });
    }


    /**
     * Sends mContent followed by the suffix as plain text, with the app name as the site.
     */
    private void wechatShareText() {
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_TEXT);
        sp.setText(mContent + mSuffix);
        sp.setSite(mSite);
        weixin.setPlatformActionListener(mPlatformActionListener);
        weixin.share(sp);
    }

    /**
     * Same as wechatShareText, but it targets WeChat Moments.
     */
    private void wechatCircleShareText() {
        Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_TEXT);
        sp.setText(mContent + mSuffix);
        sp.setSite(mSite);
        weixin.setPlatformActionListener(mPlatformActionListener);
        weixin.share(sp);
    }

    /**
     * Unlike the two WeChat text senders, this one sets no site name.
     */
    private void qqShareText() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_TEXT);
        sp.setText(mContent + mSuffix);
        qq.setPlatformActionListener(mPlatformActionListener);
        qq.share(sp);
    }


    /**
     * On the first call it builds the dialog with the caption 加载中. Every call then shows that same
     * instance.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext).setContent("加载中");
        }
        mLoadingDialog.show();
    }

    /**
     * Does nothing if showLoading has never run, so handlers can call it on any path.
     */
    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

    }

    /**
     * Renders the loaded drawable at its intrinsic pixel size into a new bitmap. The bitmap uses
     * ARGB_8888 when the drawable is not opaque and RGB_565 when it reports itself opaque.
     */
    private Bitmap createShareImg(Drawable drawable, Bitmap qrCodeImg) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        // Places the QR code at the left edge with its bottom flush with the image bottom. For
        // example, a 150-pixel code on a 1280-pixel-high image is drawn at x 0, y 1130.
        if (qrCodeImg!=null){
            canvas.drawBitmap(qrCodeImg, 0, h - qrCodeImg.getHeight(), new Paint());
        }
        return bitmap;
    }

}
