/*
 * Binds a chat list in which each GptModel is drawn as one of four rows chosen by ui_type: the
 * user's message, an assistant reply rendered from Markdown, a movie list or an actor grid. A
 * reply is parsed with one shared Markwon instance and cut into top-level blocks by the reducer.
 * Each block then becomes its own view: a code block with a copy button, a table built as
 * TableLayout rows, or styled text. One Handler runs all the timed work: typewriter steps, the
 * blinking cursor runnable, and the delays that end the list animations. The host learns of
 * progress through listener fields (write end, animation start and end, scroll requests), and
 * several steps write the changed model back into the last slot of the data list.
 */
package com.dorvidor.ai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.BaseAnimation;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.ai.databinding.AdapterNodeBinding;
import com.dorvidor.ai.databinding.AdapterNodeCodeBlockBinding;
import com.dorvidor.ai.databinding.AdapterNodeTableBlockBinding;
import com.dorvidor.ai.markwon.OrderedListItemSpan;
import com.dorvidor.ai.markwon.TableBorderDrawable;
import com.dorvidor.ai.util.MyTxtUtil;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonReducer;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.ext.latex.JLatexMathPlugin;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tables.Table;
import io.noties.markwon.ext.tables.TableAwareMovementMethod;
import io.noties.markwon.ext.tasklist.TaskListPlugin;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.AsyncDrawableScheduler;
import io.noties.markwon.image.ImagesPlugin;
import io.noties.markwon.image.glide.GlideImagesPlugin;
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin;
import io.noties.markwon.linkify.LinkifyPlugin;
import io.noties.markwon.movement.MovementMethodPlugin;
import io.noties.markwon.recycler.table.TableEntryPlugin;
import io.noties.markwon.syntax.Prism4jThemeDarkula;
import io.noties.markwon.syntax.SyntaxHighlightPlugin;
import io.noties.markwon.utils.NoCopySpannableFactory;
import io.noties.prism4j.Prism4j;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.commonmark.ext.gfm.tables.TableBlock;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Link;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows come from BRVAH's multi-type adapter. The Markwon instance, the reducer and the typing
 * state (mEdit, currentLine, isWriting, onWriteListener) are shared by every row this adapter
 * binds.
 */
public class GptAdapter extends BaseMultiItemQuickAdapter<GptModel, BaseViewHolder> {
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the adapter. Every delayed step here (typing, cursor blink, animation end) is
     * posted through it, so all of them run one at a time on that thread.
     */
    Handler subHandler=new Handler();
    /**
     * Built once in the constructor. It is used both to parse whole replies and to render single
     * nodes or table cells.
     */
    private Markwon markwon;
    /**
     * Splits a parsed document into the nodes that addGptData and writingNode walk one by one.
     */
    private MarkwonReducer markwonReducer;
    /**
     * Cached lazily by ensureInflater for table cells only; the other blocks inflate through
     * DataBindingUtil with a fresh inflater each time.
     */
    private LayoutInflater inflater;
    private static final String TAG = "GptAdapter::";

