/*
 * Shows timed text lines fetched from the server in a vertically snapping RecyclerView and lets
 * the user drag a line to the centre and pick it. show(id) calls reqeustGeci, which parses the
 * "lyric" and "tlyric" arrays into MusicBean rows, merges the two by time, renumbers them, hands
 * them to the adapter and calls scrollToWith(0). setCurrentPosition(ms) picks a row and
 * scrollToWith centres it, then clicks playImg 200 ms later so click() marks that row selected.
 * The scroll listener tracks the row nearest the centre, dims the others and shows its time, and a
 * drag also shows the centre line until two seconds after scrolling stops. The listener's
 * toPosition fires only when playImg is actually pressed, and short taps are reported through
 * onClick.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.MusicBean;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.player.utilis.TimeFormater;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GeciView extends FrameLayout {
    /**
     * Callback for the host: onClick for a short tap on an idle list, toPosition with the
     * millisecond time of the row the user picked.
     */
    public interface GeciClick {
        void onClick();
        void toPosition(int time);
    }

    @ViewInject(R.id.mRec)
    private RecyclerView mRec;
    private BaseQuickAdapter<MusicBean, BaseViewHolder> mAdapter;
    private LinearLayoutManager mlayoutManager;
    /**
     * Adapter position (the header is position 0) of the row nearest the centre line; it starts
     * one past the first visible row and getTmpView moves it down.
     */
    private int mSelectIndex = -1;
    /**
     * Row that got FOCUS_ALPHA on the last scroll step; it is dimmed again on the next step unless
     * it is the selected row.
     */
    private View oldPositionView;
    /**
     * Half of the recycler's height, set once after the first layout; it is both the header/footer
     * height and the y of the centre line.
     */
    int mRec_2 = 0;
    /**
     * Adapter position from the previous click(); it starts at 0.
     */
    private int oldSelectIndex;
    /**
     * Data-list index of the selected row, or -1 for none; it is compared with each row's
     * R.id.index tag.
     */
    private int dataIndex = -1;
    /**
     * Row opacity levels: plain, selected, and under the centre line while scrolling.
     */
    private final float DEF_ALPHA = 0.2f;
    private final float SELECT_ALPHA = 1f;
    private final float FOCUS_ALPHA = 0.6f;
    private GeciClick geciClickListener;
    @ViewInject(R.id.centerView)
    private View centerView;
    @ViewInject(R.id.lineImg)
    private View playImg;
    @ViewInject(R.id.timeTv)
    private TextView timeTv;
    @ViewInject(R.id.geciProgressBox)
    private View geciProgressBox;
    @ViewInject(R.id.geci_progressView)
    private View geci_progressView;
    @ViewInject(R.id.geci_progressTv)
    private TextView geci_progressTv;
    /**
     * Last requested id; show() skips the request when it repeats and rows are already loaded.
     */
    private int id = -1;
    private boolean isScrolling = false;
    /**
     * Previous scroll state, kept so the state change that ends a drag can be detected.
     */
    private int oldState = -1;


    public GeciView(Context context) {
        super(context);
        initView(context);
    }

    public GeciView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GeciView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GeciView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Zero durations and no change animations, so rows rebound by setData or notifyDataSetChanged
     * switch alpha at once instead of cross-fading; the cast needs the default SimpleItemAnimator
     * subclass.
     */
    private void closeDefaultAnimator(RecyclerView mRecyclerView) {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        mRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.geci_layout, this, false);
        addView(view);
        // xUtils fills the @ViewInject fields and binds the @Event handler from the inflated
        // layout, so this must run before mRec or the other views are used.
        x.view().inject(this, view);
        mlayoutManager = new LinearLayoutManager(context);
        mRec.setLayoutManager(mlayoutManager);
        List<MusicBean> list = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<MusicBean, BaseViewHolder>(R.layout.geci_lyt, list) {
            @Override
            protected void convert(BaseViewHolder holder, MusicBean item) {
                // Alpha comes from isSelect, so the selected row stays bright when recycled views
                // are rebound; the index and time tags are read later by the scroll listener,
                // getTmpView and click().
                holder.itemView.setAlpha(item.isSelect ? SELECT_ALPHA : DEF_ALPHA);
                holder.itemView.setTag(R.id.index, item.index);
                holder.itemView.setTag(R.id.time, item.time);
                holder.setText(R.id.tv, item.s);
                holder.setText(R.id.t_tv, item.ts);
                // An empty text view is hidden, so a row with only a translation, or only an
                // original, takes a single line.
                holder.setGone(R.id.tv, item.s.isEmpty());
                holder.setGone(R.id.t_tv, item.ts.isEmpty());
            }
        };
        mRec.setAdapter(mAdapter);
        closeDefaultAnimator(mRec);
        // The snap helper settles a fling with the row closest to the middle aligned to the
        // centre.
        new LinearSnapHelper().attachToRecyclerView(mRec);
        mRec.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The height is only known after layout; removing the listener right away keeps
                // the header and footer from being added more than once.
                int mRecViewHeight = mRec.getHeight();
                mRec_2 = mRecViewHeight / 2;
                mRec.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //显示在中间
                View headerView = new View(context);
                // A blank header and footer, each half the list's height, let the first and last
                // rows scroll up to the centre line.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRec_2);
                headerView.setLayoutParams(lp);
                mAdapter.addHeaderView(headerView);
                //显示在中间
                View footerView = new View(context);
                ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRec_2);
                footerView.setLayoutParams(lp2);
                mAdapter.addFooterView(footerView);

                // This sets oldIndex to 0, so a later scrollToWith(0) from reqeustGeci returns
                // early.
                scrollToWith(0);
            }
        });


        mRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //SCROLL_STATE_DRAGGING //1 当屏幕停止滚动时为 0；当屏幕滚动且用户使用的是触碰或手指还在屏幕上时为 1；由于用户的操作，屏幕产生惯性滑动时为 2 ；
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                    showLine();
                }
                // On the state change right after a drag, isScrolling is cleared two seconds
                // later; removing the pending runnable first restarts that delay.
                if (oldState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    timeHandler.removeCallbacks(scrollStateRunnable);
                    timeHandler.postDelayed(scrollStateRunnable, 2000);
                }
                // Two seconds after the list stops, the centre line is hidden; showLine cancels
                // this if a new drag starts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    timeHandler.removeCallbacks(hidenLineRunnable);
                    timeHandler.postDelayed(hidenLineRunnable, 2000);
                }
                oldState = newState;
            }

            //mSelectIndex move
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Undoes the focus alpha of the previous centre row unless it is the selected data
                // row.
                if (oldPositionView != null) {
                    Object tag = oldPositionView.getTag(R.id.index);
                    if (null == tag || ((int) tag) != dataIndex) {
                        oldPositionView.setAlpha(DEF_ALPHA);
                    }
                }

                // For example, if adapter position 3 is the first visible row, the search starts
                // at 4 and getItemView walks further down towards the centre.
                mSelectIndex = mlayoutManager.findFirstVisibleItemPosition() + 1;

                View itemView = getItemView();
                if (null == itemView) return;

                Object timeO = itemView.getTag(R.id.time);
                if (null != timeO) {
                    // The time tag holds milliseconds; TimeFormater turns it into the text beside
                    // the centre line.
                    timeTv.setText(TimeFormater.formatMs(((int) timeO)));
                }

                Object IndexO = itemView.getTag(R.id.index);
                // The row under the centre gets the focus alpha and is remembered so the next
                // scroll step can dim it.
                if (IndexO == null || ((int) IndexO) != dataIndex) {
                    itemView.setAlpha(FOCUS_ALPHA);
                    oldPositionView = itemView;
                }
            }

        });
    }

    /**
     * Bound by xUtils to the play view; scrollToWith also reaches it through performClick.
     */
    @Event({R.id.lineImg})
    private void click(View v) {
        if (v.getId() == R.id.lineImg) {
            View itemView = mlayoutManager.findViewByPosition(mSelectIndex);
            if (itemView == null) return;

            // When the centre row differs from the one clicked last, the old row view is dimmed
            // and the old data row's isSelect is cleared so rebinding keeps it dim.
            if (oldSelectIndex != mSelectIndex) {
                View olditemView = mlayoutManager.findViewByPosition(oldSelectIndex);
                if (null != olditemView)
                    olditemView.setAlpha(DEF_ALPHA);
                if (dataIndex != -1 && dataIndex < mAdapter.getData().size()) {
                    MusicBean musicBean = mAdapter.getData().get(dataIndex);
                    musicBean.isSelect = false;
                    mAdapter.setData(dataIndex, musicBean);
                }
            }

            // The index tag is the data-list index set in convert, so it indexes getData directly,
            // not as an adapter position.
            Object indexO = itemView.getTag(R.id.index);
            if (null != indexO) {
                int index = (int) indexO;
                MusicBean musicBean = mAdapter.getData().get(index);
                musicBean.isSelect = true;
                mAdapter.setData(index, musicBean);
                dataIndex = index;
            }

            itemView.setAlpha(SELECT_ALPHA);
            try {
                // Rebinds every row so each row's alpha follows its isSelect flag; any exception
                // from the call is ignored.
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }

            // performClick does not set the pressed state, so the programmatic click from
            // scrollToWith only highlights the row; toPosition runs for a real press on the play
            // view.
            if (playImg.isPressed() && null != geciClickListener && dataIndex != -1) {
                geciClickListener.toPosition(mAdapter.getData().get(dataIndex).time);
            }
            oldSelectIndex = mSelectIndex;
        }
    }

    /**
     * Any pending hide is cancelled first so the line stays visible while a new drag goes on; the
     * flag keeps repeated calls from touching the views again.
     */
    private void showLine() {
        timeHandler.removeCallbacks(hidenLineRunnable);
        if (isShowLine) return;
        isShowLine = true;

        centerView.setVisibility(View.VISIBLE);
        playImg.setVisibility(View.VISIBLE);
        timeTv.setVisibility(View.VISIBLE);
    }

    boolean isShowLine = false;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * view.
     */
    Handler timeHandler = new Handler();

    Runnable hidenLineRunnable = new Runnable() {
        @Override
        public void run() {
            hidenLine();
        }
    };

    /**
     * Runs from hidenLineRunnable two seconds after the list goes idle; the flag makes a second
     * call do nothing.
     */
    private void hidenLine() {
        if (!isShowLine) return;
        isShowLine = false;

        centerView.setVisibility(View.INVISIBLE);
        playImg.setVisibility(View.INVISIBLE);
        timeTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears isScrolling two seconds after a drag ends (see onScrollStateChanged).
     */
    Runnable scrollStateRunnable = new Runnable() {
        @Override
        public void run() {
            isScrolling = false;
        }
    };

    /**
     * Last target position; a repeated call with the same index does nothing, so the list scrolls
     * only when the target changes.
     */
    int oldIndex = -1;

    /**
     * index is used as the adapter target position; a new smooth scroller is started each time.
     */
    public void scrollToWith(int index) {
        if (oldIndex == index)
            return;
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                calculateTimeForDeceleration(distance);
                // Example: a list 1000 px high gives mRec_2 = 500; a target row with top 620 and
                // height 80 gives dy = -500 + 620 + 40 = 160, moving its middle to the centre in
                // 200 ms at a steady rate.
                int hight = targetView.getHeight();
                int top = targetView.getTop();
                // scroll so that the target item is centred vertically
                action.update(-dx, -mRec_2 + top + (hight / 2), 200, new LinearInterpolator());
            }

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Speed used while the target is not yet laid out; at 480 dpi this is 150/480 ≈
                // 0.31 ms per pixel.
                return 150f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(index);
        mlayoutManager.startSmoothScroll(smoothScroller);
        oldIndex = index;
        // The 200 ms delay matches the scroll duration above, so the click selects the row that
        // has just reached the centre.
        timeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playImg.performClick();
            }
        }, 200);
    }

    /**
     * Returns null when position mSelectIndex has no laid-out view; otherwise the row found by
     * getTmpView.
     */
    private View getItemView() {
        View view = mlayoutManager.findViewByPosition(mSelectIndex);
        if (null == view) {
            return view;
        }
        return getTmpView(view);
    }

    /**
     * Walks down while the row's top is at least one row height from the centre line, dimming each
     * skipped row unless it is selected. Example: mRec_2 = 500, top 300, height 80 gives |300 -
     * 500| = 200 ≥ 80, so it moves on. It stops at a null view or when mSelectIndex reaches the
     * data size.
     */
    private View getTmpView(View view) {
        if (null != view) {
            if (Math.abs(view.getTop() - mRec_2) >= view.getHeight() && mSelectIndex < mAdapter.getData().size()) {
                mSelectIndex += 1;
                Object indexO = view.getTag(R.id.index);
                if (indexO == null || ((int) indexO) != dataIndex) {
                    view.setAlpha(DEF_ALPHA);
                }
                return getTmpView(mlayoutManager.findViewByPosition(mSelectIndex));
            }
        }
        return view;
    }

    /**
     * Rows keep the index values the caller set; click() and the alpha checks rely on them
     * matching list positions.
     */
    public void addData(ArrayList<MusicBean> musicBeans) {
        mAdapter.setNewInstance(musicBeans);
    }

    long clickTime;

    /**
     * A release within 200 ms of the press, on an idle list and with the play view not pressed,
     * counts as a tap: onClick is called and the release is not passed to the children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            clickTime = System.currentTimeMillis();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (null != geciClickListener) {
                long label = System.currentTimeMillis() - clickTime;
                if (label <= 200) {
                    if (mRec.getScrollState() == 0 && !playImg.isPressed()) {
                        geciClickListener.onClick();
                        return false;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * For the same id with rows already loaded, only the progress box is hidden; otherwise the id
     * is stored and the rows are fetched again.
     */
    public void show(int id) {
        if (this.id == id && mAdapter.getData().size() > 0) {
            geciProgressBox.setVisibility(View.GONE);
            return;
        }
        this.id = id;
        reqeustGeci();
    }

    /**
     * Shows the spinner and hides the list while loading; on any failure the spinner is swapped
     * for the message text and the list stays hidden.
     */
    private void reqeustGeci() {
        geciProgressBox.setVisibility(View.VISIBLE);
        geci_progressView.setVisibility(View.VISIBLE);
        geci_progressTv.setVisibility(View.GONE);
        mRec.setVisibility(View.GONE);
        RetrofitHelper.getInstance().getRequest("/api/MovieController/getLyric?id=" + id, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo t) {
                // Only code 1 is treated as success; any other code shows the message text.
                if (t.code == 1) {
                    JSONObject jsonObject = null;
                    try {
                        // t.data is turned into text and parsed; a parse failure leaves jsonObject
                        // null, handled just below.
                        jsonObject = new JSONObject(t.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    if (null == jsonObject) {
                        geci_progressView.setVisibility(View.GONE);
                        geci_progressTv.setVisibility(View.VISIBLE);
                        return;
                    }
                    JSONArray array = jsonObject.optJSONArray("lyric");
                    if (null == array || array.length() == 0) {
                        geci_progressView.setVisibility(View.GONE);
                        geci_progressTv.setVisibility(View.VISIBLE);
                        return;
                    }

                    geciProgressBox.setVisibility(View.GONE);
                    mRec.setVisibility(View.VISIBLE);

                    // Each non-empty line becomes a row. Example: "[01:02.34]hello" gives strTime
                    // "[01:02.34]", time 62340 and text "hello"; a line such as "[ar:X]" keeps the
                    // text between the first ':' and ']', here "X", and gets no parsed time.
                    List<MusicBean> musicBeans = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        String s = array.optString(i).trim();
                        if (s.isEmpty()) continue;
                        MusicBean musicBean = new MusicBean();
                        if (s.contains("[") && !isNotTime(s)) {
                            int start = s.indexOf("[");
                            int end = s.indexOf("]");
                            String substring = s.substring(start, end + 1);
                            musicBean.strTime = substring;
                            try {
                                // A time that is not "mm:ss" throws a RuntimeException, which is
                                // caught, so the row keeps the bean's default time.
                                musicBean.time = timeHandler(substring.substring(1, substring.length() - 1));
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                        if (isNotTime(s)) {
                            int start = s.indexOf(":");
                            int end = s.indexOf("]");
                            s = s.substring(start + 1, end);
                        } else if (s.contains("[")) {
                            int start = s.indexOf("[");
                            int end = s.indexOf("]");
                            String substring = s.substring(start, end + 1);
                            // Removes every occurrence of the first bracketed time, so any text
                            // around it is kept.
                            s = s.replace(substring, "");
                        }
                        musicBean.s = s;
                        musicBeans.add(musicBean);
                    }


                    // Translation lines are parsed the same way into ts; time stays -1 when there
                    // is no bracket or it can't be parsed.
                    JSONArray tlyric = jsonObject.optJSONArray("tlyric");
                    if (null != tlyric) {
                        List<MusicBean> tmp_ = new ArrayList<>();
                        for (int i = 0; i < tlyric.length(); i++) {
                            String s = tlyric.optString(i).trim();
                            if (s.isEmpty()) continue;
                            String time = "";
                            int lable = -1;
                            if (s.contains("[") && !isNotTime(s)) {
                                time = s.substring(s.indexOf("["), s.indexOf("]") + 1);
                                try {
                                    lable = timeHandler(time.substring(1, time.length() - 1));
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (isNotTime(s)) {
                                int start = s.indexOf(":");
                                int end = s.indexOf("]");
                                s = s.substring(start + 1, end);
                            } else if (s.contains("[")) {
                                int start = s.indexOf("[");
                                int end = s.indexOf("]");
                                String substring = s.substring(start, end + 1);
                                s = s.replace(substring, "");
                            }
                            MusicBean bean = new MusicBean();
                            bean.strTime = time;
                            bean.time = lable;
                            bean.ts = s;
                            tmp_.add(bean);
                        }

                        // A translation whose millisecond time equals a row's time is copied onto
                        // that row and removed from tmp_, so each translation is used at most
                        // once.
                        for (int index = 0; index < musicBeans.size(); index++) {
                            MusicBean bean = musicBeans.get(index);
                            for (int j = 0; j < tmp_.size(); j++) {
                                MusicBean bean2 = tmp_.get(j);
                                if (bean.time == bean2.time) {
                                    bean.ts = bean2.ts;
                                    bean.strTime = bean2.strTime;
                                    tmp_.remove(j);
                                    break;
                                }
                            }
                        }

                        // A translation with no time match is inserted before the first lyric line
                        // whose time is later than its own, or at the end if there is none. A
                        // translation with no time (-1) goes first and gets time 0.
                        for (int i = 0; i < tmp_.size(); i++) {
                            // Example: row times 0, 5000 and 9000 with a leftover translation at
                            // 7000 skip j = 0 and 1 and are inserted at j = 2, before 9000; the
                            // loop runs to j == size, where bean2 is null, to allow appending.
                            MusicBean bean = tmp_.get(i);
                            for (int j = 0; j <= musicBeans.size(); j++) {
                                MusicBean bean2 = j < musicBeans.size() ? musicBeans.get(j) : null;
                                if (bean2 != null && bean.time != -1 && bean.time >= bean2.time) {
                                    continue;
                                }
                                if (bean.time == -1) bean.time = 0;
                                musicBeans.add(j, bean);
                                break;
                            }
                        }
                    }
                    // Indexes are renumbered after the inserts so the row tags match list
                    // positions again.
                    for (int i = 0; i < musicBeans.size(); i++) {
                        musicBeans.get(i).index = i;
                    }
                    mAdapter.setNewInstance(musicBeans);
                    // Scrolls back to the top for the new list.
                    scrollToWith(0);
                } else {
                    geci_progressView.setVisibility(View.GONE);
                    geci_progressTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                geci_progressView.setVisibility(View.GONE);
                geci_progressTv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * True when the line contains any of the four bracketed prefixes; such lines are not parsed as
     * times.
     */
    private boolean isNotTime(String s) {
        return s.contains("[ar:") || s.contains("[ti:") || s.contains("[by:") || s.contains("[al:");
    }

    /**
     * True from the start of a drag until two seconds after the drag ends.
     */
    public boolean isScrolling() {
        return isScrolling;
    }

    /**
     * position is in milliseconds; the chosen index is the first row whose time is at least
     * position. Example: times 0, 5000, 9000 and position 6000 give index 2; a position past the
     * last time finds nothing and leaves the list where it is.
     */
    public void setCurrentPosition(int position) {
        if (null == mAdapter) return;
        List<MusicBean> data = mAdapter.getData();
        int tmpIndex = -1;
        for (int i=0; i<data.size(); i++) {
            if (position<=data.get(i).time) {
                tmpIndex = i;
            } else if (i+1<data.size() && position<=data.get(i+1).time) {
                tmpIndex = i+1;
            }
            if (tmpIndex>-1) break;
        }
        if (tmpIndex>-1 && tmpIndex<data.size()) {
            scrollToWith(tmpIndex);
        }
    }

    /**
     * Reads "mm:ss.xx" as milliseconds. For example, "01:02.34" gives (60+2)*1000+340 = 62340. A
     * missing fraction counts as zero; minutes or seconds that are not numbers throw.
     */
    private int timeHandler(String time) {
        // Turning '.' into ':' lets one split give minutes, seconds and fraction. Example:
        // "01:02.345" keeps "34" for 340 ms, and "01:02.2" is padded to "20" for 200 ms.
        time = time.replace(".", ":");
        String[] split = time.split(":");
        int mins = Integer.parseInt(split[0]);
        int seconds = Integer.parseInt(split[1]);
        // only the first two digits of the fraction are used (hundredths of a second)
        int msStr = split.length > 2 ? Integer.parseInt((split[2] + "00").substring(0, 2)) : 0;
        return (mins * 60 + seconds) * 1000 + msStr * 10;
    }

    public void setOnGeciClickListener(GeciClick geciClickListener) {
        this.geciClickListener = geciClickListener;
    }
}
