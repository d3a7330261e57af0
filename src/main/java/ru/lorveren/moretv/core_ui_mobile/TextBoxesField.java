/*
 * Wraps an EditText child and reports its edits and focus to every FormFieldDelegate in the
 * multicast. Each edit sends the text as a changing value. Losing focus sends the final value and
 * then blur; gaining focus sends focus. A value set before the input arrives is held in a field
 * and copied in when the input is attached; after that, the input's text is the value. The error
 * goes to the input's own error display and, with responsive colouring on, to the end icon's
 * selected state.
 */
package ru.lorveren.moretv.core_ui_mobile;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import kotlin.Unit;
import ru.lorveren.moretv.core_base.MulticastDelegate;
import ru.lorveren.moretv.core_ui_mobile.form.FormField;
import ru.lorveren.moretv.core_ui_mobile.form.FormFieldDelegate;
import ru.lorveren.moretv.core_ui_mobile.form.FormFieldValidator;

/**
 * Form field around a text input: the first EditText placed inside it holds the value, and an
 * optional end icon sits over its right edge. The field id is the view id.
 */
public class TextBoxesField extends FrameLayout implements FormField {

    /**
     * Delegates registered through getMulticast receive the change, focus and blur calls made from
     * the input's listeners.
     */
    private final MulticastDelegate<FormFieldDelegate> multicast = new MulticastDelegate<>();
    private final ImageButton endIconImageButton;
    private FormFieldValidator validator;
    private EditText editText;
    /**
     * Is read by getValue only while no input is attached; setValue keeps writing it afterwards
     * too.
     */
    private Object value;
    private String error;
    private boolean isResponsiveIconColor = false;

    public TextBoxesField(Context context) {
        this(context, null);
    }

    public TextBoxesField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextBoxesField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon is added in the constructor, before any inflated children, so onViewAdded can
        // keep raising it above each later child.
        endIconImageButton = new ImageButton(context);
        endIconImageButton.setBackground(null);
        endIconImageButton.setVisibility(View.GONE);
        addView(endIconImageButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first EditText is attached, because editText is then non-null; the icon's own
        // add in the constructor matches neither test.
        if (editText == null && child instanceof EditText) attach((EditText) child);
        // The icon stays drawn above the input.
        if (child != endIconImageButton) endIconImageButton.bringToFront();
    }

    private void attach(EditText input) {
        editText = input;
        // With no value set yet, the input keeps the text it came with.
        if (value != null) input.setText(value.toString());
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The text is copied to a String once, so every delegate gets the same text.
                String text = s.toString();
                // MulticastDelegate takes a Kotlin function, so each lambda returns Unit.INSTANCE.
                multicast.invoke(delegate -> {
                    delegate.formFieldValueIsChanging(TextBoxesField.this, text);
                    return Unit.INSTANCE;
                });
            }
        });
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Per delegate, did-changed comes before blur, so the value is final when blur is
                // handled.
                String text = input.getText().toString();
                multicast.invoke(delegate -> {
                    delegate.formFieldValueDidChanged(TextBoxesField.this, text);
                    delegate.formFieldBlur(TextBoxesField.this);
                    return Unit.INSTANCE;
                });
            } else {
                multicast.invoke(delegate -> {
                    delegate.formFieldFocus(TextBoxesField.this);
                    return Unit.INSTANCE;
                });
            }
        });
    }

    @Override
    public int getFieldId() {
        return getId();
    }

    @Override
    public FormFieldValidator getValidator() {
        return validator;
    }

    @Override
    public void setValidator(FormFieldValidator validator) {
        this.validator = validator;
    }

    @Override
    public MulticastDelegate<FormFieldDelegate> getMulticast() {
        return multicast;
    }

    /**
     * The input's text when an input is inside, otherwise the last value set.
     */
    @Override
    public Object getValue() {
        // After setValue(42) with no input, this returns the Integer 42; once an input is
        // attached, it returns the String "42".
        return editText != null ? editText.getText().toString() : value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
        // Null clears the input's text, so getValue then returns "" rather than null.
        if (editText != null) editText.setText(value == null ? "" : value.toString());
    }

    @Override
    public String getError() {
        return error;
    }

    /**
     * Null clears the error. The input shows the message; a responsive icon is marked selected
     * while an error stands, so a state-list icon changes its colour.
     */
    @Override
    public void setError(String error) {
        this.error = error;
        if (editText != null) editText.setError(error);
        // When colouring is not responsive, the selected state is left as it was.
        if (isResponsiveIconColor) endIconImageButton.setSelected(error != null);
    }

    @Override
    public void clearAllFocus() {
        if (editText != null) editText.clearFocus();
        // Clears focus from the layout as well as the input.
        clearFocus();
    }

    public ImageButton getEndIconImageButton() {
        return endIconImageButton;
    }

    public void setEndIcon(int resId) {
        endIconImageButton.setImageResource(resId);
        // Showing and hiding go with setting and dropping the drawable; removeEndIcon undoes both.
        endIconImageButton.setVisibility(View.VISIBLE);
    }

    public void removeEndIcon() {
        endIconImageButton.setImageDrawable(null);
        endIconImageButton.setVisibility(View.GONE);
    }

    public void changeEndIconAlpha(float alpha) {
        endIconImageButton.setAlpha(alpha);
    }

    public void setIsResponsiveIconColor(boolean responsive) {
        isResponsiveIconColor = responsive;
        // Turning this on while an error stands selects the icon at once; turning it off always
        // deselects it.
        endIconImageButton.setSelected(responsive && error != null);
    }

    /**
     * Switches the input between hidden (password dots) and plain text, keeping the cursor at
     * the end.
     */
    public void changePasswordVisibility() {
        if (editText == null) return;
        // Any transformation other than the password one counts as shown, so it is replaced by
        // password dots.
        boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        editText.setTransformationMethod(hidden ? null : PasswordTransformationMethod.getInstance());
        // Setting a transformation method can reset the cursor, so it is moved back to the end of
        // the text.
        editText.setSelection(editText.getText().length());
    }
}
