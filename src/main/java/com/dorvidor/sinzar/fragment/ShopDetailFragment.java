/*
 * Shows one product's detail page. initView reads the "id" argument and calls requestHttp, which
 * fetches the detail data asynchronously; its response fills the title, description, background
 * colour and share fields. The same response builds a vertical list of images and inline video
 * players, and prepares the guige bottom sheet that leads to PreOrderFragment. initData builds the
 * share sheet at once, and its click handlers read the share fields only when clicked, so they see
 * whatever the response has stored by then. A scroll listener starts each inline video whose box
 * is in a band of the viewport and pauses the rest. The lifecycle callbacks pause or stop those
 * players and release the separate `player` field.
 */
package com.dorvidor.sinzar.fragment;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.ui.layer.DorvidorControlLayer;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.bytedance.playerkit.player.ui.layer.GestureLayer;
import com.bytedance.playerkit.player.ui.layer.LoadingLayer;
import com.bytedance.playerkit.player.ui.layer.TipsLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SpeedSelectDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.TimeProgressDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.VolumeBrightnessDialogLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.databinding.ShopGuigeItemLytBinding;
import com.dorvidor.sinzar.databinding.ShopGuigeLytBinding;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.player.ListPlayerUtilis;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.utils.ShareUtils;
import com.dorvidor.sinzar.view.MyScrollView;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUIPriorityLinearLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 店铺详情
 */
public class ShopDetailFragment extends BaseFragment {

