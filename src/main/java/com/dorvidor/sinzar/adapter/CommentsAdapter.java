/*
 * Binds comment rows, each with avatar, name, text, relative time, like count and a box of reply
 * rows inflated for the item. Taps and long-presses are passed to ChildClickListener or
 * ChildLongClickListener. Each call carries type 0 for the top comment or 1 for a reply, the
 * adapter position, and a reply index where one applies. The expanded state (isAllShow) and the
 * last measured box height (callHeight) live on the CommentsBean itself, so they survive view
 * recycling. The "more comments" box either goes to the base adapter's child-click dispatch or,
 * once every reply is loaded, becomes a local expand/collapse toggle that reports to MoveListener.
 */
package com.dorvidor.sinzar.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.base.UIText;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.CommentsBean;
import com.dorvidor.sinzar.databinding.CommentsCallLayoutBinding;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.List;

public class CommentsAdapter extends BaseQuickAdapter<CommentsBean, BaseViewHolder> {

    public CommentsAdapter(@Nullable List<CommentsBean> data) {
        super(R.layout.comments_layout, data);
        // Taps on this box reach the base adapter's child-click listener, except while convert has
        // replaced its listener with the expand/collapse toggle below.
        addChildClickViewIds(R.id.moreCommentsBox);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentsBean item) {
        Context context = getContext();
        LinearLayout callBox = holder.getView(R.id.callBox);
        // The leading "0" is a placeholder character that the ImageSpan over index 0..1 replaces
        // with the first-comment badge, and the two spaces separate the badge from the text;
        // content "hi" becomes "0  hi", with the span covering only the "0".
        String des = "0  " + item.content;
        SpannableString spannableString = new SpannableString(des);
        holder.setText(R.id.nameTv, item.name);
        if (item.is_first) {
            // The badge drawable is looked up by name, with the current language code appended to
            // "ic_first_comment_", so each language can have its own badge image.
            int imgId = context.getResources().getIdentifier("ic_first_comment_" + LangManager.getInstance().getLang(), "drawable", context.getPackageName());
            Drawable drawable = context.getResources().getDrawable(imgId);
            // ImageSpan draws nothing sensible without bounds; using the intrinsic size shows the
            // badge at its natural size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.desTv, spannableString);
        } else {
            holder.setText(R.id.desTv, item.content);
        }
        holder.setText(R.id.timeTv, getTime(item.time));
        holder.setGone(R.id.delTv, !item.isTest);
        holder.setGone(R.id.statusTv, !item.isTest);
        holder.setGone(R.id.callTv, item.isTest);
        holder.setGone(R.id.vipImg, item.is_vip != 1);
        holder.setGone(R.id.callTv, item.commentsType == 1);
        ImageView rotateTv = holder.getView(R.id.rotateTv);
        ImageView likeImg = holder.getView(R.id.likeImg);
        TextView likeTv = holder.getView(R.id.likeTv);
        // Like counts above 999 are capped in the label: 1000 shows "999+", 999 shows "999".
        if (item.zan > 999) {
            likeTv.setText("999+");
        } else {
            likeTv.setText(String.valueOf(item.zan));
        }
        // A liked comment tints both the heart and its count red; otherwise both are gray.
        likeImg.setColorFilter(ContextCompat.getColor(context, item.is_like ? R.color.detail_red_FB501E : R.color.comments_gray_505052));
        likeTv.setTextColor(ContextCompat.getColor(context, item.is_like ? R.color.detail_red_FB501E : R.color.comments_gray_505052));
        GlideUtils.load(holder.getView(R.id.avatarImg), item.avatar);
        // The box is hidden when the reply count is zero or negative.
        holder.setGone(R.id.moreCommentsBox, item.replay_count <= 0);
        // A recycled row may still hold the toggle set below for an earlier item, so the box gets
        // the adapter's child-click listener back first.
        bindViewClickListener(holder, holder.getItemViewType());
        // Three cases: no replies loaded yet shows the count text; every reply loaded (e.g.
        // replay_count 3 with 3 children) turns the box into a collapse/expand toggle; some still
        // missing (e.g. 5 with 3 children) shows a different label and leaves the tap to the
        // child-click dispatch.
        if (item.child == null) {
            holder.setText(R.id.showStateTv, String.format(LangManager.getString(R.string.zhanshi_pinglun), item.replay_count));
        } else {
            if (item.replay_count - item.child.size() <= 0) {
                holder.setText(R.id.showStateTv, LangManager.getString(R.string.yighiman));
                // A rotation of 90 marks the expanded arrow and -90 the collapsed one.
                rotateTv.setRotation(90);
                holder.getView(R.id.moreCommentsBox).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isAllShow) {
                            // The height is measured just before collapsing and saved on the item,
                            // so the expand branch can animate from 0 back to that same height.
                            item.callHeight = callBox.getHeight();
                            ViewAnimator.animate(callBox)
                                    .duration(200)
                                    .height(item.callHeight, 0)
                                    .start();
                            holder.setText(R.id.showStateTv, String.format(LangManager.getString(R.string.zhanshi_pinglun), item.replay_count));
                            rotateTv.setRotation(-90);
                        } else {
                            holder.setText(R.id.showStateTv, LangManager.getString(R.string.yighiman));
                            rotateTv.setRotation(90);
                            ViewAnimator.animate(callBox)
                                    .duration(200)
                                    .height(0, item.callHeight)
                                    .start();
                        }
                        // The listener gets the state before the flip, so true means the box is
                        // collapsing; the position can be -1 if the row is no longer bound.
                        if (moveListener != null) {
                            moveListener.move(item.isAllShow, holder.getAdapterPosition());
                        }
                        // Flipping after the listener call keeps the order above; the next bind
                        // reads the new value when sizing callBox.
                        item.isAllShow = !item.isAllShow;

                    }
                });
            } else {
                holder.setText(R.id.showStateTv, LangManager.getString(R.string.yana_aqiman));
            }
        }
        // Views are recycled, so the reply views and the box height from a previous binding are
        // cleared before this item's replies are inflated; only a collapsed item keeps the box shut.
        callBox.removeAllViews();
        // A collapsed item gets height 0 and an expanded one wraps its content; this overrides any
        // height left by an earlier animation on this recycled view.
        callBox.getLayoutParams().height = item.isAllShow ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        if (item.child != null) {
            for (int ii = 0; ii < item.child.size(); ii++) {
                // The loop index is copied into a final local so the anonymous listeners below can
                // capture it.
                final int i = ii;
                CommentsBean commentsBean = item.child.get(ii);
                // Inflating with attachToRoot false and then calling addView gives the reply row
                // layout params built for callBox.
                final CommentsCallLayoutBinding callLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.comments_call_layout, callBox, false);
                callBox.addView(callLayoutBinding.getRoot());
                // The reply-to icon and target name appear only when ruid is nonzero.
                callLayoutBinding.rCallImg.setVisibility(commentsBean.ruid == 0 ? View.GONE : View.VISIBLE);
                callLayoutBinding.rNameTv.setVisibility(commentsBean.ruid == 0 ? View.GONE : View.VISIBLE);
                callLayoutBinding.rNameTv.setText(commentsBean.r_name);
                callLayoutBinding.childNameTv.setText(commentsBean.name);
                callLayoutBinding.childDesTv.setText(commentsBean.content);
                if (commentsBean.zan > 999) {
                    callLayoutBinding.childLikeTv.setText("999+");
                } else {
                    callLayoutBinding.childLikeTv.setText(String.valueOf(commentsBean.zan));
                }
                callLayoutBinding.childTimeTv.setText(getTime(commentsBean.time));
                callLayoutBinding.childVipImg.setVisibility(commentsBean.is_vip == 1 ? View.VISIBLE : View.GONE);
                // A reply with isTest set shows its status and delete label and hides its time and
                // reply button.
                callLayoutBinding.childStateTv.setVisibility(commentsBean.isTest ? View.VISIBLE : View.GONE);
                callLayoutBinding.childDelTv.setVisibility(commentsBean.isTest ? View.VISIBLE : View.GONE);
                callLayoutBinding.childTimeTv.setVisibility(commentsBean.isTest ? View.GONE : View.VISIBLE);
                callLayoutBinding.childCallTv.setVisibility(commentsBean.isTest ? View.GONE : View.VISIBLE);
                callLayoutBinding.childLikeImg.setColorFilter(ContextCompat.getColor(context, commentsBean.is_like ? R.color.detail_red_FB501E : R.color.comments_gray_505052));
                callLayoutBinding.childLikeTv.setTextColor(ContextCompat.getColor(context, commentsBean.is_like ? R.color.detail_red_FB501E : R.color.comments_gray_505052));
                GlideUtils.load(callLayoutBinding.childAvatarImg, commentsBean.avatar);

                callLayoutBinding.childDesTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (longClickListener != null) {
                            // A reply long-press reports type 1, the parent row position, the
                            // reply index and the reply's own root view.
                            longClickListener.call(1, holder.getAdapterPosition(), i, commentsBean.id, callLayoutBinding.getRoot());
                        }
                        return true;
                    }
                });
                callLayoutBinding.childCallTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.callClick(1, holder.getAdapterPosition(), commentsBean.id, commentsBean.name);
                        }
                    }
                });
                callLayoutBinding.childDesTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.callClick(1, holder.getAdapterPosition(), commentsBean.id, commentsBean.name);
                        }
                    }
                });
                callLayoutBinding.childLikeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.likeClick(1, holder.getAdapterPosition(), i, commentsBean.id);
                        }
                    }
                });
                callLayoutBinding.childDelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.delClick(1, holder.getAdapterPosition(), i, commentsBean.id);
                        }
                    }
                });
            }
        }
        // A top-level long-press uses -1 as the reply index and passes the whole row view.
        holder.getView(R.id.desTv).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.call(0, holder.getAdapterPosition(), -1, item.id, holder.itemView);
                }
                return true;
            }
        });

        holder.getView(R.id.likeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.likeClick(0, holder.getAdapterPosition(), -1, item.id);
                }
            }
        });
        holder.getView(R.id.callTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.callClick(0, holder.getAdapterPosition(), item.id, item.name);
                }
            }
        });
        holder.getView(R.id.desTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For commentsType 1 a tap on the text does nothing, in line with callTv being
                // hidden for that type.
                if (item.commentsType == 1) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.callClick(0, holder.getAdapterPosition(), item.id, item.name);
                }
            }
        });
        holder.getView(R.id.delTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.delClick(0, holder.getAdapterPosition(), -1, item.id);
                }
            }
        });
    }

    /**
     * Both listeners are null-checked at every click, so while they are unset, clicks are ignored.
     */
    public ChildLongClickListener longClickListener;
    public ChildClickListener clickListener;

    public void setChildLongClickListener(ChildLongClickListener l) {
        longClickListener = l;
    }

    public void setChildClickListener(ChildClickListener l) {
        clickListener = l;
    }

    /**
     * In every call made here, type is 0 for a top-level comment and 1 for a reply, and ii is the
     * reply index or -1 for a top-level comment.
     */
    public interface ChildClickListener {
        void callClick(int type,int position, int id, String name);

        void likeClick(int type,int position, int ii, int id);

        void delClick(int type,int position, int ii, int id);
    }

    public interface ChildLongClickListener {
        void call(int type, int position, final int ii, int id, View view);
    }

    /**
     * Told about each expand/collapse toggle with the state before it flips and the row position.
     */
    private MoveListener moveListener;

    public void setOnScrollMoveListener(MoveListener l) {
        moveListener = l;
    }

    public interface MoveListener {
        void move(boolean isAllShow, int position);
    }

    /**
     * Turns a Unix time in seconds into a relative label by converting it to milliseconds, taking
     * the elapsed whole seconds and stepping through units with integer division. A month counts
     * as 30 days and a year as 12 such months. For example, 90000 s elapsed gives 1500 minutes,
     * then 25 hours, then "1" day. Null or empty input gives "", a time in the future gives a
     * negative difference and the "just now" text, and a non-numeric string makes Long.parseLong
     * throw NumberFormatException.
     */
    private String getTime(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        long callTime = Long.parseLong(time) * 1000;
        long nowTime = System.currentTimeMillis();
        long times = (nowTime - callTime) / 1000;
        if (times < 60) {
            return LangManager.getString(R.string.ganggang);
        }
        long minute = times / 60;
        if (minute < 60) {
            return minute + " " + LangManager.getString(R.string.later_minut);
        }
        long hour = minute / 60;
        if (hour < 24) {
            return hour + " " + LangManager.getString(R.string.later_hour);
        }
        long day = hour / 24;
        if (day < 30) {
            return day + " " + LangManager.getString(R.string.later_day);
        }
        long month = day / 30;
        if (month < 12) {
            return month + " " + LangManager.getString(R.string.later_month);
        }
        long year = month / 12;
        return year + " " + LangManager.getString(R.string.later_year);
    }
}
