/*
 * A confirm dialog body built as a list-item view. Data supplies the title, message and the two
 * button captions. updateView hides the title or the cancel button when their text is empty, and
 * taps on the two buttons are routed through clicked to an optional listener.
 */
package com.telbevik.lsez.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.base.ListBaseData;
import com.telbevik.lsez.common.widget.base.ListItemBaseView;
import com.telbevik.lsez.common.widget.base.ListItemType;
import com.telbevik.lsez.databinding.WidgetDialogConfirmBinding;

public class DialogConfirmWidget extends ListItemBaseView<DialogConfirmWidget.Data, WidgetDialogConfirmBinding> {

    /**
     * Null until setListener is called; while null, button taps do nothing.
     */
    private OnDialogConfirmClickListener listener;

    public DialogConfirmWidget(Context context) {
        super(context);
    }

    public DialogConfirmWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogConfirmWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns this so it can be chained right after construction.
     */
    public DialogConfirmWidget setListener(OnDialogConfirmClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onInit(AttributeSet attrs) {
        super.onInit(attrs);
        // Registers both button ids; clicked below switches on exactly these two.
        registerOnClickListener(R.id.cancel_view, R.id.confirm_view);
    }

    @Override
    protected void clicked(int id) {
        if (listener == null) {
            return;
        }
        // Any other id falls through the switch with no effect.
        switch (id) {
            case R.id.cancel_view:
                listener.onCancelClick();
                break;
            case R.id.confirm_view:
                listener.onConfirmClick();
                break;
        }
    }

    @Override
    protected void updateView(Data data) {
        if (TextUtils.isEmpty(data.getTitle())) {
            binding.titleView.setVisibility(GONE);
        } else {
            binding.titleView.setText(data.getTitle());
        }
        binding.contentView.setText(data.getContent());
        if (!TextUtils.isEmpty(data.getConfirm())) {
            binding.confirmView.setText(data.getConfirm());
        }

        if (TextUtils.isEmpty(data.getCancel())) {
            binding.cancelView.setVisibility(GONE);
        } else {
            binding.cancelView.setText(data.getCancel());
        }
    }

    @Override
    protected int getInflateResId() {
        return R.layout.widget_dialog_confirm;
    }

    /**
     * A mutable holder whose setters return this, so fields can be changed in a chain; the view
     * only reflects changes on the next updateView.
     */
    public static class Data extends ListBaseData {
        private String title;
        private String content;
        private String cancel;
        private String confirm;

        public Data(String title, String content, String cancel, String confirm) {
            this.title = title;
            this.content = content;
            this.cancel = cancel;
            this.confirm = confirm;
        }

        public String getTitle() {
            return title;
        }

        public Data setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getContent() {
            return content;
        }

        public Data setContent(String content) {
            this.content = content;
            return this;
        }

        public String getCancel() {
            return cancel;
        }

        public Data setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public String getConfirm() {
            return confirm;
        }

        public Data setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        @Override
        public ListItemType getType() {
            return null;
        }
    }

    /**
     * Both callbacks run on taps of the matching button; the widget itself does not dismiss
     * anything.
     */
    public interface OnDialogConfirmClickListener {
        void onCancelClick();

        void onConfirmClick();
    }
}
