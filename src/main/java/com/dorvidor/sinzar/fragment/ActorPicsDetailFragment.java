/*
 * Shows an actor's picture gallery as a full-screen pager of zoomable images above a vertical
 * strip of thumbnails packed into rows that fill the screen width. The flat list of pictures, from
 * the arguments or from paged gallery requests, feeds the pager directly. getItems groups the same
 * bean objects into row beans and gives each child an itemPosition equal to its pager index.
 * Tapping a thumbnail moves the pager; changing the page marks the matching thumbnail, stores its
 * row in currentRowIndex and scrolls the strip there, which can load the next page. Taps toggle
 * the surrounding chrome through showHide, long presses open an admin dialog, and the report
 * button fills a dialog with reasons fetched from the server.
 */
package com.dorvidor.sinzar.fragment;

import android.app.Service;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.ActorPicBean;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.databinding.ActorPicsDetailBinding;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.utils.ShareUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.otaliastudios.zoom.ZoomEngine;
import com.otaliastudios.zoom.ZoomLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActorPicsDetailFragment extends BaseFragment {
    private static final String TAG = "ACTORDETAIL::";
    /**
     * Binding for the whole layout, set in initView; every later view access goes through it.
     */
    private ActorPicsDetailBinding self;
    /**
     * Actor id from the arguments, used in the gallery request, the share call and the admin
     * dialog.
     */
    private int pageId;
    private String title;
    private BaseQuickAdapter<ActorPicBean, BaseViewHolder> mAdapter;
    private BaseQuickAdapter<ActorPicBean, BaseViewHolder> mPagerAdapter;
    /**
     * Next gallery page to request. It starts from the "page" argument (default 1), is reset to 1
     * when no items were passed, and grows only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * True while the chrome is visible. It flips only when the fade ends, so during the 200 ms
     * animation it still holds the old state.
     */
    boolean isShow = true;
    /**
     * Blocks showHide from starting a second fade while one is running.
     */
    boolean isAnim = false;
    /**
     * Holds the zoom engine's last scaled pan X, not a scale; onUpdate compares against it to
     * detect that the image was dragged.
     */
    float currentScale = 0.0f;
    /**
     * Set when a drag hides the chrome and cleared when the fade stops, so one drag triggers at
     * most one hide.
     */
    private boolean isPerClick = false;
    private boolean isIdie = false;
    /**
     * Index in mAdapter's rows of the row holding the selected thumbnail; -1 until a selection
     * exists.
     */
    private int currentRowIndex = -1;
    /**
     * Gap in px between thumbnails in a row, also subtracted from the base thumbnail height in
     * getItems.
     */
    private int padding = DensityUtil.dip2px(2);
    private Vibrator mVibrator;
    /**
     * Count of pictures already given an itemPosition. getItems continues numbering from here so
     * later pages match their appended pager indexes.
     */
    private int currentSize = 0;

    @Override
    protected void initView(View view) {
        self = DataBindingUtil.bind(view);
        self.setLifecycleOwner(this);

        mVibrator = (Vibrator) _mActivity.getApplication().getSystemService(Service.VIBRATOR_SERVICE);

        // Requires arguments with id, index, title and total; page, share_img and items are
        // optional.
        pageId = getArguments().getInt("id");
        int firstIndex = getArguments().getInt("index");
        String cover = getArguments().getString("share_img");
        title = getArguments().getString("title");
        self.topTitleTv.setText(title);
        int total = getArguments().getInt("total");
        page = getArguments().getInt("page", 1);
        self.totalCountTv.setText(String.valueOf(total));
        // Pictures the caller already loaded, in pager order. A null list becomes empty, and the
        // fragment then fetches page 1 itself below.
        ArrayList<ActorPicBean> list = getArguments().getParcelableArrayList("items");
        if (list == null) {
            list = new ArrayList<>();
        }

        // Rows hold the same bean objects as list, so selection flags set here are shared with the
        // pager data. For rows of 3 and 4 pictures and firstIndex 4, count hits 4 at the second
        // child of row 1, so currentRowIndex becomes 1 and only that child is selected.
        ArrayList<ActorPicBean> items = getItems(list);
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            ActorPicBean parent = items.get(i);
            for (int j = 0; j < parent.items.size(); j++) {
                ActorPicBean bean = parent.items.get(j);
                bean.isSelect = false;
                if (firstIndex == count) {
                    currentRowIndex = i;
                    bean.isSelect = true;
                    parent.items.set(j, bean);
                }
                count++;
            }
            items.set(i, parent);
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        self.mRec.setLayoutManager(layoutManager);
        // Each RecyclerView item is one row. convert inflates that row's thumbnails by hand into a
        // horizontal box.
        mAdapter = new BaseQuickAdapter<ActorPicBean, BaseViewHolder>(
                R.layout.actor_pic_detail_linear_item,
                items
        ) {
            @Override
            protected void convert(BaseViewHolder helper, ActorPicBean item) {
                LinearLayout box = helper.getView(R.id.box);
                // Holders are recycled, so the box may still hold another row's thumbnails and is
                // emptied first.
                box.removeAllViews();
                // Captured at bind time and used by the click below as the row index; every click
                // calls notifyDataSetChanged, which binds again with fresh positions.
                int layoutPosition = helper.getLayoutPosition();
                if (item.items != null) {
                    for (int i = 0; i < item.items.size(); i++) {
                        ActorPicBean bean = item.items.get(i);
                        View v = LayoutInflater.from(getContext()).inflate(R.layout.actor_pic_detail_item, box, false);
                        ImageView img = v.findViewById(R.id.img);
                        GlideUtils.load(img, bean.path, 300);
                        View mSelectView = v.findViewById(R.id.mSelectView);
                        mSelectView.setSelected(bean.isSelect);

                        ViewGroup.LayoutParams lp = v.getLayoutParams();
                        // Sizes come from getItems and addBigItems, so a row's widths plus its
                        // gaps add up to the screen width.
                        lp.width = (int) bean.scaleWidth;
                        lp.height = (int) bean.scaleHeight;

                        box.addView(v, lp);

                        int finalI = i;
                        v.setOnClickListener(v1 -> {

                            // Only one bean is selected at a time, so clearing the previously
                            // recorded row removes the old selection.
                            if (currentRowIndex != -1) {
                                ActorPicBean parent = mAdapter.getData().get(currentRowIndex);
                                for (int j = 0; j < parent.items.size(); j++) {
                                    ActorPicBean child = parent.items.get(j);
                                    child.isSelect = false;
                                    parent.items.set(j, child);
                                }
                                mAdapter.getData().set(currentRowIndex, parent);
                            }

                            currentRowIndex = layoutPosition;

                            bean.isSelect = true;
                            item.items.set(finalI, bean);
                            mAdapter.getData().set(currentRowIndex, item);
                            mAdapter.notifyDataSetChanged();

                            // Jumps without animation. If the page changes, onPageSelected marks
                            // the selection again by counting and scrolls the strip.
                            self.pager.setCurrentItem(bean.itemPosition, false);
                            // 添加震动效果
                            mVibrator.vibrate(10);
                        });

                        v.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                showActorAdminDialog(false, title, String.valueOf(pageId), String.valueOf(bean.id));
                                return true;
                            }
                        });

                        // A spacer of padding px sits between thumbnails but not after the last,
                        // matching the gap count that addBigItems subtracts.
                        if (i != item.items.size() - 1) {
                            View view = new View(_mActivity);
                            ViewGroup.LayoutParams lpp = new ViewGroup.LayoutParams(padding, 1);
                            box.addView(view, lpp);
                        }
                    }
                }
            }
        };

        self.mRec.setAdapter(mAdapter);

        // Load-more requests the next page with the current page number.
        self.mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData();
            }
        });

        // With nothing passed in, the fragment shows the loading state and fetches the first page;
        // the results are appended to both adapters by initData.
        if (list.size() == 0) {
            startLoading();
            page = 1;
            initData();
        }

        // Backed by the flat list, so pager position i holds the picture whose row child has
        // itemPosition i, because both follow the same order.
        mPagerAdapter = new BaseQuickAdapter<ActorPicBean, BaseViewHolder>(
                R.layout.actor_pic_detail_top_item,
                list
        ) {
            @Override
            protected void convert(BaseViewHolder helper, ActorPicBean item) {
                ImageView img = helper.getView(R.id.topImg);
                setTopImage(img, item);
                ZoomLayout zoomBox = helper.getView(R.id.zoomBox);
                zoomOnTouch(zoomBox);
            }
        };

        self.pager.setAdapter(mPagerAdapter);
        // Keeping three pages on each side bound lets getViewByPosition in onPageSelected usually
        // find the selected page's zoom layout.
        self.pager.setOffscreenPageLimit(3);
        self.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Walks every row in order, counting children; the child whose running count
                // equals position becomes the only selected bean.
                int count = 0;

                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    ActorPicBean parent = mAdapter.getData().get(i);
                    for (int j = 0; j < parent.items.size(); j++) {
                        ActorPicBean bean = parent.items.get(j);
                        bean.isSelect = false;
                        if (position == count) {
                            currentRowIndex = i;
                            bean.isSelect = true;
                            parent.items.set(j, bean);
                        }
                        count++;
                    }
                    mAdapter.getData().set(i, parent);
                }
                mAdapter.notifyDataSetChanged();
                // scrollToItem may also start loading the next page when the selected row is near
                // the end.
                scrollToItem(currentRowIndex);

                ZoomLayout zoomBox = (ZoomLayout) mPagerAdapter.getViewByPosition(position, R.id.zoomBox);
                MyLogger.printStr("onPageSelected.position=" + position + "   zoomBox=" + zoomBox);
                // Resets zoom on the newly shown page; zoomOnTouch returns early if no view was
                // found.
                zoomOnTouch(zoomBox);
            }
        });

        // With preloaded pictures, align both the strip and the pager to firstIndex.
        if (list.size() > 0) {
            scrollToItem(currentRowIndex);
            self.pager.setCurrentItem(firstIndex, false);
        }

        self.rightImg.setOnClickListener(v -> {
            ShareUtils.shareActorMini(_mActivity, cover, title, String.valueOf(pageId));
        });

        // The dialog is built once; each press refetches the reasons, which fill the dialog
        // asynchronously after it is shown.
        self.btnJubao.setOnClickListener(v -> {
            countAnalytics("btn_actor_pic_detail_jubao", "演员图片详细页-举报按钮");
            reportDialog();
            requestReport();
            reportDialogTitleTv.setText(LangManager.getString(R.string.jubaoContent));
            reportDialog.show();
        });
    }

    /**
     * Resets the zoom and wires gestures for one page. It runs on every bind and every page
     * selection, so the engine listener of the previous run is removed before a new one is added.
     */
    private void zoomOnTouch(ZoomLayout zoomBox) {
        if (zoomBox == null) {
            return;
        }
        // Resets to the base zoom without animation so a rebound or newly selected page starts
        // unzoomed.
        zoomBox.getEngine().zoomTo(1f, false);
        ViewParent parent = zoomBox.getParent();
        ViewParent finalParent = parent;
        ((ViewGroup) parent).setClipToPadding(false);
        ((ViewGroup) parent).setClipChildren(false);
        // A new detector is built on each call; it only receives events the zoom layout consumed,
        // because of the short-circuit on the last line of onTouch.
        GestureDetector gd = new GestureDetector(_mActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                MyLogger.printStr("GestureDetector::", "onDoubleTap.x=" + e.getX() + "  y=" + e.getY());
                float zoom = zoomBox.getEngine().getZoom();
                // maxZoom and maxBottom hold the container width and height, not zoom values.
                float maxZoom = zoomBox.getEngine().getContainerWidth();
                float maxBottom = zoomBox.getEngine().getContainerHeight();
                float newZoom = 0;
                // Toggles between the engine's maximum and minimum zoom.
                if (zoom < zoomBox.getEngine().getMaxZoom()) {
                    newZoom = zoomBox.getEngine().getMaxZoom();
                } else {
                    newZoom = zoomBox.getEngine().getMinZoom();
                }

                // Half the container in content units at the new zoom. For width 1080 and newZoom
                // 3, contentX is 180, and a tap at x 540 pans to -(540 - 180) = -360.
                float contentX = (maxZoom / newZoom) / 2f;
                float contentY = (maxBottom / newZoom) / 2f;

                float touchX = e.getX();
                float touchY = e.getY();

                zoomBox.getEngine().moveTo(newZoom, -(touchX - contentX), -(touchY - contentY), true);

                // A double tap also hides the chrome when it is shown.
                if (isShow) {
                    showHide();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                // With empty pager data the lookup throws; the exception is ignored and no dialog
                // opens.
                try {
                    ActorPicBean bean = mPagerAdapter.getData().get(self.pager.getCurrentItem());
                    showActorAdminDialog(false, title, String.valueOf(pageId), String.valueOf(bean.id));
                } catch (Exception ex) {
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                MyLogger.printStr("GestureDetector::", "onSingleTapConfirmed");
                // showHide returns true only when a fade is already running; otherwise it starts
                // one and the tap falls through to the default result.
                if (showHide()) {
                    return true;
                }
                return super.onSingleTapConfirmed(e);
            }
        });

        // The listener is kept as a view tag keyed by R.id.zoomBox, so the next call on the same
        // view can find it and remove it.
        Object oldListener = zoomBox.getTag(R.id.zoomBox);
        if (oldListener instanceof ZoomEngine.Listener) {
            zoomBox.getEngine().removeListener((ZoomEngine.Listener) oldListener);
        }
        ZoomEngine.Listener zoomListener = new ZoomEngine.Listener() {

            @Override
            public void onUpdate(@NonNull ZoomEngine engine, @NonNull Matrix matrix) {
                float s = engine.getZoom();
                int currentItem = self.pager.getCurrentItem();
                MyLogger.printStr("onUpdate.zoom=" + s);
                // A change in scaled pan X means the image moved. The first move while the chrome
                // is shown hides it, and isPerClick stops repeats until the fade ends.
                if (currentScale != engine.getScaledPanX()) {
                    // 拖动图片时触发
                    if (!isIdie && !isPerClick) {
                        if (isShow) {
                            isPerClick = true;
                            showHide();
                        }
                    }
                    currentScale = engine.getScaledPanX();
                }
            }

            @Override
            public void onIdle(@NonNull ZoomEngine engine) {
            }
        };
        zoomBox.setTag(R.id.zoomBox, zoomListener);
        zoomBox.getEngine().addListener(zoomListener);

        zoomBox.setOnTouchListener(new View.OnTouchListener() {
            // X of the ACTION_DOWN, used to tell the drag direction.
            float firstX = 0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    firstX = event.getX();
                }
                ZoomEngine engine = zoomBox.getEngine();
                // With two or more fingers the pinch stays with the zoom layout and the pager may
                // not intercept.
                if (event.getPointerCount() > 1) {
                    finalParent.requestDisallowInterceptTouchEvent(true);
                } else {
                    // At real zoom 1 or below the pager may intercept, so horizontal swipes change
                    // pages.
                    if (engine.getRealZoom() <= 1f) {
                        finalParent.requestDisallowInterceptTouchEvent(false);
                    } else {
                        boolean isLeft;
                        // Scroll range minus the 360 dp image width set in setTopImage, which is
                        // the furthest right scroll offset. A range of 3000 px and 1080 px for 360
                        // dp give 1920.
                        int maxAvailableOffset = engine.computeHorizontalScrollRange() - DensityUtil.dip2px(requireContext(), 360);
                        if ((firstX - event.getX()) < 0) {
                            isLeft = true;
                        } else {
                            isLeft = false;
                        }
                        MyLogger.printStr("isLeft=" + isLeft + "   maxAvailableOffset=" + maxAvailableOffset + "  engine.computeHorizontalScrollOffset()=" + engine.computeHorizontalScrollOffset());
                        // The pager takes over only when the image is already at the edge in the
                        // drag direction: offset 0 when the finger moves right, the maximum offset
                        // when it moves left.
                        boolean intercept = isLeft ? engine.computeHorizontalScrollOffset() <= 0 : engine.computeHorizontalScrollOffset() >= maxAvailableOffset;

                        finalParent.requestDisallowInterceptTouchEvent(!intercept);
                    }
                }

                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // 手指离开屏幕时，允许父布局拦截 Touch 事件，以便 ViewPager2 能够正常滑动到下一页
                    finalParent.requestDisallowInterceptTouchEvent(false);
                }

                // Because of &&, the gesture detector only sees an event when the zoom layout
                // returned true for it.
                return zoomBox.onTouchEvent(event) && gd.onTouchEvent(event);
            }
        });
    }

    private void scrollToItem(int index) {
        MyLogger.printStr("scrollToItem.currentRowIndex=" + index + "  size=" + mAdapter.getData().size());
        // Starts loading when the target is within the last two rows. With 10 rows, index 8 gives
        // 10 >= 10 and triggers a load.
        if (index + 2 >= mAdapter.getData().size()) {
            self.mRefresh.autoLoadMore();
        }

        final LinearLayoutManager layoutManager = ((LinearLayoutManager) self.mRec.getLayoutManager());

        // Centers the target row vertically. smartScroll is the row center minus half the list
        // height: height 800, top 600 and row height 100 give -400 + 600 + 50 = 250 px down.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(_mActivity) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                // 获取目标 Item 的位置和 RecyclerView 的可见区域信息
                int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                int recViewHeight = self.mRec.getHeight();
                int top = targetView.getTop();
                int childH = targetView.getHeight();
                int smartScroll = -(recViewHeight / 2) + top + childH / 2;
                MyLogger.printStr("onTargetFound=" + smartScroll + "  recH=" + recViewHeight);
                final int time = 250;
                action.update(-dx, smartScroll, time, new LinearInterpolator());
            }
        };
        // onTargetFound runs once the target row has been laid out, then applies the centering
        // scroll over 250 ms.
        smoothScroller.setTargetPosition(index);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    private void requestReport() {
        // Fetches report reasons of type 3; each reason becomes a tappable row in the dialog.
        getRequest("/api/CommonControl/getReportList?type=3", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {

                // The reply can arrive after the fragment left its activity, so the dialog is only
                // touched while it is still added.
                if (isAdded() && !isDetached()) {
                    if (basePojo.code == 1) {
                        try {
                            JSONArray jsonArray = new JSONArray(basePojo.data.toString());
                            // The dialog is reused and refilled on every button press, so old
                            // reason rows are removed first.
                            reportItemBox.removeAllViews();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.optJSONObject(i);
                                String id = jo.optString("id");
                                String name = jo.optString("name");
                                View itemView = LayoutInflater.from(_mActivity).inflate(R.layout.repot_item_lyt, reportItemBox, false);
                                TextView tv = itemView.findViewById(R.id.tv);
                                tv.setText(name);
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        reportDialog.dismiss();
                                        // Reports the selected picture in the current row; without
                                        // a valid row, or with no selected child, nothing is sent.
                                        if (currentRowIndex < 0 || currentRowIndex >= mAdapter.getData().size()) {
                                            return;
                                        }
                                        ActorPicBean parent = mAdapter.getData().get(currentRowIndex);
                                        for (int i = 0; i < parent.items.size(); i++) {
                                            ActorPicBean bean = parent.items.get(i);
                                            if (bean.isSelect) {
                                                postReport(String.valueOf(bean.id), name, id);
                                                break;
                                            }
                                        }
                                    }
                                });
                                reportItemBox.addView(itemView);

                                // A black 0.5 dp divider goes between reasons but not after the
                                // last.
                                if (i < jsonArray.length() - 1) {
                                    View line = new View(_mActivity);
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(requireContext(), 0.5f));
                                    line.setLayoutParams(lp);
                                    line.setBackgroundColor(Color.BLACK);
                                    reportItemBox.addView(line);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Sends the picture id, the reason name and the reason id as query parameters. Loading stops
     * on both outcomes; the toast shows only while the fragment is still added.
     */
    private void postReport(String actor_id, String text, String report_id) {
        startLoading();
        getRequest("/api/CommonControl/sendUniversalReportList?target_id=" + actor_id + "&text=" + text + "&report_id=" + report_id + "&type=3", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                if (isAdded() && !isDetached()) {
                    stopLoading();
                    MyToast(3);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                stopLoading();
            }
        });
    }

    private LinearLayout reportItemBox;
    private TextView reportDialogTitleTv;
    private QMUIDialog reportDialog;

    /**
     * Builds the dialog and keeps its reason box and title view on the first call only; later
     * calls reuse them.
     */
    private void reportDialog() {
        if (reportDialog == null) {
            reportDialog = new QMUIDialog(_mActivity);
            View v = LayoutInflater.from(_mActivity).inflate(R.layout.detail_report_lyt, null);
            reportItemBox = v.findViewById(R.id.reportBox);
            reportDialogTitleTv = v.findViewById(R.id.titleTv);

            reportDialog.addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Fades the back button, thumbnail strip, title box and share button between 1 and 0 over 200
     * ms. When showing, pager elevation drops to 0 first so the chrome draws above it. When
     * hiding, the pager is raised to 20 after the fade. Returns true only if a fade was already
     * running and none was started.
     */
    private boolean showHide() {
        if (isAnim) return true;
        isAnim = true;
        if (!isShow) {
            self.pager.setElevation(0);
        }
        ViewAnimator.animate(self.leftImg, self.mRefresh, self.titleBox, self.rightImg)
                .duration(200)
                .alpha(isShow ? 1f : 0f, isShow ? 0f : 1f)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        isPerClick = false;
                        if (isShow) {
                            self.pager.setElevation(20);
                        }
                        isAnim = false;
                        isShow = !isShow;
                    }
                });

        return false;
    }

    @Override
    protected void initData() {
        getRequest("/api/actor/getGalleryV2?actor_id=" + pageId + "&page=" + page, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                // Loading and load-more end on any reply, whatever its code.
                stopLoading();
                self.mRefresh.finishLoadMore();
                MyLogger.printJson("getGallery:::", basePojo.data.toString());

                if (basePojo.code == 1) {
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(basePojo.data.toString());
                    } catch (JSONException e) {
                    }

                    if (jo == null) {
                        return;
                    }

                    // A missing or empty data array means no more pages, so load-more is switched
                    // off.
                    JSONArray jsonArray = jo.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() != 0) {
                        ArrayList<ActorPicBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo2 = jsonArray.optJSONObject(i);
                            ActorPicBean bean = new ActorPicBean();
                            bean.id = jo2.optInt("id");
                            bean.path = jo2.optString("path");
                            bean.width = jo2.optInt("width");
                            bean.height = jo2.optInt("height");
                            list.add(bean);
                        }

                        // getItems must run before the pagers grow, because it numbers the new
                        // rows from currentSize. Each page starts its own rows; the last row of
                        // the earlier page is never refilled.
                        ArrayList<ActorPicBean> items = getItems(list);
                        mPagerAdapter.addData(list);
                        mAdapter.addData(items);
                        if (list.size() > 0) {
                            page++;
                        }
                    } else {
                        // 没有更多
                        self.mRefresh.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                stopLoading();
                self.mRefresh.finishLoadMore();
            }
        });
    }

    /**
     * Packs pictures into rows of equal height. itemW is the base height: for a 1080 px screen and
     * padding 6, itemW is 1080 / 5.5 - 6 ≈ 190.4. Missing width or height default to itemW, and
     * each picture keeps its aspect ratio at that height, so 800x600 becomes about 253.8 wide.
     */
    private ArrayList<ActorPicBean> getItems(ArrayList<ActorPicBean> data) {
        ArrayList<ActorPicBean> res = new ArrayList<>();
        ActorPicBean parent = new ActorPicBean();
        parent.items = new ArrayList<>();
        float totalW = DensityUtil.getScreenWidth(requireContext());
        float animW = 0;
        float itemW = (totalW / 5.5f) - padding;
        for (int i = 0; i < data.size(); i++) {
            ActorPicBean item = data.get(i);
            item.width = item.width == 0 ? itemW : item.width;
            item.height = item.height == 0 ? itemW : item.height;
            float rate = itemW / item.height;
            item.scaleWidth = item.width * rate;
            item.scaleHeight = itemW;

            animW += item.scaleWidth;
            float remaining = totalW - animW;

            // A row closes when the new picture overflows it, or leaves between 0 and itemW px
            // free. With widths 250, 300, 250 and 200 on 1080 px, the fourth leaves 80 px. The row
            // of the first three is stretched from 800, and the fourth starts a new row.
            boolean last = remaining < 0 || (remaining > 0 && Math.abs(remaining) <= itemW);
            if (last) {
                // 第一个进来的就是超出的，把新的上一行赋值
                addBigItems(res, parent, totalW, animW - item.scaleWidth);
                parent = new ActorPicBean();
                parent.items = new ArrayList<>();
                parent.items.add(item);
                // 判断是否是最后一个
                if (i == data.size() - 1) {
                    addBigItems(res, parent, totalW, item.scaleWidth);
                }
                animW = item.scaleWidth;
            } else {
                parent.items.add(item);
                // 判断是否是最后一个
                if (i == data.size() - 1) {
                    addBigItems(res, parent, totalW, animW);
                }
            }
        }

        // Numbering continues from earlier pages, so itemPosition matches the picture's index in
        // the pager list after this page is appended.
        int count = currentSize;
        for (int i = 0; i < res.size(); i++) {
            ActorPicBean parentItem = res.get(i);
            for (int j = 0; j < parentItem.items.size(); j++) {
                ActorPicBean child = parentItem.items.get(j);
                child.itemPosition = count;
                count++;
            }
        }
        currentSize = count;
        return res;
    }

    private void addBigItems(ArrayList<ActorPicBean> res, ActorPicBean parent, float width, float animW) {
        // Subtracts the total gap width from the screen width before dividing. For a width of
        // 1080, 3 items, padding 6 and animW 900, the factor is (1080 - 12) / 900 ≈ 1.19.
        float magnification = (width - (padding * (parent.items.size() - 1))) / animW;
        // Every child enters at height itemW, so all end with the same height, and their widths
        // plus gaps fill the full width.
        for (int i = 0; i < parent.items.size(); i++) {
            ActorPicBean child = parent.items.get(i);
            child.scaleWidth = child.scaleWidth * magnification;
            child.scaleHeight = child.scaleHeight * magnification;
        }
        res.add(parent);
    }

    private void setTopImage(ImageView topImg, ActorPicBean item) {
        // The holder is reused, so the previous page's bitmap is cleared before the new load.
        topImg.setImageBitmap(null);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topImg.getLayoutParams();
        lp.width = DensityUtil.dip2px(360);
        // The image is 360 dp wide and its height follows the picture's aspect ratio.
        lp.height = (int) (lp.width * item.height / item.width);
        Glide.with(_mActivity).load(Constants.getUrl(item.path)).into(topImg);
        topImg.setLayoutParams(lp);

        int minHeight = DensityUtil.dip2px(48);
        int maxHeight = DensityUtil.dip2px(250);
        ViewGroup head = (ViewGroup) topImg.getParent();
        View headView = head.findViewById(R.id.headView);
        ViewGroup.LayoutParams lp2 = headView.getLayoutParams();
        // Images at least 250 dp tall get a 48 dp spacer above them. Shorter ones are centered in
        // a 250 dp band: a 150 dp image gets 48 + (125 - 75) = 98 dp.
        if (lp.height >= maxHeight) {
            lp2.height = minHeight;
        } else {
            lp2.height = minHeight + (maxHeight / 2 - lp.height / 2);
        }
        headView.setLayoutParams(lp2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actor_pics_detail;
    }
}
