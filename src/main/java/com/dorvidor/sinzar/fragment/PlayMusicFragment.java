/*
 * Player screen for a list of MusicBean items passed with a start index. It drives the singleton
 * MusicPlayer and mirrors its state: cover, blurred background, title, needle and spinning disc,
 * seek bar, times, lyrics (GeciView) and a volume slider. timeRunnable refreshes the seek bar and
 * lyrics every 500 ms. It is posted on start, resume and onPrepared, and removed on pause, error,
 * track change and onDestroyView. Track changes go through plaInfo, which sets a new data source
 * and re-registers this fragment as prepare, error and completion listener. Leaving returns the
 * current index as result -1.
 */
package com.dorvidor.sinzar.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.playerkit.utils.AudioUtil;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.MusicBean;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.player.utilis.TimeFormater;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.view.GeciView;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class PlayMusicFragment extends BaseFragment implements MusicPlayer.MyPrepareListener,
        MusicPlayer.MyErrorListener, MusicPlayer.MyCompletionListener {

    @ViewInject(R.id.blueImg1)
    private ImageView blueImg1;
    @ViewInject(R.id.blueImg2)
    private ImageView blueImg2;
    @ViewInject(R.id.geciView)
    private GeciView geciView;
    @ViewInject(R.id.ivNeedle)
    private ImageView ivNeedle;
    @ViewInject(R.id.playProgress)
    private ProgressBar playProgress;
    @ViewInject(R.id.seekBar)
    private SeekBar seekBar;
    @ViewInject(R.id.volumeSeekBar)
    private SeekBar volumeSeekBar;
    @ViewInject(R.id.leftTimeTv)
    private TextView leftTimeTv;
    @ViewInject(R.id.rightTimeTv)
    private TextView rightTimeTv;
    @ViewInject(R.id.musicImg)
    private ImageView musicImg;
    @ViewInject(R.id.musicImgBox)
    private View musicImgBox;
    @ViewInject(R.id.playImg)
    private ImageView playImg;
    /**
     * One full turn every 15 s, repeating without end; it is paused and resumed together with
     * playback.
     */
    private ObjectAnimator musicRotateAnim;
    private Handler timeHandler = new Handler();
    private ArrayList<MusicBean> items;
    /**
     * Index into items; the prev/next buttons and onCompletion keep it within 0 to items.size()-1.
     */
    private int musicIndex;
    @ViewInject(R.id.playeView)
    private View playeView;
    @ViewInject(R.id.titleTv)
    private TextView titleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.player_layout;
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        // Without arguments there is nothing to play, so the screen closes at once.
        if (arguments == null) {
            pop();
            return;
        }
        musicIndex = arguments.getInt("index", 0);
        items = arguments.getParcelableArrayList("items");
        // Created only once per fragment instance.
        if (musicRotateAnim == null) {
            musicRotateAnim = ObjectAnimator.ofFloat(musicImgBox, "rotation", 0, 360);
            musicRotateAnim.setDuration(15 * 1000);
            musicRotateAnim.setInterpolator(new LinearInterpolator());
            musicRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        }
        // items must be non-null and musicIndex valid, or get throws.
        MusicBean bean = items.get(musicIndex);
        GlideUtils.load(musicImg, bean.cover);
        // Loads the cover as a bitmap and puts a blurred copy into both background views.
        Glide.with(_mActivity).asBitmap().load(Constants.getUrl(bean.cover)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                blueImg1.setImageBitmap(blurPic(resource, 16, 16));
                blueImg2.setImageBitmap(blurPic(resource, 16, 16));
            }
        });
        titleTv.setText(bean.name);
        switchUIState();
        // Starts the 500 ms refresh loop. While the player is still preparing (isPrepared), the
        // spinner shows until onPrepared; a song already playing shows its button.
        timeHandler.post(timeRunnable);
        if (MusicPlayer.getInstance().isPrepared()) {
            showProgress();
        }
        // The disc spins only when the player is not paused.
        if (!MusicPlayer.getInstance().isPause()) {
            musicRotateAnim.start();
        }
        // The slider's range is the device's media volume range, starting at the current level.
        int maxVolume = AudioUtil.getInstance(getContext()).getMediaMaxVolume();
        int mediaVolume = AudioUtil.getInstance(getContext()).getMediaVolume();
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(mediaVolume);
        MusicPlayer.getInstance().setOnPrepareListener(this);
        MusicPlayer.getInstance().setOnErrorListener(this);
        MusicPlayer.getInstance().setCompletionListener(this);
        // Called here so the listeners attach after the views are injected and set up.
        initData();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusTranslutWhite();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        initAndResetStatusBar();
    }

    @Override
    public void onDestroyView() {
        // Stops the loop so it no longer touches views that are being destroyed.
        timeHandler.removeCallbacks(timeRunnable);
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        // Tapping the lyrics brings the player panel back; dragging them seeks to the chosen
        // millisecond position.
        geciView.setOnGeciClickListener(new GeciView.GeciClick() {
            @Override
            public void onClick() {
                playeView.setVisibility(View.VISIBLE);
            }

            @Override
            public void toPosition(int position) {
                MusicPlayer.getInstance().seekTo(position);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While the user drags, the left time follows the thumb. timeRunnable skips seek
                // updates while isSeekChange is true, so the thumb is not pulled back. Releasing
                // seeks the player.
                if (isSeekChange) {
                    leftTimeTv.setText(TimeFormater.formatMs(seekBar.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekChange = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekChange = false;
                MusicPlayer.getInstance().seekTo(seekBar.getProgress());
            }
        });
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on every progress change, including the setProgress in initView, and sets
                // the media volume directly.
                AudioUtil.getInstance(getContext()).setMediaVolumeOrigin(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private boolean isSeekChange = false;
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // With position 65000 and duration 200000 ms, the bar gets max 200000 and progress
            // 65000, and both labels show the formatted times.
            int position = MusicPlayer.getInstance().getCurrentPosition();
            int duration = MusicPlayer.getInstance().getDuration();
            if (!isSeekChange) {
                seekBar.setMax(duration);
                seekBar.setProgress(position);
                leftTimeTv.setText(TimeFormater.formatMs(position));
                rightTimeTv.setText(TimeFormater.formatMs(duration));
            }
            // The lyrics are not moved while the user scrolls them.
            if (!geciView.isScrolling()) {
                geciView.setCurrentPosition(position);
            }
            // Reposts itself, so the loop runs until removeCallbacks is called.
            timeHandler.postDelayed(timeRunnable, 500);
        }
    };

    private void plaInfo() {
        MusicBean bean = items.get(musicIndex);
        String url = Constants.getUrl(bean.src);
        // Returns early when isThisPlaying reports the url. For example, pressing next at the last
        // item keeps the index, so the same url is found and nothing restarts.
        if (MusicPlayer.getInstance().isThisPlaying(url)) {
            return;
        }
        // Stops the loop during the switch; onPrepared starts it again.
        timeHandler.removeCallbacks(timeRunnable);
        GlideUtils.load(musicImg, bean.cover);
        Glide.with(_mActivity).asBitmap().load(Constants.getUrl(bean.cover)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                blueImg1.setImageBitmap(blurPic(resource, 16, 16));
                blueImg2.setImageBitmap(blurPic(resource, 16, 16));
            }
        });
        titleTv.setText(bean.name);
        geciView.show(items.get(musicIndex).id);
        // The spinner stays until onPrepared or onError hides it.
        showProgress();
        MusicPlayer.getInstance().setDataSource(url);
        MusicPlayer.getInstance().setOnPrepareListener(this);
        MusicPlayer.getInstance().setOnErrorListener(this);
        MusicPlayer.getInstance().setCompletionListener(this);
    }

    @Event({R.id.back15Img, R.id.next15Img, R.id.musicImgBox, R.id.playImg, R.id.left_img})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                Bundle bundle = new Bundle();
                bundle.putInt("index", musicIndex);
                // The caller receives the index of the track now selected.
                setFragmentResult(-1, bundle);
                pop();
                break;
            case R.id.playImg:
                switchState();
                break;
            case R.id.back15Img:
                // Moves to the previous item, clamped at 0.
                musicIndex--;
                if (musicIndex < 0) {
                    musicIndex = 0;
                }
                plaInfo();
                break;
            case R.id.next15Img:
                // Moves to the next item, clamped at the last. With 3 items at index 2, the index
                // stays 2.
                musicIndex++;
                if (musicIndex >= items.size()) {
                    musicIndex = items.size() - 1;
                }
                plaInfo();
                break;
            case R.id.musicImgBox:
                // Hides the player panel and shows the lyrics for the current item.
                playeView.setVisibility(View.GONE);
                geciView.show(items.get(musicIndex).id);
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the panel is hidden, back only shows it again and consumes the event; otherwise
        // the index is returned and default back handling runs.
        if (playeView.getVisibility() == View.GONE) {
            playeView.setVisibility(View.VISIBLE);
            return true;
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("index", musicIndex);
            setFragmentResult(-1, bundle);
            return super.onBackPressedSupport();
        }
    }

    private void switchUIState() {
        if (MusicPlayer.getInstance().isPlaying()) {
            playingState();
        } else {
            pauseState();
        }
    }

    /**
     * Pausing removes the loop and pauses the disc. Playing posts the loop and resumes the disc if
     * it was paused, otherwise starts it from the beginning.
     */
    private void switchState() {
        if (MusicPlayer.getInstance().isPlaying()) {
            timeHandler.removeCallbacks(timeRunnable);
            MusicPlayer.getInstance().pause();
            pauseState();
            musicRotateAnim.pause();
        } else {
            timeHandler.post(timeRunnable);
            MusicPlayer.getInstance().start();
            playingState();
            if (musicRotateAnim.isPaused()) {
                musicRotateAnim.resume();
            } else {
                musicRotateAnim.start();
            }
        }
    }

    private void playingState() {
        // Swings the needle from -30 to -10 degrees over 500 ms; pauseState runs the reverse
        // swing.
        ViewAnimator.animate(ivNeedle)
                .duration(500)
                .rotation(-30, -10)
                .start();
        playImg.setImageResource(R.drawable.ic_player_pause);
    }

    private void pauseState() {
        ViewAnimator.animate(ivNeedle)
                .duration(500)
                .rotation(-10, -30)
                .start();
        playImg.setImageResource(R.drawable.ic_player_play);
    }


    private void showProgress() {
        playProgress.setVisibility(View.VISIBLE);
        playImg.setVisibility(View.GONE);
    }

    private void hideProgress() {
        playProgress.setVisibility(View.GONE);
        playImg.setVisibility(View.VISIBLE);
        // Re-syncs the needle and button with the player's actual state.
        switchUIState();
    }

    @Override
    public void onPrepared() {
        hideProgress();
        timeHandler.post(timeRunnable);
    }

    @Override
    public void onError() {
        hideProgress();
        timeHandler.removeCallbacks(timeRunnable);
    }

    @Override
    public void onCompletion() {
        // Auto-advances to the next item. After the last one the index stays put and nothing is
        // replayed.
        musicIndex++;
        if (musicIndex >= items.size()) {
            musicIndex = items.size() - 1;
            return;
        }
        plaInfo();
    }
}
