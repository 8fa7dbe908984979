/*
 * Formats TextView text with two helpers. The first justifies every wrapped line but the last by
 * widening its spaces and bolds and colours highlight phrases, even where a phrase wraps onto the
 * next line. The second bolds and colours the first match of a single word. Both build a
 * SpannableString and set it back on the view. Justifying needs a finished layout, so that work is
 * posted to the view rather than run at once.
 */
package com.jalvolin.bad_device.core;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.jalvolin.bad_device.di.BadDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

@BadDevice
public final class TextUtils {

    @Inject
    public TextUtils() {
    }

    /**
     * Captures the text and paint now, but reads line count, width and layout inside the posted
     * runnable, because they are only valid after the view has laid itself out.
     */
    public void justifyAndHighlight(TextView tvText, int highlightColor, String... highlights) {
        List<List<String>> lists = prepareLists(highlights);

        final AtomicBoolean done = new AtomicBoolean(false);
        final String all = tvText.getText().toString();
        final TextPaint paint = tvText.getPaint();
        final SpannableStringBuilder resultStrBuilder = new SpannableStringBuilder();

        tvText.post(() -> {
            // The flag is set only after setText, so a repeated run of this runnable returns here
            // instead of justifying text that is already spanned.
            if (done.get()) {
                return;
            }

            final int lineCount = tvText.getLineCount();
            final int textViewWidth = tvText.getWidth();
            for (int i = 0; i < lineCount; i++) {
                final String line = all.substring(tvText.getLayout().getLineStart(i), tvText.getLayout().getLineEnd(i));
                // The last line is highlighted but not stretched, so it keeps its natural width.
                if (i == lineCount - 1) {
                    SpannableString str = new SpannableString(line);
                    highlightLine(str, line, lists, highlightColor);
                    resultStrBuilder.append(str);

                    break;
                }

                String trimmedLine = line.trim();
                String lastCharRemovedLine = line.replaceAll(" ", "");

                // Spreads the leftover width evenly over the inner spaces: the trimmed length
                // minus the space-free length counts them. For example, if "ab cd" measures 40 px
                // without spaces in a 100 px view, its one space gets a 60 px gap.
                float gapWidth = ((textViewWidth - paint.measureText(lastCharRemovedLine)) / (trimmedLine.length() - lastCharRemovedLine.length()));

                SpannableString str = new SpannableString(line);
                for (int wc = 0; wc < trimmedLine.length(); wc++) {
                    // Each space is covered by an ImageSpan whose drawable bounds set the space's
                    // drawn width.
                    if (trimmedLine.charAt(wc) == ' ') {
                        // Fully transparent spacer stretched to the gap width
                        Drawable d = new ColorDrawable(0x00FFFFFF);
                        d.setBounds(0, 0, (int) gapWidth, 0);
                        str.setSpan(new ImageSpan(d), wc, wc + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                highlightLine(str, line, lists, highlightColor);
                resultStrBuilder.append(str);
            }

            tvText.setText(resultStrBuilder);
            done.set(true);
        });
    }

    /**
     * Splits each phrase on single spaces into a mutable list, so "red apple" becomes [red,
     * apple]; highlightLine later removes words from these lists as they match.
     */
    private static List<List<String>> prepareLists(String[] highlights) {
        List<List<String>> lists = new ArrayList<>();

        for (String highlight : highlights) {
            lists.add(new ArrayList<>(Arrays.asList(highlight.split(" "))));
        }

        return lists;
    }

    private void highlightLine(SpannableString str, String line, List<List<String>> lists, int highlightColor) {
        if (lists.isEmpty()) {
            return;
        }

        // Finished lists are gathered here and removed after the loop so that indexes in the loop
        // stay valid.
        List<List<String>> emptyLists = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            List<String> dividedLine = new ArrayList<>();
            final List<String> subList = lists.get(i);

            String sub;
            sub = subList.get(0);

            int startIndex;
            int endIndex;

            // The first remaining word is searched for anywhere in the line, and only its first
            // occurrence is used.
            startIndex = line.indexOf(sub);
            if (startIndex != -1) {
                endIndex = sub.length() + startIndex;
                addHighlightSpan(startIndex, endIndex, str, highlightColor);
                dividedLine.add(sub);

                if (subList.size() > 1) {
                    for (int subCounter = 1; subCounter < subList.size(); subCounter++) {
                        final String nextSub = subList.get(subCounter);
                        // Moves past the current word and exactly one space; the chain stops at
                        // the first word that does not follow directly.
                        startIndex = startIndex + sub.length();
                        startIndex = startIndex + 1;
                        if (line.startsWith(nextSub, startIndex)) {
                            endIndex = startIndex + nextSub.length();
                            addHighlightSpan(startIndex, endIndex, str, highlightColor);
                            dividedLine.add(nextSub);
                            sub = nextSub;
                        } else {
                            break;
                        }
                    }
                }

                // remove(Object) drops the first equal entry, so a phrase that repeats a word
                // loses one copy for each match.
                for (String word : dividedLine) {
                    subList.remove(word);
                }
                if (subList.isEmpty()) {
                    emptyLists.add(subList);
                }
            }
        }

        for (List<String> emptyList : emptyLists) {
            lists.remove(emptyList);
        }
    }

    /**
     * Only the first occurrence is highlighted. The text is set again even when nothing matches,
     * which leaves it without spans.
     */
    public void highlightText(TextView textView, String word, int color) {
        final String text = textView.getText().toString();

        SpannableString str = new SpannableString(text);
        int startIndex = text.indexOf(word);
        int endIndex = startIndex + word.length();

        if (startIndex != -1) {
            addHighlightSpan(startIndex, endIndex, str, color);
        }
        textView.setText(str);
    }

    /**
     * Both spans cover the half-open range from startIndex to endIndex.
     */
    private void addHighlightSpan(int startIndex, int endIndex, SpannableString str, int color) {
        str.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
        str.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
