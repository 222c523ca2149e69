/*
 * A compound control that inflates a layout with a title, a value text and increase/decrease
 * images, then configures them from XML attributes: title, value, colors, the enable, forbidden
 * and colorful flags, and the min/max/interval bounds. The number is stored only as the string
 * valueString. It is parsed again on every increase, decrease and getValue. increase, decrease and
 * setValue clamp the number, notify the NumberChangeListener, and write the result back
 * zero-padded to two digits. Tapping the value text toggles enable and swaps between two
 * background drawables. The constructors must inflate the layout before init, because init finds
 * the child views by id.
 */
package top.melmevex.kangaroofit.zcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.melmevex.kangaroofit.R;

public class CustomButton extends LinearLayout {
    private String mExampleString;
    private int mExampleColor = Color.RED;
    private float mExampleDimension = 0;
    private Drawable mExampleDrawable;

    private ImageView mIncreaseImageView;
    private ImageView mDecreaseImageView;
    private TextView mTitleTextView;
    private TextView mValueTextView;

    private OnClickListener increaseClickListener;
    private OnClickListener decreaseClickListener;
    private OnClickListener middleClickListener;

    private ViewGroup mControlBackViewGroup;

    private String titleString;
    private String valueString;

    /**
     * Selects the background: control_button_back when true, control_button_back2 when false.
     * init, setEnable and the value-text tap each set this flag and the background together.
     */
    private Boolean enable = false;
    /**
     * When true, onInterceptTouchEvent claims every touch for this layout, so the increase,
     * decrease and value clicks no longer reach the children.
     */
    private Boolean forbidden = false;
    /**
     * When false, tapping the value text does nothing: enable is not toggled and the middle
     * listener is not called.
     */
    private Boolean colorful = true;

    private TextPaint mTextPaint;
    private float mTextWidth;
    private float mTextHeight;

    /**
     * Clamping bounds for increase, decrease and setValue; interval is the step used by the
     * increase and decrease images.
     */
    private int maxValue = 99;
    private int minValue = 0;
    private int interval = 1;

