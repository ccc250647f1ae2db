/*
 * Shows the titles for one of the last seven days from "/api/RankController/getMovieByDay",
 * narrowed by a content-type tab and by filter rows the server sends. Picking a type tab or a date
 * stores pageType or dayParam and starts a refresh, which resets page to 1 and calls requestHttp.
 * requestHttp builds the query from pageType, page, dayParam and every paramMap entry. On the
 * first good response it builds the filter rows once as the list header, and each filter pick
 * writes to paramMap and reloads page 1. Page 1 replaces the list, later pages append, and an
 * empty later page ends loading more.
 */
package com.dorvidor.sinzar.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.RecommentListAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.DateBean;
import com.dorvidor.sinzar.bean.RecommentListBean;
import com.dorvidor.sinzar.bean.TabBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.view.TabLineSlider;
import com.dorvidor.sinzar.view.TabScrollSlider;
import com.dorvidor.sinzar.view.TabSlider;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class TodayFragment extends BaseFragment {

    @ViewInject(R.id.mRec)
    private RecyclerView mRec;
    @ViewInject(R.id.dateSlider)
    private TabLineSlider dateSlider;
    @ViewInject(R.id.tabSlider)
    private TabSlider tabSlider;

    @ViewInject(R.id.refreshView)
    private SmartRefreshLayout refreshView;
    @ViewInject(R.id.footerBox)
    private View footerBox;

    private RecommentListAdapter mAdapter;
    /**
     * Keys are "tag_type_" plus a filter row's type and values the picked id, so a new pick in the
     * same row replaces the old one; nothing here clears it, so picks stay through tab and date
     * changes.
     */
    private HashMap<String, String> paramMap;
    /**
     * Next page to ask for: a refresh or filter pick sets it to 1, and it only advances after a
     * page that returned items.
     */
    private int page = 1;

    /**
     * -1 is the "all" tab, the same as the first entry of tabIndexArr.
     */
    private int pageType = -1;
    /**
     * A "MM-dd" string from getDateBean, set to today's date in initView.
     */
    private String dayParam = "";
    /**
     * The first call to the tab listener only clears this flag and loads nothing; every later pick
     * refreshes.
     */
    private boolean isFrist = true;

    @Override
    protected int getLayoutId() {
        return R.layout.today_fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * Set once the filter header is built, so filter_data from later responses is ignored.
     */
    boolean isSettingTab = false;

    @Override
    protected void initView(View view) {

        // The wanted type arrives as a string; a value that does not parse stays -1 at the parse
        // below and opens the "all" tab.
        String mType = getArguments().getString("m_type", "-1");

        ArrayList<String> itemList = new ArrayList<>();
        itemList.add(LangManager.getString(R.string.all));
        itemList.add(LangManager.getString(R.string.kino));
        itemList.add(LangManager.getString(R.string.tiyatir));
        itemList.add(LangManager.getString(R.string.programma));
        itemList.add(LangManager.getString(R.string.anime));
        itemList.add(LangManager.getString(R.string.duanju));

        tabSlider.setItemList(itemList);

        // type value sent to the server for each tab above
        ArrayList<Integer> tabIndexArr = new ArrayList<>();
        tabIndexArr.add(-1);
        tabIndexArr.add(1);
        tabIndexArr.add(2);
        tabIndexArr.add(3);
        tabIndexArr.add(4);
        tabIndexArr.add(5);
        paramMap = new HashMap<>();

        mAdapter = new RecommentListAdapter(new ArrayList<>(), 1);
        // Shown by the adapter whenever its data list is empty.
        View emptyView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_empty_comments_lyt, null);
        ImageView img = emptyView.findViewById(R.id.img);
        TextView tv = emptyView.findViewById(R.id.tv);
        img.setImageResource(R.drawable.ic_empty);
        img.setColorFilter(0);
        tv.setText(LangManager.getString(R.string.empty));
        mAdapter.setEmptyView(emptyView);
        // The filter rows are the header, so they stay above the empty word and a pick with no match
        // can be changed back.
        mAdapter.setHeaderWithEmptyEnable(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRec.setLayoutManager(layoutManager);
        mRec.setAdapter(mAdapter);
        mRec.setNestedScrollingEnabled(false);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 5 goes to the short-drama page under the key "param"; other items go to the
                // collection page when is_toplam is 1, else to the detail page, both under "id".
                RecommentListBean item = mAdapter.getData().get(position);
                if(item.type == 5){//short dramas open their own detail page
                    goFragment(TodayFragment.this,new DuanjuDetailFragment(),"param",String.valueOf(item.id));
                } else {
                    if(item.is_toplam == 1){
                        goFragment(TodayFragment.this,new CollectionFragment(),"id",String.valueOf(item.id));
                    } else {
                        goFragment(TodayFragment.this,new DetailFragment(),"id",String.valueOf(item.id));
                    }
                }
            }
        });

        // Read once while the view is built, so a later change of user is not seen by the
        // long-press listener.
        final UserModle user = App.getInstance().getUser_2();

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only users with rule 1 get the admin dialog, which is built on first use; errors
                // while filling or showing it are swallowed, and the press is consumed in every
                // case.
                if (user != null && user.rule == 1) {
                    if (adminDialog == null) {
                        adminDialog();
                    }
                    RecommentListBean item = mAdapter.getData().get(position);
                    try {
                        adminNameTv.setText(item.name);
                        adminId = item.id;
                        adminidTv.setText("ID=" + item.id);
                        adminDialog.show();
                    } catch (Exception e) {
                    }
                }
                return true;
            }
        });


        int mmmType = -1;
        try {
            mmmType = Integer.parseInt(mType);
        }catch (Exception e){}


        // A known type selects its tab, e.g. "3" matches index 3, so pageType is 3 and tab 3 is
        // selected. An unknown value such as "9" leaves lode at 0, so pageType is -1 and the first
        // tab is selected.
        if(mmmType == -1){
            tabSlider.setSelectTab(0);
        } else {
            int lode = 0;
            for (int i = 0; i < tabIndexArr.size(); i++) {
                if((mmmType == tabIndexArr.get(i))){
                    lode = i;
                }
            }
            pageType = tabIndexArr.get(lode);
            tabSlider.setSelectTab(lode);
        }

        tabSlider.setOnTabSelectListener(new TabSlider.TabSelectListener() {
            @Override
            public void selectListener(int position) {
                if (isFrist) {
                    isFrist = false;
                    return;
                }
                pageType = tabIndexArr.get(position);
                MyLogger.printStr("today-----tabSlider-" + pageType);
                // autoRefresh runs the refresh listener below, which resets page and sends the
                // request.
                refreshView.autoRefresh();
            }
        });

        // Builds seven dates going back one day each step: today and yesterday with fixed labels,
        // then five days labelled by weekday. Calendar carries month ends, e.g. from March 2 the
        // third entry is 02-28 or 02-29.
        Calendar c = Calendar.getInstance();
        ArrayList<DateBean> dateBeans = new ArrayList<>();


        DateBean dateBean = getDateBean(c, LangManager.getString(R.string.bvgvn));
        dateBeans.add(dateBean);

        c.add(Calendar.DAY_OF_MONTH, -1);
        dateBean = getDateBean(c, LangManager.getString(R.string.tonugun));
        dateBeans.add(dateBean);

        c.add(Calendar.DAY_OF_MONTH, -1);
        dateBean = getDateBean(c, getDayWeek(c.get(Calendar.DAY_OF_WEEK)));
        dateBeans.add(dateBean);

        c.add(Calendar.DAY_OF_MONTH, -1);
        dateBean = getDateBean(c, getDayWeek(c.get(Calendar.DAY_OF_WEEK)));
        dateBeans.add(dateBean);

        c.add(Calendar.DAY_OF_MONTH, -1);
        dateBean = getDateBean(c, getDayWeek(c.get(Calendar.DAY_OF_WEEK)));
        dateBeans.add(dateBean);

        c.add(Calendar.DAY_OF_MONTH, -1);
        dateBean = getDateBean(c, getDayWeek(c.get(Calendar.DAY_OF_WEEK)));
        dateBeans.add(dateBean);

        c.add(Calendar.DAY_OF_MONTH, -1);
        dateBean = getDateBean(c, getDayWeek(c.get(Calendar.DAY_OF_WEEK)));
        dateBeans.add(dateBean);

        dateSlider.setItemList(dateBeans);
        // Today is the default day, matching the selected first date tab.
        dayParam = dateBeans.get(0).day;
        dateSlider.setSelectTab(0);

        dateSlider.setOnTabSelectListener(new TabSlider.TabSelectListener() {
            @Override
            public void selectListener(int position) {
                MyLogger.printStr("today-----dateSlider-" + position);
                dayParam = dateBeans.get(position).day;
                refreshView.autoRefresh();
            }
        });

        // Pull-to-refresh always starts again from page 1.
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestHttp();
            }
        });
        // Load-more keeps the current page, which the last non-empty response already advanced.
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestHttp();
            }
        });

    }

    /**
     * Calendar months count from 0, hence the +1: January 5 gives day "01-05". The year is not
     * kept.
     */
    private DateBean getDateBean(Calendar cc, String name) {
        DateBean dateBean = new DateBean();
        dateBean.name = name;
        int month = cc.get(Calendar.MONTH) + 1;
        int day = cc.get(Calendar.DAY_OF_MONTH);
        String month_str = appendZero(month);
        String day_str = appendZero(day);
        dateBean.day = month_str + "-" + day_str;
        return dateBean;
    }

    /**
     * Pads to two digits: 7 gives "07", 12 stays "12".
     */
    private String appendZero(int src) {
        if (src < 10) {
            return "0" + src;
        } else {
            return String.valueOf(src);
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a label; any other value
     * gives an empty string.
     */
    public String getDayWeek(int week) {
        String dayweek = "";
        if (week == 1) {
            dayweek = LangManager.getString(R.string.xingqiri);
        } else if (week == 2) {
            dayweek = LangManager.getString(R.string.xingqiyi);
        } else if (week == 3) {
            dayweek = LangManager.getString(R.string.xingqier);
        } else if (week == 4) {
            dayweek = LangManager.getString(R.string.xingqisan);
        } else if (week == 5) {
            dayweek = LangManager.getString(R.string.xingqisi);
        } else if (week == 6) {
            dayweek = LangManager.getString(R.string.xingqiwu);
        } else if (week == 7) {
            dayweek = LangManager.getString(R.string.xingqiliu);
        }
        return dayweek;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        initAndResetStatusBar();
    }

    private void requestHttp() {
        // A first-page load undoes the end-of-list state left by an earlier empty page.
        if (page == 1) {
            footerBox.setVisibility(View.GONE);
            refreshView.setEnableLoadMore(true);
        }

        // Values are added without encoding, e.g. type 2, page 1, day "03-01" and {tag_type_1=7}
        // give "...?type=2&page=1&day=03-01&tag_type_1=7"; HashMap order of the extra pairs is not
        // fixed.
        String url = "/api/RankController/getMovieByDay?type=" + pageType + "&page=" + page + "&day=" + dayParam;
        // The filter picks go along as "&tag_type_N=id", as RecommentFragment's getParam sends them.
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            url += "&" + entry.getKey() + "=" + entry.getValue();
        }
        getRequest(url, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                // The reply can arrive after the fragment has left its activity, when its views
                // must not be touched.
                if (!isAdded() || isDetached()) {
                    return;
                }
                // Both spinners are stopped, since either a refresh or a load-more may have
                // started this request.
                stopLoading();
                refreshView.finishRefresh();
                refreshView.finishLoadMore();

                // Any other code only stops the spinners and leaves the list as it was.
                if (basePojo.code == 1) {
                    JSONObject data = null;
                    try {
                        data = new JSONObject(basePojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (data == null) {
                        return;
                    }

                    if (!isSettingTab) {
                        int margin = DensityUtil.dip2px(10);
                        LinearLayout filterLl = new LinearLayout(_mActivity);
                        ViewGroup.LayoutParams llLp = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        filterLl.setLayoutParams(llLp);
                        filterLl.setOrientation(LinearLayout.VERTICAL);

                        JSONArray filterArr = data.optJSONArray("filter_data");
                        // Each element of filter_data is one row of options; rows stack vertically
                        // with a 10dp top margin, and the last row also gets a bottom margin.
                        for (int i = 0; i < filterArr.length(); i++) {
                            JSONArray items = filterArr.optJSONArray(i);
                            List<TabBean> tabBeans = GsonUtils.parseJsonArrayWithGson(items.toString(), TabBean.class);

                            TabScrollSlider tabSlider = new TabScrollSlider(_mActivity);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp.topMargin = margin;
                            if (i == filterArr.length() - 1) {
                                lp.bottomMargin = margin;
                            }
                            tabSlider.setLayoutParams(lp);
                            // Each row starts with its first option selected.
                            tabSlider.setItemList(tabBeans, 0);
                            // The row's raw JSON is kept so a picked position maps back to that
                            // option's type and id.
                            final JSONArray tabArray = items;
                            tabSlider.setOnTabSelectListener(new TabScrollSlider.TabSelectListener() {
                                @Override
                                public void selectListener(int position) {
                                    MyLogger.printStr("today-----slider=" + position);
                                    JSONObject tabObject = tabArray.optJSONObject(position);
                                    String tabType = tabObject.optString("type");
                                    String tabId = tabObject.optString("id");
                                    // A pick reloads page 1 directly with the loading spinner
                                    // rather than a pull refresh; e.g. type "2" with id "15"
                                    // stores tag_type_2=15 in place of any earlier pick in that
                                    // row.
                                    page = 1;
                                    paramMap.remove("tag_type_" + tabType);
                                    paramMap.put("tag_type_" + tabType, tabId);
                                    startLoading();
                                    requestHttp();
                                }
                            });
                            filterLl.addView(tabSlider);
                        }
                        // Added once; the header setting in initView keeps it visible when the
                        // list is empty.
                        mAdapter.addHeaderView(filterLl);
                        isSettingTab = true;
                    }

                    JSONObject listPage = data.optJSONObject("list");
                    JSONArray listData = listPage.optJSONArray("data");
                    List<RecommentListBean> list = null;
                    try {
                        list = GsonUtils.parseJsonArrayWithGson(listData.toString(), RecommentListBean.class);
                    } catch (Exception e) {
                    }

                    // If parsing fails the list and page stay as they were.
                    if (list == null) {
                        return;
                    }
                    // Page 1 replaces the whole list, so a new tab, date or filter never mixes
                    // with older rows.
                    if (page == 1) {
                        mAdapter.setNewInstance(list);
                    } else {
                        mAdapter.addData(list);
                        // An empty later page shows the end footer and turns load-more off until
                        // the next page-1 request.
                        if (list.size() == 0) {
                            footerBox.setVisibility(View.VISIBLE);
                            refreshView.setEnableLoadMore(false);
                        }
                    }
                    // After 20 items on page 1 the next load asks for page 2; an empty reply
                    // leaves page unchanged.
                    if (list.size() > 0) {
                        page++;
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Nothing else changes on failure, so the next load asks for the same page again.
                stopLoading();
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
            }
        });
    }

}
