/*
 * Binds chat-style feed messages into a list with three row layouts: right-side rows for
 * message_type 0, left-side rows for 1 and centered tip rows for 3. convert first applies
 * side-specific logic (send progress and retry on the right, kefu_icon avatar and the assistant
 * label on the left, localized text for tips). For types 0 and 1 it then decides the time label by
 * comparing with the previous row. It also picks one content pane by content_type, parsing the
 * JSON in item.content. Taps leave through the Click set by setOnMyItemClick. Audio playback state
 * lives in adapter fields shared by every row.
 */
package com.dorvidor.sinzar.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.audio.AudioPlayManager;
import com.dorvidor.sinzar.audio.IAudioPlayListener;
import com.dorvidor.sinzar.bean.FeedModle;
import com.dorvidor.sinzar.fragment.FeedbackOrderBottomSheetFragment;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.view.VoiceImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdapter extends BaseMultiItemQuickAdapter<FeedModle,BaseViewHolder> {
    /**
     * Receiver for retry, media and card taps; every use checks it for null, so taps before
     * setOnMyItemClick do nothing.
     */
    private Click click;
    /**
     * playingUrl and isPlaying track the single clip playing across the whole adapter, not per
     * row; both the audio tap handler and the player callbacks reset them to "" and false.
     */
    private String playingUrl ="";
    private Boolean isPlaying = false;
    /**
     * Avatar for left rows; convert prefixes Constants.BASE_RES to any value that does not contain
     * "http".
     */
    private String kefu_icon = "";
    /**
     * Application instance used as the Context for color lookups and for
     * AudioPlayManager.startPlay.
     */
    private final App mContext;
    public void setKeFuIcon(String src){
        kefu_icon = src;
    }
    /**
     * Registers a layout per item type: 0 right-side, 1 left-side, 3 centered tip;
     * BaseMultiItemQuickAdapter chooses among them by each item's type.
     */
    public FeedAdapter(List<FeedModle> data) {
        super(data);
        addItemType(0, R.layout.feed_right_item);
        addItemType(1, R.layout.feed_left_item);
        addItemType(3, R.layout.feed_insert_tips);
        mContext = App.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedModle item) {

        // Right-side rows show the current user's avatar, falling back to a local drawable when
        // the avatar string is empty.
        if (item.message_type == 0) {
            ImageView img = holder.getView(R.id.avatar_img);
            if (App.getInstance().getUser_2().avatar.isEmpty()){
                img.setImageResource(R.drawable.ic_user_nologin);
            }else {
                GlideUtils.load(img, App.getInstance().getUser_2().avatar);
            }
            // message_ok drives the send indicator: 0 shows the spinner with the retry icon
            // INVISIBLE so it still takes space, 1 hides the whole box, -1 swaps the spinner for
            // the retry icon.
            if(item.message_ok==0){
                holder.getView(R.id.progress_box).setVisibility(View.VISIBLE);
                holder.getView(R.id.reRequestImg).setVisibility(View.INVISIBLE);
                holder.getView(R.id.progress_bar).setVisibility(View.VISIBLE);
            }else if(item.message_ok==1){
               holder.getView(R.id.progress_box).setVisibility(View.GONE);
            }else if(item.message_ok==-1){
                holder.getView(R.id.progress_box).setVisibility(View.VISIBLE);
                holder.getView(R.id.reRequestImg).setVisibility(View.VISIBLE);
                holder.getView(R.id.progress_bar).setVisibility(View.INVISIBLE);
            }
            // Retry sets the item back to 0 and redraws the row first, so the spinner shows before
            // the host resends through click.click with the same adapter position.
            holder.getView(R.id.reRequestImg).setOnClickListener(v -> {
                if(click!=null){
                    item.message_ok = 0;
                    notifyItemChanged(holder.getAdapterPosition());
                    click.click(holder.getAdapterPosition());
                }
            });

        } else if(item.message_type==1){
            // left
            ImageView img = holder.getView(R.id.avatar_img);
            // Relative icon paths get the resource base prepended; absolute http values load as
            // they are.
            if (!kefu_icon.contains("http")) GlideUtils.load(img, Constants.BASE_RES +kefu_icon);
            else GlideUtils.load(img, kefu_icon);
            // The assistant label shows only at the start of an assistant run: walk back over
            // right-side rows to the nearest other row, and show tv_ai_assistant when the current
            // row is first, or that row is a non-assistant left reply or a tip with content_type
            // 11.
            if(item.isAssistant == 1){
                // 判断是否显示机器人回复的标签
                int curILeftPos = holder.getBindingAdapterPosition();
                if(curILeftPos == 0){
                    // 最开始
                    holder.setGone(R.id.tv_ai_assistant, false);
                }else{
                    // 找到最近的人工客服的回复, 判断这最近一次回复内容是不是自己回复的
                    int tmpLeftPos = curILeftPos - 1;
                    // The loop stops at the first row whose message_type is not 0; if every
                    // earlier row is right-side it exits with tmpLeftPos at -1.
                    while(getData() != null && tmpLeftPos >= 0 && tmpLeftPos < getData().size()){
                        // 跳过右侧的消息
                        FeedModle preFeed = getData().get(tmpLeftPos);
                        if(preFeed.message_type == 0){
                            // 右侧消息
                            tmpLeftPos--;
                        }else{
                            break;
                        }
                    }
                    // Math.max clamps -1 to 0, so row 0 is checked then; e.g. rows [right, right,
                    // current] walk 1 → 0 → -1, clamp to row 0, which is right-side, so the label
                    // hides.
                    FeedModle prevISDetails = getData().get(Math.max(tmpLeftPos, 0));
                    // && binds tighter than ||, so this reads (left and isAssistant 0) or (tip
                    // with content_type 11); e.g. rows [left human, right, current] stop at row 0
                    // and show the label, while an assistant reply at row 0 would hide it.
                    if(prevISDetails.message_type == 1 && prevISDetails.isAssistant == 0 || ((prevISDetails.message_type == 3) && prevISDetails.content_type == 11)){
                        holder.setGone(R.id.tv_ai_assistant, false);
                    }else{
                        holder.setGone(R.id.tv_ai_assistant, true);
                    }
                }
            }else{
                holder.setGone(R.id.tv_ai_assistant, true);
            }
        } else if(item.message_type==3){
            // insert Feed
            holder.setText(R.id.tvContent, LangManager.getString(item.content));
            // Tip text goes through LangManager.getString; content_type 10 sets the view's
            // selected state, which selector colors or drawables in the layout can react to.
            holder.getView(R.id.tvContent).setSelected(item.content_type == 10);
        }

        // Read status: status 1 shows the readed text in gray, any other value shows unRead in
        // blue.
        if (item.message_type == 0 || item.message_type == 4) {
            // read status
            TextView read_tv = holder.getView(R.id.read_tv);
            if (item.status == 1) {
                read_tv.setText(LangManager.getString(R.string.readed));
                read_tv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_7A7B80));
            }else {
                read_tv.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4381d1));
                read_tv.setText(LangManager.getString(R.string.unRead));
            }
        }

        if(item.message_type==0||item.message_type==1) {

            // The time label shows on the first row, when the previous item is null, or when the
            // two rows' millisecond times differ by more than five minutes in either direction;
            // the previous row may be any type, including a tip.
            int i = holder.getBindingAdapterPosition();
            if (i <= 0) { // the first item
                holder.setGone(R.id.time_tv, false);
                holder.setText(R.id.time_tv, item.getInsertTime());
            } else {
                FeedModle preModel  = getData().get(i-1);
                if(preModel==null) {
                    holder.setGone(R.id.time_tv, false);
                    holder.setText(R.id.time_tv, item.getInsertTime());
                }else{
                    long preCreateTime = preModel.getMillisecondTime();
                    long curCreateTime = item.getMillisecondTime();
                    long diff = Math.abs(curCreateTime - preCreateTime);
                    long fiveMins = 300 * 1000; // 毫秒
                    // Example: previous at t and current at t + 299000 ms give diff 299000 ≤
                    // 300000, so the label hides; at t + 301000 it shows.
                    if(diff <= fiveMins){
                        holder.setGone(R.id.time_tv, true);
                    }else{
                        holder.setGone(R.id.time_tv, false);
                        holder.setText(R.id.time_tv, item.getInsertTime());
                    }
                }
            }

            // Each content_type branch sets all seven panes (tv_box, img, sanjiao, video_box,
            // audio_box, kapian_box, order_box) because a recycled holder may last have shown a
            // different type.
            if (item.content_type == 1) { // tv
                holder.setText(R.id.ug_tv, item.content);
                holder.getView(R.id.tv_box).setVisibility(View.VISIBLE);
                holder.getView(R.id.img).setVisibility(View.GONE);
                holder.getView(R.id.sanjiao).setVisibility(View.VISIBLE);
                holder.getView(R.id.video_box).setVisibility(View.GONE);
                holder.getView(R.id.audio_box).setVisibility(View.GONE);
                holder.getView(R.id.kapian_box).setVisibility(View.GONE);
                holder.getView(R.id.order_box).setVisibility(View.GONE);
            } else if (item.content_type == 2) { // img
                holder.getView(R.id.tv_box).setVisibility(View.GONE);
                holder.getView(R.id.img).setVisibility(View.VISIBLE);
                holder.getView(R.id.sanjiao).setVisibility(View.GONE);
                holder.getView(R.id.video_box).setVisibility(View.GONE);
                holder.getView(R.id.audio_box).setVisibility(View.GONE);
                holder.getView(R.id.kapian_box).setVisibility(View.GONE);
                holder.getView(R.id.order_box).setVisibility(View.GONE);

                // Image content is JSON with a url field; a parse error is only logged, leaving
                // the view's image and listener as the last bind set them.
                ImageView img = holder.getView(R.id.img);
                String c = item.content;
                try {
                    JSONObject imgJson = new JSONObject(c);
                    String imgUrl = imgJson.optString("url");
                    GlideUtils.load(img, imgUrl);
                    img.setOnClickListener(v -> {
                        if (click != null) click.imgClick(imgUrl);
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (item.content_type == 3) { // audio
                holder.getView(R.id.tv_box).setVisibility(View.GONE);
                holder.getView(R.id.img).setVisibility(View.GONE);
                holder.getView(R.id.sanjiao).setVisibility(View.VISIBLE);
                holder.getView(R.id.video_box).setVisibility(View.GONE);
                holder.getView(R.id.audio_box).setVisibility(View.VISIBLE);
                holder.getView(R.id.kapian_box).setVisibility(View.GONE);
                holder.getView(R.id.order_box).setVisibility(View.GONE);

                VoiceImageView voiceImg = holder.getView(R.id.voice_img);
                TextView num_tv = holder.getView(R.id.num_tv);
                String c = item.content;
                try {
                    // Audio JSON carries url and duration; the duration is shown with '' appended,
                    // e.g. "12" becomes 12''. Urls starting with /storage are local files parsed
                    // directly, others go through Constants.getUrl.
                    JSONObject imgJson = new JSONObject(c);
                    String url = imgJson.optString("url");
                    String du = imgJson.optString("duration");
                    num_tv.setText(du + "''");
                    Uri uri = (url.startsWith("/storage")) ? Uri.parse(url) : Uri.parse(Constants.getUrl(url));
                    // If this url is already playing, the tap stops it and clears the state; if
                    // another clip plays, it is stopped and this one starts. The state is set
                    // before startPlay so the next tap sees it at once.
                    holder.getView(R.id.audio_box).setOnClickListener(v -> {
                        if (isPlaying) {
                            if (playingUrl.equals(url)) {
                                AudioPlayManager.getInstance().stopPlay();
                                isPlaying = false;
                                playingUrl = "";
                                return;
                            }else {
                                AudioPlayManager.getInstance().stopPlay();
                            }
                        }
                        isPlaying = true;
                        playingUrl = url;
                        // On stop or completion this row's VoiceImageView stops animating and the
                        // shared state clears, so the next tap on any row starts a new clip.
                        AudioPlayManager.getInstance().startPlay(mContext, uri, new IAudioPlayListener() {
                            @Override
                            public void onStart(Uri playUri) {
                                voiceImg.startPlay();
                            }

                            @Override
                            public void onStop(Uri playUri) {
                                voiceImg.stopPlay();
                                isPlaying = false;
                                playingUrl = "";
                            }

                            @Override
                            public void onComplete(Uri playUri) {
                                voiceImg.stopPlay();
                                isPlaying = false;
                                playingUrl = "";
                            }
                        });
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (item.content_type == 4) { // video
                holder.getView(R.id.tv_box).setVisibility(View.GONE);
                holder.getView(R.id.img).setVisibility(View.GONE);
                holder.getView(R.id.sanjiao).setVisibility(View.GONE);
                holder.getView(R.id.video_box).setVisibility(View.VISIBLE);
                holder.getView(R.id.audio_box).setVisibility(View.GONE);
                holder.getView(R.id.kapian_box).setVisibility(View.GONE);
                holder.getView(R.id.order_box).setVisibility(View.GONE);

                ImageView img = holder.getView(R.id.video_img);
                String c = item.content;
                try {
                    // Video JSON gives poster for the thumbnail and url, which goes to
                    // click.videoClick only on tap.
                    JSONObject videoJson = new JSONObject(c);
                    String url = videoJson.optString("url");
                    String poster = videoJson.optString("poster");
                    GlideUtils.load(img, poster);
                    img.setOnClickListener(v -> {
                        if (click != null) click.videoClick(url);
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (item.content_type == 5) { // kapian
                // Content types 5, 6 and 7 share kapian_box: 5 shows the url in content_tv and
                // opens it through intentWeb, while 6 and 7 clear content_tv so a recycled type 5
                // url does not remain.
                try {
                    JSONObject jsonObject = new JSONObject(item.content);
                    String url = jsonObject.optString("url");
                    String label = jsonObject.optString("label");
                    String icon = jsonObject.optString("icon");

                    TextView kapian_title_tv = holder.getView(R.id.kapian_title_tv);
                    View kapian_box = holder.getView(R.id.kapian_box);
                    TextView content_tv = holder.getView(R.id.content_tv);

                    content_tv.setText(url);
                    kapian_title_tv.setText(label);
                    GlideUtils.load(holder.getView(R.id.kapian_img), Constants.getUrl(icon));
                    kapian_box.setOnClickListener(view -> {
                        if (click != null) click.intentWeb(url);
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Pane visibility is set after the try, so it applies even when the JSON fails to
                // parse.
                holder.getView(R.id.tv_box).setVisibility(View.GONE);
                holder.getView(R.id.img).setVisibility(View.GONE);
                holder.getView(R.id.sanjiao).setVisibility(View.VISIBLE);
                holder.getView(R.id.video_box).setVisibility(View.GONE);
                holder.getView(R.id.audio_box).setVisibility(View.GONE);
                holder.getView(R.id.kapian_box).setVisibility(View.VISIBLE);
                holder.getView(R.id.order_box).setVisibility(View.GONE);

            } else if (item.content_type == 6) { // kapian
                try {
                    JSONObject jsonObject  = new JSONObject(item.content);
                    // Type 6 hands the card's type field to logType on tap.
                    String type = jsonObject.optString("type");
                    String icon = jsonObject.optString("icon");
                    String label = jsonObject.optString("label");

                    GlideUtils.load(holder.getView(R.id.kapian_img), Constants.getUrl(icon));
                    ((TextView) holder.getView(R.id.content_tv)).setText("");
                    ((TextView) holder.getView(R.id.kapian_title_tv)).setText(label);

                    holder.getView(R.id.kapian_box).setOnClickListener(view->{
                        if (click!=null) click.logType(type);
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                holder.getView(R.id.tv_box).setVisibility(View.GONE);
                holder.getView(R.id.img).setVisibility(View.GONE);
                holder.getView(R.id.sanjiao).setVisibility(View.VISIBLE);
                holder.getView(R.id.video_box).setVisibility(View.GONE);
                holder.getView(R.id.audio_box).setVisibility(View.GONE);
                holder.getView(R.id.kapian_box).setVisibility(View.VISIBLE);
                holder.getView(R.id.order_box).setVisibility(View.GONE);

            } else if (item.content_type == 7) { // kapian frag
                try {
                    JSONObject jsonObject  = new JSONObject(item.content);
                    String label = jsonObject.optString("label");
                    String icon = jsonObject.optString("icon");

                    GlideUtils.load(holder.getView(R.id.kapian_img), Constants.getUrl(icon));
                    ((TextView) holder.getView(R.id.content_tv)).setText("");
                    ((TextView) holder.getView(R.id.kapian_title_tv)).setText(label);

                    // Type 7 passes the whole parsed JSON to intentFrg, leaving the host to read
                    // its fields.
                    holder.getView(R.id.kapian_box).setOnClickListener(view->{
                        if (click!=null) click.intentFrg(jsonObject);
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                holder.getView(R.id.tv_box).setVisibility(View.GONE);
                holder.getView(R.id.img).setVisibility(View.GONE);
                holder.getView(R.id.sanjiao).setVisibility(View.VISIBLE);
                holder.getView(R.id.video_box).setVisibility(View.GONE);
                holder.getView(R.id.audio_box).setVisibility(View.GONE);
                holder.getView(R.id.kapian_box).setVisibility(View.VISIBLE);
                holder.getView(R.id.order_box).setVisibility(View.GONE);

            }else if(item.content_type == 8) { // order card
                holder.getView(R.id.tv_box).setVisibility(View.GONE);
                holder.getView(R.id.img).setVisibility(View.GONE);
                holder.getView(R.id.sanjiao).setVisibility(View.GONE);
                holder.getView(R.id.video_box).setVisibility(View.GONE);
                holder.getView(R.id.audio_box).setVisibility(View.GONE);
                holder.getView(R.id.kapian_box).setVisibility(View.GONE);
                holder.getView(R.id.order_box).setVisibility(View.VISIBLE);

                // Order card texts come from item.getOrderItem(); the name is the day count
                // followed by the localized day word.
                FeedbackOrderBottomSheetFragment.OrderItem orderItem = item.getOrderItem();
                if(orderItem != null){
                    holder.setText(R.id.tvName, orderItem.getDay() + " " + LangManager.getString(R.string.day));
                    holder.setText(R.id.tvOrderNo, orderItem.getOrderNo());
                    holder.setText(R.id.tvPrice, orderItem.getPaidAmount());
                    View tvTimeeView = holder.getView(R.id.tvTime);
                    if(tvTimeeView != null){
                        // tvTime is forced left-to-right so the timestamp digits keep their order
                        // under a right-to-left locale.
                        tvTimeeView.setTextDirection(View.TEXT_DIRECTION_LTR);
                    }
                    // Price and its prefix hide together when paidAmount is null or empty.
                    holder.setGone(R.id.tvPrice, TextUtils.isEmpty(orderItem.getPaidAmount()));
                    holder.setGone(R.id.tvPricePre, TextUtils.isEmpty(orderItem.getPaidAmount()));

                    try {
                        // createTime is read as yyyyMMddHHmmss and shown as yyyy-MM-dd HH:mm:ss;
                        // any failure, including a null time, falls back to the raw string.
                        SimpleDateFormat simpleDataFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat simpleDataFormatter2 = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = simpleDataFormatter2.parse(orderItem.getCreateTime());
                        String formateTime = simpleDataFormatter.format(date);
                        holder.setText(R.id.tvTime, formateTime);
                    } catch (Exception e) {
                        holder.setText(R.id.tvTime, orderItem.getCreateTime());
                    }

                }
            }

        }
    }
    /**
     * Stores the single Click receiver; a later call replaces the previous one.
     */
    public void setOnMyItemClick(Click click){
        this.click = click;
    }
    /**
     * Callbacks out of the rows: click gets the adapter position to resend, the others get the
     * url, card type or card JSON parsed from the tapped item's content.
     */
    public interface Click{
        void click(int position);// 重试
        void videoClick(String url);
        void imgClick(String url);
        void intentWeb(String url);//kapian page intent to web
        void logType(String url);//kapian page type
        void intentFrg(JSONObject json);
    }
}