    public CustomButton(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_button_layout, this);
        init(null, 0);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_button_layout, this);
        init(attrs, 0);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.custom_button_layout, this);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        mControlBackViewGroup = (ViewGroup) findViewById(R.id.control_back_layout);
        mIncreaseImageView = (ImageView) findViewById(R.id.custom_increase);
        mDecreaseImageView = (ImageView) findViewById(R.id.custom_decrease);
        mTitleTextView = (TextView) findViewById(R.id.custom_title);
        mValueTextView = (TextView) findViewById(R.id.custom_value);
        valueString = mValueTextView.getText().toString();

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomButton, defStyle, 0);

        mExampleString = a.getString(R.styleable.CustomButton_exampleString);
        mExampleColor = a.getColor(
                R.styleable.CustomButton_exampleColor,
                mExampleColor);
        // Use getDimensionPixelSize or getDimensionPixelOffset when dealing with
        // values that should fall on pixel boundaries.
        mExampleDimension = a.getDimension(
                R.styleable.CustomButton_exampleDimension,
                mExampleDimension);

        // The drawable is read only when the attribute exists. setCallback(this) lets the drawable
        // ask this view to redraw.
        if (a.hasValue(R.styleable.CustomButton_exampleDrawable)) {
            mExampleDrawable = a.getDrawable(R.styleable.CustomButton_exampleDrawable);
            mExampleDrawable.setCallback(this);
        }

        titleString = a.getString(R.styleable.CustomButton_titleString);
        valueString = a.getString(R.styleable.CustomButton_valueString);
        mTitleTextView.setTextColor(a.getColor(R.styleable.CustomButton_titleColor, Color.WHITE));
        mValueTextView.setTextColor(a.getColor(R.styleable.CustomButton_valueColor, Color.WHITE));

        this.enable = a.getBoolean(R.styleable.CustomButton_enable, false);
        this.forbidden = a.getBoolean(R.styleable.CustomButton_forbidden, false);
        this.colorful = a.getBoolean(R.styleable.CustomButton_colorful, true);
        this.maxValue = a.getInt(R.styleable.CustomButton_maxValue, 99);
        this.minValue = a.getInt(R.styleable.CustomButton_minValue, 0);
        this.interval = a.getInt(R.styleable.CustomButton_interval, 1);
        // The TypedArray must not be read after recycle, so every attribute is read above this
        // point.
        a.recycle();

        mTitleTextView.setText(titleString);
        mValueTextView.setText(valueString);

        if (this.enable) {
            mControlBackViewGroup.setBackgroundResource(R.drawable.control_button_back);
        }
        else {
            mControlBackViewGroup.setBackgroundResource(R.drawable.control_button_back2);
        }

        // The step is applied before the external listener runs, so that listener already sees the
        // updated text.
        mIncreaseImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                increase(interval);
                if (increaseClickListener != null) {
                    increaseClickListener.onClick(mIncreaseImageView);
                }
            }
        });

        mDecreaseImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                decrease(interval);
                if (decreaseClickListener != null) {
                    decreaseClickListener.onClick(mDecreaseImageView);
                }
            }
        });

        mValueTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorful) {
                    enable = !enable;
                    if (enable) {
                        mControlBackViewGroup.setBackgroundResource(R.drawable.control_button_back);
                    } else {
                        mControlBackViewGroup.setBackgroundResource(R.drawable.control_button_back2);
                    }

                    if (middleClickListener != null) {
                        middleClickListener.onClick(mValueTextView);
                    }
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public String getValueString() {
        return valueString;
    }

    /**
     * Stores the string as given, with no parsing or clamping. A non-numeric value makes increase
     * and decrease fail silently and makes getValue return 0.
     */
    public void setValueString(String valueString) {
        this.valueString = valueString;
        mValueTextView.setText(valueString);
    }

    public void setEnable(boolean isEnable) {
        this.enable = isEnable;
        if (this.enable) {
            mControlBackViewGroup.setBackgroundResource(R.drawable.control_button_back);
        } else {
            mControlBackViewGroup.setBackgroundResource(R.drawable.control_button_back2);
        }
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setIncreaseClickListener(OnClickListener clickListener) {
        this.increaseClickListener = clickListener;
    }

    public void setDecreaseClickListener(OnClickListener clickListener) {
        this.decreaseClickListener = clickListener;
    }

    public void setMiddleClickListener(OnClickListener middleClickListener) {
        this.middleClickListener = middleClickListener;
    }

    /**
     * Parses the current text, adds the step and clamps only at maxValue. It then passes (new,
     * old) to the listener before updating the text. Example: with value "98", max 99 and a step
     * of 5, 103 is clamped to 99, the listener receives (99, 98) and the text becomes "99". A
     * parse failure is caught and printed, leaving the value unchanged.
     */
    public void increase(int value) {
        try {
            int result = Integer.parseInt(this.valueString);
            int old = result;
            result += value;
            if (result > this.maxValue) {
                result = this.maxValue;
            }

            if (mNumberChangeListener != null) {
                mNumberChangeListener.valueChange(result, old);
            }

            setValueString(String.format("%02d", result));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors increase but clamps only at minValue. Example: with value "03", min 0 and a step of
     * 5, the result -2 becomes 0 and the text becomes "00". The listener still fires when the
     * value was already at the bound.
     */
    public void decrease(int value) {
        try {
            int result = Integer.parseInt(this.valueString);
            int old = result;
            result -= value;
            if (result < this.minValue) {
                result = this.minValue;
            }

            if (mNumberChangeListener != null) {
                mNumberChangeListener.valueChange(result, old);
            }

            setValueString(String.format("%02d", result));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Boolean getColorful() {
        return colorful;
    }

    public void setColorful(Boolean colorful) {
        this.colorful = colorful;
    }

    public Boolean getForbidden() {
        return forbidden;
    }

    public void setForbidden(Boolean forbidden) {
        this.forbidden = forbidden;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return forbidden;
    }

    /**
     * Returns 0 when valueString is null or not an integer.
     */
    public int getValue() {
        int val = 0;
        try {
            val = Integer.parseInt(this.valueString);
        }
        catch (Exception e) {
            ;
        }
        return val;
    }

    /**
     * Clamps to the range on both sides. The listener always receives 0 as the old value, whatever
     * was shown before.
     */
    public void setValue(int value) {
        try {
            if (value < this.minValue) {
                value = this.minValue;
            }

            if (value > this.maxValue) {
                value = this.maxValue;
            }

            if (mNumberChangeListener != null) {
                mNumberChangeListener.valueChange(value, 0);
            }

            setValueString(String.format("%02d", value));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private NumberChangeListener mNumberChangeListener;

    public void setmNumberChangeListener(NumberChangeListener mNumberChangeListener) {
        this.mNumberChangeListener = mNumberChangeListener;
    }

    /**
     * Receives the clamped new value and the value before the change.
     */
    interface NumberChangeListener {
        void valueChange(int newVal, int oldVal);
    }
}
