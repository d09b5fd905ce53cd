/*
 * A text view that counts down to an absolute end time by posting a single Runnable to its own
 * message queue once a second. start() cancels any pending tick and runs update at once. update
 * works out the seconds left from the wall clock, formats them, bolds each run of digits when
 * styled, and either posts the next tick or, at zero, calls the finish listener. The setters only
 * store values, which are read again on every tick, so a change shows on the next update.
 * Detaching drops the pending tick, and the count stays still until start is called again.
 */
package com.dorteno.app.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Counts down once a second to elapseTime, an absolute end time in epoch seconds, showing the time
 * left through timePattern: hours, minutes and seconds, or minutes and seconds when
 * timePatterIsMinAndSecond is set. Styled, the numbers are shown bold. At the end it shows zero
 * and calls onTimerFinishListener.
 */
public class LimitChronometer extends AppCompatTextView {
    /**
     * Each match is one run of digits, so "01:02:05" gets three bold spans and the separators keep
     * the normal weight.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    /**
     * Compared with System.currentTimeMillis() / 1000, so it must be in seconds; with the default
     * 0 the end is already past, and start shows zero and calls the listener straight away.
     */
    private long elapseTime;
    /**
     * Takes hours, minutes and seconds as three arguments; when timePatterIsMinAndSecond is set
     * only two are passed, and a pattern that refers to %3$ then makes String.format throw
     * MissingFormatArgumentException.
     */
    private String timePattern = "%1$02d:%2$02d:%3$02d";
    /**
     * In this mode the minutes are not capped at 59: 3725 s left gives 62 and 5, so a two-field
     * pattern shows "62:05".
     */
    private boolean timePatterIsMinAndSecond;
    private boolean styled;
    private Function0<Unit> onTimerFinishListener;

    /**
     * One shared instance, so removeCallbacks(tick) in start and onDetachedFromWindow cancels
     * exactly the pending tick.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public LimitChronometer(Context context) {
        this(context, null);
    }

    public LimitChronometer(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LimitChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public long getElapseTime() {
        return elapseTime;
    }

    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
    }

    public String getTimePattern() {
        return timePattern;
    }

    public void setTimePattern(String timePattern) {
        this.timePattern = timePattern;
    }

    public boolean getTimePatterIsMinAndSecond() {
        return timePatterIsMinAndSecond;
    }

    public void setTimePatterIsMinAndSecond(boolean timePatterIsMinAndSecond) {
        this.timePatterIsMinAndSecond = timePatterIsMinAndSecond;
    }

    public boolean isStyled() {
        return styled;
    }

    public void setStyled(boolean styled) {
        this.styled = styled;
    }

    public Function0<Unit> getOnTimerFinishListener() {
        return onTimerFinishListener;
    }

    public void setOnTimerFinishListener(Function0<Unit> onTimerFinishListener) {
        this.onTimerFinishListener = onTimerFinishListener;
    }

    public void start() {
        // Without this removal, a second call to start would leave two tick chains running, each
        // posting its own tick every second.
        removeCallbacks(tick);
        update();
    }

    public void startTimer() {
        start();
    }

    private void update() {
        // Whole seconds left, clamped at 0. For example, with elapseTime 1000 and a clock at 994
        // 500 ms, the integer division gives 994, so left is 6.
        long left = Math.max(0L, elapseTime - System.currentTimeMillis() / 1000L);
        // Hours are not wrapped at 24: 3725 s gives 1, 2, 5 as "01:02:05", and 90000 s gives
        // "25:00:00".
        String text = timePatterIsMinAndSecond
                ? String.format(Locale.US, timePattern, left / 60, left % 60)
                : String.format(Locale.US, timePattern, left / 3600, left / 60 % 60, left % 60);
        if (styled) {
            SpannableString spannable = new SpannableString(text);
            Matcher number = NUMBER.matcher(text);
            while (number.find()) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), number.start(), number.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(spannable);
        } else {
            setText(text);
        }
        // The update that reaches zero posts no further tick. Any later start after the end calls
        // the listener again.
        if (left > 0) {
            // Each tick works out the time left again from the clock, so late ticks do not add up
            // to drift; a second may show a little late or be skipped.
            postDelayed(tick, 1000L);
        } else if (onTimerFinishListener != null) {
            onTimerFinishListener.invoke();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the posted tick would keep the detached view updating. Nothing restarts it
        // on reattach.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
