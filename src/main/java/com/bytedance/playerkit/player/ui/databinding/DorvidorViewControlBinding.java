/*
 * Wraps an inflated control layout whose root is a RelativeLayout and exposes fifty of its child
 * views as typed public final fields. Both inflate overloads build the view tree with
 * LayoutInflater and pass its root to bind. bind looks up each child by resource id in a fixed
 * order, then either calls the private constructor with all of them or throws. Nothing is cached
 * or shared between instances, so each inflate or bind call yields a new binding over the views it
 * was given.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Typed handle on the views of the dorvidor_view_control layout: a RelativeLayout root holding fifty
 * views looked up by id. An instance is only ever built by bind(), and only once every one of
 * those views was found. So no public field can hold null, and callers may use them without
 * checks.
 */
public final class DorvidorViewControlBinding implements ViewBinding {
  /**
   * The same view object bind received, cast to RelativeLayout; it is kept private and handed out
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First in bind's lookup order; the fields, the constructor parameters and bind's lookups all
   * follow the same sequence, which also fixes which missing id gets reported first.
   */
  @NonNull
  public final AppCompatImageView back15Img;

  @NonNull
  public final AppCompatImageView batteryImg;

  @NonNull
  public final QMUIFrameLayout bottomBar;

  @NonNull
  public final SeekBar bottomSeekBar;

  @NonNull
  public final AppCompatImageView ccIv;

  @NonNull
  public final AppCompatImageView closeImgF;

  @NonNull
  public final AppCompatImageView closeImgP;

  @NonNull
  public final AppCompatTextView commentsTv;

  @NonNull
  public final QMUIFrameLayout commentsTvBox;

  @NonNull
  public final AppCompatImageView danmuImg;

  @NonNull
  public final AppCompatImageView danmuSendImg;

  @NonNull
  public final AppCompatImageView erjiImgF;

  @NonNull
  public final AppCompatImageView erjiImgP;

  @NonNull
  public final AppCompatImageView forwardIv;

  @NonNull
  public final RelativeLayout fullControllerBox;

  @NonNull
  public final AppCompatImageView fullScrenImg;

  @NonNull
  public final AppCompatImageView fullXImgF;

  @NonNull
  public final AppCompatImageView huanZhongHuaImgF;

  @NonNull
  public final AppCompatImageView huanZhongHuaImgP;

  @NonNull
  public final TextView leftTimeTv;

  @NonNull
  public final QMUILinearLayout leftTopBoxFull;

  @NonNull
  public final QMUILinearLayout leftTopBoxPort;

  @NonNull
  public final AppCompatImageView lockImg;

  @NonNull
  public final AppCompatImageView lockImgF;

  /**
   * Typed as LinearLayout, so whatever view carries R.id.mStatusBox must be a LinearLayout or a
   * subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout mStatusBox;

  @NonNull
  public final AppCompatImageView menuImgF;

  @NonNull
  public final AppCompatImageView netImg;

  @NonNull
  public final AppCompatImageView next15Img;

  @NonNull
  public final AppCompatImageView playImg;

  @NonNull
  public final RelativeLayout portraitControllerBox;

  @NonNull
  public final AppCompatTextView qualityTv;

  @NonNull
  public final QMUILinearLayout rightCenterBox;

  @NonNull
  public final TextView rightTimeTv;

  @NonNull
  public final QMUILinearLayout rightTopBoxFull;

  @NonNull
  public final QMUILinearLayout rightTopBoxPort;

  @NonNull
  public final AppCompatImageView shareImgF;

  @NonNull
  public final AppCompatImageView speedImgF;

  @NonNull
  public final AppCompatImageView subImg;

  /**
   * Typed as TextClock rather than TextView, so the view under R.id.timeTv must be a TextClock; a
   * plain TextView under that id makes bind throw ClassCastException instead of returning.
   */
  @NonNull
  public final TextClock timeTv;

  @NonNull
  public final QMUILinearLayout titleBox;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppCompatImageView touPingImgF;

  @NonNull
  public final AppCompatImageView touPingImgP;

  @NonNull
  public final AppCompatImageView voiceImgF;

  @NonNull
  public final AppCompatImageView voiceImgP;

  @NonNull
  public final SeekBar voiceSeekF;

