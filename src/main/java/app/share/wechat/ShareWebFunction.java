/*
 * Turns a WeChatShareBean and an optional thumbnail Bitmap into a WeChat SDK webpage message and
 * sends it. ThumbTarget invokes it once Glide finishes. When loading failed the Bitmap is null,
 * and the message then goes out without thumbnail data. The transaction id and scene come from the
 * WeChatShareCore receiver, and the IWXAPI is reached through that class's lazy InviteWxHelper.
 */
package app.share.wechat;

import android.graphics.Bitmap;

import app.interactor.InviteWxHelper;

import com.meta.box.data.model.share.WeChatShareBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * WeChatShareUtil
 *
 * 微信分享
 */
public final class ShareWebFunction extends FunctionReferenceImpl implements Function2 {
    /**
     * Arity 2 and the shareWebCore signature describe the function reference; the receiver given
     * here becomes this.receiver in invoke.
     */
    public ShareWebFunction(WeChatShareCore receiver) {
        super(2, receiver, WeChatShareCore.class, "shareWebCore", "shareWebCore(Lcom/meta/box/data/model/share/WeChatShareBean;Landroid/graphics/Bitmap;)V", 0);
    }

    @Override
    public Object invoke(Object shareBean, Object thumb) {
        WeChatShareBean weChatShareBean = (WeChatShareBean) shareBean;
        Bitmap bitmap = (Bitmap) thumb;
        // Only the bean is checked; a null thumb is allowed and skips compression.
        Intrinsics.checkNotNullParameter(weChatShareBean, "p0");
        WeChatShareCore weChatShareCore = (WeChatShareCore) this.receiver;
        WeChatShareCore core = WeChatShareCore.INSTANCE;

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = weChatShareBean.getTargetUrl();
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.mediaObject = webpageObject;
        mediaMessage.title = weChatShareBean.getTitle();
        mediaMessage.description = weChatShareBean.getDesc();
        byte[] thumbData = null;
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The PNG is kept if it is already 31 KB or less. Otherwise JPEG is tried at
            // quality 100, 90 and so on down to 20, stopping at the first result of 31 KB or
            // less. If none fits, the quality-20 output is used anyway.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            int quality = 100;
            // Size is compared in whole kilobytes by integer division. A 32,767-byte stream reads
            // as 31 and passes, while 32,768 bytes reads as 32 and triggers another JPEG pass.
            while (stream.toByteArray().length / 1024 > 31 && quality != 10) {
                stream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                quality -= 10;
            }
            thumbData = stream.toByteArray();
        }
        String message = "ShareCoreUtil bitmap=" + bitmap + " byte=" + thumbData;
        Object[] args = new Object[0];
        Timber.Forest.d(message, args);
        mediaMessage.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // If a game package is set, it becomes the transaction id; otherwise the id is the share
        // type's value followed by the current time in milliseconds.
        req.transaction = weChatShareCore.buildTransaction(weChatShareBean.getType().getValue(), weChatShareBean.getGamePackage());
        req.message = mediaMessage;
        req.scene = weChatShareCore.toSdkScene(weChatShareBean.getScene());
        // The first access resolves InviteWxHelper from Koin through WxApiProvider. wxApi is
        // itself lazy, and the null check guards the value it yields before sendReq.
        Object value = ((InviteWxHelper) WeChatShareCore.wxApiHolder.getValue()).wxApi.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-wxApi>(...)");
        ((IWXAPI) value).sendReq(req);
        return Unit.INSTANCE;
    }
}
