/*
 * Wraps a fixed block of text into lines at construction time, using a narrower width for the
 * lines that fit in a 150dp-high top block and the full view width for the rest. initView splits
 * the text into paragraphs and measures it one character at a time. Each full line is padded with
 * spaces by getLineString until it reaches its target width. The top-block and lower lines are
 * collected in two lists and logged; onDraw draws nothing beyond the layout itself.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTextTest extends LinearLayout {

    public MyTextTest(Context context) {
        super(context);
        initView();
    }

    public MyTextTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyTextTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors call this once, so every layout pass happens before the view is
     * attached or measured.
     */
    private void initView(){
        Paint paint = new Paint();
        paint.setTypeface(Constants.TYPE_FACE);
        paint.setAntiAlias(true);
        // Paint text size is in pixels, so this 14 is not scaled by density, unlike the dp
        // spacings below.
        paint.setTextSize(14);
        List<String> textList = new ArrayList<>();
        String temp = "\u0646\u06d5\u0686\u0686\u06d5 \u0643\u06c8\u0646 \u0643\u06d5\u0645 2021-\u064a\u0649\u0644\u0649\u0646\u0649\u06ad \u062a\u0648\u064a\u0648\u062a\u0627 \u0643\u0648\u0631\u0648\u0644\u0644\u0627 1.2T \u0626\u0627\u067e\u062a\u0648\u0645\u0627\u062a\u0649\u0643 \u062e\u0648\u062a 10 \u0645\u0649\u06ad\u0646\u0649 \u0645\u0627\u06ad\u063a\u0627\u0646\u060c \u067e\u06c8\u062a\u06c8\u0646 \u0632\u0627\u06cb\u06c7\u062a \u0633\u0649\u0631 \u064a\u06d0\u06ad\u0649 \u0645\u0627\u0634\u0649\u0646\u0627\u060c \u0626\u0627\u067e\u062a\u0648\u0645\u0627\u062a\u0643 \u062e\u0648\u062a\u060c \u062a\u06c8\u06ad\u0644\u06c8\u0643\u060c \u062f\u0649\u06ad\u0633\u06c7\u060c \u0628\u0627\u0646\u0643\u0627 \u0642\u06d5\u0631\u0632\u0649 \u0642\u0649\u0644\u0649\u0634\u0642\u0627 \u0628\u0648\u0644\u0649\u062f\u06c7. \u0628\u0627\u06be\u0627\u0633\u0649 119800 \u064a\u06c8\u06d5\u0646. \u0626\u06c8\u0646\u062f\u0649\u062f\u0627\u0631\u063a\u0627 \u0642\u06c7\u0634\u06c7\u06ad .\u0626\u06c8\u0631\u06c8\u0645\u0686\u0649\u06af\u06d5 \u0643\u0649\u0644\u06d5\u0644\u0645\u0649\u0633\u0649\u06ad\u0649\u0632 \u0628\u0627\u0646\u0643\u0627 \u0626\u0649\u0646\u0627\u06cb\u0649\u062a\u0649\u06ad\u0649\u0632 \u064a\u0627\u062e\u0634\u0649 \u0628\u0648\u0644\u0633\u0649\u0644\u0627 \u0642\u06d5\u0631\u0632 \u0642\u0649\u0644\u0649\u067e \u0633\u06d5\u067e \u0628\u06d0\u0631\u0649\u0645\u0649\u0632.";
        // Removes each run of two consecutive spaces and every carriage return, then trims the
        // ends, so the widths measured later are not inflated by stray whitespace.
        temp = temp.replaceAll("  ","").replaceAll("   ","").replaceAll("\\r","").trim();
        // Paragraphs are split on newlines, and empty ones are skipped so they do not consume a
        // line number.
        for(String line: temp.split("\\n")){
            if(line.length() == 0){
                continue;
            }
            textList.add(line);
        }
        float lineSpace = DensityUtil.dip2px(10);

        int divHeight = DensityUtil.dip2px(150);
        int leftWidth = DensityUtil.dip2px(100);
        // k is how many lines of height plus spacing fit in the 150dp block. For example, with a
        // 20px text height, 30px spacing and 450px block, floor(450/50) = 9. Lines numbered 0..k-1
        // use the narrow width, so k lines are counted as the top block.
        int k = (int) Math.floor(divHeight/(getStringHeight(temp,paint)+lineSpace));
        int screenWidth = DensityUtil.getScreenWidth();
        // The widths depend on screen width only. For example, a 1080px screen at density 3 gives
        // textViewWidth 1080-96=984 and justfyWidth 984-300-30=654.
        int textViewWidth = screenWidth - DensityUtil.dip2px(32);
        int justfyWidth = textViewWidth - leftWidth - DensityUtil.dip2px(10);
        MyLogger.printStr("justfy-width="+justfyWidth + "   textViewW="+textViewWidth);
        List<String> topStr = new ArrayList<>();
        List<String> downStr = new ArrayList<>();
        List<String> showStr = new ArrayList<>();
        int lineNum = 0;
        for(int i=0;i<textList.size();i++){
            String line = textList.get(i);
            // Splitting on the empty string yields one element per char (UTF-16 unit), so wrapping
            // can break inside a word.
            String[] words = line.split("");
            StringBuilder splitStr = new StringBuilder();
            StringBuilder tempStr = new StringBuilder();
            for(int j=0;j<words.length;j++){
                tempStr.append(words[j]);
                // Each character is appended to a probe string and measured; when it reaches the
                // width limit, the text gathered so far becomes a line. Lines 0 to k-1 use the
                // narrower justify width, and later lines use the full view width.
                if((lineNum<k?getStringWidth(tempStr.toString(),paint) >= justfyWidth:getStringWidth(tempStr.toString(),paint) >= textViewWidth)){
                    MyLogger.printStr("justfy-sp-w="+getStringWidth(splitStr.toString(),paint));
                    if(lineNum<k){
                        topStr.add(splitStr.toString());
                    }else{
                        downStr.add(splitStr.toString());
                    }
                    // Only lines broken for width are padded to their target width; the
                    // paragraph's last line, added below, keeps its natural width.
                    showStr.add(getLineString(paint,lineNum<k?justfyWidth:textViewWidth,splitStr.toString()));
                    splitStr =new StringBuilder();
                    tempStr =new StringBuilder();
                    lineNum++;
                    // the character that overflowed starts the next line
                    j--;
                }else{
                    splitStr.append(words[j]);
                }
            }
            // Whatever remains after the last break becomes the paragraph's final line, and the
            // next paragraph always starts on a new line number.
            if(lineNum<k){
                topStr.add(splitStr.toString());
            }else{
                downStr.add(splitStr.toString());
            }
            showStr.add(splitStr.toString());
            lineNum++;
        }
        MyLogger.printStr("sssss====topStr===="+topStr.toString());
        MyLogger.printStr("sssss====downStr===="+downStr.toString());
    }

    /**
     * Nothing custom is drawn; the computed lines are not rendered here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Inserts one space per pass until the measured width reaches fullWidth. The insertion index
     * moves right by two chars each pass and restarts at 1 once it passes the end. For example,
     * "abc" becomes "a bc", then "a b c", then "a  b c".
     */
    private String getLineString(Paint paint,int fullWidth,String str){
        int show = 1;
        while(true){
            int k = getStringWidth(str,paint);
            if(k>=fullWidth){
                break;
            }
            String[] words1 = str.split("");
            if(show>=words1.length){
                show = 1;
            }
            StringBuilder finalStr1 = new StringBuilder();
            for(int i=0;i<words1.length;i++){
                if(show == i){
                    finalStr1.append(" ");
                    show++;
                    finalStr1.append(str.substring(i));
                    break;
                }else{
                    finalStr1.append(words1[i]);
                }
            }
            str = finalStr1.toString();
            show++;
        }
        return str;
    }

    /**
     * getTextBounds gives the tight ink box of the glyphs, so the height comes from the tallest
     * and lowest glyphs actually present in the text.
     */
    private int getStringHeight(String text, Paint paint){
        Rect bounds = new Rect();
        paint.getTextBounds(text,0,text.length(),bounds);
        return bounds.height();
    }
    /**
     * Because the ink box is used, leading or trailing spaces add little or nothing to the width,
     * while spaces between glyphs do.
     */
    private int getStringWidth(String text, Paint paint){
        Rect bounds = new Rect();
        paint.getTextBounds(text,0,text.length(),bounds);
        return bounds.width();
    }
}