  @NonNull
  public final SeekBar voiceSeekP;

  @NonNull
  public final AppCompatImageView yiqikanMessageImg;

  /**
   * bind does nothing to this RecyclerView beyond finding it, so its adapter and any other setup
   * come from the layout or the caller.
   */
  @NonNull
  public final RecyclerView yiqikanRec;

  @NonNull
  public final RelativeLayout yiqikanRecBox;

  /**
   * Reachable only from bind, which passes the views in the order it looked them up; the
   * constructor checks nothing itself and relies on bind having rejected every null first.
   */
  private DorvidorViewControlBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back15Img, @NonNull AppCompatImageView batteryImg,
      @NonNull QMUIFrameLayout bottomBar, @NonNull SeekBar bottomSeekBar,
      @NonNull AppCompatImageView ccIv, @NonNull AppCompatImageView closeImgF,
      @NonNull AppCompatImageView closeImgP, @NonNull AppCompatTextView commentsTv,
      @NonNull QMUIFrameLayout commentsTvBox, @NonNull AppCompatImageView danmuImg,
      @NonNull AppCompatImageView danmuSendImg, @NonNull AppCompatImageView erjiImgF,
      @NonNull AppCompatImageView erjiImgP, @NonNull AppCompatImageView forwardIv,
      @NonNull RelativeLayout fullControllerBox, @NonNull AppCompatImageView fullScrenImg,
      @NonNull AppCompatImageView fullXImgF, @NonNull AppCompatImageView huanZhongHuaImgF,
      @NonNull AppCompatImageView huanZhongHuaImgP, @NonNull TextView leftTimeTv,
      @NonNull QMUILinearLayout leftTopBoxFull, @NonNull QMUILinearLayout leftTopBoxPort,
      @NonNull AppCompatImageView lockImg, @NonNull AppCompatImageView lockImgF,
      @NonNull LinearLayout mStatusBox, @NonNull AppCompatImageView menuImgF,
      @NonNull AppCompatImageView netImg, @NonNull AppCompatImageView next15Img,
      @NonNull AppCompatImageView playImg, @NonNull RelativeLayout portraitControllerBox,
      @NonNull AppCompatTextView qualityTv, @NonNull QMUILinearLayout rightCenterBox,
      @NonNull TextView rightTimeTv, @NonNull QMUILinearLayout rightTopBoxFull,
      @NonNull QMUILinearLayout rightTopBoxPort, @NonNull AppCompatImageView shareImgF,
      @NonNull AppCompatImageView speedImgF, @NonNull AppCompatImageView subImg,
      @NonNull TextClock timeTv, @NonNull QMUILinearLayout titleBox, @NonNull TextView titleTv,
      @NonNull AppCompatImageView touPingImgF, @NonNull AppCompatImageView touPingImgP,
      @NonNull AppCompatImageView voiceImgF, @NonNull AppCompatImageView voiceImgP,
      @NonNull SeekBar voiceSeekF, @NonNull SeekBar voiceSeekP,
      @NonNull AppCompatImageView yiqikanMessageImg, @NonNull RecyclerView yiqikanRec,
      @NonNull RelativeLayout yiqikanRecBox) {
    // References are stored as given, so any change a caller makes to these views shows through
    // every binding built over the same root.
    this.rootView = rootView;
    this.back15Img = back15Img;
    this.batteryImg = batteryImg;
    this.bottomBar = bottomBar;
    this.bottomSeekBar = bottomSeekBar;
    this.ccIv = ccIv;
    this.closeImgF = closeImgF;
    this.closeImgP = closeImgP;
    this.commentsTv = commentsTv;
    this.commentsTvBox = commentsTvBox;
    this.danmuImg = danmuImg;
    this.danmuSendImg = danmuSendImg;
    this.erjiImgF = erjiImgF;
    this.erjiImgP = erjiImgP;
    this.forwardIv = forwardIv;
    this.fullControllerBox = fullControllerBox;
    this.fullScrenImg = fullScrenImg;
    this.fullXImgF = fullXImgF;
    this.huanZhongHuaImgF = huanZhongHuaImgF;
    this.huanZhongHuaImgP = huanZhongHuaImgP;
    this.leftTimeTv = leftTimeTv;
    this.leftTopBoxFull = leftTopBoxFull;
    this.leftTopBoxPort = leftTopBoxPort;
    this.lockImg = lockImg;
    this.lockImgF = lockImgF;
    this.mStatusBox = mStatusBox;
    this.menuImgF = menuImgF;
    this.netImg = netImg;
    this.next15Img = next15Img;
    this.playImg = playImg;
    this.portraitControllerBox = portraitControllerBox;
    this.qualityTv = qualityTv;
    this.rightCenterBox = rightCenterBox;
    this.rightTimeTv = rightTimeTv;
    this.rightTopBoxFull = rightTopBoxFull;
    this.rightTopBoxPort = rightTopBoxPort;
    this.shareImgF = shareImgF;
    this.speedImgF = speedImgF;
    this.subImg = subImg;
    this.timeTv = timeTv;
    this.titleBox = titleBox;
    this.titleTv = titleTv;
    this.touPingImgF = touPingImgF;
    this.touPingImgP = touPingImgP;
    this.voiceImgF = voiceImgF;
    this.voiceImgP = voiceImgP;
    this.voiceSeekF = voiceSeekF;
    this.voiceSeekP = voiceSeekP;
    this.yiqikanMessageImg = yiqikanMessageImg;
    this.yiqikanRec = yiqikanRec;
    this.yiqikanRecBox = yiqikanRecBox;
  }

  /**
   * Returns the root typed as RelativeLayout, narrower than the View the interface declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no LayoutParams from a parent
   * and the caller must add it to a container itself.
   */
  @NonNull
  public static DorvidorViewControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorvidorViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, while a non-null parent still lets the inflater build matching LayoutParams for it.
    // Were it true, bind would receive parent, and both the lookups and the RelativeLayout cast
    // would run against the wrong view.
    View root = inflater.inflate(R.layout.dorvidor_view_control, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The add happens before bind
      // runs, so if a view is missing the root stays attached to parent when the exception leaves
      // this method.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains all fifty ids, not only one built by inflate, but
   * rootView itself must be a RelativeLayout. The cast at the end throws ClassCastException only
   * after every lookup has succeeded, and a missing view raises NullPointerException with the id's
   * resource name rather than returning null.
   */
  @NonNull
  public static DorvidorViewControlBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // id is declared outside the labelled block so its last value is still in scope after a break;
    // the locals declared inside exist only on the path that reaches the return.
    missingId: {
      // The fixed order decides which id is reported. For example, if both batteryImg and ccIv are
      // absent, the break happens at the batteryImg check and the error names batteryImg, never
      // ccIv.
      id = R.id.back15Img;
      AppCompatImageView back15Img = ViewBindings.findChildViewById(rootView, id);
      if (back15Img == null) {
        break missingId;
      }

      id = R.id.batteryImg;
      AppCompatImageView batteryImg = ViewBindings.findChildViewById(rootView, id);
      if (batteryImg == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      QMUIFrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomSeekBar;
      SeekBar bottomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekBar == null) {
        break missingId;
      }

      id = R.id.ccIv;
      AppCompatImageView ccIv = ViewBindings.findChildViewById(rootView, id);
      if (ccIv == null) {
        break missingId;
      }

      id = R.id.closeImg_f;
      // Ids with an _f or _p suffix, such as closeImg_f and closeImg_p, map to separate fields
      // ending in F and P. Each one is checked on its own, so a layout holding only one of a pair
      // still fails.
      AppCompatImageView closeImgF = ViewBindings.findChildViewById(rootView, id);
      if (closeImgF == null) {
        break missingId;
      }

      id = R.id.closeImg_p;
      AppCompatImageView closeImgP = ViewBindings.findChildViewById(rootView, id);
      if (closeImgP == null) {
        break missingId;
      }

      id = R.id.commentsTv;
      AppCompatTextView commentsTv = ViewBindings.findChildViewById(rootView, id);
      if (commentsTv == null) {
        break missingId;
      }

      id = R.id.commentsTvBox;
      QMUIFrameLayout commentsTvBox = ViewBindings.findChildViewById(rootView, id);
      if (commentsTvBox == null) {
        break missingId;
      }

      id = R.id.danmuImg;
      AppCompatImageView danmuImg = ViewBindings.findChildViewById(rootView, id);
      if (danmuImg == null) {
        break missingId;
      }

      id = R.id.danmuSendImg;
      AppCompatImageView danmuSendImg = ViewBindings.findChildViewById(rootView, id);
      if (danmuSendImg == null) {
        break missingId;
      }

      id = R.id.erjiImg_f;
      AppCompatImageView erjiImgF = ViewBindings.findChildViewById(rootView, id);
      if (erjiImgF == null) {
        break missingId;
      }

      id = R.id.erjiImg_p;
      AppCompatImageView erjiImgP = ViewBindings.findChildViewById(rootView, id);
      if (erjiImgP == null) {
        break missingId;
      }

      id = R.id.forwardIv;
      AppCompatImageView forwardIv = ViewBindings.findChildViewById(rootView, id);
      if (forwardIv == null) {
        break missingId;
      }

      id = R.id.fullControllerBox;
      // The lookup result is assigned to the declared type, so a view under R.id.fullControllerBox
      // that is not a RelativeLayout raises ClassCastException here rather than the
      // NullPointerException used for a missing id.
      RelativeLayout fullControllerBox = ViewBindings.findChildViewById(rootView, id);
      if (fullControllerBox == null) {
        break missingId;
      }

      id = R.id.fullScrenImg;
      AppCompatImageView fullScrenImg = ViewBindings.findChildViewById(rootView, id);
      if (fullScrenImg == null) {
        break missingId;
      }

      id = R.id.fullXImg_f;
      AppCompatImageView fullXImgF = ViewBindings.findChildViewById(rootView, id);
      if (fullXImgF == null) {
        break missingId;
      }

      id = R.id.huanZhongHuaImg_f;
      AppCompatImageView huanZhongHuaImgF = ViewBindings.findChildViewById(rootView, id);
      if (huanZhongHuaImgF == null) {
        break missingId;
      }

      id = R.id.huanZhongHuaImg_p;
      AppCompatImageView huanZhongHuaImgP = ViewBindings.findChildViewById(rootView, id);
      if (huanZhongHuaImgP == null) {
        break missingId;
      }

      id = R.id.leftTimeTv;
      TextView leftTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeTv == null) {
        break missingId;
      }

      id = R.id.leftTopBoxFull;
      QMUILinearLayout leftTopBoxFull = ViewBindings.findChildViewById(rootView, id);
      if (leftTopBoxFull == null) {
        break missingId;
      }

      id = R.id.leftTopBoxPort;
      QMUILinearLayout leftTopBoxPort = ViewBindings.findChildViewById(rootView, id);
      if (leftTopBoxPort == null) {
        break missingId;
      }

      id = R.id.lockImg;
      AppCompatImageView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.lockImg_f;
      AppCompatImageView lockImgF = ViewBindings.findChildViewById(rootView, id);
      if (lockImgF == null) {
        break missingId;
      }

      id = R.id.mStatusBox;
      LinearLayout mStatusBox = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBox == null) {
        break missingId;
      }

      id = R.id.menuImg_f;
      AppCompatImageView menuImgF = ViewBindings.findChildViewById(rootView, id);
      if (menuImgF == null) {
        break missingId;
      }

      id = R.id.netImg;
      AppCompatImageView netImg = ViewBindings.findChildViewById(rootView, id);
      if (netImg == null) {
        break missingId;
      }

      id = R.id.next15Img;
      AppCompatImageView next15Img = ViewBindings.findChildViewById(rootView, id);
      if (next15Img == null) {
        break missingId;
      }

      id = R.id.playImg;
      AppCompatImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.portraitControllerBox;
      // Like fullControllerBox, this box must be a RelativeLayout, and both are required, so a
      // layout lacking either one cannot be bound.
      RelativeLayout portraitControllerBox = ViewBindings.findChildViewById(rootView, id);
      if (portraitControllerBox == null) {
        break missingId;
      }

      id = R.id.qualityTv;
      AppCompatTextView qualityTv = ViewBindings.findChildViewById(rootView, id);
      if (qualityTv == null) {
        break missingId;
      }

      id = R.id.rightCenterBox;
      QMUILinearLayout rightCenterBox = ViewBindings.findChildViewById(rootView, id);
      if (rightCenterBox == null) {
        break missingId;
      }

      id = R.id.rightTimeTv;
      TextView rightTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeTv == null) {
        break missingId;
      }

      id = R.id.rightTopBoxFull;
      QMUILinearLayout rightTopBoxFull = ViewBindings.findChildViewById(rootView, id);
      if (rightTopBoxFull == null) {
        break missingId;
      }

      id = R.id.rightTopBoxPort;
      QMUILinearLayout rightTopBoxPort = ViewBindings.findChildViewById(rootView, id);
      if (rightTopBoxPort == null) {
        break missingId;
      }

      id = R.id.shareImg_f;
      AppCompatImageView shareImgF = ViewBindings.findChildViewById(rootView, id);
      if (shareImgF == null) {
        break missingId;
      }

      id = R.id.speedImg_f;
      AppCompatImageView speedImgF = ViewBindings.findChildViewById(rootView, id);
      if (speedImgF == null) {
        break missingId;
      }

      id = R.id.subImg;
      AppCompatImageView subImg = ViewBindings.findChildViewById(rootView, id);
      if (subImg == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextClock timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleBox;
      QMUILinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.touPingImg_f;
      AppCompatImageView touPingImgF = ViewBindings.findChildViewById(rootView, id);
      if (touPingImgF == null) {
        break missingId;
      }

      id = R.id.touPingImg_p;
      AppCompatImageView touPingImgP = ViewBindings.findChildViewById(rootView, id);
      if (touPingImgP == null) {
        break missingId;
      }

      id = R.id.voiceImg_f;
      AppCompatImageView voiceImgF = ViewBindings.findChildViewById(rootView, id);
      if (voiceImgF == null) {
        break missingId;
      }

      id = R.id.voiceImg_p;
      AppCompatImageView voiceImgP = ViewBindings.findChildViewById(rootView, id);
      if (voiceImgP == null) {
        break missingId;
      }

      id = R.id.voiceSeek_f;
      // The three SeekBars, voiceSeek_f, voiceSeek_p and bottomSeekBar, are only located here;
      // their ranges, progress and listeners are left as the layout or the caller sets them.
      SeekBar voiceSeekF = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeekF == null) {
        break missingId;
      }

      id = R.id.voiceSeek_p;
      SeekBar voiceSeekP = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeekP == null) {
        break missingId;
      }

      id = R.id.yiqikanMessageImg;
      AppCompatImageView yiqikanMessageImg = ViewBindings.findChildViewById(rootView, id);
      if (yiqikanMessageImg == null) {
        break missingId;
      }

      id = R.id.yiqikanRec;
      RecyclerView yiqikanRec = ViewBindings.findChildViewById(rootView, id);
      if (yiqikanRec == null) {
        break missingId;
      }

      id = R.id.yiqikanRecBox;
      // This is the last lookup; getting past this check means all fifty locals are non-null,
      // which is what lets every field carry @NonNull.
      RelativeLayout yiqikanRecBox = ViewBindings.findChildViewById(rootView, id);
      if (yiqikanRecBox == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order, since many share a type and a
      // swap would still compile. The root cast is only checked here, after all children were
      // found.
      return new DorvidorViewControlBinding((RelativeLayout) rootView, back15Img, batteryImg,
          bottomBar, bottomSeekBar, ccIv, closeImgF, closeImgP, commentsTv, commentsTvBox, danmuImg,
          danmuSendImg, erjiImgF, erjiImgP, forwardIv, fullControllerBox, fullScrenImg, fullXImgF,
          huanZhongHuaImgF, huanZhongHuaImgP, leftTimeTv, leftTopBoxFull, leftTopBoxPort, lockImg,
          lockImgF, mStatusBox, menuImgF, netImg, next15Img, playImg, portraitControllerBox,
          qualityTv, rightCenterBox, rightTimeTv, rightTopBoxFull, rightTopBoxPort, shareImgF,
          speedImgF, subImg, timeTv, titleBox, titleTv, touPingImgF, touPingImgP, voiceImgF,
          voiceImgP, voiceSeekF, voiceSeekP, yiqikanMessageImg, yiqikanRec, yiqikanRecBox);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message shows a readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of building a binding with null fields means callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