    /**
     * Registers the four row layouts and the child-click ids, then builds the Markdown pipeline
     * that every reply row and table cell shares. The context passed in is used for Markwon and
     * Glide; layouts later inflate from getContext().
     */
    public GptAdapter(@Nullable List<GptModel> data, Context context) {
        super(data);

        // The ids 0 to 3 are the same values convert branches on through item.ui_type: 0 is the
        // user row, 1 the reply, 2 the movies and 3 the actors.
        addItemType(0,R.layout.gpt_right);
        addItemType(1,R.layout.gpt_left);
        addItemType(2,R.layout.gpt_movie);
        addItemType(3,R.layout.gpt_actor);

        // Taps on these ids inside a row go to BRVAH's item-child click callback set by the host.
        // The translate button is not listed here because convert wires it directly.
        addChildClickViewIds(R.id.btnCopy,R.id.btnSpeak,R.id.btnTry);
        if(markwon == null) {

            // Grammar lookup for the syntax highlighter registered further down, which colours
            // fenced code blocks with the Darkula theme.
            final Prism4j prism4j = new Prism4j(new GrammarLocatorDef());
            // Markdown 渲染配置：列表、LaTeX、代码高亮、图片、表格、链接颜色
            markwon = Markwon.builder(context)
                    .usePlugin(new SoftBreakAddsNewLinePlugin())
                    .usePlugin(new AbstractMarkwonPlugin() {
                        @Override
                        public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                            // Replaces the list-item span factory. Bullet items keep Markwon's own
                            // span, drawn at the item's nesting level, while ordered items use the
                            // project's OrderedListItemSpan.
                            builder.setFactory(ListItem.class, (configuration, props) -> {
                                if (CoreProps.ListItemType.BULLET == CoreProps.LIST_ITEM_TYPE.require(props)) {
                                    return new BulletListItemSpan(
                                            configuration.theme(),
                                            CoreProps.BULLET_LIST_ITEM_LEVEL.require(props));
                                } else {
                                    // The ordered number is passed on as text; for example, the
                                    // third item of a list that starts at 1 gives "3".
                                    String num = String.valueOf(CoreProps.ORDERED_LIST_ITEM_NUMBER.require(props));
                                    return new OrderedListItemSpan(configuration.theme(),num);
                                }
                            });
                            // Lets the base plugin apply its own registrations after the ListItem
                            // factory has been set.
                            super.configureSpansFactory(builder);
                        }
                    })
                    .usePlugin(LinkifyPlugin.create())
                    .usePlugin(HtmlPlugin.create())
                    .usePlugin(MovementMethodPlugin.create(TableAwareMovementMethod.create()))
                    .usePlugin(MarkwonInlineParserPlugin.create())
                    .usePlugin(JLatexMathPlugin.create(
                            14,
                            new JLatexMathPlugin.BuilderConfigure() {
                                @Override
                                public void configureBuilder(@NonNull JLatexMathPlugin.Builder builder) {
                                    // Turns on inline formulas as well as both block syntaxes.
                                    // Inline parsing depends on the inline-parser plugin
                                    // registered just above.
                                    builder.inlinesEnabled(true);
                                    builder.blocksLegacy(true);
                                    builder.blocksEnabled(true);
                                    // A formula that fails to render yields null from this
                                    // handler, so no error drawable is supplied in its place.
                                    builder.errorHandler((latex, error) -> null);
                                    // Formula rendering runs on a cached thread pool instead of
                                    // the thread that sets the text.
                                    builder.executorService(Executors.newCachedThreadPool());

                                }
                            }))
                    .usePlugin(SyntaxHighlightPlugin.create(prism4j, Prism4jThemeDarkula.create()))
                    .usePlugin(ImagesPlugin.create())
                    .usePlugin(GlideImagesPlugin.create(context))
                    .usePlugin(GlideImagesPlugin.create(new GifGlideStore(Glide.with(context))))
                    .usePlugin(TableEntryPlugin.create(context))
                    .usePlugin(TaskListPlugin.create(context))
                    .usePlugin(StrikethroughPlugin.create())
                    .usePlugin(new AbstractMarkwonPlugin() {
                        @Override
                        public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                            // Every Markdown link gets only a fixed foreground colour span from
                            // this factory; no click span comes from it.
                            builder.setFactory(Link.class, (configuration, props) ->
                                    new ForegroundColorSpan(Color.parseColor("#00aeff"))
                            );
                        }
                    })
                    .build();
        }

        if(markwonReducer == null) {
            // directChildren yields the document's top-level blocks in order. For example, a
            // paragraph followed by a code fence and a table gives three nodes.
            markwonReducer = MarkwonReducer.directChildren();
        }
    }

    /**
     * Glide store for Markdown images. It loads each image as a generic Drawable so animated
     * images can be started once they are ready.
     */
    static class GifGlideStore implements GlideImagesPlugin.GlideStore {

        private final RequestManager requestManager;

        GifGlideStore(@NonNull RequestManager requestManager) {
            this.requestManager = requestManager;
        }

        @NonNull
        @Override
        public RequestBuilder<Drawable> load(@NonNull AsyncDrawable drawable) {
            // The destination is the image URL as written in the Markdown source.
            final String url = drawable.getDestination();
            return requestManager.asDrawable()
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Animated drawables such as GIFs arrive stopped, so they are started
                            // here before Glide hands them to the target.
                            if (resource instanceof Animatable) {
                                ((Animatable) resource).start();
                            }
                            // Returning false in both callbacks lets Glide carry on with its
                            // normal delivery to the target (or its error handling).
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .load(url)
                    ;
        }

        @Override
        public void cancel(@NonNull Target<?> target) {
            // Called by Markwon when an AsyncDrawable is detached, so an unfinished request for
            // that target is dropped.
            requestManager.clear(target);
        }
    }
    /**
     * Exposes the shared instance so callers render Markdown with the same plugins this adapter
     * uses.
     */
    public Markwon getMarkwon() {
        return markwon;
    }

    public MarkwonReducer getMarkwonReducer() {
        return markwonReducer;
    }
    /**
     * Binds one row according to item.ui_type. Rows are recycled, so every branch resets the state
     * it owns before drawing: text, visibility, adapters and listeners.
     */
    @Override
    protected void convert(BaseViewHolder helper, GptModel item) {
        // User message row: plain text, a text direction taken from the item's language, and an
        // avatar that depends on login state.
        if(item.ui_type==0){
            helper.setText(R.id.tv,item.content);
            // Messages whose from is "ug" are laid out right to left; any other value is left to
            // right.
            if(item.from.equals("ug")){
                ((TextView)helper.getView(R.id.tv)).setTextDirection(View.TEXT_DIRECTION_RTL);
            }else {
                ((TextView)helper.getView(R.id.tv)).setTextDirection(View.TEXT_DIRECTION_LTR);
            }

            // A logged-in user's avatar is loaded as is, so the TRANSPARENT filter clears the
            // white tint left by a recycled default-icon bind.
            if(AiContext.isIsLogin()){
                Glide.with(getContext()).load(AiContext.getUserAvatar()).into((ImageView)helper.getView(R.id.userImg));
                ((ImageView)helper.getView(R.id.userImg)).setColorFilter(Color.TRANSPARENT);
            }else{
                ((ImageView)helper.getView(R.id.userImg)).setColorFilter(ContextCompat.getColor(getContext(),R.color.white));
                helper.setImageResource(R.id.userImg,R.drawable.ic_ai_user);
            }
        }else if(item.ui_type==1){
            // isCopy is a one-shot flag: it is cleared here so the copy feedback animation plays
            // on this bind only, not on later rebinds.
            if(item.isCopy){
                item.isCopy=false;
                copAnim(helper.getView(R.id.copyTv), helper.getView(R.id.copyImg), false);
            }
            LinearLayout box=helper.getView(R.id.gptBox);
            LinearLayout gptTransBox=helper.getView(R.id.gptTransBox);
            // The action buttons stay hidden while the reply is still being written.
            helper.setVisible(R.id.btnGroup,!item.isWriting);
            // The listener is reassigned on each bind, so it always captures the current item and
            // the current translation container.
            helper.getView(R.id.btnTrans).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding the translation also drops its views, so each time it is shown again
                    // it is re-rendered from item.org.
                    if(gptTransBox.getVisibility()==View.VISIBLE){
                        gptTransBox.setVisibility(View.GONE);
                        gptTransBox.removeAllViews();
                    }else {
                        gptTransBox.setVisibility(View.VISIBLE);
                        // org=true makes addGptData parse item.org instead of item.content.
                        // Because addGptData ends any active writing session first, opening a
                        // translation also ends typing.
                        addGptData(gptTransBox, item, true);
                    }
                }
            });
            // isPlaying 2 swaps the speaker icon for a progress indicator; 0 and 1 both show the
            // icon.
            helper.getView(R.id.progressSpeak).setVisibility(item.isPlaying ==2?View.VISIBLE:View.GONE);
            helper.getView(R.id.imgSpeak).setVisibility(item.isPlaying ==2?View.GONE:View.VISIBLE);
            ((TextView)helper.getView(R.id.tvSpeak)).setTextColor(ContextCompat.getColor(getContext(),item.isPlaying ==0?R.color.white:R.color.green_3FC95C));
            ((TextView)helper.getView(R.id.tvSpeak)).setText(LangManager.getString(item.isPlaying ==0?R.string.oku:R.string.playing));
            ((ImageView)helper.getView(R.id.imgSpeak)).setColorFilter(ContextCompat.getColor(getContext(),item.isPlaying ==0?R.color.white:R.color.green_3FC95C));
            // Any non-zero isPlaying value (1 or 2) marks the button selected and draws the label
            // and icon in green with the playing text; 0 uses white and the oku text.
            helper.getView(R.id.btnSpeak).setSelected(item.isPlaying ==0?false:true);
            // Padding in dp: 15 on the left and 10 on the other three sides, converted to pixels
            // for the current density.
            box.setPadding(DensityUtil.dip2px(getContext(),15), DensityUtil.dip2px(getContext(),10),DensityUtil.dip2px(getContext(),10),DensityUtil.dip2px(getContext(),10));
            // Rebuilds every block view of the reply from item.content on each bind.
            addGptData(box,item,false);
        } else if (item.ui_type==2) {
            // The title and list are cleared and hidden first because a recycled holder may still
            // show a previous movie list.
            AppCompatTextView mTextView=helper.getView(R.id.tv);
            RecyclerView rec=helper.getView(R.id.gptRec);
            mTextView.setText("");
            rec.setAdapter(null);
            rec.setVisibility(View.GONE);
                // While writing, the title is typed out first. That typing later flips isWriting
                // off and rebinds, which lands in the else branch below.
                if(item.isWriting){
                if(onMovieAnimaningListener!=null) onMovieAnimaningListener.OnMovieAnimaningWringStart();
                // Waits 400 ms before the first character of the title is typed.
                subHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateEditData(item,mTextView,true);
                    }
                },400);
            }else{
                // Final state: a static title plus a vertical list built from the item's movie
                // JSON string.
                mTextView.setText(LangManager.getString(R.string.gpt_movie_title));
                rec.setNestedScrollingEnabled(false);
                rec.setLayoutManager(new LinearLayoutManager(getContext()));
                JSONArray data;
                // Text that does not parse as a JSON array falls back to an empty array, which
                // gives an empty list.
                try{
                    data=new JSONArray(item.movie);
                }catch (Exception e){
                    data=new JSONArray();
                }

                List<JSONObject> list=new ArrayList<>();
                for(int i=0;i<data.length();i++){
                    list.add(data.optJSONObject(i));
                }
                BaseQuickAdapter<JSONObject,BaseViewHolder> baseQuickAdapter=new BaseQuickAdapter<JSONObject,BaseViewHolder>(R.layout.adapter_movie,list){
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, JSONObject movie) {
                        // During the first animation, earlier rows get higher elevation. For
                        // example, with 5 movies, position 0 gets 5 and position 4 gets 1, so rows
                        // sliding down pass beneath the rows above them.
                        if(item.firstMovieAnim){

                            helper.itemView.setElevation(list.size()-helper.getLayoutPosition());
                        }else {
                            helper.itemView.setElevation(0);
                        }
                        // The layout position is stored on the view so the adapter animation,
                        // which only receives the view, can read it back.
                        helper.itemView.setTag(R.id.position,helper.getLayoutPosition());
                        //电影名
                        boolean isUg = LangManager.getInstance().getLang().equals("ug");
                        // The display language is read at bind time, so name, poster and tag
                        // fields switch together between the ug and Zh variants.
                        String text=movie.optString(isUg?"nameUg":"nameZh");
                        //电影图片
                        String hpos=movie.optString("hpos");
                        // For non-ug display, the poster URL's "(UG)" marker is replaced with
                        // "(CN)".
                        if(!isUg)
                            hpos=hpos.replace("(UG)","(CN)");
                        //标签
                        JSONArray tags = movie.optJSONArray(isUg?"tags":"tagsZh");
                        // Stays empty when the tags array is missing or has no entries.
                        String _tags="";
                        if (tags != null && tags.length() > 0) {
                            StringBuilder _tgs= new StringBuilder();
                            for (int j = 0; j < tags.length(); j++) {
                                String tg = tags.optString(j);
                                // Both separators are three characters long; a backslash inside a
                                // Java literal is written doubled.
                                _tgs.append(isUg ? " / " : " \\ ").append(tg);
                            }
                            // Dropping the first three characters removes the leading separator.
                            // For example, tags A and B in ug give " / A / B", which becomes "A /
                            // B".
                            _tags=_tgs.substring(3);
                        }
                        //年份
                        String years = movie.optString("years");
                        //评分
                        String score = movie.optString("score");
                        //评级
                        if(onMovieRatingListener!=null) onMovieRatingListener.movieRating(helper.getView(R.id.movie_level_img),movie.optString("movieRating"));
                        // The toplam flag and the numeric id are captured for the click callback
                        // below.
                        boolean isTop=movie.optBoolean("toplam");
                        int id=movie.optInt("id");

                        helper.setText(R.id.catsTv,_tags);
                        helper.setText(R.id.yearTv,years);
                        helper.setText(R.id.scoreTv,score);
                        helper.setText(R.id.titleTv,text);
                        Glide.with(getContext()).load(hpos).into((ImageView) helper.getView(R.id.img));

                        // A tap hands the movie's flag and id to the host's item-click listener,
                        // if one is set.
                        helper.getView(R.id.transBox).setOnClickListener(view -> {
                            if(listener!=null) listener.OnMovieItemClick(isTop,id);
                        });
                    }
                };
                // Adapter animations are enabled for both branches; what differs is which
                // animation is used and whether it repeats.
                baseQuickAdapter.setAnimationEnable(true);
                // The first showing gets the cascading drop-in and sends start notifications to
                // the host; later rebinds use a plain fade.
                if(item.firstMovieAnim){
                    rec.setAdapter(baseQuickAdapter);
                    if(onMovieAnimaningListener!=null) onMovieAnimaningListener.OnMovieAnimaningWringStart();
                    if(onMovieAnimaningListener!=null) onMovieAnimaningListener.OnMovieAnimaningStart();

                    baseQuickAdapter.setAdapterAnimation(new BaseAnimation() {
                        @NonNull
                        @Override
                        public Animator[] animators(@NonNull View view) {
                            // Views with no stored position get no animator.
                            Object tag = view.getTag(R.id.position);
                            if (tag != null) {
                                int position = (int) tag;
                                // Only the first ten rows cascade; from position 10 on, rows
                                // appear without motion.
                                if (position >= 10) {
                                    return new Animator[0];
                                }
                                // Each row starts one 78 dp row-height per position above its
                                // place and slides down. For example, position 3 starts 234 dp
                                // higher.
                                ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -DensityUtil.dip2px(getContext(),78)*position, 0);
                                // The duration grows with position: position 3 takes 3 × 250 = 750
                                // ms, so lower rows land later at the same speed.
                                animator.setDuration(position*MOVIE_DURATION);
                                animator.setInterpolator(new LinearInterpolator());
                                return new Animator[]{animator};
                            }
                            return new Animator[0];
                        }
                    });
                    //动画执行完毕标记
                    int min=Math.min(10,list.size());
                    // End time is min(10, size) × 250 ms. For example, 4 movies give 1000 ms and
                    // 20 movies give 2500 ms.
                    MyLogger.printStr("GPTUpdate","item.min="+min);
                    // Once the cascade time has passed, the flag is cleared and the row is
                    // rebound, so later binds take the fade branch.
                    subHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            item.firstMovieAnim=false;
                            // The item is written to the last position of the data list, so this
                            // relies on the animated row being the last entry.
                            setData(getData().size()-1,item);
                            if(onMovieAnimaningListener!=null) onMovieAnimaningListener.OnMovieAnimaningEnd();
                        }
                    },min*MOVIE_DURATION);
                    // The cascade plays only the first time each row appears, not when rows scroll
                    // back into view.
                    baseQuickAdapter.setAnimationFirstOnly(true);
                }else {
                    // Later binds set the adapter first and then use BRVAH's built-in alpha fade,
                    // which may repeat as rows reappear.
                    baseQuickAdapter.setAnimationFirstOnly(false);
                    rec.setAdapter(baseQuickAdapter);
                    baseQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
                }
                // Shown only after the adapter and its animation are set up; the top of the branch
                // left it hidden.
                rec.setVisibility(View.VISIBLE);
            }
        }else if(item.ui_type==3){
            // The actor row follows the same reset, typing and first-animation flow as the movie
            // row, but on a three-column grid.
            AppCompatTextView mTextView=helper.getView(R.id.tv);
            RecyclerView rec=helper.getView(R.id.gptRec);
            mTextView.setText("");
            rec.setAdapter(null);
            rec.setVisibility(View.GONE);
            if(item.isWriting){
                // The host is told that typing started before the 400 ms delay; false below
                // selects the actor title.
                if(onActorAnimaningListener!=null) onActorAnimaningListener.OnActorAnimaningWrtingStart();
                subHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateEditData(item,mTextView,false);
                    }
                },400);
            }else {
                mTextView.setText(LangManager.getString(R.string.gpt_actor_title));
                rec.setNestedScrollingEnabled(false);
                // Three columns per row; the decoration below sets each cell's left margin by its
                // column.
                rec.setLayoutManager(new GridLayoutManager(getContext(), 3));
                JSONArray data;
                try {
                    data = new JSONArray(item.actor);
                } catch (Exception e) {
                    data = new JSONArray();
                }
                MyLogger.printJson("ACTOR:::",data.toString());

                List<JSONObject> list=new ArrayList<>();
                for(int i=0;i<data.length();i++){
                    list.add(data.optJSONObject(i));
                }
                BaseQuickAdapter<JSONObject,BaseViewHolder> baseQuickAdapter=new BaseQuickAdapter<JSONObject,BaseViewHolder>(R.layout.adapter_actor,list){
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, JSONObject actor) {
                        if(item.firstMovieAnim){

                            helper.itemView.setElevation(list.size()-helper.getLayoutPosition());
                        }else {
                            helper.itemView.setElevation(0);
                        }
                        helper.itemView.setTag(R.id.position,helper.getLayoutPosition());
                        // The language check picks name for ug and nameZh otherwise; the icon URL
                        // and id do not depend on it.
                        boolean isUg = LangManager.getInstance().getLang().equals("ug");
                        String text=actor.optString(isUg?"name":"nameZh");
                        int id=actor.optInt("id");
                        Glide.with(getContext()).load(actor.optString("icon")).into((ImageView) helper.getView(R.id.img));
                        helper.setText(R.id.tv,text);
                        helper.getView(R.id.box).setOnClickListener(view -> {
                            if(listener!=null) listener.OnActorItemClick(id);
                        });
                    }
                };
                // Sets the left margin by column. Because it writes layout params directly, the
                // value applies through the margins instead of outRect.
                rec.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        int position = parent.getChildAdapterPosition(view); //获取位置
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();//获取参数
                        // Column index within a row of three. For example, position 7 gives 1, so
                        // its left margin is 5 dp; column 2 gets 10 dp.
                        int pos = position % 3;
                        if(pos == 0) {
                            params.leftMargin = 0;
                        }else if(pos == 1){
                            params.leftMargin = org.xutils.common.util.DensityUtil.dip2px(5);
                        }else if(pos == 2){
                            params.leftMargin = org.xutils.common.util.DensityUtil.dip2px(10);
                        }
                        view.setLayoutParams(params);
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                });

                // Animation setup matches the movie branch, but the start callback here is
                // OnActorAnimaningStart only.
                baseQuickAdapter.setAnimationEnable(true);
                if(item.firstMovieAnim){
                    rec.setAdapter(baseQuickAdapter);
                    if(onActorAnimaningListener!=null) onActorAnimaningListener.OnActorAnimaningStart();
                    baseQuickAdapter.setAdapterAnimation(new BaseAnimation() {
                        @NonNull
                        @Override
                        public Animator[] animators(@NonNull View view) {
                            Object tag = view.getTag(R.id.position);
                            if (tag != null) {
                                int position = (int) tag;
                                // Grid row of the item. For example, position 7 gives floor 2, so
                                // it starts 200 dp higher, while positions 6 to 8 share that row.
                                double floor = Math.floor(position / 3.0);
                                MyLogger.printStr("animators","floor="+floor+"  position="+position);
                                // Only the first four grid rows (positions 0 to 11) cascade.
                                if (floor >= 4) {
                                    return new Animator[0];
                                }
                                ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, (float) (-DensityUtil.dip2px(getContext(),100)*floor), 0);
                                // The duration still follows the flat position, not the grid row.
                                // For example, position 7 runs 7 × 250 = 1750 ms, so cells in the
                                // same row land one after another.
                                animator.setDuration(position*MOVIE_DURATION);
                                animator.setInterpolator(new LinearInterpolator());
                                return new Animator[]{animator};
                            }
                            return new Animator[0];
                        }
                    });
                    //动画执行完毕标记
                    int min=Math.min(12,list.size());
                    // The end marker comes after min(12, size) × 250 ms; 12 or more actors give
                    // 3000 ms.
                    MyLogger.printStr("GPTUpdate","item.min="+min);
                    subHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            item.firstMovieAnim=false;
                            // As with movies, the item is written back to the last data position
                            // and that row is rebound.
                            setData(getData().size()-1,item);
                            if(onActorAnimaningListener!=null) onActorAnimaningListener.OnActorAnimaningEnd();
                        }
                    },min*MOVIE_DURATION);
                    baseQuickAdapter.setAnimationFirstOnly(true);
                }else {
                    baseQuickAdapter.setAnimationFirstOnly(false);
                    rec.setAdapter(baseQuickAdapter);
                    baseQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
                }
                rec.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Copy feedback on a label and icon pair. c selects English labels for code blocks; otherwise
     * localized strings are used. It runs two 500 ms fades: the first swaps to the copied state,
     * then, after 2 s, the second swaps back.
     */
    private void copAnim(TextView textView , ImageView img, boolean c) {
        ValueAnimator anim = new ValueAnimator();
        anim.setInterpolator(new LinearInterpolator());
        // Alpha goes 1 → 0 → 1 linearly, so the views fade out and back in within one run.
        anim.setFloatValues(1.0F, 0.0F, 1.0F);
        // One-element arrays let the anonymous listeners change these flags; end marks the second
        // run and isSet makes sure the swap happens only once per run.
        boolean[] end=new boolean[]{false};
        boolean[] isSet=new boolean[]{false};
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value =(Float) animation.getAnimatedValue();
                textView.setAlpha(value);
                img.setAlpha(value);
                // The swap happens once per run, the first time alpha drops below 0.1, near the
                // middle of the run while the views are almost invisible.
                if(value<0.1f && !isSet[0]){
                    isSet[0]=true;
                    // First run: "Copied" or the yifuzhi string, in green with the select icon.
                    // Second run: "Copy Code" or fuzhi, in white with the copy icon.
                    textView.setText(c?(end[0]?"Copy Code":"Copied"):LangManager.getString(end[0]?R.string.fuzhi:R.string.yifuzhi));
                    textView.setTextColor(ContextCompat.getColor(getContext(),end[0]? (c?R.color.white:R.color.white):R.color.green_3FC95C));
                    img.setImageResource(end[0]?R.drawable.ic_ai_copy:R.drawable.ic_ai_select);
                    img.setColorFilter(ContextCompat.getColor(getContext(),end[0]? (c?R.color.white:R.color.white):R.color.green_3FC95C));
                }
            }
        });
        anim.setDuration(500);
        anim.addListener(new AnimatorListenerAdapter() {
                             @Override
                             public void onAnimationEnd(Animator animation) {
                                 super.onAnimationEnd(animation);
                                 // After the second run, end is already true, so the animator
                                 // stops for good.
                                 if(end[0]){
                                     return;
                                 }else {
                                     end[0]=true;
                                     isSet[0]=false;
                                 }

                                 // The same animator is restarted after 2000 ms with isSet
                                 // cleared, so the second run can swap back.
                                 anim.setStartDelay(2000);
                                 anim.start();
                             }
                         }
        );
        anim.start();
    }
    /**
     * True while writingNode is revealing a reply node by node; cleared when writing ends or when
     * addGptData ends the session.
     */
    boolean isWriting=false;
    public boolean isWriting() {
        return isWriting;
    }

    /**
     * Removes any queued tick first so only one blink chain runs, then starts it at the back of
     * the handler queue, after the current bind has set its text.
     */
    private void postEdit() {
        subHandler.removeCallbacks(editRun);
        subHandler.post(editRun);
    }
    private void removeEdit() {
        subHandler.removeCallbacks(editRun);
    }
    /**
     * Callback that updateEditData invokes once a node's text has been fully revealed.
     */
    private interface EndWriting{
        void onEnd();
    }
    /**
     * 更新Edit数据
     */
    private void updateEditData(GptModel item,Spanned text,AppCompatTextView mEdit,EndWriting endWriting){
        // Typewriter step for one rendered node. writeIndex counts the plain characters shown so
        // far.
        int length = text.toString().length();
        // The reveal ends once writeIndex passes the length. For example, "Hi" shows " |", "H |",
        // "Hi |" and then, at index 3, the full styled text.
        if(item.writeIndex>length){
            currentLine=0;
            mEdit.setText(text);
            MyLogger.printStr("updateEditData","end");
            endWriting.onEnd();
        }else {
            // While typing, the visible text is plain with a space and "|" added; spans such as
            // bold or links appear only when the final text is set.
            String typed=text.toString().subSequence(0,item.writeIndex)+" ";
            typed+="|";
            mEdit.setText(typed);
            MyLogger.printStr("updateEditData","item.writeIndex="+item.writeIndex+"   text="+typed+"  mEdit.lineCount="+mEdit.getLineCount());
            // A scroll is asked for only when the shown text wraps onto a new line. This needs
            // scrollListener to be set before writing starts.
            if(currentLine!=mEdit.getLineCount()){
                currentLine=mEdit.getLineCount();
                scrollListener.scrollDown(200);
            }
            // The index lives on the model, so writingNode can reset it to 0 before each new node.
            item.writeIndex++;
            // The next step is queued with no delay, so one character is added per pass of the
            // handler queue and the view can redraw between steps.
            subHandler.post(new Runnable() {
                @Override
                public void run() {
                        updateEditData(item,text,mEdit,endWriting);

                }
            });
        }
    }
    /**
     * Line count seen at the last typing step; reset to 0 when a node finishes so the next node
     * starts fresh.
     */
    int currentLine=0;
    /**
     * 更新Edit数据
     */
    private void updateEditData(GptModel item,AppCompatTextView mEdit,boolean isMovie){
        // Types the movie or actor title in 5 ms steps. When done, it resets writeIndex, clears
        // isWriting and writes the item to the last data position, which makes convert draw the
        // list.
        String title=LangManager.getString(isMovie?R.string.gpt_movie_title:R.string.gpt_actor_title);
        // Same bound as the text reveal: a title of length n takes n + 1 partial steps before it
        // finishes.
        if(item.writeIndex>title.length()){
            MyLogger.printStr("GPTUpdate","ok");
            item.writeIndex=0;
            item.isWriting=false;
            setData(getData().size()-1,item);
        }else {
            String typed=title.substring(0,item.writeIndex)+" ";
            typed+="|";
            mEdit.setText(typed);
            item.writeIndex++;
            subHandler.postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           updateEditData(item,mEdit,isMovie);
                       }
                   },5
            );
        }
    }

    /**
     * 按 markdown 节点把内容渲染到容器中
     * @param data 容器
     * @param item 数据
     * @param org 是否使用 org 内容
     */
    public void addGptData(LinearLayout data, GptModel item,boolean org) {
        // Draws every block of item.content, or item.org when org is true, into the container in
        // one pass, replacing whatever it held.
        MyLogger.printStr("addGptData","item.isWriting="+item.isWriting+"  item.writeIndex="+item.writeIndex+"  +item.nodeIndex="+item.nodeIndex+"  isWriting="+isWriting);
        // An active writing session is ended first: the blink stops, the host gets onWriteEnd
        // once, and the listener and cursor target are cleared so they fire only once.
        if(onWriteListener!=null){
            removeEdit();
            onWriteListener.onWriteEnd();
            onWriteListener=null;
            mEdit=null;
            isWriting=false;
        }
        // Clearing first makes the method safe to call again on a recycled container.
        data.removeAllViews();
        Node parsedMarkdown = markwon.parse(org?item.org:item.content);
        // Each top-level node gets its own view, in document order.
        List<Node> nodes = markwonReducer.reduce(parsedMarkdown);
        for(int i=0;i<nodes.size();i++){
            Node node=nodes.get(i);
            MyLogger.printStr("ali",node.toString()+"  "+markwon.render(node));
            // Code blocks get their own layout with a copy button that copies the block's trimmed
            // text and plays the English-label feedback.
            if(node instanceof FencedCodeBlock){
                AdapterNodeCodeBlockBinding nodeCodeBlockBinding= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.adapter_node_code_block,data,false);
                nodeCodeBlockBinding.copyBtn.setOnClickListener(v -> {
                    MyTxtUtil.copyStr(nodeCodeBlockBinding.textView.getText().toString().trim());
                    copAnim(nodeCodeBlockBinding.copyBtn, nodeCodeBlockBinding.copyImg,true);
                });
                data.addView(nodeCodeBlockBinding.getRoot());
                // setParsedMarkdown applies the rendered spans to the text view, including the
                // syntax colours.
                markwon.setParsedMarkdown(nodeCodeBlockBinding.textView, markwon.render(node));
            }else if(node instanceof TableBlock){
                // A table stops any blinking cursor started by an earlier text node in this pass.
                removeEdit();
                Log.d(TAG, "render: "+markwon.render(node));
                Table table = Table.parse(markwon, (TableBlock) node);
                Log.d(TAG, "rows: "+table.toString());
                List<Table.Row> rows = table.rows();
                AdapterNodeTableBlockBinding nodeTableBlockBinding= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.adapter_node_table_block,data,false);
                data.addView(nodeTableBlockBinding.getRoot());
                final TableLayout tableLayout = nodeTableBlockBinding.tableLayout;
                final int cellPadding = DensityUtil.dip2px(getContext(),10);



                // A colour of 0 equals Color.TRANSPARENT, so this call and the one for each cell
                // clear the background instead of drawing borders.
                ensureTableBorderBackground(tableLayout, 0, 0);
                final int rowsCount = rows.size();
                // Column count is taken from the first row, so every row must have at least that
                // many columns.
                final int columnsCount = rowsCount > 0 ? rows.get(0).columns().size() : 0;
                for (int rowIndex = 0; rowIndex < rowsCount; rowIndex++) {
                    final Table.Row row = rows.get(rowIndex);
                    final TableRow tableRow = ensureRow(tableLayout, rowIndex);
                    // ensureRow and ensureTextView create missing rows and cells on demand;
                    // removeUnused later trims any extras.
                    for (int columnIndex = 0; columnIndex < columnsCount; columnIndex++) {
                        final Table.Column column = row.columns().get(columnIndex);
                        final TextView textView = ensureTextView(tableLayout, rowIndex,columnIndex);

                        // Cells here are justified between words on API 26 and up; the same loop
                        // in writingNode uses no justification.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            textView.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
                        }
                        // A cell made only of digits, or an empty cell, is centred; any other text
                        // keeps the layout's gravity.
                        if(isNumeric(column.content().toString())){
                            textView.setGravity(Gravity.CENTER);
                        }

                        // Header cells are drawn bold through the paint, without a bold span.
                        textView.getPaint().setFakeBoldText(row.header());


                        if (cellPadding > 0) {
                            // on every call we must ensure padding (as we reuse views)
                            textView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
                        }

                        ensureTableBorderBackground(textView, 0, 0);
                        textView.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                        markwon.setParsedMarkdown(textView, column.content());
                    }

                    // The header row gets the fixed accent colour. Body rows alternate: odd
                    // indexes are transparent and even ones use the fixed fill, so with the header
                    // at 0, rows 1, 3 and so on are transparent.
                    if (row.header()) {
                        tableRow.setBackgroundColor(Color.parseColor("#00aeff"));
                    } else {
                        boolean line = rowIndex % 2 == 1;
                        if (line) {
                            tableRow.setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            tableRow.setBackgroundColor(Color.parseColor("#252525"));
                        }
                    }
                }

                removeUnused(tableLayout, rowsCount, columnsCount);
            }else {
                AdapterNodeBinding nodeBinding= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.adapter_node,data,false);
                data.addView(nodeBinding.getRoot());
                nodeBinding.textView.setTextDirection(item.from.equals("ug")?View.TEXT_DIRECTION_RTL:View.TEXT_DIRECTION_LTR);
                // While the reply is still being written, each text node becomes the cursor target
                // in turn, so the cursor ends up blinking on the last text node.
                if(item.isWriting) {
                    mEdit=nodeBinding.textView;
                        // The first tick is only queued, so it runs after this method has set the
                        // text below and starts from that text.
                        postEdit();
                }
                Spanned render = markwon.render(node);
                // A node that renders as exactly "..." is a placeholder and is shown as spaces
                // instead of the dots.
                if(render.toString().equals("...")){
                    nodeBinding.textView.setText("   ");
                }else {
                    nodeBinding.textView.setText(render);
                    // Starts loading any image spans in the text and ties their redraws to this
                    // view.
                    AsyncDrawableScheduler.schedule(nodeBinding.textView);
                }
            }
        }
        // A footer view is appended after the last block of every rendered reply, including
        // translations.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.words_from_ai, data, false);
        data.addView(inflate);

    }
    /**
     * Scans from the last character backwards. It returns true when every character is a digit, so
     * an empty string also counts; "12a" fails at 'a' and "-5" fails at '-'.
     */
    public  boolean isNumeric(String str){
        int i=str.length();
        do{
            // Going below zero means every character passed the digit check.
            if ( --i < 0){
                return true;
            }
        }while(Character.isDigit(str.charAt(i)));
        return false;
    }
    /**
     * Cursor blink: removes a trailing "|" if one is present, otherwise adds one, every 500 ms. It
     * keeps rescheduling itself until mEdit is null or removeEdit is called. Trailing whitespace
     * is dropped and the existing styled text is kept on every tick.
     */
    Runnable editRun=new Runnable() {
        @Override
        public void run() {
            // A null mEdit ends the chain, because no new tick is posted; removeEdit cancels the
            // pending one.
            if(mEdit!=null){
                CharSequence t=mEdit.getText();
                int end=t.length();
                while (end > 0 && Character.isWhitespace(t.charAt(end - 1))) end--;
                if (end > 0 && t.charAt(end - 1) == '|') {
                    markwon.setParsedMarkdown(mEdit,new SpannableStringBuilder(t, 0, end - 1));
                } else {
                    markwon.setParsedMarkdown(mEdit,new SpannableStringBuilder(t, 0, end).append("|"));
                }
                // Reposts this same Runnable instance, which is what lets removeCallbacks(editRun)
                // stop the chain.
                subHandler.postDelayed(editRun,500);
            }
        }
    };
    /**
     * Text view that receives the blinking cursor; set by addGptData or writingNode and cleared
     * when writing ends.
     */
    private AppCompatTextView mEdit;
    /**
     * Reveals the last data item one top-level node at a time, starting from item.nodeIndex. Code
     * blocks and tables appear at once and the walk moves on. A text node is typed out and the
     * walk continues from its end callback. A "..." node shows only the cursor and stops until
     * called again.
     */
    private void writingNode(LinearLayout data,boolean org) {
        // Always works on the last entry of the data list, not on a given position.
        GptModel item=getData().get(getData().size()-1);
        // The whole document is parsed again on each call, and nodeIndex picks which node to draw
        // next.
        Node parsedMarkdown = markwon.parse(org?item.org:item.content);
        List<Node> nodes = markwonReducer.reduce(parsedMarkdown);
        // When nodeIndex has passed the last node, or there are no nodes, the else branch finishes
        // the session.
        if(nodes.size()>0 && item.nodeIndex<nodes.size()){
            isWriting=true;
            Node node=nodes.get(item.nodeIndex);
            if(node instanceof FencedCodeBlock){
                AdapterNodeCodeBlockBinding nodeCodeBlockBinding= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.adapter_node_code_block,data,false);
                nodeCodeBlockBinding.copyBtn.setOnClickListener(view -> {
                    MyTxtUtil.copyStr(nodeCodeBlockBinding.textView.getText().toString().trim());
                    copAnim(nodeCodeBlockBinding.copyBtn, nodeCodeBlockBinding.copyImg,true);
                });
                data.addView(nodeCodeBlockBinding.getRoot());
                markwon.setParsedMarkdown(nodeCodeBlockBinding.textView, markwon.render(node));
                scrollListener.scrollDown(200);
                // The index is advanced and stored before recursing, so the recursive call draws
                // the next node.
                item.nodeIndex++;
                getData().set(getData().size()-1,item);

                writingNode(data,org);
            }else if(node instanceof TableBlock){
                removeEdit();
                Log.d(TAG, "render: "+markwon.render(node));
                Table table = Table.parse(markwon, (TableBlock) node);
                Log.d(TAG, "rows: "+table.toString());
                List<Table.Row> rows = table.rows();
                AdapterNodeTableBlockBinding nodeTableBlockBinding= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.adapter_node_table_block,data,false);
                data.addView(nodeTableBlockBinding.getRoot());
                final TableLayout tableLayout = nodeTableBlockBinding.tableLayout;
                final int cellPadding = DensityUtil.dip2px(getContext(),10);


                ensureTableBorderBackground(tableLayout, 0, 0);
                final int rowsCount = rows.size();
                final int columnsCount = rowsCount > 0 ? rows.get(0).columns().size() : 0;
                for (int rowIndex = 0; rowIndex < rowsCount; rowIndex++) {
                    final Table.Row row = rows.get(rowIndex);
                    final TableRow tableRow = ensureRow(tableLayout, rowIndex);
                    for (int columnIndex = 0; columnIndex < columnsCount; columnIndex++) {
                        final Table.Column column = row.columns().get(columnIndex);
                        final TextView textView = ensureTextView(tableLayout, rowIndex,columnIndex);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Unlike addGptData, these cells are not justified.
                            textView.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_NONE);
                        }
                        if(isNumeric(column.content().toString())){
                            textView.setGravity(Gravity.CENTER);
                        }

                        textView.getPaint().setFakeBoldText(row.header());


                        if (cellPadding > 0) {
                            // on every call we must ensure padding (as we reuse views)
                            textView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
                        }

                        ensureTableBorderBackground(textView, 0, 0);
                        textView.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                        markwon.setParsedMarkdown(textView, column.content());
                    }

                    if (row.header()) {
                        tableRow.setBackgroundColor(Color.parseColor("#00aeff"));
                    } else {
                        boolean line = rowIndex % 2 == 1;
                        if (line) {
                            tableRow.setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            tableRow.setBackgroundColor(Color.parseColor("#252525"));
                        }
                    }
                }

                removeUnused(tableLayout, rowsCount, columnsCount);
                // After a table is added, the list is asked to scroll before moving on to the next
                // node.
                scrollListener.scrollDown(200);
                item.nodeIndex++;
                getData().set(getData().size()-1,item);

                writingNode(data,org);
            }else {
                AdapterNodeBinding nodeBinding= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.adapter_node,data,false);
                data.addView(nodeBinding.getRoot());
                Spanned render=markwon.render(node);
                MyLogger.printStr("render",""+render);
                // Each text node starts typing from its first character.
                item.writeIndex=0;
                // A "..." node means the content is not ready yet; the cursor blinks in its view
                // and the walk stops here.
                if(render.toString().equals("...")) {
                    mEdit=nodeBinding.textView;
                    postEdit();
                }else {
                    // Clears the cursor target and cancels its tick so the blink does not fight
                    // the typewriter for this view's text.
                    mEdit=null;
                    removeEdit();
                    updateEditData(item,render,nodeBinding.textView, new EndWriting() {
                        @Override
                        public void onEnd() {
                            MyLogger.printStr("render","end");
                            // Typing for this node is done; the model moves to the next node and
                            // the walk continues with it.
                            item.writeIndex=0;
                            item.nodeIndex++;
                            getData().set(getData().size()-1,item);

                            writingNode(data,org);
                        }
                    });
                }
            }

        }  else {
            // Finishing runs only if a write listener is registered: it marks the item as done,
            // stops the cursor, notifies the host once and clears the session fields.
            if(onWriteListener!=null){
                item.isWriting=false;
                getData().set(getData().size()-1,item);
                removeEdit();
                onWriteListener.onWriteEnd();
                onWriteListener=null;
                mEdit=null;
                isWriting=false;
            }else {
                MyLogger.printStr("onWriteListener","onWriteListener="+onWriteListener+"");
            }
        }
    }


    /**
     * 电影/演员Item点击
     *
     */
    private OnMovieItemClickListener listener;
    /**
     * 电影动画开始
     *
     */
    private OnMovieAnimaningListener onMovieAnimaningListener;
    /**
     * 演员动画开始
     *
     */
    private OnActorAnimaningListener onActorAnimaningListener;
    /**
     * Callback slot stored through getUrlListener, which only assigns it.
     */
    private GetUrlListener getUrlListener;
    public interface GetUrlListener{
        String getUrl(String id);
    }
    /**
     * Assigns the callback given; nothing is returned.
     */
    public void getUrlListener(GetUrlListener getUrlListener){
        this.getUrlListener=getUrlListener;
    }
    /**
     * 电影评分
     *
     */
    public interface OnMovieRatingListener{
        /**
         * Lets the host set the rating image for a movie row from its movieRating string.
         */
        void movieRating(ImageView img, String movieRating);
    }
    private OnMovieRatingListener onMovieRatingListener;
    /**
     * 电影/演员Item点击
     */
    public interface OnMovieItemClickListener{
        /**
         * 电影点击
         * @param isTop toplam
         * @param id id
         */
        void OnMovieItemClick(boolean isTop,int id);
        /**
         * 演员点击
         * @param id id
         */
        void OnActorItemClick(int id);
    }
    public interface OnActorAnimaningListener{
        /**
         * 输入中
         */
        void OnActorAnimaningWrtingStart();
        /**
         * 动画开始
         */
        void OnActorAnimaningStart();
        /**
         * 动画执行完毕标记
         */
        void OnActorAnimaningEnd();
    }
    public interface OnMovieAnimaningListener{
        /**
         * 输入中
         */
        void OnMovieAnimaningWringStart();
        /**
         * 动画开始
         */
        void OnMovieAnimaningStart();
        /**
         * 动画执行完毕标记
         */
        void OnMovieAnimaningEnd();
    }

    public void setOnMovieItemClickListener(OnMovieItemClickListener listener) {
        this.listener=listener;
    }
    /**
     * OnMovieAnimaningWringStart fires both when the title starts typing and again when the list
     * cascade begins.
     */
    public void setOnMovieAnimaningListener(OnMovieAnimaningListener onMovieAnimaningListener) {
        this.onMovieAnimaningListener=onMovieAnimaningListener;
    }
    public void setOnActorAnimaningListener(OnActorAnimaningListener onActorAnimaningListener) {
        this.onActorAnimaningListener=onActorAnimaningListener;
    }
    public void setOnMovieRatingListener(OnMovieRatingListener onMovieRatingListener) {
        this.onMovieRatingListener=onMovieRatingListener;
    }
    /**
     * 滚动监听
     */
    public interface ScrollListener{
        /**
         * Asked for whenever typing wraps to a new line or a code block or table is added; 200 is
         * the duration passed each time.
         */
        public void scrollDown(int durartion);
    }
    /**
     * 监听
     * @param scrollListener this
     */
    public void setScrollListener(ScrollListener scrollListener) {
        // Must be set before any reply is typed, because the typing steps call it directly.
        this.scrollListener=scrollListener;
    }
    private ScrollListener scrollListener;
    /**
     * 写结束
     */
    public interface OnWriteListener{
        public void onWriteEnd();
    }
    /**
     * 写结束监听
     * @param onWriteListener this
     */
    public void setOnWriteListener(OnWriteListener onWriteListener){
        // Registering a listener is what lets addGptData and writingNode report the end of
        // writing; each clears it after calling onWriteEnd once.
        this.onWriteListener=onWriteListener;
    }
    /**
     * 写结束监听
     */
    private OnWriteListener onWriteListener;

    /**
     * Base step in milliseconds for the list animations: each row's slide lasts position × this
     * value, and the end marker waits min(limit, size) × this value.
     */
    long MOVIE_DURATION =250;

    /**
     * Ids equal adapter positions, so an item's id changes whenever items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A colour equal to Color.TRANSPARENT (0) clears the background. Any other colour updates the
     * view's existing TableBorderDrawable, or installs a new one.
     */
    private void ensureTableBorderBackground(@NonNull View view, int color, int width) {
        if (color == Color.TRANSPARENT) {
            view.setBackground(null);
        } else {
            final Drawable borderBackground = view.getBackground();
            if (!(borderBackground instanceof TableBorderDrawable)) {
                final TableBorderDrawable tableBorderDrawable = new TableBorderDrawable();
                tableBorderDrawable.update(color, width);
                view.setBackground(tableBorderDrawable);
            } else {
                ((TableBorderDrawable) borderBackground).update(color, width);
            }
        }
    }

    @NonNull
    private LayoutInflater ensureInflater(@NonNull Context context) {
        // The inflater is built from the first context seen and reused for every later table.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    /**
     * Returns the row at rowIndex, appending empty TableRows until it exists.
     */
    @NonNull
    private TableRow ensureRow(@NonNull TableLayout tableLayout, int rowIndex) {

        final int count = tableLayout.getChildCount();

        if (rowIndex >= count) {

            final Context context = tableLayout.getContext();

            // Adds just enough rows. For example, with 2 rows present and rowIndex 4, it adds 4 −
            // 2 + 1 = 3 rows.
            for (int i = rowIndex - count + 1; i > 0; i--) {
                tableLayout.addView(new TableRow(context));
            }
        }

        return (TableRow) tableLayout.getChildAt(rowIndex);
    }

    /**
     * Returns the text view of a cell, growing the row as ensureRow grows the table, so reused
     * tables keep their existing cells.
     */
    @NonNull
    private TextView ensureTextView(
            @NonNull TableLayout tableLayout,
            int rowIndex,
            int cellIndex
    ) {

        final TableRow row = ensureRow(tableLayout, rowIndex);
        final int count = row.getChildCount();

        if (cellIndex >= count) {

            final LayoutInflater inflater = ensureInflater(tableLayout.getContext());

            for (int i = cellIndex - count + 1; i > 0; i--) {
                final View cellLayout = inflater.inflate(R.layout.adapter_node, row, false);
                final ViewGroup.LayoutParams layoutParams = cellLayout.getLayoutParams();
                // Cells are stretched to the row's full height.
                if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                final TextView textView = cellLayout.findViewById(R.id.text_view);
                // With this factory, setText keeps the Spannable it is given instead of copying
                // it, so spans set by Markwon remain the live objects.
                textView.setSpannableFactory(NoCopySpannableFactory.getInstance());
                row.addView(textView);
            }
        }

        // findViewById also matches the view itself, so this returns the added text view.
        return row.getChildAt(cellIndex)
                .findViewById(R.id.text_view);
    }

    /**
     * Maps a column alignment to gravity and adds vertical centring when asked. Any alignment
     * other than the three listed throws.
     */
    static int textGravity(@NonNull Table.Alignment alignment, boolean vertical) {
        switch (alignment) {
            case LEFT:
                return Gravity.LEFT | (vertical ? Gravity.CENTER_VERTICAL : 0);
            case RIGHT:
                return Gravity.RIGHT | (vertical ? Gravity.CENTER_VERTICAL : 0);
            case CENTER:
                return Gravity.CENTER_HORIZONTAL | (vertical ? Gravity.CENTER_VERTICAL : 0);
            default:
                throw new IllegalStateException("Unknown table alignment: " + alignment);
        }
    }


    /**
     * Trims a reused table to the size just drawn: surplus rows first, then surplus cells in each
     * kept row.
     */
    static void removeUnused(TableLayout tableLayout, int rowsCount, int columnsCount) {

        final int count = tableLayout.getChildCount();

        // Rows from rowsCount onward are removed. For example, 5 rows with rowsCount 3 drops rows
        // 3 and 4.
        if (count > rowsCount) {
            tableLayout.removeViews(rowsCount, count - rowsCount);
        }

        // Only the kept rows are checked; each loses the cells beyond columnsCount.
        for (int i = 0; i < rowsCount; i++) {
            final TableRow row = (TableRow) tableLayout.getChildAt(i);
            final int rowCount = row.getChildCount();
            if (rowCount > columnsCount) {
                row.removeViews(columnsCount, rowCount - columnsCount);
            }
        }
    }

}