    /**
     * Bound by id through xUtils view injection, so these fields hold views only once the layout
     * has been inflated and injected.
     */
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.buyDesTv)
    TextView buyDesTv;
    @ViewInject(R.id.imgBox)
    LinearLayout imgBox;
    @ViewInject(R.id.scrollView)
    MyScrollView scrollView;
    @ViewInject(R.id.playerBox)
    FrameLayout playerBox;

    /**
     * One frame per "video" entry, in layout order. It stays null until the first successful
     * detail response and is rebuilt on each one. The scroll listener, onPause and onDestroy walk
     * it to reach the inline players.
     */
    private ArrayList<FrameLayout> videoBoxList;
    /**
     * A standalone player set up by initPlayer and cleared by releasePlayer. The inline players
     * built per video entry are not stored here.
     */
    private VideoView player;
    /**
     * Null or empty makes the phone button a no-op after its analytics call.
     */
    private String contact_mobile;


    /**
     * Created once and reused; initGuiGeDialog replaces its content on every detail response. It
     * is null before the first response, so the buy button does nothing until then.
     */
    private QMUIBottomSheet guigeDialog;
    /**
     * Taken from the "id" argument and sent with the detail request, the price request, the
     * pre-order arguments and the mini share.
     */
    private String pageId = "";
    private String cover = "";
    private String share_url = "";
    private String share_img = "";
    private String share_mini;
    /**
     * The last inline view started by the scroll listener. For that view, startPlayback is called
     * again only when it is not playing, instead of on every scroll event.
     */
    private VideoView currentPlayVideoView = null;

    /**
     * Stays -1 until a guige row is clicked or auto-clicked; its value is sent to calcPrice and to
     * PreOrderFragment. The three fields below hold the selected row and its texts, so the next
     * click can reset them to black.
     */
    int guigeId = -1;
    View guigeItem = null;
    TextView guigeItemTvName = null;
    TextView guigeItemTvDes = null;

    @Override
    protected int getLayoutId() {
        return R.layout.show_detail_fragment;
    }

    /**
     * Needs arguments with an "id" entry. requestHttp only starts the request, so initData runs
     * before any response arrives.
     */
    @Override
    protected void initView(View v) {
        Bundle bundle = getArguments();
        pageId = bundle.getString("id");

        requestHttp();

        initData();
    }

    /**
     * Requests the detail for pageId and, on success, fills every part of the page that depends on
     * the response.
     */
    private void requestHttp() {
        startLoading();
        getRequest("/api/ShoppingController/getDetail?id=" + pageId, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo model) {
                stopLoading();
                // Only code 1 counts as success; any other code only stops the loading indicator.
                if (model.code == 1) {
                    JSONObject dataJson = null;
                    try {
                        dataJson = new JSONObject(model.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    MyLogger.printJson(dataJson.toString());
                    //规格
                    JSONArray guiJsonArr = dataJson.optJSONArray("guige_list");
                    // optInt gives 0 when the key is missing, so then only a guige with id 0 is
                    // preselected.
                    int selected_guige_id = dataJson.optInt("selected_guige_id");
                    String ensure = dataJson.optString("ensure");
                    String name = dataJson.optString("name");
                    String thumb_clear = dataJson.optString("thumb_clear");
                    // The guige sheet is built before the rest of the page, from the same
                    // response.
                    initGuiGeDialog(guiJsonArr, selected_guige_id, ensure, name, thumb_clear);

                    String bg_color = dataJson.optString("bg_color");
                    // The string must be in a format Color.parseColor accepts, such as "#RRGGBB".
                    scrollView.setBackgroundColor(Color.parseColor(bg_color));

                    //分享数据
                    JSONObject shareObj = dataJson.optJSONObject("share");
                    // Without a "share" object, the share fields keep their earlier values, which
                    // start as "" or null.
                    if (shareObj != null) {
                        share_url = shareObj.optString("url");
                        share_mini = shareObj.optString("mini");
                        share_img = shareObj.optString("cover");
                    }
                    contact_mobile = dataJson.optString("contact_mobile");
                    String desc = dataJson.optString("desc");
                    cover = dataJson.optString("cover");
                    titleTv.setText(name);
                    buyDesTv.setText(desc);

                    final int del_px = DensityUtil.dip2px(40);
                    JSONObject detailObj = dataJson.optJSONObject("detail");
                    if (detailObj != null) {
                        JSONArray infoArr = detailObj.optJSONArray("info");
                        if (infoArr != null) {
                            // The children are cleared so that a repeated response rebuilds the
                            // list instead of appending to it. videoBoxList is recreated just
                            // below to stay in step with imgBox.
                            imgBox.removeAllViews();

                            videoBoxList = new ArrayList<>();

                            // Each info entry becomes one child of imgBox, in array order. Entries
                            // whose type is neither "image" nor "video" add nothing.
                            for (int i = 0; i < infoArr.length(); i++) {
                                JSONObject infoObj = infoArr.optJSONObject(i);
                                String type = infoObj.optString("type");
                                String path = infoObj.optString("src");
                                if (type.equals("image")) {
                                    // Full width; adjustViewBounds lets the height follow the
                                    // image's aspect ratio.
                                    ImageView iv_i = new ImageView(_mActivity);
                                    iv_i.setAdjustViewBounds(true);
                                    iv_i.setScaleType(ImageView.ScaleType.FIT_XY);
                                    GlideUtils.load(iv_i, path, 1000);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    iv_i.setLayoutParams(params);
                                    imgBox.addView(iv_i);
                                } else if (type.equals("video")) {

                                    // For a video entry, "url" is the stream and "src" is the
                                    // cover image loaded into the overlay below.
                                    String videoUrl = infoObj.optString("url");

                                    // Each box holds the VideoView first and the cover ImageView
                                    // second, so the cover draws on top. The ids repeat across
                                    // boxes, but every lookup calls findViewById on a single box,
                                    // so each box finds its own children.
                                    QMUIFrameLayout player_box = new QMUIFrameLayout(_mActivity);
                                    videoBoxList.add(player_box);
                                    player_box.setId(R.id.player_box);
                                    VideoView v = new VideoView(_mActivity);
                                    ViewGroup.LayoutParams playerBoxParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(200));
                                    v.setLayoutParams(playerBoxParams);
                                    v.setId(R.id.videoView);
                                    // The URL is passed through Constants.getUrl before being
                                    // wrapped as a media source with the key "intro".
                                    v.bindDataSource(MediaSource.createUrlSource("intro", Constants.getUrl(videoUrl)));
                                    player_box.addView(v);
                                    // Same layer set and player settings as initPlayer, applied
                                    // here to one inline view.
                                    VideoLayerHost host = new VideoLayerHost(_mActivity);
                                    host.addLayer(new GestureLayer());
                                    host.addLayer(new FullScreenLayer());
                                    host.addLayer(new SpeedSelectDialogLayer());
                                    host.addLayer(new VolumeBrightnessDialogLayer());
                                    host.addLayer(new LoadingLayer());
                                    host.addLayer(new TipsLayer());
                                    host.addLayer(new TimeProgressDialogLayer());
                                    host.addLayer(new DorvidorControlLayer());

                                    // The host is attached to the view before the controller binds
                                    // to it and the display settings are applied.
                                    host.attachToVideoView(v);
                                    host.setShowLocal(true);
                                    host.setShop(true);

                                    PlaybackController playbackController = new PlaybackController();
                                    playbackController.bind(v);
                                    v.selectDisplayView(0);
                                    v.setDisplayMode(3);
                                    v.setPlayScene(2);

                                    // releasePlayer acts on playerBox and the `player` field, not
                                    // on this inline view.
                                    host.setOnBackListener(new VideoLayerHost.BackListener() {
                                        @Override
                                        public void back() {
                                            releasePlayer();
                                        }
                                    });

                                    // The cover uses the same "src" path as the bitmap request
                                    // below, so its size is the one used to set the player height.
                                    ImageView img = new ImageView(_mActivity);
                                    img.setId(R.id.img);
                                    img.setAdjustViewBounds(true);
                                    GlideUtils.load(img, path, 1000);
                                    // This second Glide request only reads the cover bitmap size.
                                    // The listener then sets the video view height to the bitmap's
                                    // height scaled to the view width, so the player matches the
                                    // cover instead of keeping the 200dp default.
                                    Glide.with(img).asBitmap().load(Constants.getUrl(path)).listener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            // Returning false keeps Glide's normal failure
                                            // handling; the player then stays at its 200dp height.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            final int bmpWidth = resource.getWidth();
                                            final int bmpHeight = resource.getHeight();
                                            // Posted to the view so the width is read on its
                                            // thread, after any pending layout.
                                            v.post(() -> {
                                                // If the view has no width yet, the screen width is
                                                // used. Example: a 1280x720 bitmap in a 1080px wide
                                                // view gives 720*1080/1280 = 607px. The
                                                // multiplication runs before the division, so the
                                                // integer result is not truncated early.
                                                int viewWidth = v.getWidth() > 0 ? v.getWidth() : v.getResources().getDisplayMetrics().widthPixels;
                                                v.getLayoutParams().height = bmpHeight * viewWidth / bmpWidth;
                                                v.requestLayout();
                                            });
                                            return false;
                                        }
                                    }).submit();
                                    FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    img.setLayoutParams(imgParams);
                                    player_box.addView(img);

                                    //片尾自动展示封面
                                    playbackController.addPlaybackListener(new Dispatcher.EventListener() {
                                        @Override
                                        public void onEvent(Event event) {
                                            switch (event.code()) {
                                                case 2007:
                                                case 2009:
                                                    img.setVisibility(View.VISIBLE);
                                                    break;
                                                case 2008:
                                                    v.seekTo(0);
                                                    img.setVisibility(View.VISIBLE);
                                                    break;
                                            }
                                        }
                                    });

                                    // This colour shows in the box until the cover image has
                                    // loaded.
                                    player_box.setBackgroundColor(Color.parseColor("#F7F7F8"));
                                    LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    player_box.setLayoutParams(frameLayoutParams);
                                    imgBox.addView(player_box);
                                }
                            }
                            // dp100 sets the play band: a box counts as visible while its top is
                            // more than 100dp below the viewport's top edge minus 100dp, and more
                            // than 100dp above the viewport's bottom. Only the box top is tested,
                            // not its height.
                            final int dp100 = DensityUtil.dip2px(100);

                            // Registered only when the detail has an info array. In the shown
                            // code, the inline videos are started only from this listener.
                            scrollView.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
                                @Override
                                public void onScroll(int l, int y, int oldl, int oldy) {

                                    if (videoBoxList != null && videoBoxList.size() > 0) {
                                        for (int i = 0; i < videoBoxList.size(); i++) {
                                            FrameLayout videoBox = videoBoxList.get(i);
                                            int top = videoBox.getTop();
                                            View img = videoBox.findViewById(R.id.img);
                                            VideoView videoView = videoBox.findViewById(R.id.videoView);

                                            // top2 is the box top relative to the visible top.
                                            // Example at density 3, so dp100 = 300px, with scroll
                                            // height 2000: a box at 1500 plays at y=0 (1500+300 <
                                            // 2000). It pauses at y=1900, because 1500-1900 = -400
                                            // is not above -300.
                                            int top2 = top - y;
                                            // More than one box can be in the band at once. Each
                                            // of them is started, and currentPlayVideoView ends as
                                            // the last one in list order.
                                            if (top2 > -dp100 && top2 + dp100 < scrollView.getHeight()) {
                                                if (currentPlayVideoView == videoView) {
                                                    if (!currentPlayVideoView.isPlaying()) {
                                                        currentPlayVideoView.startPlayback();
                                                    }
                                                } else {
                                                    videoView.startPlayback();
                                                    currentPlayVideoView = videoView;
                                                }
                                                // The cover is hidden while the video is in the
                                                // band. Outside the band the video is paused and the
                                                // cover is shown again.
                                                img.setVisibility(View.GONE);
                                                MyLogger.printStr("onScroll", "y=" + y + "  top=" + top2 + "   i=" + i + "  h=" + scrollView.getHeight() + "  isPlay=true");
                                            } else {
                                                videoView.pausePlayback();
                                                img.setVisibility(View.VISIBLE);
                                                MyLogger.printStr("onScroll", "y=" + y + "  top=" + top2 + "   i=" + i + "  h=" + scrollView.getHeight() + "  isPlay=false");
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    /**
     * Fills the reused bottom sheet with a fresh binding: name, guarantee text, thumbnail, buttons
     * and one row per guige. The row whose id equals selected_guige_id is auto-clicked, and the
     * sheet opens at once when the "isDialogOpen" argument is true.
     */
    private void initGuiGeDialog(JSONArray guiJsonArr, final int selected_guige_id, String ensure, String name, String thumb_clear) {
        if (guigeDialog == null) {
            guigeDialog = new QMUIBottomSheet(_mActivity);
        }
        // The root is made transparent so only the inflated layout's own background shows.
        // removeAllViews below drops the previous content before the new binding is added.
        guigeDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
        ShopGuigeLytBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.shop_guige_lyt, null, false);
        guigeDialog.getRootView().removeAllViews();
        guigeDialog.addContentView(binding.getRoot(), new QMUIPriorityLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        binding.shopNameTv.setText(name);
        binding.ensureTv.setText(ensure);
        GlideUtils.load(binding.coverImg, thumb_clear);
        binding.btnClose.setOnClickListener((v) -> guigeDialog.dismiss());
        // Passes the id, the current guigeId (which may still be -1) and the displayed count to
        // PreOrderFragment.
        binding.buyBtn.setOnClickListener((v) -> {
            guigeDialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(pageId));
            bundle.putString("guigeid", String.valueOf(guigeId));
            bundle.putString("count", binding.shopNumTv.getText().toString().trim());
            goFragment(this, new PreOrderFragment(), bundle);
        });
        // The count text is not changed here. getShopCount writes it only after a successful price
        // reply, so a failed request leaves the old count in place.
        binding.addShopBtn.setOnClickListener((v) -> {
            int numVal = Integer.parseInt(binding.shopNumTv.getText().toString().trim());
            getShopCount(numVal + 1, binding.shopNumTv, binding.priceTv1);
        });
        // The count never goes below 1. Example: from 1, numVal becomes 0 and the click returns
        // without a request.
        binding.minusShopBtn.setOnClickListener((v) -> {
            int numVal = Integer.parseInt(binding.shopNumTv.getText().toString().trim()) - 1;
            if (numVal < 1) {
                return;
            }
            getShopCount(numVal, binding.shopNumTv, binding.priceTv1);
        });

        for (int i = 0; i < guiJsonArr.length(); i++) {
            JSONObject guiObj = guiJsonArr.optJSONObject(i);
            final int id = guiObj.optInt("id");
            final String price = guiObj.optString("price");
            final String original_price = guiObj.optString("original_price");
            final String guige_name = guiObj.optString("name");
            final String name_extra = guiObj.optString("name_extra");
            // Inflated against itemBox for its layout params but not attached, then added
            // explicitly. Rows are appended after the earlier content of itemBox.
            ShopGuigeItemLytBinding guiItemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.shop_guige_item_lyt, binding.itemBox, false);
            binding.itemBox.addView(guiItemBinding.getRoot());
            guiItemBinding.nameTv.setText(guige_name);
            guiItemBinding.desTv.setText(name_extra);

            // Clicking a row clears the previous row's selection and colours, marks this row, and
            // stores its references for the next switch. It then shows this guige's prices and
            // resets the count to 1, so priceTv1 holds the single-unit price.
            guiItemBinding.getRoot().setOnClickListener((v) -> {
                if (guigeItem != null) {
                    guigeItem.setSelected(false);
                    guigeItemTvName.setTextColor(Color.BLACK);
                    guigeItemTvDes.setTextColor(Color.BLACK);
                }
                guigeId = id;
                guiItemBinding.getRoot().setSelected(true);
                guiItemBinding.nameTv.setTextColor(Color.parseColor("#4873D2"));
                guiItemBinding.desTv.setTextColor(Color.parseColor("#4873D2"));
                guigeItem = guiItemBinding.getRoot();
                guigeItemTvName = guiItemBinding.nameTv;
                guigeItemTvDes = guiItemBinding.desTv;
                // OR-ing the flag adds the strike-through and keeps the paint's other flags.
                binding.orgPriceTv.getPaint().setFlags(binding.orgPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The last argument is the dp size for the currency sign and the decimals; the
                // integer part keeps each TextView's own size.
                setPrice("￥" + price, binding.shopPriceTv, 10);
                setPrice("￥" + original_price, binding.orgPriceTv, 6);
                setPrice("￥" + price, binding.priceTv1, 14);
                binding.shopNumTv.setText("1");
            });

            // Posting defers the click to the message queue, after this loop and the bundle check
            // below have run. If no id matches, nothing is selected and guigeId keeps its previous
            // value.
            if (id == selected_guige_id) {
                guiItemBinding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        guiItemBinding.getRoot().performClick();
                    }
                });
            }
        }

        Bundle bundle = getArguments();
        // A missing key counts as false, so the sheet opens only when a caller asks for it.
        boolean isDialogOpen = bundle.getBoolean("isDialogOpen", false);
        if (isDialogOpen) {
            guigeDialog.show();
        }

    }

    /**
     * Asks the server for the total of count units of the current guigeId. On success it writes
     * the count and the returned total; on error it only stops loading.
     */
    private void getShopCount(int count, TextView shopNumTv, TextView priceTv1) {
        startLoading();
        getRequest("/api/ShoppingController/calcPrice?product_id=" + pageId + "&guige_id=" + guigeId + "&count=" + count + "&page=guige", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo model) {
                stopLoading();
                MyLogger.printJson(model.data.toString());
                if (model.code == 1) {
                    JSONObject dataJson = null;
                    try {
                        dataJson = new JSONObject(model.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (dataJson == null) {
                        return;
                    }
                    // The count is committed together with the server total, so the two displayed
                    // values stay in step.
                    shopNumTv.setText(String.valueOf(count));
                    String total_amount = dataJson.optString("total_amount");
                    setPrice("￥" + total_amount, priceTv1, 14);
                }
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    /**
     * Shrinks the first character and every digit after the first "." to textSize dp. Example
     * "￥12.50": the span [0,1) covers "￥" and [4,6) covers "50", while "12." keeps the default
     * size. Without a ".", the whole string is shown plainly, including the currency sign.
     */
    private void setPrice(String guiObj, TextView priceTv, int textSize) {
        // The view is emptied first because append adds to existing text.
        priceTv.setText("");
        if (guiObj.contains(".")) {
            int textSizePx = DensityUtil.dip2px(textSize);
            SpannableString spanString = new SpannableString(guiObj);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSizePx);
            spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(textSizePx);
            spanString.setSpan(span2, guiObj.indexOf(".") + 1, guiObj.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceTv.append(spanString);
        } else {
            priceTv.setText(guiObj);
        }
    }

    @Override
    protected void initData() {

        shareDialog();

    }

    /**
     * new Handler() binds to the Looper of the thread that constructs the fragment; it is used for
     * the delayed bar restyling.
     */
    Handler handler = new Handler();

    /**
     * Sets up the `player` field with the same layers and settings as the inline players and
     * registers it with ListPlayerUtilis under JAWHAR. Any of the three listed event codes, or a
     * back from the layer host, releases it.
     */
    private void initPlayer() {
        // An existing player is reused, but each call builds a new layer host and controller and
        // registers the player again.
        if (player == null) {
            player = new VideoView(_mActivity);
        }
        ListPlayerUtilis.getInstance().addPlayer(ListPlayerUtilis.PlayerPageType.JAWHAR, player);

        //播放UI
        VideoLayerHost host = new VideoLayerHost(_mActivity);
        host.addLayer(new GestureLayer());
        host.addLayer(new FullScreenLayer());
        host.addLayer(new SpeedSelectDialogLayer());
        host.addLayer(new VolumeBrightnessDialogLayer());
        host.addLayer(new LoadingLayer());
        host.addLayer(new TipsLayer());
        host.addLayer(new TimeProgressDialogLayer());
        host.addLayer(new DorvidorControlLayer());

        host.attachToVideoView(player);
        host.setShowLocal(true);
        host.setShop(true);

        PlaybackController playbackController = new PlaybackController();
        playbackController.bind(player);
        player.selectDisplayView(0);
        player.setDisplayMode(3);
        player.setPlayScene(2);

        playbackController.addPlaybackListener(new Dispatcher.EventListener() {
            @Override
            public void onEvent(Event event) {
                switch (event.code()) {
                    case 2007:
                    case 2008:
                    case 2009:
                        releasePlayer();
                        break;
                }
            }
        });
        host.setOnBackListener(new VideoLayerHost.BackListener() {
            @Override
            public void back() {
                releasePlayer();
            }
        });
    }

    /**
     * xUtils routes clicks on these four ids here. The analytics call for each button runs before
     * any check on its state.
     */
    @org.xutils.view.annotation.Event(value = {R.id.buyBtn, R.id.messageBtn, R.id.shareBtn, R.id.phoneBtn})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.buyBtn:
                // 店铺详细页-购买按钮
                countAnalytics("btn_shop_detail_buy", "Sinzar店详细页-购买按钮");
                if (guigeDialog != null) {
                    guigeDialog.show();
                }
                break;
            case R.id.messageBtn:
                // 店铺详细页-客服按钮
                countAnalytics("btn_shop_detail_feedback", "Sinzar店详细页-客服按钮");
                goFragment(this, new KefuFragment());
                break;
            case R.id.shareBtn:
                // 店铺详细页-分享按钮
                countAnalytics("btn_shop_detail_share", "Sinzar店详细页-分享按钮");
                // Non-null once initView has run, because initData builds the sheet.
                shareDialog.show();
                break;
            case R.id.phoneBtn:
                // 店铺详细页-电话按钮
                countAnalytics("btn_shop_detail_phone", "Sinzar店详细页-电话按钮");
                if (contact_mobile == null || contact_mobile.isEmpty()) {
                    return;
                }
                callPhone(contact_mobile);
                break;
        }
    }

    private QMUIBottomSheet shareDialog;

    /**
     * Builds a new share sheet with the "other" option hidden. Each button reads share_img,
     * share_url, the current title text and pageId only when clicked, so it picks up values that
     * requestHttp stored after this method ran.
     */
    private void shareDialog() {
        shareDialog = new QMUIBottomSheet(_mActivity);
        shareDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
        View shareDialogView = LayoutInflater.from(_mActivity).inflate(R.layout.share_dialog, null);

        ((TextView) shareDialogView.findViewById(R.id.TitleTv)).setText(LangManager.getString(R.string.share));
        shareDialogView.findViewById(R.id.qitaBtn).setVisibility(View.GONE);
        View closeImg = shareDialogView.findViewById(R.id.closeImg);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        View circleBtn = shareDialogView.findViewById(R.id.circleBtn);
        //朋友圈
        circleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is read from titleTv at click time; before the detail arrives it holds
                // whatever the layout set.
                ShareUtils.sharePic(_mActivity, share_img, share_url, titleTv.getText().toString(), "");
                shareDialog.dismiss();
            }
        });
        //微信小程序
        View wechatBtn = shareDialogView.findViewById(R.id.wechatBtn);
        wechatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareMiniShop(_mActivity, share_img, titleTv.getText().toString(), pageId);
                shareDialog.dismiss();
            }
        });

        shareDialog.addContentView(shareDialogView);
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only on a change to portrait. The bar style is reapplied 500 ms later, with
        // FLAG_SHOW_BAR so the bars are shown again.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImmersionBar.with(ShopDetailFragment.this)
                            .fitsSystemWindows(true)
                            .hideBar(BarHide.FLAG_SHOW_BAR)
                            .statusBarColor(R.color.white)     //状况栏颜色
                            .statusBarDarkFont(true)   //状况栏字体是深色，不写默认为亮色
                            .fullScreen(false)
                            .navigationBarColor(R.color.white)
                            .navigationBarDarkIcon(true).init();       //导航栏图标是深色，不写默认为亮色
                }
            }, 500);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)     //状况栏颜色
                .statusBarDarkFont(true)   //状况栏字体是深色，不写默认为亮色
                .fullScreen(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true).init();       //导航栏图标是深色，不写默认为亮色
    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
        if (videoBoxList != null && videoBoxList.size() > 0) {
            for (int i = 0; i < videoBoxList.size(); i++) {
                FrameLayout videoBox = videoBoxList.get(i);
                VideoView videoView = videoBox.findViewById(R.id.videoView);
                if (videoView != null) {
                    videoView.pausePlayback();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releasePlayer();
    }

    /**
     * Hides and empties playerBox, then stops and drops the `player` field. Both steps are
     * null-guarded, so a repeated call only re-hides the empty box.
     */
    private void releasePlayer() {
        if (playerBox != null) {
            playerBox.setVisibility(View.GONE);
            playerBox.removeAllViews();
        }
        if (player != null) {
            player.stopPlayback();
            player = null;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        if (player != null && player.layerHost() != null && player.layerHost().onBackPressed()) {
            return true;
        } else if (player != null && player.getPlayScene() != 5) {
            releasePlayer();
            return true;
        }
        return super.onBackPressedSupport();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoBoxList != null && videoBoxList.size() > 0) {
            for (int i = 0; i < videoBoxList.size(); i++) {
                FrameLayout videoBox = videoBoxList.get(i);
                VideoView videoView = videoBox.findViewById(R.id.videoView);
                if (videoView != null) {
                    videoView.stopPlayback();
                }
            }
        }
    }
}
